package com.welnezo.afterleadpage.api

/**
 * Whether the user asked, with the lead, for similar offers by e-mail.
 */
enum class AutomatchStatus { CHECKED, UNCHECKED }
