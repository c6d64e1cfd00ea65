package com.welnezo.afterleadpage.api

/**
 * The kind of lead an after-lead page follows.
 */
enum class AfterLeadPageType { MAIL }
