/*
 * All instances report one random id, made once per process, as an already successful task.
 */
package com.google.firebase.installations

import java.util.UUID

/**
 * Stand-in for Firebase Installations, which is not served here: one installation id per run.
 */
class FirebaseInstallations private constructor() {

    val id: Task = Task(ID)

    /** The finished lookup of the id. */
    class Task(val result: String) {
        val isSuccessful = true

        // Calls the listener at once on the caller's thread, whereas a Play services Task calls it
        // on the main thread.
        fun addOnCompleteListener(listener: (Task) -> Unit) = apply { listener(this) }
    }

    companion object {
        private val ID = UUID.randomUUID().toString()

        fun getInstance() = FirebaseInstallations()
    }
}
