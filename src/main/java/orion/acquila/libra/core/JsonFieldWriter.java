package orion.acquila.libra.core;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFieldWriter {
    private JSONObject json;
    final JsonSettingsStore owner;

    public JsonFieldWriter(JsonSettingsStore owner, JSONObject json) {
        this.owner = owner;
        int mask = ConstantPool.getKey() ^ 0x1b03d33;
        int seed = MaskSource.getKey();
        short key = (short) (mask & ~seed | ~mask & seed);
        short step = (short) (MaskSource.getKey() ^ 0x59b0);
        int[] classChars = new int[25];
        StringCursor classCursor = new StringCursor("");
        int classLength = 0;
        while (true) {
            boolean more = classCursor.hasNext();
            int carry = 1;
            if (!more) {
                break;
            }
            int code = classCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            classChars[classLength] = PathIndexUtil.decodeChar(key & classLength, key | classLength, strategy.offsetOf(code), step, strategy);
            while (carry != 0) {
                int sum = classLength ^ carry;
                carry = (classLength & carry) << 1;
                classLength = sum;
            }
        }
        String className = new String(classChars, 0, classLength);
        int fieldSeed = RandomSource3.nextInt();
        short fieldKey = (short) (~fieldSeed & 0x2d0 | ~0x2d0 & fieldSeed);
        int[] fieldChars = new int[2];
        StringCursor fieldCursor = new StringCursor("");
        int fieldLength = 0;
        while (fieldCursor.hasNext()) {
            int code = fieldCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            fieldChars[fieldLength] = strategy.mapChar(((fieldKey | fieldLength) & (~fieldKey | ~fieldLength)) + strategy.offsetOf(code));
            fieldLength++;
        }
        String fieldName = new String(fieldChars, 0, fieldLength);
        // The JSON object is stored through a reflective lookup of the backing field.
        try {
            Field declaredField = Class.forName(className).getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            declaredField.set(this, json);
        } catch (Throwable e) {}
    }

    /**
     * Reads three bytes starting at {@code index}, decodes them and returns the result
     * masked to its low 19 bits and multiplied by four.
     */
    public static int decodeIndex(byte[] source, int index, boolean flag) {
        byte first = source[index];
        byte second = source[(index & 1) + (index | 1)];
        int carry = 2;
        while (carry != 0) {
            int sum = index ^ carry;
            carry = (index & carry) << 1;
            index = sum;
        }
        byte third = source[index];
        byte[] buffer = new byte[CachedValue.getCachedValue() ^ 0xebd28c21];
        buffer[0] = first;
        buffer[1] = second;
        buffer[2] = third;
        int seed = RandomSource3.nextInt();
        buffer[~seed & 0x690e392f | 0x96f1c6d0 & seed] = 0;
        return (-1 - (-1 - ((int) PelneLinQueryTask2.readLongFromBytes(buffer, 0, FieldWidth.WORD, flag) >>> 5) | 0xfff80000)) * 4;
    }

    /**
     * Stores a JSON array for a given binding unless the binding is already present.
     */
    public void putArray(BindingValue key, Object[] values) {
        int seed = MaskSource.getKey();
        short classKey = (short) ((~seed | 0xffffa346) & (seed | 0x5cb9));
        int[] classChars = new int[25];
        StringCursor classCursor = new StringCursor("");
        int classLength = 0;
        while (true) {
            boolean more = classCursor.hasNext();
            int carry = 1;
            if (!more) {
                break;
            }
            int code = classCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            classChars[classLength] = strategy.mapChar(strategy.offsetOf(code) - (~classLength & classKey | ~classKey & classLength));
            while (carry != 0) {
                int sum = classLength ^ carry;
                carry = (classLength & carry) << 1;
                classLength = sum;
            }
        }
        String className = new String(classChars, 0, classLength);
        int firstMask = ConstantPool.getKey() ^ 0x1b00edf;
        int secondMask = CachedValue.getCachedValue() ^ 0xebd2bdbe;
        int firstSeed = RandomSource3.nextInt();
        short base = (short) ((~firstMask | ~firstSeed) & (firstSeed | firstMask));
        int secondSeed = RandomSource3.nextInt();
        short step = (short) ((~secondMask | ~secondSeed) & (secondSeed | secondMask));
        int[] fieldChars = new int[2];
        StringCursor fieldCursor = new StringCursor("");
        int fieldLength = 0;
        while (fieldCursor.hasNext()) {
            int code = fieldCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            int product = fieldLength * step;
            int mixed = ~product & base | ~base & product;
            while (offset != 0) {
                int partial = mixed ^ offset;
                offset = (offset & mixed) << 1;
                mixed = partial;
            }
            fieldChars[fieldLength] = strategy.mapChar(mixed);
            int carry = 1;
            while (carry != 0) {
                int sum = fieldLength ^ carry;
                carry = (fieldLength & carry) << 1;
                fieldLength = sum;
            }
        }
        String fieldName = new String(fieldChars, 0, fieldLength);
        Object target = null;
        Object current = null;
        try {
            Field declaredField = Class.forName(className).getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            current = declaredField.get(this);
        } catch (Throwable e) {}
        if (((JSONObject) current).has(key.toString())) {
            return;
        }
        JSONArray array;
        JSONObject object;
        String name;
        if (values == null) {
            int ownerSeed = ShiftSource.getKey();
            short ownerKey = (short) ((~ownerSeed | 0xffffb3fd) & (ownerSeed | 0x4c02));
            int[] ownerChars = new int[25];
            StringCursor ownerCursor = new StringCursor("");
            int ownerLength = 0;
            while (ownerCursor.hasNext()) {
                int code = ownerCursor.readChar();
                Strategy strategy = Strategy.forCode(code);
                ownerChars[ownerLength] = androidx.compose.ui.focus.a_2.w(ownerKey, ownerLength, strategy.offsetOf(code), strategy);
                ownerLength = (ownerLength | 1) + (ownerLength & 1);
            }
            String ownerClassName = new String(ownerChars, 0, ownerLength);
            int nameSeed = RandomSource3.nextInt();
            String ownerFieldName = StringDecoder.decode("", (short) ((~nameSeed | 0xffffc78a) & (nameSeed | 0x3875)));
            try {
                Field declaredField = Class.forName(ownerClassName).getDeclaredField(ownerFieldName);
                declaredField.setAccessible(true);
                target = declaredField.get(this);
            } catch (Throwable e) {}
            object = (JSONObject) target;
            name = key.toString();
            array = new JSONArray();
        } else {
            array = new JSONArray();
            for (Object element : values) {
                array.put(element);
            }
            short ownerKey = (short) (PaddingSource.getKey() ^ 0x73a8);
            int ownerSeed = PaddingSource.getKey();
            short ownerStep = (short) ((~ownerSeed | 0xffffc80c) & (ownerSeed | 0x37f3));
            int[] ownerChars = new int[25];
            StringCursor ownerCursor = new StringCursor("");
            int ownerLength = 0;
            while (ownerCursor.hasNext()) {
                int code = ownerCursor.readChar();
                Strategy strategy = Strategy.forCode(code);
                ownerChars[ownerLength] = androidx.compose.ui.focus.a_2.y(ownerKey & ownerLength, ownerKey | ownerLength, strategy.offsetOf(code), ownerStep, strategy);
                ownerLength++;
            }
            String ownerClassName = new String(ownerChars, 0, ownerLength);
            int nameSeed = OffsetSource.getKey();
            short nameKey = (short) ((~nameSeed | 0x1a22) & (nameSeed | 0xffffe5dd));
            int nameStepSeed = OffsetSource.getKey();
            short nameStep = (short) ((~nameStepSeed | 0x27d1) & (nameStepSeed | 0xffffd82e));
            int[] nameChars = new int[2];
            StringCursor nameCursor = new StringCursor("");
            int nameLength = 0;
            while (nameCursor.hasNext()) {
                int code = nameCursor.readChar();
                Strategy strategy = Strategy.forCode(code);
                nameChars[nameLength] = androidx.compose.ui.focus.a_2.c(nameKey, nameLength, strategy.offsetOf(code), nameStep, strategy);
                nameLength = (nameLength | 1) + (nameLength & 1);
            }
            String ownerFieldName = new String(nameChars, 0, nameLength);
            try {
                Field declaredField = Class.forName(ownerClassName).getDeclaredField(ownerFieldName);
                declaredField.setAccessible(true);
                target = declaredField.get(this);
            } catch (Throwable e) {}
            object = (JSONObject) target;
            name = key.toString();
        }
        try {
            object.put(name, array);
        } catch (JSONException e) {
        }
    }

    /**
     * Stores a JSON object for a given binding unless the binding is already present.
     */
    public void putObject(BindingValue key, Object value) {
        Object result = value;
        int seed = PaddingSource.getKey();
        short base = (short) ((~seed & 0x94f7a34a | 0x6b085cb5 & seed) ^ CachedValue.getCachedValue());
        int stepSeed = CachedValue.getCachedValue();
        short step = (short) ((~stepSeed | 0x90d) & (stepSeed | 0xfffff6f2));
        int[] classChars = new int[25];
        StringCursor classCursor = new StringCursor("");
        int classLength = 0;
        while (true) {
            boolean more = classCursor.hasNext();
            int carry = 1;
            if (!more) {
                break;
            }
            int code = classCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            int shifted = base;
            int remaining = classLength;
            while (remaining != 0) {
                int partial = shifted ^ remaining;
                remaining = (remaining & shifted) << 1;
                shifted = partial;
            }
            classChars[classLength] = PathIndexUtil.decodeSummedChar(shifted & offset, offset | shifted, step, strategy);
            while (carry != 0) {
                int sum = classLength ^ carry;
                carry = (classLength & carry) << 1;
                classLength = sum;
            }
        }
        String className = new String(classChars, 0, classLength);
        short fieldKey = (short) (ShiftSource.getKey() ^ 0x298f);
        int[] fieldChars = new int[2];
        StringCursor fieldCursor = new StringCursor("");
        int fieldLength = 0;
        while (fieldCursor.hasNext()) {
            int code = fieldCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            int tripled = fieldKey + fieldKey + fieldKey;
            int shifted = (tripled & fieldLength) + (tripled | fieldLength);
            fieldChars[fieldLength] = strategy.mapChar((shifted & offset) + (offset | shifted));
            fieldLength = (fieldLength | 1) + (fieldLength & 1);
        }
        String fieldName = new String(fieldChars, 0, fieldLength);
        Object target = null;
        Object current = null;
        try {
            Field declaredField = Class.forName(className).getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            current = declaredField.get(this);
        } catch (Throwable e) {}
        if (((JSONObject) current).has(key.toString())) {
            return;
        }
        JSONObject object;
        String name;
        if (value == null) {
            int ownerSeed = ConstantPool.getKey();
            short ownerKey = (short) (~ownerSeed & 0x40fc | ~0x40fc & ownerSeed);
            short ownerStep = (short) (ConstantPool.getKey() ^ 0x27c6);
            int[] ownerChars = new int[25];
            StringCursor ownerCursor = new StringCursor("");
            int ownerLength = 0;
            while (ownerCursor.hasNext()) {
                int code = ownerCursor.readChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                short[] table = KeyTable.values;
                short tableKey = table[ownerLength % table.length];
                int doubled = ownerKey + ownerKey;
                int product = ownerLength * ownerStep;
                int mixed = (doubled & product) + (doubled | product);
                ownerChars[ownerLength] = strategy.mapChar((~tableKey & mixed | ~mixed & tableKey) + offset);
                ownerLength = (ownerLength | 1) + (ownerLength & 1);
            }
            String ownerClassName = new String(ownerChars, 0, ownerLength);
            int firstSeed = ShiftSource.getKey();
            int secondSeed = ShiftSource.getKey();
            String ownerFieldName = DualKeyDecoder.decode("", (short) (~firstSeed & 0x10f | ~0x10f & firstSeed),
                    (short) (~secondSeed & 0x6ff0 | ~0x6ff0 & secondSeed));
            try {
                Field declaredField = Class.forName(ownerClassName).getDeclaredField(ownerFieldName);
                declaredField.setAccessible(true);
                target = declaredField.get(this);
            } catch (Throwable e) {}
            object = (JSONObject) target;
            name = key.toString();
            result = new JSONObject();
        } else {
            int ownerSeed = ShiftSource.getKey();
            short ownerKey = (short) (~ownerSeed & 0x31da | ~0x31da & ownerSeed);
            int ownerStepSeed = ShiftSource.getKey();
            short ownerStep = (short) (~ownerStepSeed & 0x6f2 | ~0x6f2 & ownerStepSeed);
            int[] ownerChars = new int[25];
            StringCursor ownerCursor = new StringCursor("");
            int ownerLength = 0;
            while (ownerCursor.hasNext()) {
                int code = ownerCursor.readChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                int product = ownerLength * ownerStep;
                ownerChars[ownerLength] = strategy.mapChar(offset - ((~product | ~ownerKey) & (product | ownerKey)));
                int carry = 1;
                while (carry != 0) {
                    int sum = ownerLength ^ carry;
                    carry = (ownerLength & carry) << 1;
                    ownerLength = sum;
                }
            }
            String ownerClassName = new String(ownerChars, 0, ownerLength);
            int nameSeed = ShiftSource.getKey();
            String ownerFieldName = FieldNameDecoder.decode("", (short) ((~nameSeed | 0xffff9888) & (nameSeed | 0x6777)));
            try {
                Field declaredField = Class.forName(ownerClassName).getDeclaredField(ownerFieldName);
                declaredField.setAccessible(true);
                target = declaredField.get(this);
            } catch (Throwable e) {}
            object = (JSONObject) target;
            name = key.toString();
        }
        try {
            object.put(name, result);
        } catch (JSONException e) {
        }
    }
}
