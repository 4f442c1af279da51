/*
 * Holds a private copy of a byte array and compares and hashes instances by content. It also
 * offers text, flag and string views through a private switch keyed on opcode remainders. A
 * separate static routine uses reflection to get a Context and its ApplicationInfo, then reads a
 * path field from it. If that path is an empty directory, it repeats the lookup for a second path
 * and searches two levels above it for an entry per supported ABI. Every class, method and field
 * name that routine uses is built at run time from seed-keyed code-point loops.
 */
package orion.acquila.libra.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.compose.ui.focus.a_2;


import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * A wrapper around a byte array with value-based equality.
 */
public class ByteBlob {

    /**
     * Each constructor fills this with a new array, so later writes to the caller's source array
     * do not reach it. The reference is final, but the array contents can still be changed, and
     * changing them changes equals and hashCode results.
     */
    public final byte[] data;

    public ByteBlob(byte[] source) {
        // Copies the whole source array; a null source throws NullPointerException when its length
        // is read.
        this(source, 0, source.length);
    }

    public ByteBlob(byte[] source, int offset, int length) {
        // A negative length throws NegativeArraySizeException here, before any copying starts.
        this.data = new byte[length];
        // Throws IndexOutOfBoundsException when offset plus length runs past the end of the
        // source.
        System.arraycopy(source, offset, this.data, 0, length);
    }

    public ByteBlob(int v) {
        // The byte cast keeps only the low eight bits, so 300 is stored as 44 and 255 as -1; the
        // two- and three-argument constructors below do the same to each argument.
        this.data = new byte[]{(byte) v};
    }

    public ByteBlob(int a, int b) {
        this.data = new byte[]{(byte) a, (byte) b};
    }

    public ByteBlob(int a, int b, int c) {
        this.data = new byte[]{(byte) a, (byte) b, (byte) c};
    }

    public String decodeText() {
        // The result is whatever the dispatch case chosen by this opcode's remainder returns; a
        // remainder that matches no case yields null.
        return (String) dispatch(8590);
    }

    public boolean isModern() {
        // Unboxing throws NullPointerException if the chosen dispatch case returns null instead of
        // a Boolean.
        return (Boolean) dispatch(87119);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ByteBlob byteBlob = (ByteBlob) obj;
        // Compares contents element by element, so two blobs built from separate arrays holding
        // equal bytes are equal.
        return Arrays.equals(data, byteBlob.data);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal contents give equal hash codes.
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return (String) dispatch(10952);
    }

    /**
     * Passes any opcode and arguments straight to dispatch, so callers can reach every case,
     * including the ones with no named wrapper.
     */
    public Object execute(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

    /**
     * Reads a directory path from the application info of the current context. When that
     * directory is empty, looks for an ABI-specific entry two levels above a second
     * application-info path and returns the first one that exists.
     */
    public static File locateAbiDirectory() throws Throwable {
        // Mixes two seed values into the key for the first name loop.
        int shiftKey = ShiftSeed.value() ^ 0xb820e720;
        short hostKey = (short) (shiftKey ^ OffsetSeed.value());
        int[] hostCodes = new int[25];
        CodeReader hostReader = new CodeReader("");
        int hostLength = 0;
        // Each pass turns one code from the reader into an output code point, offset by the key
        // and by the position. The array has 25 slots, so a longer input would throw
        // ArrayIndexOutOfBoundsException.
        while (hostReader.hasNext()) {
            int code = hostReader.next();
            CharMapper mapper = CharMapper.forCode(code);
            int value = mapper.readValue(code);
            hostCodes[hostLength] = mapper.writeValue(hostKey + hostLength + value);
            hostLength++;
        }
        Class<?> ctCls = a_2.g(hostCodes, 0, hostLength);
        String getterName = SplitKeyDecoder.decode("", (short) (KeySeed.value() ^ 0x1ff0), (short) (KeySeed.value() ^ 0x659b));
        Object codePathValue = null;
        // Looks up a method declared directly on the loaded class. Invoking it with a null
        // receiver and no arguments means it must be static and take no parameters.
        Method getter = ctCls.getDeclaredMethod(getterName);
        Object ctx;
        try {
            getter.setAccessible(true);
            ctx = getter.invoke(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Throws ClassCastException if the static call returned something that is not a Context.
        Context context = (Context) ctx;

        short classKey = (short) (PivotSeed.value() ^ 0x7d80);
        int[] classCodes = new int[23];
        CodeReader classReader = new CodeReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int code = classReader.next();
            CharMapper mapper = CharMapper.forCode(code);
            int value = mapper.readValue(code);
            // This loop mixes each position with its key by XOR before adding the code value,
            // unlike the first loop, which adds them.
            classCodes[classLength] = mapper.writeValue((classLength ^ classKey) + value);
            classLength++;
        }
        Class<?> contextClass = a_2.g(classCodes, 0, classLength);
        int stepSeed = StepSeed.value();
        // getMethod finds only public methods, but it also searches inherited ones.
        Method getAI = contextClass.getMethod(Holder.decodeString("", (short) (stepSeed ^ 0x2e48),
                (short) (StepSeed.value() ^ 0x2569)));
        Object aiObject;
        try {
            getAI.setAccessible(true);
            aiObject = getAI.invoke(context);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        ApplicationInfo ai = (ApplicationInfo) aiObject;

        short fieldClassKey = (short) (ShiftSeed.value() ^ 0x6717);
        int[] fieldClassCodes = new int[34];
        CodeReader fieldClassReader = new CodeReader("");
        int fieldClassLength = 0;
        while (fieldClassReader.hasNext()) {
            int code = fieldClassReader.next();
            CharMapper mapper = CharMapper.forCode(code);
            int value = mapper.readValue(code);
            fieldClassCodes[fieldClassLength] = mapper.writeValue(fieldClassKey + fieldClassKey + fieldClassKey + fieldClassLength + value);
            fieldClassLength++;
        }
        String fieldClassName = new String(fieldClassCodes, 0, fieldClassLength);

        short fieldKey = (short) (StepSeed.value() ^ 0x33e5);
        short fieldStep = (short) (StepSeed.value() ^ 0x5076);
        int[] fieldCodes = new int[16];
        CodeReader fieldReader = new CodeReader("");
        int fieldLength = 0;
        while (fieldReader.hasNext()) {
            int code = fieldReader.next();
            CharMapper mapper = CharMapper.forCode(code);
            int value = mapper.readValue(code);
            // The modulo cycles through ShortTable.values, so names longer than the table reuse
            // its entries from the start.
            short tableValue = ShortTable.values[fieldLength % ShortTable.values.length];
            int mixed = tableValue ^ (fieldKey + fieldKey + fieldLength * fieldStep);
            fieldCodes[fieldLength] = mapper.writeValue(mixed + value);
            fieldLength++;
        }
        String fieldName = new String(fieldCodes, 0, fieldLength);
        Object fieldValue = null;
        // Any failure here, such as a missing class or field or an access error, is swallowed and
        // leaves fieldValue null. new File(null) then throws NullPointerException.
        try {
            Field field = Class.forName(fieldClassName).getField(fieldName);
            field.setAccessible(true);
            fieldValue = field.get(ai);
        } catch (Throwable ignored) {
        }
        String path = (String) fieldValue;
        File ff = new File(path);
        // Only an existing directory with no entries takes the fallback; any other path, whether a
        // file, missing or not empty, is returned unchanged.
        if (ff.isDirectory() && ff.listFiles().length == 0) {
            short holderKey = (short) (PivotSeed.value() ^ 0x196e);
            short holderStep = (short) (PivotSeed.value() ^ 0x4f10);
            int[] holderCodes = new int[25];
            CodeReader holderReader = new CodeReader("");
            int holderLength = 0;
            while (holderReader.hasNext()) {
                int code = holderReader.next();
                CharMapper mapper = CharMapper.forCode(code);
                int value = mapper.readValue(code);
                short tableValue = ShortTable.values[holderLength % ShortTable.values.length];
                // This loop subtracts the table-and-key mix from each code, where the field-name
                // loop above added it.
                holderCodes[holderLength] = mapper.writeValue(value - (tableValue ^ (holderLength * holderStep + holderKey)));
                holderLength++;
            }
            Class<?> ctCls2 = a_2.g(holderCodes, 0, holderLength);

            short nameKey = (short) (KeySeed.value() ^ 0x535d);
            short nameStep = (short) (KeySeed.value() ^ 0x323e);
            int[] nameCodes = new int[2];
            CodeReader nameReader = new CodeReader("");
            int nameLength = 0;
            while (nameReader.hasNext()) {
                int code = nameReader.next();
                CharMapper mapper = CharMapper.forCode(code);
                int value = mapper.readValue(code);
                nameCodes[nameLength] = mapper.writeValue(value - ((nameLength * nameStep) ^ nameKey));
                nameLength++;
            }
            Method getter2 = a_2.p(nameCodes, 0, nameLength, ctCls2, null);
            Object ctx2;
            try {
                getter2.setAccessible(true);
                // Again expects a static, no-argument method and unwraps any exception it throws.
                ctx2 = getter2.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Context context2 = (Context) ctx2;

            Method getAI2 = Class.forName(StringDecoderC.decodeValue("", (short) (PivotSeed.value() ^ 0xa57)))
                    .getMethod(Reporter.decode("", (short) (KeySeed.value() ^ 0x7d64)));
            Object ai2Object;
            try {
                getAI2.setAccessible(true);
                ai2Object = getAI2.invoke(context2);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ApplicationInfo ai2 = (ApplicationInfo) ai2Object;

            int pivotSeed = PivotSeed.value();
            String fieldClassName2 = DualKeyDecoder.decode("", (short) (pivotSeed ^ 0x569b), (short) (PivotSeed.value() ^ 0x2468));
            short fieldKey2 = (short) (StepSeed.value() ^ 0x2529);
            int[] fieldCodes2 = new int[16];
            CodeReader fieldReader2 = new CodeReader("");
            int fieldLength2 = 0;
            while (fieldReader2.hasNext()) {
                int code = fieldReader2.next();
                CharMapper mapper = CharMapper.forCode(code);
                fieldCodes2[fieldLength2] = a_2.w(fieldKey2, fieldLength2, mapper.readValue(code), mapper);
                fieldLength2++;
            }
            String fieldName2 = new String(fieldCodes2, 0, fieldLength2);
            // As with the first field read, failures are swallowed and leave codePathValue null.
            try {
                Field field2 = Class.forName(fieldClassName2).getField(fieldName2);
                field2.setAccessible(true);
                codePathValue = field2.get(ai2);
            } catch (Throwable ignored) {
            }
            String codePath = (String) codePathValue;
            // Goes up two levels, so "/x/y/z" gives "/x". A path with fewer than two parents makes
            // the second getParentFile call throw NullPointerException.
            File libRoot = new File(codePath).getParentFile().getParentFile();
            // Build.SUPPORTED_ABIS lists ABIs in order of preference, so the first existing
            // candidate for the most preferred ABI wins.
            for (String abi : Build.SUPPORTED_ABIS) {
                java.lang.StringBuilder sb = new java.lang.StringBuilder();
                sb.append(KernelEventDispatcher.decodeText("", (short) (KeySeed.value() ^ 0x7ff4)));
                short abiKey = (short) (ShiftSeed.value() ^ 0x2446);
                short abiStep = (short) (ShiftSeed.value() ^ 0xc90);
                int[] abiCodes = new int[1];
                CodeReader abiReader = new CodeReader("");
                int abiLength = 0;
                while (abiReader.hasNext()) {
                    int code = abiReader.next();
                    CharMapper mapper = CharMapper.forCode(code);
                    abiCodes[abiLength] = a_2.y(abiKey & abiLength, abiKey | abiLength, mapper.readValue(code), abiStep, mapper);
                    abiLength++;
                }
                // Replaces every occurrence of one decoded string in the ABI name with another
                // before appending the result to the prefix.
                sb.append(abi.replace(new String(abiCodes, 0, abiLength),
                        TransactionResultHandler.decodeWithOffset("", (short) (ShiftSeed.value() ^ 0x63d3), (short) (ShiftSeed.value() ^ 0x3ce8))));
                // Builds the suffix codes, each offset by twice the key plus its position.
                short suffixKey = (short) (KeySeed.value() ^ 0x4076);
                int[] suffixCodes = new int[4];
                CodeReader suffixReader = new CodeReader("");
                int suffixLength = 0;
                while (suffixReader.hasNext()) {
                    int code = suffixReader.next();
                    CharMapper mapper = CharMapper.forCode(code);
                    int value = mapper.readValue(code);
                    suffixCodes[suffixLength] = mapper.writeValue(suffixKey + suffixKey + suffixLength + value);
                    suffixLength++;
                }
                String entryName = CodePointJoiner.appendAndBuild(suffixCodes, 0, suffixLength, sb);
                File candidate = new File(libRoot, entryName);
                // Returns the first candidate found; later ABIs are not checked.
                if (candidate.exists()) {
                    return candidate;
                }
            }
            // No ABI entry exists, so the original empty directory is returned.
            return ff;
        }
        return ff;
    }

    // Routes an operation code to the member that handles it.
    private Object dispatch(int opcode, Object... args) {
        // The case is chosen by the opcode's remainder modulo a divisor derived from
        // ConstantPool.getKey(). Which case a public wrapper reaches therefore depends on that
        // key, and any remainder without a case falls through to null.
        switch (opcode % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 533: {
                return Arrays.hashCode(this.data);
            }
            case 1136: {
                StringBuilder prefix = new StringBuilder();
                String label;
                // Calls back into dispatch through isModern to choose which of two decoded labels
                // goes in front of the encoded bytes.
                if (this.isModern()) {
                    short key = (short) (KeySeed.value() ^ 0x429a);
                    int[] codes = new int[2];
                    CodeReader reader = new CodeReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharMapper mapper = CharMapper.forCode(code);
                        int value = mapper.readValue(code);
                        codes[count] = mapper.writeValue(value - (key + key + key + count));
                        count++;
                    }
                    label = new String(codes, 0, count);
                } else {
                    short key = (short) (MaskSeed.value() ^ 0xfffffa4c);
                    int[] codes = new int[2];
                    CodeReader reader = new CodeReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharMapper mapper = CharMapper.forCode(code);
                        int value = mapper.readValue(code);
                        int doubled = key + key;
                        // Passes both the AND and the OR of the doubled key and the position to
                        // the helper for each code.
                        codes[count] = a_2.w(doubled & count, doubled | count, value, mapper);
                        count++;
                    }
                    label = new String(codes, 0, count);
                }
                prefix.append(label);
                // The result is the chosen label followed by the encoding of the whole data array.
                return prefix.append(ByteEncoding.encode(this.data, 0, this.data.length)).toString();
            }
            case 288: {
                // Mirrors equals using the first argument; calling with no arguments throws
                // ArrayIndexOutOfBoundsException.
                Object o = args[0];
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                ByteBlob byteBlob = (ByteBlob) o;
                return Arrays.equals(data, byteBlob.data);
            }
            case 1: {
                return ByteEncoding.encode(this.data, 0, this.data.length);
            }
            case 2: {
                // Always reports false, whatever the contents.
                return Boolean.FALSE;
            }
        }
        return null;
    }
}
