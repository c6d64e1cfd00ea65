/*
 * A test helper that speaks HTTP directly to BackendStub on its default port at 127.0.0.1. It
 * writes the body, if there is one, as output and then reads back the whole response text.
 */
package com.welnezo

import com.welnezo.stubs.BackendStub
import java.net.HttpURLConnection
import java.net.URL

/** Sends [body] with [method] to the backend stand-in's `/api/[path]` and gives its answer (an error status throws). */
fun sendToBackend(method: String, path: String, body: String? = null): String {
    val connection = URL("http://127.0.0.1:${BackendStub.DEFAULT_PORT}/api/$path").openConnection() as HttpURLConnection
    connection.requestMethod = method
    if (body != null) {
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
    }
    return connection.inputStream.bufferedReader().use { it.readText() }
}
