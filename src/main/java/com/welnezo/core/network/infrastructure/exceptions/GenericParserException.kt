package com.welnezo.core.network.infrastructure.exceptions

/** A response that reports an error instead of its data. */
class GenericParserException(message: String) : Exception(message)
