// Stand-in for Firebase's component registrar interface (not served outside Google's Maven).
package com.google.firebase.components

interface ComponentRegistrar {
    val components: List<*>
}
