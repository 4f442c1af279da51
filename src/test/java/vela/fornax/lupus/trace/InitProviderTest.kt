package vela.fornax.lupus.trace

import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InitProviderTest {
    // The start hook runs as a content provider; the static fields it sets are named by hidden
    // (empty) strings in this commit, so its reflective writes find nothing (InitProvider.java:73).
    @Test
    fun startHookRunsAsAProvider() {
        val provider = Robolectric.setupContentProvider(InitProvider::class.java, "vela.init")
        assertNotNull(provider)
    }
}
