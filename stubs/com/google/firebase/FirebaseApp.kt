// Stand-in for Firebase's app handle (Firebase is not served outside Google's Maven): the default
// app that the other Firebase stand-ins hang off. Called members only.
package com.google.firebase

class FirebaseApp private constructor(val name: String) {
    companion object {
        private val default = FirebaseApp("[DEFAULT]")

        @JvmStatic
        fun getInstance(): FirebaseApp = default
    }
}
