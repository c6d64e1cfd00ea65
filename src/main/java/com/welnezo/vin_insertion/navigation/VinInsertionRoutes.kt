package com.welnezo.vin_insertion.navigation

/** The route [name] with a path placeholder per argument, e.g. "name/{a}/{b}". */
fun createRouteWithPathArguments(name: String, vararg arguments: String): String =
    (listOf(name) + arguments.map { "{$it}" }).joinToString("/")

/** The route [route] filled with [args] as its path arguments, e.g. "name/a/b". */
fun addArgsToRoute(route: String, args: Array<String>): String = (listOf(route) + args).joinToString("/")
