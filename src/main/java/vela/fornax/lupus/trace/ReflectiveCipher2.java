package vela.fornax.lupus.trace;

import androidx.compose.ui.focus.a_2;
import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

/**
 * Two-word round cipher whose helpers are resolved reflectively by encoded names.
 */
public class ReflectiveCipher2 implements CipherEngine {
    private final Bounds params;
    private final int[] mask;

    public ReflectiveCipher2(byte[] key, Bounds params) throws Throwable {
        this.params = params;
        int seed = KeyTable.getCachedSeed() ^ 0x8aef45f3;
        short offset = (short) (SeededRandom.nextSeed() ^ 0xffffa3b2);
        short factor = (short) (seed ^ SeededRandom.nextSeed());
        int[] classCodePoints = new int[23];
        CodePointReader classReader = new CodePointReader("");
        int classCount = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int index = mapper.toIndex(codePoint);
            short[] keys = KeyedDecoder.keys;
            short keyShort = keys[classCount % keys.length];
            int scaled = classCount * factor;
            classCodePoints[classCount] = mapper.fromIndex(index - (keyShort ^ (scaled & offset) + (scaled | offset)));
            classCount++;
        }
        Class owner = a_2.g(classCodePoints, 0, classCount);
        Class[] paramTypes = {byte[].class};
        Object[] args = {key};
        int seed1 = KeyVault.getCachedInt();
        int mixed = (~seed1 | 0x67922e77) & (0x986dd188 | seed1);
        int seed2 = SeedTable.getCachedSeed();
        // Builds the round key schedule from the raw key.
        Method scheduleMethod = owner.getDeclaredMethod(PayloadUtil.decodeString("", (short) (mixed & ~seed2 | ~mixed & seed2),
                (short) (SeedTable.getCachedSeed() ^ 0xffffc98f)), paramTypes);
        Object result;
        try {
            scheduleMethod.setAccessible(true);
            result = scheduleMethod.invoke(this, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        this.mask = (int[]) result;
    }

    private int[] buildSchedule(byte[] key) throws Throwable {
        Bounds bounds = this.params;
        int seed = KeyTable.getCachedSeed() ^ 0x8aef474d;
        int seed1 = SeedTable.getCachedSeed();
        Class<?> boundsClass = Class.forName(KeyedDecoder.decodeClassName("", (short) ((~seed | ~seed1) & (seed1 | seed))));
        int seed2 = SeededRandom.nextSeed() ^ 0x1a8d1b28;
        int seed3 = SeededRandom.nextSeed();
        // Supported key lengths.
        Method lengthsMethod = boundsClass.getMethod(StringDecoder.decodeShifted("", (short) ((~seed3 | 0x195e) & (seed3 | 0xffffe6a1)),
                (short) (seed2 ^ SeededRandom.nextSeed())), null);
        Object lengthsResult;
        try {
            lengthsMethod.setAccessible(true);
            lengthsResult = lengthsMethod.invoke(bounds, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int[] lengths = (int[]) lengthsResult;
        int idx = 0;
        for (int len : lengths) {
            if (key.length == len) {
                Bounds current = this.params;
                int half = current.half;
                int rounds = key.length / half;
                int size = current.start;
                // Carry-propagating addition: size += rounds.
                int carry = rounds;
                while (carry != 0) {
                    int sum = size ^ carry;
                    carry = (size & carry) << 1;
                    size = sum;
                }
                int[] schedule = new int[size - 2];
                int lastRound = rounds;
                int borrow = -1;
                while (borrow != 0) {
                    int sum = lastRound ^ borrow;
                    borrow = (borrow & lastRound) << 1;
                    lastRound = sum;
                }
                int product = lastRound * half;
                int seed4 = SeedCache.getCachedSeed();
                short shift = (short) (~seed4 & ~0x342b | 0x342b & seed4);
                int[] phaseCodePoints = new int[23];
                CodePointReader phaseReader = new CodePointReader("");
                int phaseCount = 0;
                while (phaseReader.hasNext()) {
                    int codePoint = phaseReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    int index = mapper.toIndex(codePoint);
                    int sum = shift + shift;
                    int addend = phaseCount;
                    while (addend != 0) {
                        int next = sum ^ addend;
                        addend = (sum & addend) << 1;
                        sum = next;
                    }
                    while (index != 0) {
                        int next = sum ^ index;
                        index = (sum & index) << 1;
                        sum = next;
                    }
                    phaseCodePoints[phaseCount] = mapper.fromIndex(sum);
                    phaseCount++;
                }
                Class phase = a_2.g(phaseCodePoints, 0, phaseCount);
                Class[] phaseTypes = new Class[3];
                Class byteArrayType = phaseTypes[0] = byte[].class;
                phaseTypes[2] = phaseTypes[1] = int.class;
                Object[] phaseArgs = {key, product, half};
                short keyA = (short) (PcgRandom.nextInt() ^ 0x456e);
                int seed5 = PcgRandom.nextInt();
                Method phaseMethod = phase.getDeclaredMethod(ReflectionHelper.decodeWithKeys("", keyA, (short) (~0x2a0 & seed5 | ~seed5 & 0x2a0)), phaseTypes);
                Object first;
                try {
                    phaseMethod.setAccessible(true);
                    first = phaseMethod.invoke(null, phaseArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                schedule[0] = (Integer) first;

                int[] previous = new int[rounds];
                for (; idx < rounds - 1; idx++) {
                    int remaining = rounds - idx;
                    int scode = ((remaining & ~1) + (remaining | 0xfffffffe)) * half;
                    short shiftA = (short) (KeyTable.getCachedSeed() ^ 0xfffff870);
                    int seed6 = KeyTable.getCachedSeed();
                    short shiftB = (short) (~seed6 & ~0x6926 | 0x6926 & seed6);
                    int[] seedCodePoints = new int[23];
                    CodePointReader seedReader = new CodePointReader("");
                    int seedCount = 0;
                    while (seedReader.hasNext()) {
                        int codePoint = seedReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int index = mapper.toIndex(codePoint);
                        int sum = (shiftA & seedCount) + (shiftA | seedCount);
                        while (index != 0) {
                            int next = sum ^ index;
                            index = (sum & index) << 1;
                            sum = next;
                        }
                        seedCodePoints[seedCount] = mapper.fromIndex(sum - shiftB);
                        seedCount++;
                    }
                    Class seedPhase = a_2.g(seedCodePoints, 0, seedCount);
                    Class[] scoderTypes = new Class[3];
                    scoderTypes[0] = byteArrayType;
                    scoderTypes[2] = scoderTypes[1] = int.class;
                    Object[] scoderArgs = {key, scode, half};
                    int seed7 = KeyTable.getCachedSeed();
                    Method scoder = seedPhase.getDeclaredMethod(ShortDecoder.decode("",
                            (short) ((~seed7 | 0x5609) & (seed7 | 0xffffa9f6))), scoderTypes);
                    Object word;
                    try {
                        scoder.setAccessible(true);
                        word = scoder.invoke(null, scoderArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    previous[idx] = (Integer) word;
                }

                for (int i = 0; i < size - 3; i = (i & 1) + (i | 1)) {
                    int target = (i + rounds - 1) % rounds;
                    int v1 = previous[i % rounds];
                    int salt = this.params.step;
                    int seed8 = PcgRandom.nextInt();
                    Class<?> algo = Class.forName(NativeBridge2.decodeString("",
                            (short) ((~seed8 | 0xffffca7c) & (seed8 | 0x3583))));
                    Class[] mixTypes = new Class[2];
                    mixTypes[1] = mixTypes[0] = int.class;
                    Object[] mixArgs = {v1, salt};
                    short keyB = (short) (KeyVault.getCachedInt() ^ 0x38e0);
                    int seed9 = KeyVault.getCachedInt();
                    Method mix = algo.getDeclaredMethod(Utils.decodeWide("", keyB,
                            (short) (~seed9 & 0x3d23 | ~0x3d23 & seed9)), mixTypes);
                    Object mixed;
                    try {
                        mix.setAccessible(true);
                        mixed = mix.invoke(this, mixArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int hardened = (Integer) mixed;
                    int addend = schedule[i];
                    while (addend != 0) {
                        int next = hardened ^ addend;
                        addend = (hardened & addend) << 1;
                        hardened = next;
                    }
                    previous[target] = hardened ^ i;
                    int nextIndex = i + 1;
                    int prior = schedule[i];
                    int rotorKey = this.params.count;
                    int seed10 = PcgRandom.nextInt();
                    short shiftC = (short) (~seed10 & 0x1278 | ~0x1278 & seed10);
                    int[] rotorCodePoints = new int[23];
                    CodePointReader rotorReader = new CodePointReader("");
                    int rotorCount = 0;
                    while (rotorReader.hasNext()) {
                        int codePoint = rotorReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int index = mapper.toIndex(codePoint);
                        short[] keys = KeyedDecoder.keys;
                        short keyShort = keys[rotorCount % keys.length];
                        int sum = (shiftC & rotorCount) + (shiftC | rotorCount);
                        rotorCodePoints[rotorCount] = mapper.fromIndex(index - (~keyShort & sum | ~sum & keyShort));
                        rotorCount++;
                    }
                    Class rotor = a_2.g(rotorCodePoints, 0, rotorCount);
                    Class[] nibbleTypes = new Class[2];
                    nibbleTypes[1] = nibbleTypes[0] = int.class;
                    Object[] nibbleArgs = {prior, rotorKey};
                    int seed11 = KeyVault2.getCachedInt();
                    Method nibble = rotor.getDeclaredMethod(KeyedDecoder.decodeMethodName("",
                            (short) (~seed11 & ~0x152c | 0x152c & seed11)), nibbleTypes);
                    Object nibbled;
                    try {
                        nibble.setAccessible(true);
                        nibbled = nibble.invoke(this, nibbleArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int mixer = (Integer) nibbled;
                    int combined = previous[target];
                    schedule[nextIndex] = (~combined | ~mixer) & (mixer | combined);
                }

                return schedule;
            }
        }
        int seed12;
        int seed13;
        throw new IllegalArgumentException(KeyedDecoder.decodeMessage("",
                (short) (~(seed12 = PcgRandom.nextInt()) & 0x3c04 | ~0x3c04 & seed12)) + Arrays.toString(lengths)
                + ReflectionHelper.decodeString("", (short) (~(seed13 = KeyTable.getCachedSeed()) & ~0xfa6 | 0xfa6 & seed13)));
    }

    private int rotateLeft(int v, int n) {
        return v << n | v >>> this.params.half * 8 - n;
    }

    private int rotateRight(int v, int n) {
        return v << this.params.half * 8 - n | v >>> n;
    }

    @Override
    public int encryptBlock(byte[] in, int inOff, byte[] out, int outOff) throws Throwable {
        int n = this.params.half;
        int seed = PcgRandom.nextInt();
        Class<?> b = Class.forName(NativeBridge2.decodeString("",
                (short) (~seed & 0x74a2 | ~0x74a2 & seed)));
        Class[] readTypes = new Class[3];
        Class byteArrayType = byte[].class;
        readTypes[0] = byteArrayType;
        readTypes[2] = readTypes[1] = int.class;
        Object[] readArgs = new Object[3];
        readArgs[0] = in;
        readArgs[1] = inOff;
        int seed1 = SeededRandom.nextSeed();
        readArgs[(~seed1 | 0x1a8d4e24) & (0xe572b1db | seed1)] = n;
        int seed2 = MersenneRandom.nextInt();
        int mixedSeed = (~seed2 | 0x69bd876f) & (0x96427890 | seed2);
        int seed3 = KeyTable.getCachedSeed();
        short shiftA = (short) ((~mixedSeed | ~seed3) & (seed3 | mixedSeed));
        int seed4 = KeyTable.getCachedSeed();
        short shiftB = (short) ((~seed4 | 0x1738) & (seed4 | 0xffffe8c7));
        int[] readCodePoints = new int[2];
        CodePointReader readReader = new CodePointReader("");
        int readCount = 0;
        while (readReader.hasNext()) {
            int codePoint = readReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int shifted = mapper.toIndex(codePoint) - ((shiftA & readCount) + (shiftA | readCount));
            readCodePoints[readCount] = mapper.fromIndex((shifted & shiftB) + (shifted | shiftB));
            int carry = 1;
            while (carry != 0) {
                int next = readCount ^ carry;
                carry = (carry & readCount) << 1;
                readCount = next;
            }
        }
        Method m = b.getDeclaredMethod(new String(readCodePoints, 0, readCount), readTypes);
        Object first;
        try {
            m.setAccessible(true);
            first = m.invoke(null, readArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int stateA = (Integer) first;
        Class<?> qt = Class.forName(StringDecoder.decodeClassName("", (short) (KeyVault2.getCachedInt() ^ 0xffffa0c4)));
        Class[] qTypes = new Class[3];
        qTypes[0] = byteArrayType;
        qTypes[2] = qTypes[1] = int.class;
        Object[] qArgs = {in, (inOff & n) + (inOff | n), n};
        int seed5 = KeyTable.getCachedSeed();
        Method q = qt.getDeclaredMethod(KeyedDecoder.decodeMethodName("", (short) ((~seed5 | 0x3432) & (seed5 | 0xffffcbcd))), qTypes);
        Object second;
        try {
            q.setAccessible(true);
            second = q.invoke(null, qArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int stateB = (Integer) second;
        int[] roundKeys = this.mask;
        int length = roundKeys.length;

        for (int round = 0; round < length; round = (round & 1) + (round | 1)) {
            int v0 = roundKeys[round];
            int step = this.params.step;
            int seed6 = SeedTable.getCachedSeed();
            short shiftC = (short) ((~seed6 | 0x46a4) & (seed6 | 0xffffb95b));
            int[] mixCodePoints = new int[23];
            CodePointReader mixReader = new CodePointReader("");
            int mixCount = 0;
            while (mixReader.hasNext()) {
                int codePoint = mixReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                int index = mapper.toIndex(codePoint);
                int sum = shiftC + shiftC;
                int addend = mixCount;
                while (addend != 0) {
                    int next = sum ^ addend;
                    addend = (sum & addend) << 1;
                    sum = next;
                }
                mixCodePoints[mixCount] = mapper.fromIndex(index - sum);
                mixCount = (mixCount & 1) + (mixCount | 1);
            }
            Class mix = a_2.g(mixCodePoints, 0, mixCount);
            Class[] f1Types = new Class[2];
            f1Types[1] = f1Types[0] = int.class;
            Object[] f1Args = {stateB, step};
            int seed7 = SeededRandom.nextSeed();
            short shiftD = (short) (~seed7 & ~0x706c | 0x706c & seed7);
            int[] f1CodePoints = new int[2];
            CodePointReader f1Reader = new CodePointReader("");
            int f1Count = 0;
            while (f1Reader.hasNext()) {
                int codePoint = f1Reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                int index = mapper.toIndex(codePoint);
                int tripled = shiftD + shiftD + shiftD;
                int sum = (tripled & f1Count) + (tripled | f1Count);
                f1CodePoints[f1Count] = mapper.fromIndex((sum & index) + (sum | index));
                int carry = 1;
                while (carry != 0) {
                    int next = f1Count ^ carry;
                    carry = (carry & f1Count) << 1;
                    f1Count = next;
                }
            }
            Method f1M = mix.getDeclaredMethod(new String(f1CodePoints, 0, f1Count), f1Types);
            Object f1Out;
            try {
                f1M.setAccessible(true);
                f1Out = f1M.invoke(this, f1Args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int sum4 = ((Integer) f1Out).intValue() + stateA;
            stateB = (sum4 | v0) & (~sum4 | ~v0);
            int count = this.params.count;
            short keyA = (short) (PcgRandom.nextInt() ^ 0x3f36);
            int seed8 = PcgRandom.nextInt();
            short factor = (short) (~seed8 & 0x6c8c | ~0x6c8c & seed8);
            int[] mix2CodePoints = new int[23];
            CodePointReader mix2Reader = new CodePointReader("");
            int mix2Count = 0;
            while (mix2Reader.hasNext()) {
                int codePoint = mix2Reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                int index = mapper.toIndex(codePoint);
                int scaled = mix2Count * factor;
                int sum = ~keyA & scaled | ~scaled & keyA;
                while (index != 0) {
                    int next = sum ^ index;
                    index = (sum & index) << 1;
                    sum = next;
                }
                int carry = 1;
                mix2CodePoints[mix2Count] = mapper.fromIndex(sum);
                while (carry != 0) {
                    int next = mix2Count ^ carry;
                    carry = (carry & mix2Count) << 1;
                    mix2Count = next;
                }
            }
            Class mix2 = a_2.g(mix2CodePoints, 0, mix2Count);
            Class[] f2Types = new Class[2];
            f2Types[1] = f2Types[0] = int.class;
            Object[] f2Args = {stateA, count};
            int seed9 = SeedTable.getCachedSeed();
            short shiftE = (short) (~seed9 & ~0xf32 | 0xf32 & seed9);
            int[] f2CodePoints = new int[2];
            CodePointReader f2Reader = new CodePointReader("");
            int f2Count = 0;
            while (f2Reader.hasNext()) {
                int codePoint = f2Reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                int index = mapper.toIndex(codePoint);
                int sum = shiftE;
                int addend = f2Count;
                while (addend != 0) {
                    int next = sum ^ addend;
                    addend = (sum & addend) << 1;
                    sum = next;
                }
                int carry = 1;
                int total;
                while (true) {
                    total = sum;
                    if (index == 0) {
                        break;
                    }
                    sum = total ^ index;
                    index = (index & total) << 1;
                }
                f2CodePoints[f2Count] = mapper.fromIndex(total);
                while (carry != 0) {
                    int next = f2Count ^ carry;
                    carry = (f2Count & carry) << 1;
                    f2Count = next;
                }
            }
            Method f2M = mix2.getDeclaredMethod(new String(f2CodePoints, 0, f2Count), f2Types);
            Object f2Out;
            try {
                f2M.setAccessible(true);
                f2Out = f2M.invoke(this, f2Args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateA = ((Integer) f2Out).intValue() ^ stateB;
        }

        short keyB = (short) (KeyVault2.getCachedInt() ^ 0xffffb94c);
        int seed10 = KeyVault2.getCachedInt();
        Class<?> g = Class.forName(ProbeHelper.decodeWithKeys("", keyB, (short) (~seed10 & ~0x7ba2 | 0x7ba2 & seed10)));
        Class[] m1Types = new Class[4];
        Class<Integer> intType = int.class;
        m1Types[0] = intType;
        m1Types[1] = byteArrayType;
        m1Types[2] = intType;
        m1Types[3] = intType;
        Object[] m1Args = {stateA, out, outOff, n};
        short shiftF = (short) (PcgRandom.nextInt() ^ 0x2c2c);
        int[] m1CodePoints = new int[2];
        CodePointReader m1Reader = new CodePointReader("");
        int m1Count = 0;
        while (m1Reader.hasNext()) {
            int codePoint = m1Reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int index = mapper.toIndex(codePoint);
            short[] keys = KeyedDecoder.keys;
            short keyShort = keys[m1Count % keys.length];
            int addend = shiftF;
            int sum = addend;
            while (addend != 0) {
                int next = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = next;
            }
            int position = m1Count;
            while (position != 0) {
                int next = sum ^ position;
                position = (sum & position) << 1;
                sum = next;
            }
            int value = (keyShort | sum) & (~keyShort | ~sum);
            while (index != 0) {
                int next = value ^ index;
                index = (index & value) << 1;
                value = next;
            }
            m1CodePoints[m1Count] = mapper.fromIndex(value);
            m1Count = (m1Count | 1) + (m1Count & 1);
        }
        Method m1M = g.getDeclaredMethod(new String(m1CodePoints, 0, m1Count), m1Types);
        try {
            m1M.setAccessible(true);
            m1M.invoke(null, m1Args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int seed11 = SeededRandom.nextSeed();
        int seed12 = SeededRandom.nextSeed();
        Class<?> h = Class.forName(PairDecoder.decode("",
                (short) (~seed11 & ~0x47dc | 0x47dc & seed11), (short) ((~seed12 | 0x311f) & (seed12 | 0xffffcee0))));
        Class[] m2Types = new Class[4];
        Class<Integer> intType2 = int.class;
        m2Types[0] = intType2;
        m2Types[1] = byteArrayType;
        m2Types[2] = intType2;
        m2Types[3] = intType2;
        Object[] m2Args = {stateB, out, (outOff & n) + (outOff | n), n};
        int seed13 = SeedTable.getCachedSeed();
        short shiftG = (short) ((~seed13 | 0x5de1) & (seed13 | 0xffffa21e));
        short factor2 = (short) (SeedTable.getCachedSeed() ^ 0xffffcdaf);
        int[] m2CodePoints = new int[2];
        CodePointReader m2Reader = new CodePointReader("");
        int m2Count = 0;
        while (m2Reader.hasNext()) {
            int codePoint = m2Reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int index = mapper.toIndex(codePoint);
            short[] keys = KeyedDecoder.keys;
            short keyShort = keys[m2Count % keys.length];
            int addend = shiftG;
            int sum = addend;
            while (addend != 0) {
                int next = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = next;
            }
            int scaled = m2Count * factor2;
            while (scaled != 0) {
                int next = sum ^ scaled;
                scaled = (scaled & sum) << 1;
                sum = next;
            }
            int value = (~keyShort | ~sum) & (keyShort | sum);
            while (index != 0) {
                int next = value ^ index;
                index = (index & value) << 1;
                value = next;
            }
            m2CodePoints[m2Count] = mapper.fromIndex(value);
            m2Count = (m2Count | 1) + (m2Count & 1);
        }
        Method m2M = h.getDeclaredMethod(new String(m2CodePoints, 0, m2Count), m2Types);
        try {
            m2M.setAccessible(true);
            m2M.invoke(null, m2Args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return n * 2;
    }

    @Override
    public int blockSize() {
        return this.params.length;
    }

    @Override
    public int decryptBlock(byte[] in, int inOff, byte[] out, int outOff) throws Throwable {
        int n = this.params.half;
        int seed = PcgRandom.nextInt();
        short offset = (short) (~seed & 0xa08 | ~0xa08 & seed);
        int seed1 = PcgRandom.nextInt();
        short factor = (short) ((~seed1 | 0xffffd72c) & (seed1 | 0x28d3));
        int[] classCodePoints = new int[23];
        CodePointReader classReader = new CodePointReader("");
        int classCount = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int index = mapper.toIndex(codePoint);
            int sum = classCount * factor ^ offset;
            while (index != 0) {
                int next = sum ^ index;
                index = (index & sum) << 1;
                sum = next;
            }
            classCodePoints[classCount] = mapper.fromIndex(sum);
            classCount++;
        }
        Class c = a_2.g(classCodePoints, 0, classCount);
        int seed2 = KeyTable.getCachedSeed();
        Class[] readTypes = new Class[(~seed2 | 0x8aef631b) & (seed2 | 0x75109ce4)];
        Class byteArrayType = byte[].class;
        readTypes[0] = byteArrayType;
        Class intType = readTypes[1] = int.class;
        readTypes[PcgRandom.nextInt() ^ 0x10c44675] = intType;
        int seed3 = KeyTable.getCachedSeed();
        Object[] readArgs = new Object[0x75109ce4 & ~seed3 | 0x8aef631b & seed3];
        readArgs[0] = in;
        readArgs[1] = inOff;
        readArgs[2] = n;
        int seed4 = SeededRandom.nextSeed();
        short shift = (short) ((~seed4 | 0x3a1f) & (seed4 | 0xffffc5e0));
        int[] readCodePoints = new int[2];
        CodePointReader readReader = new CodePointReader("");
        int readCount = 0;
        while (readReader.hasNext()) {
            int codePoint = readReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            readCodePoints[readCount] = PathIndexUtil.decodeChar(shift, readCount, mapper.toIndex(codePoint), mapper);
            readCount = (readCount | 1) + (readCount & 1);
        }
        Method m = c.getDeclaredMethod(new String(readCodePoints, 0, readCount), readTypes);
        Object first;
        try {
            m.setAccessible(true);
            first = m.invoke(null, readArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int stateA = (Integer) first;
        int seed5 = MersenneRandom.nextInt();
        Class<?> gx = Class.forName(ProbeHelper.decodeWithKeys("",
                (short) (~seed5 & ~0x646a | 0x646a & seed5), (short) (MersenneRandom.nextInt() ^ 0xfffff730)));
        Class[] gyTypes = new Class[3];
        gyTypes[0] = byteArrayType;
        gyTypes[2] = gyTypes[1] = int.class;
        Object[] gyArgs = {in, inOff + n, n};
        int seed6 = PcgRandom.nextInt();
        Method gy1 = gx.getDeclaredMethod(NameDecoder.decode("", (short) ((~seed6 | 0xffffb46a) & (seed6 | 0x4b95))), gyTypes);
        Object second;
        try {
            gy1.setAccessible(true);
            second = gy1.invoke(null, gyArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int stateB = (Integer) second;

        // Rounds run in reverse order of the schedule.
        int rounds = this.mask.length - 1;
        while (rounds >= 0) {
            int part0 = stateA & ~stateB | ~stateA & stateB;
            int salt = this.params.count;
            short keyA = (short) (KeyTable.getCachedSeed() ^ 0xffffdd18);
            short factor2 = (short) (KeyTable.getCachedSeed() ^ 0xffffb381);
            int[] gxCodePoints = new int[23];
            CodePointReader gxReader = new CodePointReader("");
            int gxCount = 0;
            while (gxReader.hasNext()) {
                int codePoint = gxReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                int index = mapper.toIndex(codePoint);
                short[] keys = KeyedDecoder.keys;
                short keyShort = keys[gxCount % keys.length];
                int sum = gxCount * factor2;
                int addend = keyA;
                while (addend != 0) {
                    int next = sum ^ addend;
                    addend = (sum & addend) << 1;
                    sum = next;
                }
                gxCodePoints[gxCount] = mapper.fromIndex(index - (keyShort ^ sum));
                gxCount++;
            }
            Class rotateClass = a_2.g(gxCodePoints, 0, gxCount);
            Class[] gyParamTypes = new Class[2];
            Class<Integer> intType2 = int.class;
            gyParamTypes[0] = intType2;
            gyParamTypes[1] = intType2;
            Object[] rotateArgs = {part0, salt};
            short keyB = (short) (KeyTable.getCachedSeed() ^ 0xffffd09c);
            int seed7 = KeyTable.getCachedSeed();
            Method gy = rotateClass.getDeclaredMethod(PayloadUtil.decodeString("", keyB,
                    (short) ((~seed7 | 0x6911) & (seed7 | 0xffff96ee))), gyParamTypes);
            Object rotated;
            try {
                gy.setAccessible(true);
                rotated = gy.invoke(this, rotateArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateA = (Integer) rotated;
            int step = (this.mask[rounds] ^ stateB) - stateA;
            int stepKey = this.params.step;
            int seed8 = MersenneRandom.nextInt();
            Class<?> fAdd = Class.forName(KeyedDecoder.decodeClassName("", (short) (~seed8 & ~0x284b | 0x284b & seed8)));
            Class[] gx1Types = {intType2, intType2};
            Object[] gx1Args = {step, stepKey};
            short keyC = (short) (KeyVault.getCachedInt() ^ 0x5015);
            int seed9 = KeyVault.getCachedInt();
            Method gx1 = fAdd.getDeclaredMethod(StringDecoder.decodeShifted("", keyC, (short) (~seed9 & 0x1e88 | ~0x1e88 & seed9)),
                    gx1Types);
            Object rotatedBack;
            try {
                gx1.setAccessible(true);
                rotatedBack = gx1.invoke(this, gx1Args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateB = (Integer) rotatedBack;
            int borrow = -1;
            while (borrow != 0) {
                int next = rounds ^ borrow;
                borrow = (borrow & rounds) << 1;
                rounds = next;
            }
        }

        int seed10 = KeyVault.getCachedInt();
        short shift2 = (short) (~seed10 & 0x703b | ~0x703b & seed10);
        int[] tjCodePoints = new int[23];
        CodePointReader tjReader = new CodePointReader("");
        int tjCount = 0;
        while (tjReader.hasNext()) {
            int codePoint = tjReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int index = mapper.toIndex(codePoint);
            int doubled = shift2 + shift2;
            int sum = (doubled & tjCount) + (doubled | tjCount);
            while (index != 0) {
                int next = sum ^ index;
                index = (index & sum) << 1;
                sum = next;
            }
            int carry = 1;
            tjCodePoints[tjCount] = mapper.fromIndex(sum);
            while (carry != 0) {
                int next = tjCount ^ carry;
                carry = (tjCount & carry) << 1;
                tjCount = next;
            }
        }
        Class tj = a_2.g(tjCodePoints, 0, tjCount);
        Class[] m1Types = new Class[4];
        Class<Integer> intType3 = int.class;
        m1Types[0] = intType3;
        m1Types[1] = byteArrayType;
        m1Types[2] = intType3;
        m1Types[3] = intType3;
        Object[] m1Args = {stateA, out, outOff, n};
        int seed11 = MersenneRandom.nextInt();
        Method m1I = tj.getDeclaredMethod(ReflectionHelper.decodeWithKeys("", (short) ((~seed11 | 0x2ff2) & (seed11 | 0xffffd00d)),
                (short) (MersenneRandom.nextInt() ^ 0xffffab31)), m1Types);
        try {
            m1I.setAccessible(true);
            m1I.invoke(null, m1Args);
            int carry = n;
            while (carry != 0) {
                int next = outOff ^ carry;
                carry = (outOff & carry) << 1;
                outOff = next;
            }
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        short keyD = (short) (KeyTable.getCachedSeed() ^ 0xffffa30c);
        int seed12 = KeyTable.getCachedSeed();
        Class<?> qt = Class.forName(NameDecoder.decodeWithKeys("",
                keyD, (short) (~seed12 & ~0x6002 | 0x6002 & seed12)));
        Class[] qTypes = new Class[4];
        Class<Integer> intType4 = int.class;
        qTypes[0] = intType4;
        qTypes[1] = byteArrayType;
        qTypes[2] = intType4;
        qTypes[3] = intType4;
        Object[] qArgs = {stateB, out, outOff, n};
        int seed13 = PcgRandom.nextInt();
        short shift3 = (short) (~seed13 & 0x6034 | ~0x6034 & seed13);
        int[] qCodePoints = new int[2];
        CodePointReader qReader = new CodePointReader("");
        int qCount = 0;
        while (qReader.hasNext()) {
            int codePoint = qReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int index = mapper.toIndex(codePoint);
            int mixed = ~qCount & shift3 | ~shift3 & qCount;
            qCodePoints[qCount] = mapper.fromIndex((mixed & index) + (index | mixed));
            qCount++;
        }
        Method q = qt.getDeclaredMethod(new String(qCodePoints, 0, qCount), qTypes);
        try {
            q.setAccessible(true);
            q.invoke(null, qArgs);
            return n * 2;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    @Override
    public void reset() throws Throwable {
        Constructor<?> constructor = Class.forName(KeyedDecoder.decodeClassName("",
                (short) (KeyVault2.getCachedInt() ^ 0xffff9660))).getConstructor(null);
        Object instance;
        try {
            constructor.setAccessible(true);
            instance = constructor.newInstance(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Random rng = (SecureRandom) instance;

        for (int i = 0; i < this.mask.length; ++i) {
            this.mask[i] ^= rng.nextInt();
        }

    }
}
