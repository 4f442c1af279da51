package textformat

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

/** The add-tip amount field shows "€" before the typed text: the cursor's offsets count that prefix both ways. */
class PrefixTransformationTest {
    @Test
    fun offsetsCountThePrefix() {
        val shown = PrefixTransformation("€").filter(AnnotatedString("1.00"))
        assertEquals("€1.00", shown.text.text)
        assertEquals(listOf(1, 5), listOf(0, 4).map(shown.offsetMapping::originalToTransformed))
        assertEquals(listOf(0, 0, 4), listOf(0, 1, 5).map(shown.offsetMapping::transformedToOriginal))
        // Blank input is shown as it is, without the prefix.
        assertEquals(0, PrefixTransformation("€").filter(AnnotatedString("")).offsetMapping.originalToTransformed(0))
    }
}
