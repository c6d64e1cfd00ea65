package com.welnezo.core.tracking

/**
 * The brand's settings for Google Analytics.
 */
class GoogleAnalyticsConfiguration
