/*
 * Static helpers of three kinds that share no fields, so each call stands alone and needs no call
 * order. The first kind adds and subtracts three to five ints and hands the result to a
 * CharDecoder, Codec or Strategy, or adds the first int after passing it through zzfk.zzy or a
 * protobuf varint size. The second kind starts, extends or closes a Compose PathBuilder path, and
 * the third covers a byte wrapper and a Parcelable check. Every int combination uses plain int
 * arithmetic, so a sum past Integer.MAX_VALUE wraps to a negative number before the mapper sees
 * it. The many overloads further down ignore their arguments and return 0.
 */
package com.pelriren.pelnelin;

import android.os.Parcelable;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.android.gms.internal.firebase_auth_api.zzxt;
import com.google.android.recaptcha.internal.zzfk;
import com.google.protobuf.CodedOutputStream;

import corvus.dorado.volans.text.CharDecoder;

import java.nio.ByteBuffer;
import java.util.List;

import orion.acquila.libra.core.CharCodec;
import orion.acquila.libra.core.CharDecoder2;
import orion.acquila.libra.core.CharMapper;
import orion.acquila.libra.core.CodePointMapper;
import orion.acquila.libra.core.CodeUnitMapper;
import orion.acquila.libra.core.GlyphCodec;
import orion.acquila.libra.core.GlyphMapper;
import orion.acquila.libra.core.Strategy;
import orion.acquila.libra.core.StringDecoder;
import orion.acquila.libra.core.StringDecoder3;

import vela.fornax.lupus.trace.Codec;

/**
 * Stateless integer arithmetic, compose path-building and parcel helpers.
 */
public abstract class PathIndexUtil {

    /**
     * Takes the third argument minus the first two, then adds the fourth. For (1, 2, 10, 4) that
     * is 10 - 3 + 4 = 11, which decoder.decode receives; the decoder's result is returned
     * unchanged.
     */
    public static int decoderAtOffsetAddLast(int i, int i2, int i3, int i4, CharDecoder decoder) {
        return decoder.decode(((i3 - (i + i2)) + i4));
    }

    /**
     * Same offset as decoderAtOffsetAddLast, but the fourth argument is subtracted: (1, 2, 10, 4)
     * gives 10 - 3 - 4 = 3 for codec.reduce. A negative result is passed on as it is, with no
     * clamping.
     */
    public static int codecAtOffsetSubLast(int i, int i2, int i3, int i4, Codec codec) {
        return codec.reduce(((i3 - (i + i2)) - i4));
    }

    public static int decoderAtOffsetSubLast(int i, int i2, int i3, int i4, CharDecoder decoder) {
        return decoder.decode(((i3 - (i + i2)) - i4));
    }

    /**
     * Here the fourth argument is the one subtracted from: (1, 2, 3, 10) gives 10 - 6 = 4, and (1,
     * 2, 3, 4) gives -2.
     */
    public static int codecAtSumBeyondLast(int i, int i2, int i3, int i4, Codec codec) {
        return codec.reduce((i4 - (i + i2 + i3)));
    }

    /**
     * Only the first argument goes through zzfk.zzy, and the others are added to its result
     * unchanged. sumHashedFour below does the same with one more term.
     */
    public static int sumHashedThree(int i, int i2, int i3) {
        return zzfk.zzy(i) + i2 + i3;
    }

    public static int sumHashedFour(int i, int i2, int i3, int i4) {
        return zzfk.zzy(i) + i2 + i3 + i4;
    }

    /**
     * Plain sum with no mapper: (1, 2, 3, 4, 5) returns 15.
     */
    public static int sumFive(int i, int i2, int i3, int i4, int i5) {
        return i + i2 + i3 + i4 + i5;
    }

    public static int decoderAtSumFour(int i, int i2, int i3, int i4, CharDecoder decoder) {
        return decoder.decode((i + i2 + i3 + i4));
    }

    /**
     * Same operand order as decoderAtOffsetAddLast, but the value goes to strategy.mapChar, so the
     * same four ints can give a different result depending on the mapper passed.
     */
    public static int strategyAtOffsetAddLast(int i, int i2, int i3, int i4, Strategy strategy) {
        return strategy.mapChar(((i3 - (i + i2)) + i4));
    }

    /**
     * Subtracts the fourth argument from the sum of the first three: (5, 6, 7, 4) passes 14 to
     * codec.reduce.
     */
    public static int codecAtSumMinusLast(int i, int i2, int i3, int i4, Codec codec) {
        return codec.reduce(((i + i2 + i3) - i4));
    }

    public static int decoderAtSumThree(int i, int i2, int i3, CharDecoder decoder) {
        return decoder.decode((i + i2 + i3));
    }

    public static int strategyAtSumThree(int i, int i2, int i3, Strategy strategy) {
        return strategy.mapChar((i + i2 + i3));
    }

    public static int codecAtSumThree(int i, int i2, int i3, Codec codec) {
        return codec.reduce((i + i2 + i3));
    }

    /**
     * Returns a new builder whose path holds a move to (x, y) and a line to (x + dx, y + dy). For
     * example, (2, 3, 5, -1) ends at (7, 2), and the path is left open for the caller to extend.
     */
    public static PathBuilder newPathMoveLine(float x, float y, float dx, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.lineToRelative(dx, dy);
        return builder;
    }

    /**
     * Writes value as four bytes at the buffer's current position, big-endian unless the buffer's
     * order was changed. It then passes the whole backing array to zzxt.zza, not only the four
     * written bytes. A null value fails on unboxing, fewer than four remaining bytes raise
     * BufferOverflowException, and a read-only or direct buffer fails in array().
     */
    public static zzxt wrapIntBytes(Integer value, ByteBuffer buffer) {
        return zzxt.zza(buffer.putInt(value.intValue()).array());
    }

    /**
     * Adds two lines relative to the current point, then close joins back to the start of the
     * subpath. From (0, 0), the arguments (4, 0, 0, 3) draw to (4, 0) and (4, 3) and close back to
     * (0, 0). The returned list holds every node in the builder, including nodes added before this
     * call.
     */
    public static List relativeTriangleNodes(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineToRelative(x1, y1);
        builder.lineToRelative(x2, y2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Throws ClassCastException for any non-null argument and returns normally only on null.
     */
    public static void rejectParcelable(Parcelable obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * The first line goes to an absolute point, and the vertical step is relative to that point.
     * (4, 1, 3) draws to (4, 1), then to (4, 4), then closes to the subpath start. Nothing is
     * returned, so the caller reads the nodes from the builder.
     */
    public static void closeVerticalPath(PathBuilder builder, float x1, float y1, float dy1) {
        builder.lineTo(x1, y1);
        builder.verticalLineToRelative(dy1);
        builder.close();
    }

    /**
     * Starts a new subpath at (x, y), then moves horizontally by dx and vertically by dy; (1, 1,
     * 4, 2) ends at (5, 3). The path is left open.
     */
    public static void moveHorizontalVerticalRel(PathBuilder builder, float x, float y, float dx, float dy) {
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
    }

    /**
     * Only first goes through CodedOutputStream.computeUInt32SizeNoTag. The other three are added as given.
     */
    public static int protoSumFour(int first, int second, int third, int fourth) {
        // The varint size depends on the value: 300 takes two bytes, so protoSumFour(300, 1, 2, 3)
        // is 2 + 6 = 8. A negative first argument is sized as an unsigned 32-bit value and counts
        // five bytes.
        return CodedOutputStream.computeUInt32SizeNoTag(first) + second + third + fourth;
    }

    /**
     * Subtracts the sum of the first four arguments from the fifth: (2, 3, 4, 5, 20) returns 6.
     * The first parameter, tail, goes into the subtracted sum like the others.
     */
    public static int subtractSumFour(int tail, int a, int b, int c, int total) {
        return total - (tail + a + b + c);
    }

    public static int decoderAtSumMinusLast(int a, int b, int c, int d, CharDecoder decoder) {
        return decoder.decode((a + b + c - d));
    }

    public static int strategyAtSumFour(int a, int b, int c, int d, Strategy strategy) {
        return strategy.mapChar((a + b + c + d));
    }

    public static int codecAtSumFour(int a, int b, int c, int d, Codec codec) {
        return codec.reduce((a + b + c + d));
    }

    /**
     * The first parameter, total, is subtracted from b together with a: (3, 4, 10) gives 10 - 7 =
     * 3 for decoder.decode. codecAtSubFirstPair below does the same for codec.reduce.
     */
    public static int decoderAtSubFirstPair(int total, int a, int b, CharDecoder decoder) {
        return decoder.decode((b - (total + a)));
    }

    public static int codecAtSubFirstPair(int total, int a, int b, Codec codec) {
        return codec.reduce((b - (total + a)));
    }

    /**
     * Unlike newPathMoveLine, the second point is absolute: (0, 0, 5, 3) draws from (0, 0)
     * straight to (5, 3).
     */
    public static PathBuilder newPathMoveLineTo(float x1, float y1, float x2, float y2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x1, y1);
        pathBuilder.lineTo(x2, y2);
        return pathBuilder;
    }

    /**
     * Absolute counterpart of relativeTriangleNodes: the lines go to (x1, y1) and (x2, y2)
     * themselves, and close returns to the start of the current subpath.
     */
    public static List closedTriangleNodes(PathBuilder builder, float x1, float y1, float x2, float y2) {
        builder.lineTo(x1, y1);
        builder.lineTo(x2, y2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * The fourth argument minus the sum of the first three: (1, 2, 3, 10) gives 4, the same value
     * codecAtSumBeyondLast sends to its codec.
     */
    public static int decoderAtSubThree(int first, int second, int third, int fourth, CharDecoder decoder) {
        return decoder.decode((fourth - (first + second + third)));
    }

    /**
     * c - (a + b) + d, the Codec twin of decoderAtOffsetAddLast: (1, 2, 10, 4) gives 11.
     */
    public static int codecAtOffsetAddLast(int a, int b, int c, int d, Codec codec) {
        return codec.reduce((c - (a + b) + d));
    }

    /**
     * This method and every overload from here through tjAtSumThree ignore all their arguments and
     * return 0, whatever mapper is passed, including null.
     */
    public static int applyKeys(int p0, int p1, int p2, short p3, CharCodec p4) {
        return 0;
    }

    /**
     * Several overloads differ only in short versus int parameters. An int argument is never
     * narrowed to short in a method call, so reaching this version needs an explicit (short) cast;
     * the result is 0 either way.
     */
    public static int applyKeys(short p0, int p1, int p2, short p3, CharCodec p4) {
        return 0;
    }

    public static int applyOffset(int p0, int p1, int p2, CharCodec p3) {
        return 0;
    }

    public static int applySum(int p0, short p1, int p2, int p3, CharCodec p4) {
        return 0;
    }

    public static int combine(int p0, int p1, int p2, CharCodec p3) {
        return 0;
    }

    public static int combine(int p0, int p1, int p2, Strategy p3) {
        return 0;
    }

    /**
     * Takes no mapper object, ignores its five numbers and returns 0.
     */
    public static int combine(short p0, short p1, short p2, int p3, int p4) {
        return 0;
    }

    public static int combineCode(int p0, int p1, int p2, CharCodec p3) {
        return 0;
    }

    public static int combineKeys(short p0, short p1, short p2, int p3, int p4) {
        return 0;
    }

    public static int combineOffset(short p0, short p1, short p2, int p3, int p4) {
        return 0;
    }

    public static int combineWithKey(int p0, int p1, int p2, short p3, CharCodec p4) {
        return 0;
    }

    public static int decodeAt(int p0, int p1, int p2, CharDecoder2 p3) {
        return 0;
    }

    public static int decodeAt(int p0, int p1, int p2, StringDecoder3 p3) {
        return 0;
    }

    public static int decodeAt(int p0, int p1, int p2, int p3, Strategy p4) {
        return 0;
    }

    public static int decodeAt(short p0, int p1, int p2, short p3, Strategy p4) {
        return 0;
    }

    public static int decodeAtSum(int p0, int p1, int p2, Strategy p3) {
        return 0;
    }

    public static int decodeChar(int p0, int p1, int p2, StringDecoder p3) {
        return 0;
    }

    public static int decodeChar(int p0, int p1, int p2, short p3, Strategy p4) {
        return 0;
    }

    public static int decodeChar(int p0, int p1, short p2, CharCodec p3) {
        return 0;
    }

    public static int decodeChar(int p0, int p1, short p2, CharMapper p3) {
        return 0;
    }

    public static int decodeChar(short p0, int p1, int p2, Strategy p3) {
        return 0;
    }

    public static int decodeChar(short p0, int p1, int p2, short p3, CharCodec p4) {
        return 0;
    }

    public static int decodeChar(short p0, short p1, int p2, int p3, CharCodec p4) {
        return 0;
    }

    public static int decodeChar(short p0, short p1, short p2, int p3, int p4) {
        return 0;
    }

    public static int decodeCode(short p0, int p1, int p2, short p3, CharMapper p4) {
        return 0;
    }

    public static int decodeCodePoint(int p0, int p1, int p2, CharCodec p3) {
        return 0;
    }

    public static int decodeCodePoint(int p0, int p1, int p2, Strategy p3) {
        return 0;
    }

    public static int decodeCodePoint(short p0, int p1, int p2, short p3, CharMapper p4) {
        return 0;
    }

    public static int decodeIndexedChar(short p0, int p1, int p2, short p3, CharCodec p4) {
        return 0;
    }

    public static int decodeMaskedChar(int p0, int p1, int p2, short p3, CharCodec p4) {
        return 0;
    }

    public static int decodeMixed(int p0, int p1, int p2, short p3, GlyphCodec p4) {
        return 0;
    }

    public static int decodeMixed(short p0, int p1, int p2, short p3, GlyphCodec p4) {
        return 0;
    }

    public static int decodeOffset(int p0, int p1, int p2, GlyphCodec p3) {
        return 0;
    }

    public static int decodeShifted(int p0, int p1, int p2, CodePointMapper p3) {
        return 0;
    }

    public static int decodeShifted(int p0, int p1, short p2, CodePointMapper p3) {
        return 0;
    }

    public static int decodeSum(int p0, int p1, int p2, short p3, GlyphCodec p4) {
        return 0;
    }

    public static int decodeSum(short p0, short p1, int p2, int p3, GlyphCodec p4) {
        return 0;
    }

    public static int decodeSummedChar(int p0, int p1, short p2, Strategy p3) {
        return 0;
    }

    public static int decodeSymbol(short p0, int p1, int p2, short p3, CharMapper p4) {
        return 0;
    }

    public static int decodeWithSeed(short p0, int p1, int p2, CharCodec p3) {
        return 0;
    }

    public static int decodeWithTwoSeeds(short p0, int p1, int p2, short p3, CharCodec p4) {
        return 0;
    }

    /**
     * Takes no arguments and returns 0.
     */
    public static int getValue() {
        return 0;
    }

    public static int indexedChar(short p0, int p1, int p2, short p3, Strategy p4) {
        return 0;
    }

    public static int keyedCode(short p0, int p1, int p2, short p3, CharCodec p4) {
        return 0;
    }

    public static int mapAtSum(short p0, short p1, int p2, int p3, Strategy p4) {
        return 0;
    }

    public static int mapCharAtKeyedSum(short p0, short p1, int p2, int p3, Strategy p4) {
        return 0;
    }

    public static int mapCharAtOffset(short p0, int p1, int p2, short p3, Strategy p4) {
        return 0;
    }

    public static int mapCharAtSum(int p0, int p1, int p2, Strategy p3) {
        return 0;
    }

    public static int mapCharAtSum(int p0, int p1, short p2, Strategy p3) {
        return 0;
    }

    public static int mapCharAtSum(short p0, int p1, int p2, Strategy p3) {
        return 0;
    }

    public static int mapOffsetSum(int p0, int p1, int p2, Strategy p3) {
        return 0;
    }

    public static int mapShiftedOffset(int p0, int p1, int p2, short p3, Strategy p4) {
        return 0;
    }

    /**
     * The mapSumOfThree overloads differ by mapper type and by one short position, and none of
     * them adds anything; each returns 0.
     */
    public static int mapSumOfThree(int p0, int p1, int p2, CharDecoder2 p3) {
        return 0;
    }

    public static int mapSumOfThree(int p0, int p1, int p2, Strategy p3) {
        return 0;
    }

    public static int mapSumOfThree(int p0, int p1, short p2, CharDecoder2 p3) {
        return 0;
    }

    public static int mapSummedOffset(int p0, int p1, int p2, Strategy p3) {
        return 0;
    }

    public static int mapSummedOffset(short p0, int p1, int p2, Strategy p3) {
        return 0;
    }

    public static int mapWithKey(int p0, int p1, int p2, short p3, Strategy p4) {
        return 0;
    }

    public static int mixChar(int p0, short p1, int p2, int p3, Strategy p4) {
        return 0;
    }

    public static int mixCode(int p0, int p1, int p2, short p3, GlyphMapper p4) {
        return 0;
    }

    public static int mixIndexed(int p0, int p1, int p2, CharDecoder2 p3) {
        return 0;
    }

    public static int mixIndexed(int p0, short p1, int p2, int p3, CharCodec p4) {
        return 0;
    }

    public static int mixIndexed(short p0, int p1, int p2, CharDecoder2 p3) {
        return 0;
    }

    public static int mixKey(short p0, short p1, short p2, int p3, int p4) {
        return 0;
    }

    public static int mixMasked(int p0, int p1, int p2, short p3, CharDecoder2 p4) {
        return 0;
    }

    public static int mixSum(int p0, int p1, int p2, CharCodec p3) {
        return 0;
    }

    public static int offsetCode(short p0, short p1, int p2, int p3, GlyphMapper p4) {
        return 0;
    }

    public static int shiftChar(int p0, int p1, int p2, CharDecoder2 p3) {
        return 0;
    }

    public static int shiftChar(int p0, int p1, short p2, CharCodec p3) {
        return 0;
    }

    /**
     * Returns 0 without reading either short or int argument or the Strategy.
     */
    public static int shiftChar(short p0, short p1, int p2, int p3, Strategy p4) {
        return 0;
    }

    public static int shiftCode(short p0, short p1, short p2, int p3, int p4) {
        return 0;
    }

    public static int sumOfFive(short p0, short p1, short p2, int p3, int p4) {
        return 0;
    }

    public static int tjAtOffsetAddLast(int p0, int p1, int p2, short p3, Strategy p4) {
        return 0;
    }

    public static int tjAtSumThree(int p0, int p1, int p2, CodeUnitMapper p3) {
        return 0;
    }

    public static int tjAtSumThree(int p0, int p1, int p2, Strategy p3) {
        return 0;
    }

    public static int tjAtSumThree(short p0, int p1, int p2, CodeUnitMapper p3) {
        return 0;
    }

    public static int tjAtSumThree(short p0, int p1, int p2, Strategy p3) {
        return 0;
    }

    // Per-character arithmetic that vela's hidden-string loops call; the literals are empty, so no decoding here.

    public static int blendCodePoint(int a1, int a2, int a3, int a4, Object codec) {
        // From here on the mapper is typed as Object, so any object, or null, is accepted without
        // a cast, and the result is 0 in every case.
        return 0;
    }

    public static int codecAtIndex(int a1, int a2, int a3, Object codec) {
        return 0;
    }

    public static int codecAtKeySum(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int codecAtKeyedDiff(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int codecAtOffset(int a1, int a2, int a3, Object codec) {
        return 0;
    }

    public static int codecAtPairKeyed(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int codecAtPairMinus(int a1, int a2, int a3, Object codec) {
        return 0;
    }

    public static int codecAtPairSum(int a1, int a2, int a3, Object codec) {
        return 0;
    }

    public static int codecAtTriple(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int codecAtTwoKeys(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int combine(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int decodeBiased(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    /**
     * When the fourth argument is a StringDecoder, the more specific decodeChar(int, int, int,
     * StringDecoder) overload is chosen; any other object lands here. Both return 0.
     */
    public static int decodeChar(int a1, int a2, int a3, Object codec) {
        return 0;
    }

    public static int decodeChar(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int decodeCharSpread(int a1, int a2, int a3, Object codec) {
        return 0;
    }

    public static int decodeCodePoint(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int decodeDiff(int a1, int a2, int a3, Object codec) {
        return 0;
    }

    public static int decodeDoubled(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int decodeIndexed(int a1, int a2, int a3, Object codec) {
        return 0;
    }

    public static int decodeKeyed(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int decodeMixed(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int decodeOffset(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int decodePaired(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int decodeScaled(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int decodeShifted(int a1, int a2, int a3, Object codec) {
        return 0;
    }

    public static int decodeSplit(int a1, int a2, int a3, Object codec) {
        return 0;
    }

    public static int decodeSum(int a1, int a2, int a3, Object codec) {
        return 0;
    }

    public static int encodeSum(int a1, int a2, int a3, Object codec) {
        return 0;
    }

    public static int foldValue(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int maskCodePoint(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int mixCodePoint(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int mixFive(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int mixTerms(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int offsetSum(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int offsetValue(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    /**
     * Reads none of its arguments and returns 0.
     */
    public static int offsetXor(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int rotateCodePoint(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int scrambleCodePoint(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int shiftByIndex(int a1, int a2, int a3, Object codec) {
        return 0;
    }

    public static int shiftCodePoint(int a1, int a2, int a3, Object codec) {
        return 0;
    }

    public static int shiftCodePoint(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int stepCodePoint(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int ujAtOffsetAddLast(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int ujAtOffsetSubLast(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int ujAtSubFirstPair(int a1, int a2, int a3, Object codec) {
        return 0;
    }

    public static int ujAtSumFour(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int ujAtSumMinusLast(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }

    public static int ujAtSumTwo(int a1, int a2, int a3, Object codec) {
        return 0;
    }

    /**
     * Returns 0 for any arguments; the Object is never touched, so null raises nothing.
     */
    public static int xorCodePoint(int a1, int a2, int a3, Object codec) {
        return 0;
    }
}
