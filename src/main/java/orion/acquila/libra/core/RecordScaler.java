/*
 * Parses an access entry into a base part, which goes to AccessEntry, and five long multipliers.
 * The constructor splits the entry on a decoded separator and tests every part against five
 * decoded prefixes in a fixed order. It hands the first matching part to parseScaledValue. That
 * method splits the part again, reads its second field as a long and multiplies it by a factor
 * picked by its third field. Every separator, prefix and token is decoded through CharCursor2 and
 * CharDecoder2, with keys read from several key and random sources at the moment of the call.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

public class RecordScaler extends AccessEntry {

    // Decodes the separator between the parts of an access entry.
    private static String delimiter() {
        // The key is read on every call, so the separator is rebuilt each time rather than cached.
        int key = ConstantPool.getKey();
        short k = (short) (key ^ 0x5bb6);
        String raw = "";
        int[] _c = new int[1];
        CharCursor2 cursor = new CharCursor2(raw);
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.readChar();
            CharDecoder2 bufferEncoder = CharDecoder2.forCode(c);
            int offset = bufferEncoder.offsetOf(c);
            _c[i] = a_2.w(k + k, i, offset, bufferEncoder);
            i++;
        }
        String str = new String(_c, 0, i);
        return str;
    }

    /**
     * Each multiplier stays 0 when no part carries its prefix; when several parts carry the same
     * prefix, the last one processed wins.
     */
    public final long firstMultiplier;
    public final long secondMultiplier;
    public final long thirdMultiplier;
    public final long fourthMultiplier;
    public final long fifthMultiplier;

    public RecordScaler(final String accessEntry) {
        // The call to super must come first, so the separator is decoded and the entry split here
        // and again on the next line; String.split treats the separator as a regular expression
        // and drops trailing empty parts.
        super(accessEntry.split(RecordScaler.delimiter())[0]);
        String[] values = accessEntry.split(RecordScaler.delimiter());
        long firstMultiplier = 0L;
        long secondMultiplier = 0L;
        long thirdMultiplier = 0L;
        long fourthMultiplier = 0L;
        long fifthMultiplier = 0L;
        // Index 0, the part already passed to AccessEntry, is also tested against the prefixes.
        for (int i = 0; i < values.length; i++) {
            String value = values[i];
            // first multiplier
            int key1 = KeyTable.getKeyInt();
            short val1 = (short) (key1 ^ 0xd4d);
            String str2 = "";
            int[] _c = new int[5];
            CharCursor2 cursor = new CharCursor2(str2);
            int i4 = 0;
            while (cursor.hasNext()) {
                int c = cursor.readChar();
                CharDecoder2 bufferEncoder = CharDecoder2.forCode(c);
                int offset = bufferEncoder.offsetOf(c);
                _c[i4] = bufferEncoder.mapChar(val1 + i4 + offset);
                i4++;
            }
            String str = new String(_c, 0, i4);

            // The checks run in a fixed order and continue on the first match, so a part is
            // assigned to at most one multiplier even if several prefixes fit it.
            if (value.startsWith(str)) {
                firstMultiplier = parseScaledValue(value);
                continue;
            }
            int key2 = ConstantPool.getKey();
            int mask2 = key2 ^ 0x1b01bac;
            int rng1 = SecureRng.nextInt3();
            int rng2 = SecureRng.nextInt3();
            // The second prefix comes from StringDecoder, using two shorts mixed from SecureRng
            // and ConstantPool values.
            if (value.startsWith(StringDecoder.decode("", (short) (rng1 ^ 0x1d3e),
                    (short) (mask2 ^ rng2)))) {
                secondMultiplier = parseScaledValue(value);
                continue;
            }
            int cached = ValueCache.getCachedValue();
            short val13 = (short) ~(cached ^ 0x14a8);
            String str5 = "";
            int[] _c5 = new int[13];
            CharCursor2 cursor5 = new CharCursor2(str5);
            int i6 = 0;
            while (cursor5.hasNext()) {
                int c = cursor5.readChar();
                CharDecoder2 bufferEncoder = CharDecoder2.forCode(c);
                int offset = bufferEncoder.offsetOf(c);
                _c5[i6] = bufferEncoder.mapChar((i6 ^ val13) + offset);
                i6++;
            }

            if (value.startsWith(new String(_c5, 0, i6))) {
                thirdMultiplier = parseScaledValue(value);
                continue;
            }
            int intKey1 = RandomSource3.nextInt();
            int mask4 = intKey1 ^ 0x690e40d8;
            int key3 = ConstantPool.getKey();
            int key4 = ConstantPool.getKey();
            if (value.startsWith(StringUnmasker.unmask("", (short) (mask4 ^ key3),
                    (short) (key4 ^ 0x4b5b)))) {
                fourthMultiplier = parseScaledValue(value);
                continue;
            }
            int twister = MersenneTwister.nextInt();
            short val15 = (short) (twister ^ 0xe62);
            String str7 = "";
            int[] _c7 = new int[11];
            CharCursor2 cursor7 = new CharCursor2(str7);
            int i8 = 0;
            while (cursor7.hasNext()) {
                int c = cursor7.readChar();
                CharDecoder2 bufferEncoder = CharDecoder2.forCode(c);
                int offset = bufferEncoder.offsetOf(c);
                _c7[i8] = bufferEncoder.mapChar(val15 + val15 + val15 + i8 + offset);
                i8++;
            }
            // This is the last check, so it needs no continue.
            if (value.startsWith(new String(_c7, 0, i8))) {
                fifthMultiplier = parseScaledValue(value);
            }
        }

        // Locals collect the values because a later part can overwrite an earlier match, while a
        // final field may be assigned only once.
        this.firstMultiplier = firstMultiplier;
        this.secondMultiplier = secondMultiplier;
        this.thirdMultiplier = thirdMultiplier;
        this.fourthMultiplier = fourthMultiplier;
        this.fifthMultiplier = fifthMultiplier;
    }

    // Multiplies the number in the second part by the factor chosen by the third part.
    private long parseScaledValue(String value) {
        // The split separator is decoded from KeyProvider keys and a SecureRng value, with each
        // character also mixed with a ReceiverRegistrar.keyTable entry chosen by its position.
        int val1 = SecureRng.nextInt3();
        int mask = val1 ^ 0x2dacb5ad;
        int keyA = KeyProvider.getKey();
        int keyB = KeyProvider.getKey();
        short base = (short) (mask ^ keyB);
        short stride = (short) ((keyA ^ 0x142d36ea) ^ KeyProvider.getKey());
        String str = "";
        int[] _c = new int[3];
        CharCursor2 cursor = new CharCursor2(str);
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.readChar();
            CharDecoder2 bufferEncoder = CharDecoder2.forCode(c);
            int offset = bufferEncoder.offsetOf(c);
            short[] keys = ReceiverRegistrar.keyTable;
            short k = keys[i % keys.length];
            _c[i] = bufferEncoder.mapChar((k ^ (i * stride + (base + base))) + offset);
            i++;
        }
        String str2 = new String(_c, 0, i);
        // The split is a regular expression split; fewer than three resulting fields makes
        // values[1] or values[2] throw ArrayIndexOutOfBoundsException.
        String[] values = value.split(str2);
        long multiplier;
        int val11 = PcgRandom.getInt();
        int val21 = RandomSource3.nextInt();
        short base3 = (short) (val21 ^ 0x65c);
        short stride3 = (short) ((val11 ^ 0x47df0700) ^ RandomSource3.nextInt());
        String str3 = "";
        int[] _c3 = new int[2];
        CharCursor2 cursor3 = new CharCursor2(str3);
        int i3 = 0;
        while (cursor3.hasNext()) {
            int c = cursor3.readChar();
            CharDecoder2 bufferEncoder = CharDecoder2.forCode(c);
            int offset = bufferEncoder.offsetOf(c);
            short[] keys = ReceiverRegistrar.keyTable;
            short k = keys[i3 % keys.length];
            _c3[i3] = bufferEncoder.mapChar(offset - (k ^ (i3 * stride3 + base3)));
            i3++;
        }

        String str3b = new String(_c3, 0, i3);
        // The third field chooses the factor: three decoded tokens are compared in turn and the
        // first equal one wins, and anything else leaves the factor at 1.
        if (values[2].equals(str3b)) {
            long secret = ConstantPool.getSeed();
            // This factor is the ConstantPool seed XOR a fixed constant, so its value depends on
            // that seed.
            multiplier = secret ^ 0xe17cb8ed01b01e63L;
        } else {
            int keyC = KeyProvider.getKey();
            int maskC = keyC ^ 0x142d5749;
            short baseC = (short) (ValueCache.getCachedValue() ^ 0xffffd9c6);
            int cachedC = ValueCache.getCachedValue();
            short strideC = (short) (maskC ^ cachedC);
            String str3c = "";
            int[] _c3c = new int[2];
            CharCursor2 cursor3c = new CharCursor2(str3c);
            int ic = 0;
            while (cursor3c.hasNext()) {
                int c = cursor3c.readChar();
                CharDecoder2 bufferEncoder = CharDecoder2.forCode(c);
                int offset = bufferEncoder.offsetOf(c);
                _c3c[ic] = bufferEncoder.mapChar(offset - ((ic * strideC) ^ baseC));
                ic++;
            }

            String str3d = new String(_c3c, 0, ic);

            if (values[2].equals(str3d)) {
                // This is a fixed factor of 2^20; for example, a second field of "3" gives 3 *
                // 1048576 = 3145728.
                multiplier = 1048576L;
            } else {
                int twister = MersenneTwister.nextInt();
                short baseE = (short) (twister ^ 0x36ad);
                String str3e = "";
                int[] _c3e = new int[2];
                CharCursor2 cursor3e = new CharCursor2(str3e);
                int ie = 0;
                while (cursor3e.hasNext()) {
                    int c = cursor3e.readChar();
                    CharDecoder2 bufferEncoder = CharDecoder2.forCode(c);
                    int offset = bufferEncoder.offsetOf(c);
                    short[] keys = ReceiverRegistrar.keyTable;
                    short k = keys[ie % keys.length];
                    _c3e[ie] = bufferEncoder.mapChar((k ^ (baseE + baseE + ie)) + offset);
                    ie++;
                }
                String str3f = new String(_c3e, 0, ie);

                if (values[2].equals(str3f)) {
                    long protectedValue = RandomSource3.nextLong();
                    // This factor is RandomSource3.nextLong XOR a constant, so it depends on what
                    // that source returns.
                    multiplier = protectedValue ^ 0xee9e3f9b290e392cL;
                } else {
                    // For an unrecognised third field the parsed number is returned unscaled; for
                    // example, "7" gives 7.
                    multiplier = 1L;
                }
            }
        }
        // Long.parseLong throws NumberFormatException for a non-numeric second field, and the
        // product wraps silently on long overflow.
        return Long.parseLong(values[1]) * multiplier;
    }
}
