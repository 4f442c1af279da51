// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served on Maven Central): the members
// that the app calls. Sign-in is not rebuilt: an anonymous sign-in makes a local user with a random uid.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    /** The signed-in user, or null before the first sign-in. */
    var currentUser: FirebaseUser? = null
        private set

    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser ?: FirebaseUser(UUID.randomUUID().toString())
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

/** A signed-in user. */
class FirebaseUser(val uid: String)

/** The result of a sign-in. */
class AuthResult(val user: FirebaseUser?)
