/*
 * Small top-level helpers, compiled into a JVM class named Shims, that mostly wrap one or two
 * calls into library or core classes. The file-level suppression is what lets them call members
 * the libraries mark internal, such as Room's getColumnIndex and the coroutines noImpl. One
 * recurring shape stores a key into a caller-supplied TreeMap or HashSet of HexBytes, which
 * mutates that collection, and then returns the next int from a core class. Another group builds a
 * String from a slice of an int array of code points before a lookup or a registration call. The
 * rest cover Compose path building, serialization descriptors, int-flag null checks and a
 * status-code name table.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("Shims")

package app.support.helpers

import android.database.Cursor
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.room.util.getColumnIndex
import kotlinx.coroutines.flow.noImpl
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.serializer
import kotlin.jvm.internal.Intrinsics
import orion.acquila.libra.core.ConstantPool
import orion.acquila.libra.core.DelayThread
import orion.acquila.libra.core.HexBytes
import orion.acquila.libra.core.KeyTable
import orion.acquila.libra.core.MersenneTwister
import orion.acquila.libra.core.PcgRandom
import orion.acquila.libra.core.RandomSource
import orion.acquila.libra.core.RandomSource3
import orion.acquila.libra.core.ReflectiveInvoker4
import orion.acquila.libra.core.SecureRng
import orion.acquila.libra.core.ValueCache
import textformat.IllegalBranchException
import java.util.HashSet
import java.util.TreeMap

/**
 * Replaces any earlier value stored under an equal key, then returns ConstantPool's next int. The
 * TreeMap needs HexBytes to be comparable, or to have been built with a comparator.
 */
fun putAndReadConstantPool(i: Int, map: TreeMap<HexBytes, Int>, key: HexBytes): Int {
    map[key] = i
    return ConstantPool.readInt()
}

/**
 * An equal element already in the set leaves the set unchanged, but the ConstantPool int is still
 * read and returned.
 */
fun addAndReadConstantPool(bytes: ByteArray, set: HashSet<HexBytes>): Int {
    set.add(HexBytes(bytes))
    return ConstantPool.readInt()
}

/**
 * Room looks the column up by the name built from count code points starting at offset. An
 * out-of-range slice or an invalid code point makes the String constructor throw before the cursor
 * is touched.
 */
fun getColumnIndexFromCodePoints(codePoints: IntArray, offset: Int, count: Int, cursor: Cursor): Int {
    return getColumnIndex(cursor, String(codePoints, offset, count))
}

/**
 * The body compiles without a return only because noImpl() returns Nothing, so calling this always
 * throws and never yields the declared value.
 */
fun noImplFailure(): IllegalBranchException {
    noImpl()
}

/**
 * Callers append further commands to the returned builder, whose pen already sits at (x, y).
 */
fun startPath(x: Float, y: Float): PathBuilder {
    val builder = PathBuilder()
    builder.moveTo(x, y)
    return builder
}

/**
 * Returns null both when the key is absent and when it maps to null.
 */
fun getByCodePoints(codePoints: IntArray, offset: Int, count: Int, map: Map<String, *>): Any? {
    return map[String(codePoints, offset, count)]
}

/**
 * Returns the builder's whole content, not only the appended slice. For example, a builder holding
 * "ab" plus the slice "c" returns "abc".
 */
fun appendCodePoints(codePoints: IntArray, offset: Int, count: Int, builder: StringBuilder): String {
    builder.append(String(codePoints, offset, count))
    return builder.toString()
}

/**
 * f, f1 are the second control point and f2, f3 the end point, all relative to the current point.
 * The subpath is then closed, and every node added to the builder so far is returned.
 */
fun addReflectiveCurve(builder: PathBuilder, f: Float, f1: Float, f2: Float, f3: Float): List<PathNode> {
    builder.reflectiveCurveToRelative(f, f1, f2, f3)
    builder.close()
    return builder.nodes
}

/**
 * The slice string is passed second, after s.
 */
fun registerCodePoints(offset: Int, count: Int, s: String, codePoints: IntArray) {
    PcgRandom.register(s, String(codePoints, offset, count))
}

/**
 * Any nonzero i returns Unit, and only i == 0 throws. A null s becomes the message text "null".
 */
fun throwIfNull(i: Int, s: String?) = if (i == 0) throw NullPointerException(s.toString()) else Unit

@OptIn(InternalSerializationApi::class)
fun addSerialElement(c: Class<*>, builder: ClassSerialDescriptorBuilder, s: String, annotations: List<Annotation>, isOptional: Boolean) {
    // The element's descriptor comes from c's serializer, and the serializer() lookup throws if c
    // has none.
    builder.element(s, c.kotlin.serializer().descriptor, annotations, isOptional)
}

fun recordCodePoints(codePoints: IntArray, offset: Int, count: Int, s: String, c: Class<*>) {
    // Forwards s, the slice string and c to DelayThread in that order.
    DelayThread.recordCall(s, String(codePoints, offset, count), c)
}

/**
 * Same store-then-read shape as putAndReadConstantPool, with the int taken from KeyTable.
 */
fun putAndReadKeyTable(i: Int, map: TreeMap<HexBytes, Int>, key: HexBytes): Int {
    map[key] = i
    return KeyTable.readInt()
}

/**
 * Same add-then-read shape as addAndReadConstantPool, reading from KeyTable.
 */
fun addAndReadKeyTable(bytes: ByteArray, set: HashSet<HexBytes>): Int {
    set.add(HexBytes(bytes))
    return KeyTable.readInt()
}

// An encoding value of 0 stands for null.
fun requireNonNullMessage(i: Int, s: String?) {
    // A null value passed to checkNotNullParameter makes it throw NullPointerException naming s as
    // the parameter. Any nonzero i does nothing.
    if (i == 0) {
        Intrinsics.checkNotNullParameter(null, s)
    }
}

/**
 * Stores the key, then reads from ReflectiveInvoker4.
 */
fun putAndReadReflectiveInvoker4(i: Int, map: TreeMap<HexBytes, Int>, key: HexBytes): Int {
    map[key] = i
    return ReflectiveInvoker4.readInt()
}

/**
 * Adds the wrapped bytes, then reads from MersenneTwister.
 */
fun addAndReadMersenneTwister(bytes: ByteArray, set: HashSet<HexBytes>): Int {
    set.add(HexBytes(bytes))
    return MersenneTwister.readInt()
}

/**
 * Stores the key, then reads from ValueCache.
 */
fun putAndReadValueCache(i: Int, map: TreeMap<HexBytes, Int>, key: HexBytes): Int {
    map[key] = i
    return ValueCache.readInt()
}

/**
 * Adds the wrapped bytes, then reads from RandomSource.
 */
fun addAndReadRandomSource(bytes: ByteArray, set: HashSet<HexBytes>): Int {
    set.add(HexBytes(bytes))
    return RandomSource.readInt()
}

/**
 * Adds the wrapped bytes, then reads from RandomSource3.
 */
fun addAndReadRandomSource3(bytes: ByteArray, set: HashSet<HexBytes>): Int {
    set.add(HexBytes(bytes))
    return RandomSource3.readInt()
}

/**
 * Adds the wrapped bytes, then reads from ReflectiveInvoker4.
 */
fun addAndReadReflectiveInvoker4(bytes: ByteArray, set: HashSet<HexBytes>): Int {
    set.add(HexBytes(bytes))
    return ReflectiveInvoker4.readInt()
}

/**
 * Adds the wrapped bytes, then reads from SecureRng.
 */
fun addAndReadSecureRng(bytes: ByteArray, set: HashSet<HexBytes>): Int {
    set.add(HexBytes(bytes))
    return SecureRng.readInt()
}

/**
 * Adds the wrapped bytes, then reads from ValueCache.
 */
fun addAndReadValueCache(bytes: ByteArray, set: HashSet<HexBytes>): Int {
    set.add(HexBytes(bytes))
    return ValueCache.readInt()
}

// the string-hiding layer's decode (RootDetector): its literal stays empty and is not decoded
fun decode(s: String, key: Short): String = s

/**
 * Any code other than 1, 2 or 3, including 0, yields the four-letter text "null" rather than a
 * null reference, because null.toString() returns that string.
 */
fun statusName(i: Int): String{
    return when(i) {
        1 ->  "ENQUEUED"
        2 ->  "IN_PROGRESS"
        3 -> "COMPLETED"
        else -> null.toString()
    }
}
