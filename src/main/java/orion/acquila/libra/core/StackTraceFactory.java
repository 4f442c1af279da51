package orion.acquila.libra.core;

import android.util.AndroidRuntimeException;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.CharDecoder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Builds an exception whose stack trace is assembled from decoded elements.
 */
public class StackTraceFactory {
    public static int current;
    public static int previous = -1;
    public static int next = 1;

    /**
     * Creates an exception with a decoded message and a stack trace of eight elements,
     * each created reflectively from decoded class, method and file names.
     */
    public static RuntimeException buildStackTraceException() throws Throwable {
        // Each loop below decodes an obfuscated string code point by code point.
        int seed = SeedProvider.nextKey();
        short key = (short) ((~seed | 0xffffca8b) & (seed | 0x3574));
        int seed1 = SeedProvider.nextKey();
        short key1 = (short) ((~seed1 | 0xfffff25e) & (seed1 | 0xda1));
        int[] codes = new int[102];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int sum = (key & length) + (key | length);
            while (decoded != 0) {
                int partial = sum ^ decoded;
                decoded = (decoded & sum) << 1;
                sum = partial;
            }
            codes[length] = codec.encode((sum & key1) + (sum | key1));
            length = (length | 1) + (length & 1);
        }
        String message = new String(codes, 0, length);
        AndroidRuntimeException exception = new AndroidRuntimeException(message);
        short key3 = (short) (MaskProvider.nextKey() ^ 0x5cf1);
        int[] codes1 = new int[16];
        CodePointReader reader2 = new CodePointReader("");
        int length1 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int addend = key3;
            int sum = addend;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            int total = (sum & key3) + (sum | key3);
            int index = length1;
            while (index != 0) {
                int partial = total ^ index;
                index = (total & index) << 1;
                total = partial;
            }
            codes1[length1] = codec.encode(total + decoded);
            int carry = 1;
            while (carry != 0) {
                int partial = length1 ^ carry;
                carry = (length1 & carry) << 1;
                length1 = partial;
            }
        }
        String fileName = new String(codes1, 0, length1);
        int seed2 = SaltProvider.nextKey();
        short key5 = (short) (~seed2 & ~0x3f56 | 0x3f56 & seed2);
        int seed3 = SaltProvider.nextKey();
        short key6 = (short) (~seed3 & ~0x1351 | 0x1351 & seed3);
        int[] codes2 = new int[44];
        CodePointReader reader3 = new CodePointReader("");
        int length2 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[length2 % table.length];
            int mask = length2 * key6 + (key5 + key5);
            int sum = (~tableKey | ~mask) & (tableKey | mask);
            while (decoded != 0) {
                int partial = sum ^ decoded;
                decoded = (decoded & sum) << 1;
                sum = partial;
            }
            codes2[length2] = codec.encode(sum);
            length2++;
        }
        String className = new String(codes2, 0, length2);
        int seed4 = OffsetProvider.nextKey();
        short key8 = (short) ((~seed4 | 0xffff9ed2) & (seed4 | 0x612d));
        int seed5 = OffsetProvider.nextKey();
        short key9 = (short) ((~seed5 | 0xffff8425) & (seed5 | 0x7bda));
        int[] codes3 = new int[14];
        CodePointReader reader4 = new CodePointReader("");
        int length3 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[length3 % table.length];
            int product = length3 * key9;
            int mask = (product & key8) + (product | key8);
            codes3[length3] = codec.encode(decoded - ((~tableKey | ~mask) & (tableKey | mask)));
            int carry = 1;
            while (carry != 0) {
                int partial = length3 ^ carry;
                carry = (length3 & carry) << 1;
                length3 = partial;
            }
        }
        String methodName = new String(codes3, 0, length3);
        int seed6 = OffsetProvider.nextKey();
        short key11 = (short) (~seed6 & 0x58c2 | ~0x58c2 & seed6);
        int seed7 = OffsetProvider.nextKey();
        short key12 = (short) ((~seed7 | 0xffff87e2) & (seed7 | 0x781d));
        int[] codes4 = new int[27];
        CodePointReader reader5 = new CodePointReader("");
        int length4 = 0;
        while (reader5.hasNext()) {
            int codePoint = reader5.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int product = length4 * key12;
            codes4[length4] = codec.encode(decoded - (~key11 & product | ~product & key11));
            int carry = 1;
            while (carry != 0) {
                int partial = length4 ^ carry;
                carry = (carry & length4) << 1;
                length4 = partial;
            }
        }
        Class elementClass = a_2.g(codes4, 0, length4);
        int seed8 = SeedProvider.nextKey();
        short key13 = (short) (~seed8 & 0x1c78 | ~0x1c78 & seed8);
        int[] codes5 = new int[16];
        CodePointReader reader6 = new CodePointReader("");
        int length5 = 0;
        while (reader6.hasNext()) {
            int codePoint = reader6.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[length5 % table.length];
            int mask = key13 + key13 + length5;
            int sum = (tableKey | mask) & (~tableKey | ~mask);
            while (decoded != 0) {
                int partial = sum ^ decoded;
                decoded = (decoded & sum) << 1;
                sum = partial;
            }
            codes5[length5] = codec.encode(sum);
            int carry = 1;
            while (carry != 0) {
                int partial = length5 ^ carry;
                carry = (length5 & carry) << 1;
                length5 = partial;
            }
        }
        Class classType = a_2.g(codes5, 0, length5);
        int seed9 = SaltProvider.nextKey();
        short key14 = (short) (~seed9 & ~0x7166 | 0x7166 & seed9);
        int[] codes6 = new int[16];
        CodePointReader reader7 = new CodePointReader("");
        int length6 = 0;
        while (reader7.hasNext()) {
            int codePoint = reader7.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes6[length6] = codec.encode(codec.decode(codePoint) - (~key14 & length6 | ~length6 & key14));
            length6 = (length6 | 1) + (length6 & 1);
        }
        Class methodType = a_2.g(codes6, 0, length6);
        int seed10 = MaskProvider.nextKey();
        short key15 = (short) (~seed10 & 0x2006 | ~0x2006 & seed10);
        int seed11 = MaskProvider.nextKey();
        short key16 = (short) (~seed11 & 0x1101 | ~0x1101 & seed11);
        int[] codes7 = new int[16];
        CodePointReader reader8 = new CodePointReader("");
        int length7 = 0;
        while (reader8.hasNext()) {
            int codePoint = reader8.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int product = length7 * key16;
            int sum = ~product & key15 | ~key15 & product;
            while (decoded != 0) {
                int partial = sum ^ decoded;
                decoded = (sum & decoded) << 1;
                sum = partial;
            }
            codes7[length7] = codec.encode(sum);
            length7++;
        }
        Class[] parameterTypes = {classType, methodType, a_2.g(codes7, 0, length7), int.class};
        Object[] arguments = {className, methodName, fileName, 214};
        Constructor constructor = elementClass.getConstructor(parameterTypes);
        Object instance;
        try {
            constructor.setAccessible(true);
            instance = constructor.newInstance(arguments);
        } catch (InvocationTargetException wrapped) {
            throw wrapped.getCause();
        }
        StackTraceElement element = (StackTraceElement) instance;
        int seed12 = SaltProvider.nextKey();
        String fileName1 = TextDecoder.decode("",
                (short) (~seed12 & ~0x7496 | 0x7496 & seed12));
        int seed13 = SeedProvider.nextKey();
        short key18 = (short) (~seed13 & 0x15f6 | ~0x15f6 & seed13);
        int[] codes8 = new int[50];
        CodePointReader reader9 = new CodePointReader("");
        int length8 = 0;
        while (reader9.hasNext()) {
            int codePoint = reader9.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[length8 % table.length];
            int mask = key18 + length8;
            codes8[length8] = codec.encode(decoded - ((~tableKey | ~mask) & (tableKey | mask)));
            int carry = 1;
            while (carry != 0) {
                int partial = length8 ^ carry;
                carry = (length8 & carry) << 1;
                length8 = partial;
            }
        }
        String className1 = new String(codes8, 0, length8);
        short key20 = (short) (KeyProvider.nextKey() ^ 0xffffb3ff);
        int seed14 = KeyProvider.nextKey();
        short key21 = (short) (~seed14 & ~0x72e9 | 0x72e9 & seed14);
        int[] codes9 = new int[8];
        CodePointReader reader10 = new CodePointReader("");
        int length9 = 0;
        while (reader10.hasNext()) {
            int codePoint = reader10.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes9[length9] = a_2.y(key20 & length9, key20 | length9, codec.decode(codePoint), key21, codec);
            length9++;
        }
        String methodName1 = new String(codes9, 0, length9);
        int seed15 = MaskProvider.nextKey();
        short key23 = (short) (~seed15 & 0x645f | ~0x645f & seed15);
        short key24 = (short) (MaskProvider.nextKey() ^ 0x6af5);
        int[] codes10 = new int[27];
        CodePointReader reader11 = new CodePointReader("");
        int length10 = 0;
        while (reader11.hasNext()) {
            int codePoint = reader11.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int mask = key23 + length10;
            codes10[length10] = a_2.A(mask & decoded, decoded | mask, key24, codec);
            length10 = (length10 | 1) + (length10 & 1);
        }
        Class elementClass1 = a_2.g(codes10, 0, length10);
        int seed16 = NonceProvider.nextKey();
        short key25 = (short) ((~seed16 | 0xffffd93c) & (seed16 | 0x26c3));
        int[] codes11 = new int[16];
        CodePointReader reader12 = new CodePointReader("");
        int length11 = 0;
        while (reader12.hasNext()) {
            int codePoint = reader12.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int mask = key25 + key25 + length11;
            codes11[length11] = codec.encode((mask & decoded) + (decoded | mask));
            length11 = (length11 | 1) + (length11 & 1);
        }
        Class classType1 = a_2.g(codes11, 0, length11);
        short key26 = (short) (ShiftProvider.nextKey() ^ 0x3be2);
        int[] codes12 = new int[16];
        CodePointReader reader13 = new CodePointReader("");
        int length12 = 0;
        while (reader13.hasNext()) {
            int codePoint = reader13.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int addend = key26;
            int sum = addend;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            int total = (sum & key26) + (sum | key26);
            int index = length12;
            while (index != 0) {
                int partial = total ^ index;
                index = (total & index) << 1;
                total = partial;
            }
            codes12[length12] = codec.encode(decoded - total);
            length12++;
        }
        Class methodType1 = a_2.g(codes12, 0, length12);
        int seed17 = NonceProvider.nextKey();
        short key27 = (short) (~seed17 & 0x57e0 | ~0x57e0 & seed17);
        int[] codes13 = new int[16];
        CodePointReader reader14 = new CodePointReader("");
        int length13 = 0;
        while (reader14.hasNext()) {
            int codePoint = reader14.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int addend = key27;
            int sum = addend;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            int index = length13;
            while (index != 0) {
                int partial = sum ^ index;
                index = (index & sum) << 1;
                sum = partial;
            }
            codes13[length13] = codec.encode(decoded - sum);
            length13++;
        }
        Class[] parameterTypes1 = {classType1, methodType1, a_2.g(codes13, 0, length13), int.class};
        Object[] arguments1 = {className1, methodName1, fileName1, 38};
        Constructor constructor1 = elementClass1.getConstructor(parameterTypes1);
        Object instance1;
        try {
            constructor1.setAccessible(true);
            instance1 = constructor1.newInstance(arguments1);
        } catch (InvocationTargetException wrapped) {
            throw wrapped.getCause();
        }
        StackTraceElement element1 = (StackTraceElement) instance1;
        int seed18 = ShiftProvider.nextKey();
        String fileName2 = LabelDecoder.decode("", (short) ((~seed18 | 0xffffa087) & (seed18 | 0x5f78)));
        int seed19 = SaltProvider.nextKey();
        short key29 = (short) ((~seed19 | 0x2715) & (seed19 | 0xffffd8ea));
        short key30 = (short) (SaltProvider.nextKey() ^ 0xffff847e);
        int[] codes14 = new int[40];
        CodePointReader reader15 = new CodePointReader("");
        int length14 = 0;
        while (reader15.hasNext()) {
            int codePoint = reader15.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int sum = codec.decode(codePoint) - (key29 + length14);
            int addend = key30;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            codes14[length14] = codec.encode(sum);
            length14 = (length14 | 1) + (length14 & 1);
        }
        String className2 = new String(codes14, 0, length14);
        Class<?> elementClass2 = Class.forName(NameDecoder.decode("", (short) (SaltProvider.nextKey() ^ 0xffffb574)));
        int seed20 = KeyProvider.nextKey();
        int seed21 = KeyProvider.nextKey();
        Class classType2 = Class.forName(PairKeyDecoder.decode("", (short) (~seed20 & ~0x5ad4 | 0x5ad4 & seed20),
                (short) ((~seed21 | 0x1c88) & (seed21 | 0xffffe377))));
        short key32 = (short) (OffsetProvider.nextKey() ^ 0x3f59);
        int[] codes15 = new int[16];
        CodePointReader reader16 = new CodePointReader("");
        int length15 = 0;
        while (reader16.hasNext()) {
            int codePoint = reader16.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int addend = key32;
            int sum = addend;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            int carry = 1;
            codes15[length15] = CharDecoder.decodeWithKeyAndIndex(sum, key32, length15, decoded, codec);
            while (carry != 0) {
                int partial = length15 ^ carry;
                carry = (length15 & carry) << 1;
                length15 = partial;
            }
        }
        Class methodType2 = a_2.g(codes15, 0, length15);
        int seed22 = ShiftProvider.nextKey();
        short key33 = (short) (~seed22 & 0x219c | ~0x219c & seed22);
        int seed23 = ShiftProvider.nextKey();
        short key34 = (short) (~seed23 & 0x4d1c | ~0x4d1c & seed23);
        int[] codes16 = new int[16];
        CodePointReader reader17 = new CodePointReader("");
        int length16 = 0;
        while (reader17.hasNext()) {
            int codePoint = reader17.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyTable.values;
            int sum = table[length16 % table.length] ^ length16 * key34 + (key33 + key33);
            while (decoded != 0) {
                int partial = sum ^ decoded;
                decoded = (sum & decoded) << 1;
                sum = partial;
            }
            codes16[length16] = codec.encode(sum);
            length16++;
        }
        Class[] parameterTypes2 = {classType2, methodType2, a_2.g(codes16, 0, length16), int.class};
        Object[] arguments2 = {className2, methodName1, fileName2, 98};
        Constructor<?> constructor2 = elementClass2.getConstructor(parameterTypes2);
        Object instance2;
        try {
            constructor2.setAccessible(true);
            instance2 = constructor2.newInstance(arguments2);
        } catch (InvocationTargetException wrapped) {
            throw wrapped.getCause();
        }
        StackTraceElement element2 = (StackTraceElement) instance2;
        short key35 = (short) (SeedProvider.nextKey() ^ 0x4bff);
        int seed24 = SeedProvider.nextKey();
        short key36 = (short) ((~seed24 | 0xffffbdaa) & (seed24 | 0x4255));
        int[] codes17 = new int[19];
        CodePointReader reader18 = new CodePointReader("");
        int length17 = 0;
        while (reader18.hasNext()) {
            int codePoint = reader18.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[length17 % table.length];
            int mask = length17 * key36 + key35;
            codes17[length17] = codec.encode(decoded - (~tableKey & mask | ~mask & tableKey));
            length17 = (length17 | 1) + (length17 & 1);
        }
        String fileName3 = new String(codes17, 0, length17);
        int seed25 = KeyProvider.nextKey();
        int seed26 = KeyProvider.nextKey();
        String className3 = DualKeyDecoder.decode("",
                (short) ((~seed25 | 0x2ea3) & (seed25 | 0xffffd15c)), (short) (~seed26 & ~0x11c5 | 0x11c5 & seed26));
        int seed27 = ShiftProvider.nextKey();
        short key39 = (short) (~seed27 & 0x1bd6 | ~0x1bd6 & seed27);
        int[] codes18 = new int[27];
        CodePointReader reader19 = new CodePointReader("");
        int length18 = 0;
        while (reader19.hasNext()) {
            int codePoint = reader19.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[length18 % table.length];
            int mask = key39 + key39 + length18;
            codes18[length18] = codec.encode((~mask & tableKey | ~tableKey & mask) + decoded);
            length18++;
        }
        Class elementClass3 = a_2.g(codes18, 0, length18);
        short key40 = (short) (ShiftProvider.nextKey() ^ 0x69c9);
        int[] codes19 = new int[16];
        CodePointReader reader20 = new CodePointReader("");
        int length19 = 0;
        while (reader20.hasNext()) {
            int codePoint = reader20.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes19[length19] = codec.encode(codec.decode(codePoint) - (key40 ^ length19));
            int carry = 1;
            while (carry != 0) {
                int partial = length19 ^ carry;
                carry = (length19 & carry) << 1;
                length19 = partial;
            }
        }
        Class classType3 = a_2.g(codes19, 0, length19);
        short key41 = (short) (SaltProvider.nextKey() ^ 0xffffb993);
        int seed28 = SaltProvider.nextKey();
        short key42 = (short) ((~seed28 | 0x671) & (seed28 | 0xfffff98e));
        int[] codes20 = new int[16];
        CodePointReader reader21 = new CodePointReader("");
        int length20 = 0;
        while (reader21.hasNext()) {
            int codePoint = reader21.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int product = length20 * key42;
            codes20[length20] = codec.encode((~key41 & product | ~product & key41) + decoded);
            length20 = (length20 & 1) + (length20 | 1);
        }
        Class methodType3 = a_2.g(codes20, 0, length20);
        int seed29 = OffsetProvider.nextKey();
        short key43 = (short) ((~seed29 | 0xffff86ae) & (seed29 | 0x7951));
        int[] codes21 = new int[16];
        CodePointReader reader22 = new CodePointReader("");
        int length21 = 0;
        while (reader22.hasNext()) {
            int codePoint = reader22.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int sum = key43;
            int index = length21;
            while (index != 0) {
                int partial = sum ^ index;
                index = (sum & index) << 1;
                sum = partial;
            }
            int carry = 1;
            codes21[length21] = codec.encode(decoded - sum);
            while (carry != 0) {
                int partial = length21 ^ carry;
                carry = (length21 & carry) << 1;
                length21 = partial;
            }
        }
        Class[] parameterTypes3 = {classType3, methodType3, a_2.g(codes21, 0, length21), int.class};
        Object[] arguments3 = {className3, methodName1, fileName3, 68};
        Constructor constructor3 = elementClass3.getConstructor(parameterTypes3);
        Object instance3;
        try {
            constructor3.setAccessible(true);
            instance3 = constructor3.newInstance(arguments3);
        } catch (InvocationTargetException wrapped) {
            throw wrapped.getCause();
        }
        StackTraceElement element3 = (StackTraceElement) instance3;
        int seed30 = MaskProvider.nextKey();
        short key44 = (short) (~seed30 & 0x549a | ~0x549a & seed30);
        int[] codes22 = new int[25];
        CodePointReader reader23 = new CodePointReader("");
        int length22 = 0;
        while (reader23.hasNext()) {
            int codePoint = reader23.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[length22 % table.length];
            int mask = (key44 & length22) + (key44 | length22);
            codes22[length22] = codec.encode(decoded - ((~tableKey | ~mask) & (tableKey | mask)));
            int carry = 1;
            while (carry != 0) {
                int partial = length22 ^ carry;
                carry = (length22 & carry) << 1;
                length22 = partial;
            }
        }
        String fileName4 = new String(codes22, 0, length22);
        int seed31 = MaskProvider.nextKey();
        short key46 = (short) ((~seed31 | 0xffffc60d) & (seed31 | 0x39f2));
        short key47 = (short) (MaskProvider.nextKey() ^ 0x5c25);
        int[] codes23 = new int[31];
        CodePointReader reader24 = new CodePointReader("");
        int length23 = 0;
        while (reader24.hasNext()) {
            int codePoint = reader24.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int sum = key46;
            int index = length23;
            while (index != 0) {
                int partial = sum ^ index;
                index = (index & sum) << 1;
                sum = partial;
            }
            codes23[length23] = a_2.d(decoded, sum, key47, codec);
            length23 = (length23 | 1) + (length23 & 1);
        }
        String className4 = new String(codes23, 0, length23);
        int seed32 = SeedProvider.nextKey();
        short key49 = (short) ((~seed32 | 0xffffe44f) & (seed32 | 0x1bb0));
        int seed33 = SeedProvider.nextKey();
        short key50 = (short) (~seed33 & 0x7de0 | ~0x7de0 & seed33);
        int[] codes24 = new int[27];
        CodePointReader reader25 = new CodePointReader("");
        int length24 = 0;
        while (reader25.hasNext()) {
            int codePoint = reader25.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes24[length24] = a_2.c(key49 & length24, key49 | length24, codec.decode(codePoint), key50, codec);
            length24++;
        }
        Class elementClass4 = a_2.g(codes24, 0, length24);
        int seed34 = TweakProvider.nextKey();
        short key51 = (short) ((~seed34 | 0xffffa268) & (seed34 | 0x5d97));
        int[] codes25 = new int[16];
        CodePointReader reader26 = new CodePointReader("");
        int length25 = 0;
        while (reader26.hasNext()) {
            int codePoint = reader26.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int sum = key51 + key51;
            int index = length25;
            while (index != 0) {
                int partial = sum ^ index;
                index = (sum & index) << 1;
                sum = partial;
            }
            while (decoded != 0) {
                int partial = sum ^ decoded;
                decoded = (decoded & sum) << 1;
                sum = partial;
            }
            codes25[length25] = codec.encode(sum);
            length25 = (length25 | 1) + (length25 & 1);
        }
        Class classType4 = a_2.g(codes25, 0, length25);
        int seed35 = TweakProvider.nextKey();
        short key52 = (short) (~seed35 & 0x2273 | ~0x2273 & seed35);
        int[] codes26 = new int[16];
        CodePointReader reader27 = new CodePointReader("");
        int length26 = 0;
        while (reader27.hasNext()) {
            int codePoint = reader27.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int addend = key52;
            int sum = addend;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            int secondAddend = key52;
            while (secondAddend != 0) {
                int partial = sum ^ secondAddend;
                secondAddend = (sum & secondAddend) << 1;
                sum = partial;
            }
            int index = length26;
            while (index != 0) {
                int partial = sum ^ index;
                index = (sum & index) << 1;
                sum = partial;
            }
            codes26[length26] = codec.encode(decoded - sum);
            length26 = (length26 | 1) + (length26 & 1);
        }
        Class methodType4 = a_2.g(codes26, 0, length26);
        int seed36 = MaskProvider.nextKey();
        short key53 = (short) ((~seed36 | 0xffffc522) & (seed36 | 0x3add));
        int[] codes27 = new int[16];
        CodePointReader reader28 = new CodePointReader("");
        int length27 = 0;
        while (reader28.hasNext()) {
            int codePoint = reader28.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int doubled = key53 + key53;
            codes27[length27] = a_2.w(doubled & length27, doubled | length27, decoded, codec);
            length27++;
        }
        Class[] parameterTypes4 = {classType4, methodType4, a_2.g(codes27, 0, length27), int.class};
        Object[] arguments4 = {className4, methodName1, fileName4, 51};
        Constructor constructor4 = elementClass4.getConstructor(parameterTypes4);
        Object instance4;
        try {
            constructor4.setAccessible(true);
            instance4 = constructor4.newInstance(arguments4);
        } catch (InvocationTargetException wrapped) {
            throw wrapped.getCause();
        }
        StackTraceElement element4 = (StackTraceElement) instance4;
        int seed37 = TweakProvider.nextKey();
        short key54 = (short) ((~seed37 | 0xffff8fb7) & (seed37 | 0x7048));
        int[] codes28 = new int[15];
        CodePointReader reader29 = new CodePointReader("");
        int length28 = 0;
        while (reader29.hasNext()) {
            int codePoint = reader29.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int sum = key54;
            int index = length28;
            while (index != 0) {
                int partial = sum ^ index;
                index = (index & sum) << 1;
                sum = partial;
            }
            codes28[length28] = codec.encode(sum + decoded);
            length28 = (length28 | 1) + (length28 & 1);
        }
        String fileName5 = new String(codes28, 0, length28);
        short key56 = (short) (SeedProvider.nextKey() ^ 0x3925);
        int seed38 = SeedProvider.nextKey();
        short key57 = (short) (~seed38 & 0x23c | ~0x23c & seed38);
        int[] codes29 = new int[21];
        CodePointReader reader30 = new CodePointReader("");
        int length29 = 0;
        while (reader30.hasNext()) {
            int codePoint = reader30.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes29[length29] = CharDecoder.decodeWithSplitKey(key56 & length29, key56 | length29, codec.decode(codePoint), key57, codec);
            length29 = (length29 | 1) + (length29 & 1);
        }
        String className5 = new String(codes29, 0, length29);
        int seed39 = ShiftProvider.nextKey();
        short key59 = (short) (~seed39 & 0x18b | ~0x18b & seed39);
        int[] codes30 = new int[27];
        CodePointReader reader31 = new CodePointReader("");
        int length30 = 0;
        while (reader31.hasNext()) {
            int codePoint = reader31.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes30[length30] = codec.encode(((~length30 | ~key59) & (key59 | length30)) + codec.decode(codePoint));
            length30 = (length30 | 1) + (length30 & 1);
        }
        Class elementClass5 = a_2.g(codes30, 0, length30);
        int seed40 = OffsetProvider.nextKey();
        int seed41 = OffsetProvider.nextKey();
        Class classType5 = Class.forName(PairKeyDecoder.decode("", (short) (~seed40 & 0x6a76 | ~0x6a76 & seed40),
                (short) (~seed41 & 0x3567 | ~0x3567 & seed41)));
        short key60 = (short) (TweakProvider.nextKey() ^ 0x2c21);
        int[] codes31 = new int[16];
        CodePointReader reader32 = new CodePointReader("");
        int length31 = 0;
        while (reader32.hasNext()) {
            int codePoint = reader32.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int sum = key60 + key60;
            int addend = key60;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            codes31[length31] = CharDecoder.decodeWithSplitSum(sum & length31, sum | length31, decoded, codec);
            length31 = (length31 | 1) + (length31 & 1);
        }
        Class methodType5 = a_2.g(codes31, 0, length31);
        int seed42 = ShiftProvider.nextKey();
        short key61 = (short) (~seed42 & 0x52e6 | ~0x52e6 & seed42);
        int seed43 = ShiftProvider.nextKey();
        short key62 = (short) ((~seed43 | 0xfffff036) & (seed43 | 0xfc9));
        int[] codes32 = new int[16];
        CodePointReader reader33 = new CodePointReader("");
        int length32 = 0;
        while (reader33.hasNext()) {
            int codePoint = reader33.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[length32 % table.length];
            int sum = key61 + key61;
            int product = length32 * key62;
            while (product != 0) {
                int partial = sum ^ product;
                product = (sum & product) << 1;
                sum = partial;
            }
            codes32[length32] = codec.encode((~tableKey & sum | ~sum & tableKey) + decoded);
            length32 = (length32 & 1) + (length32 | 1);
        }
        Class[] parameterTypes5 = {classType5, methodType5, a_2.g(codes32, 0, length32), int.class};
        Object[] arguments5 = {className5, methodName1, fileName5, 88};
        Constructor constructor5 = elementClass5.getConstructor(parameterTypes5);
        Object instance5;
        try {
            constructor5.setAccessible(true);
            instance5 = constructor5.newInstance(arguments5);
        } catch (InvocationTargetException wrapped) {
            throw wrapped.getCause();
        }
        StackTraceElement element5 = (StackTraceElement) instance5;
        int seed44 = SeedProvider.nextKey();
        short key63 = (short) (~seed44 & 0xa52 | ~0xa52 & seed44);
        int seed45 = SeedProvider.nextKey();
        short key64 = (short) (~seed45 & 0x4888 | ~0x4888 & seed45);
        int[] codes33 = new int[20];
        CodePointReader reader34 = new CodePointReader("");
        int length33 = 0;
        while (reader34.hasNext()) {
            int codePoint = reader34.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[length33 % table.length];
            int sum = length33 * key64;
            int addend = key63;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            codes33[length33] = codec.encode(decoded - (tableKey ^ sum));
            length33++;
        }
        String fileName6 = new String(codes33, 0, length33);
        short key66 = (short) (KeyProvider.nextKey() ^ 0xffffd8ac);
        int seed46 = KeyProvider.nextKey();
        short key67 = (short) ((~seed46 | 0x2978) & (seed46 | 0xffffd687));
        int[] codes34 = new int[27];
        CodePointReader reader35 = new CodePointReader("");
        int length34 = 0;
        while (reader35.hasNext()) {
            int codePoint = reader35.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int product = length34 * key67;
            codes34[length34] = codec.encode(decoded - ((~product | ~key66) & (product | key66)));
            int carry = 1;
            while (carry != 0) {
                int partial = length34 ^ carry;
                carry = (length34 & carry) << 1;
                length34 = partial;
            }
        }
        String className6 = new String(codes34, 0, length34);
        int seed47 = KeyProvider.nextKey();
        short key69 = (short) ((~seed47 | 0x20c1) & (seed47 | 0xffffdf3e));
        int[] codes35 = new int[20];
        CodePointReader reader36 = new CodePointReader("");
        int length35 = 0;
        while (reader36.hasNext()) {
            int codePoint = reader36.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[length35 % table.length];
            int doubled = key69 + key69;
            int mask = (doubled & length35) + (doubled | length35);
            int mixed = ~tableKey & mask | ~mask & tableKey;
            codes35[length35] = codec.encode((mixed & decoded) + (decoded | mixed));
            length35 = (length35 | 1) + (length35 & 1);
        }
        String methodName6 = new String(codes35, 0, length35);
        int seed48 = TweakProvider.nextKey();
        short key71 = (short) ((~seed48 | 0xffff85cc) & (seed48 | 0x7a33));
        int[] codes36 = new int[27];
        CodePointReader reader37 = new CodePointReader("");
        int length36 = 0;
        while (reader37.hasNext()) {
            int codePoint = reader37.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes36[length36] = codec.encode(codec.decode(codePoint) - (key71 ^ length36));
            length36++;
        }
        Class elementClass6 = a_2.g(codes36, 0, length36);
        int seed49 = OffsetProvider.nextKey();
        int seed50 = OffsetProvider.nextKey();
        Class classType6 = Class.forName(TwinKeyDecoder.decode("", (short) (~seed49 & 0x5bd2 | ~0x5bd2 & seed49),
                (short) ((~seed50 | 0xffffa547) & (seed50 | 0x5ab8))));
        short key72 = (short) (SaltProvider.nextKey() ^ 0xffffc8ed);
        int[] codes37 = new int[16];
        CodePointReader reader38 = new CodePointReader("");
        int length37 = 0;
        while (reader38.hasNext()) {
            int codePoint = reader38.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes37[length37] = a_2.w(key72 & length37, key72 | length37, codec.decode(codePoint), codec);
            length37++;
        }
        Class methodType6 = a_2.g(codes37, 0, length37);
        int seed51 = MaskProvider.nextKey();
        short key73 = (short) (~seed51 & 0x1e6a | ~0x1e6a & seed51);
        int[] codes38 = new int[16];
        CodePointReader reader39 = new CodePointReader("");
        int length38 = 0;
        while (reader39.hasNext()) {
            int codePoint = reader39.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[length38 % table.length];
            int index = length38;
            int sum = key73;
            while (index != 0) {
                int partial = sum ^ index;
                index = (sum & index) << 1;
                sum = partial;
            }
            codes38[length38] = codec.encode(decoded - (~tableKey & sum | ~sum & tableKey));
            int carry = 1;
            while (carry != 0) {
                int partial = length38 ^ carry;
                carry = (carry & length38) << 1;
                length38 = partial;
            }
        }
        Class[] parameterTypes6 = {classType6, methodType6, a_2.g(codes38, 0, length38), int.class};
        Object[] arguments6 = {className6, methodName6, fileName6, 1050};
        Constructor constructor6 = elementClass6.getConstructor(parameterTypes6);
        Object instance6;
        try {
            constructor6.setAccessible(true);
            instance6 = constructor6.newInstance(arguments6);
        } catch (InvocationTargetException wrapped) {
            throw wrapped.getCause();
        }
        StackTraceElement element6 = (StackTraceElement) instance6;
        int seed52 = MaskProvider.nextKey();
        short key74 = (short) ((~seed52 | 0xfffff904) & (seed52 | 0x6fb));
        int seed53 = MaskProvider.nextKey();
        short key75 = (short) (~seed53 & 0x25a1 | ~0x25a1 & seed53);
        int[] codes39 = new int[19];
        CodePointReader reader40 = new CodePointReader("");
        int length39 = 0;
        while (reader40.hasNext()) {
            int codePoint = reader40.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes39[length39] = a_2.y(key74 & length39, key74 | length39, codec.decode(codePoint), key75, codec);
            int carry = 1;
            while (carry != 0) {
                int partial = length39 ^ carry;
                carry = (length39 & carry) << 1;
                length39 = partial;
            }
        }
        String fileName7 = new String(codes39, 0, length39);
        short key77 = (short) (TweakProvider.nextKey() ^ 0x655a);
        int seed54 = TweakProvider.nextKey();
        short key78 = (short) (~seed54 & 0x3a35 | ~0x3a35 & seed54);
        int[] codes40 = new int[26];
        CodePointReader reader41 = new CodePointReader("");
        int length40 = 0;
        while (reader41.hasNext()) {
            int codePoint = reader41.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int sum = key77;
            int index = length40;
            while (index != 0) {
                int partial = sum ^ index;
                index = (index & sum) << 1;
                sum = partial;
            }
            int carry = 1;
            while (decoded != 0) {
                int partial = sum ^ decoded;
                decoded = (decoded & sum) << 1;
                sum = partial;
            }
            codes40[length40] = codec.encode(sum - key78);
            while (carry != 0) {
                int partial = length40 ^ carry;
                carry = (length40 & carry) << 1;
                length40 = partial;
            }
        }
        String className7 = new String(codes40, 0, length40);
        int seed55 = KeyProvider.nextKey();
        short key80 = (short) (~seed55 & ~0x5b6b | 0x5b6b & seed55);
        int[] codes41 = new int[21];
        CodePointReader reader42 = new CodePointReader("");
        int length41 = 0;
        while (reader42.hasNext()) {
            int codePoint = reader42.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int doubled = key80 + key80;
            int sum = (doubled & length41) + (doubled | length41);
            while (decoded != 0) {
                int partial = sum ^ decoded;
                decoded = (decoded & sum) << 1;
                sum = partial;
            }
            codes41[length41] = codec.encode(sum);
            length41++;
        }
        String methodName7 = new String(codes41, 0, length41);
        short key82 = (short) (ShiftProvider.nextKey() ^ 0x5a03);
        int[] codes42 = new int[27];
        CodePointReader reader43 = new CodePointReader("");
        int length42 = 0;
        while (reader43.hasNext()) {
            int codePoint = reader43.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int tripled = key82 + key82 + key82;
            codes42[length42] = a_2.w(tripled & length42, tripled | length42, decoded, codec);
            length42++;
        }
        Class elementClass7 = a_2.g(codes42, 0, length42);
        int seed56 = NonceProvider.nextKey();
        short key83 = (short) (~seed56 & 0x5ed2 | ~0x5ed2 & seed56);
        int[] codes43 = new int[16];
        CodePointReader reader44 = new CodePointReader("");
        int length43 = 0;
        while (reader44.hasNext()) {
            int codePoint = reader44.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int doubled = key83 + key83;
            codes43[length43] = a_2.w(doubled & length43, doubled | length43, decoded, codec);
            length43 = (length43 | 1) + (length43 & 1);
        }
        Class classType7 = a_2.g(codes43, 0, length43);
        short key84 = (short) (SeedProvider.nextKey() ^ 0x7c60);
        int[] codes44 = new int[16];
        CodePointReader reader45 = new CodePointReader("");
        int length44 = 0;
        while (reader45.hasNext()) {
            int codePoint = reader45.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int mask = key84 + length44;
            codes44[length44] = codec.encode((mask & decoded) + (decoded | mask));
            length44 = (length44 | 1) + (length44 & 1);
        }
        Class methodType7 = a_2.g(codes44, 0, length44);
        int seed57 = TweakProvider.nextKey();
        short key85 = (short) ((~seed57 | 0xffff9795) & (seed57 | 0x686a));
        int seed58 = TweakProvider.nextKey();
        short key86 = (short) ((~seed58 | 0xffff9ade) & (seed58 | 0x6521));
        int[] codes45 = new int[16];
        CodePointReader reader46 = new CodePointReader("");
        int length45 = 0;
        while (reader46.hasNext()) {
            int codePoint = reader46.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int index = length45;
            int sum = key85;
            while (index != 0) {
                int partial = sum ^ index;
                index = (sum & index) << 1;
                sum = partial;
            }
            int carry = 1;
            codes45[length45] = a_2.z(decoded, sum, key86, codec);
            while (carry != 0) {
                int partial = length45 ^ carry;
                carry = (length45 & carry) << 1;
                length45 = partial;
            }
        }
        StackTraceElement[] elements = new StackTraceElement[8];
        Class[] parameterTypes7 = {classType7, methodType7, a_2.g(codes45, 0, length45), int.class};
        Object[] arguments7 = {className7, methodName7, fileName7, 1782};
        Constructor constructor7 = elementClass7.getConstructor(parameterTypes7);
        Object instance7;
        try {
            constructor7.setAccessible(true);
            instance7 = constructor7.newInstance(arguments7);
        } catch (InvocationTargetException wrapped) {
            throw wrapped.getCause();
        }
        StackTraceElement element7 = (StackTraceElement) instance7;
        elements[0] = element;
        elements[1] = element1;
        elements[2] = element2;
        elements[3] = element3;
        elements[4] = element4;
        elements[5] = element5;
        elements[6] = element6;
        elements[7] = element7;
        exception.setStackTrace(elements);
        return exception;
    }
}
