package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.CharShifter;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRecordStore {

    private JSONObject dataSource;
    final StringDecoderC predicate;

    public JsonRecordStore(StringDecoderC predicate, JSONObject dataSource) {
        this.predicate = predicate;
        int saltKey = SaltTable.getSalt();
        short classMask = (short) (~saltKey & ~0x5fec | 0x5fec & saltKey);
        int[] classChars = new int[25];
        CodePointReader classReader = new CodePointReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int charIndex = mapper.toIndex(codePoint);
            classChars[classLength] = a_2.v(classMask + classMask, classMask, classLength, charIndex, mapper);
            classLength++;
        }
        String className = new String(classChars, 0, classLength);
        int maskKey = MaskTable.getMask();
        short fieldMask = (short) (~maskKey & ~0x40b9 | 0x40b9 & maskKey);
        int[] fieldChars = new int[2];
        CodePointReader fieldReader = new CodePointReader("");
        int fieldLength = 0;
        while (fieldReader.hasNext()) {
            int codePoint = fieldReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int charIndex = mapper.toIndex(codePoint);
            fieldChars[fieldLength] = a_2.w(fieldMask + fieldMask, fieldLength, charIndex, mapper);
            fieldLength++;
        }
        String fieldName = new String(fieldChars, 0, fieldLength);
        // The JSON object is stored through a reflectively resolved field
        try {
            Class<?> cls = Class.forName(className);
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(this, dataSource); } catch (Throwable ignored) { }
    }

    public void appendToArray(DispatchMessage message, Object[] values) {
        short ownerMask = (short) (MaskTable.getMask() ^ 0xffffd372);
        int[] ownerChars = new int[25];
        CodePointReader ownerReader = new CodePointReader("");
        int ownerLength = 0;
        while (ownerReader.hasNext()) {
            int codePoint = ownerReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            ownerChars[ownerLength] = CharShifter.shift(ownerMask, ownerLength, mapper.toIndex(codePoint), mapper);
            ownerLength++;
        }
        String ownerName = new String(ownerChars, 0, ownerLength);
        int saltKey = SaltTable.getSalt();
        int tableKey = KeyTable.getKeyInt();
        short fieldShift = (short) ((~tableKey | 0xffff801d) & (tableKey | 0x7fe2));
        short fieldOffset = (short) ((~saltKey | 0x3ae56329) & (0xc51a9cd6 | saltKey) ^ KeyTable.getKeyInt());
        int[] fieldChars = new int[2];
        CodePointReader fieldReader = new CodePointReader("");
        int fieldLength = 0;
        while (fieldReader.hasNext()) {
            int codePoint = fieldReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int shifted = mapper.toIndex(codePoint) - (fieldShift + fieldLength) + fieldOffset;
            fieldChars[fieldLength] = mapper.fromIndex(shifted);
            fieldLength++;
        }
        String fieldName = new String(fieldChars, 0, fieldLength);
        JSONArray array = null;
        Object records = null;
        try {
            Class<?> clazz = Class.forName(ownerName);
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            records = field.get(this);
        } catch (Throwable ignored) { }
        if (!((JSONObject) records).has(message.toString())) {
            JSONArray created = new JSONArray();
            int createMaskKey = MaskTable.getMask();
            String createOwner = TextDecoder.decode("",
                    (short) ((~createMaskKey | 0x4588) & (createMaskKey | 0xffffba77)));
            int offsetKey = OffsetTable.getOffset();
            short createShift = (short) (~offsetKey & 0x6448 | ~0x6448 & offsetKey);
            int secondOffsetKey = OffsetTable.getOffset();
            short createOffset = (short) ((~secondOffsetKey | 0xffffd0d6) & (secondOffsetKey | 0x2f29));
            int[] createChars = new int[2];
            CodePointReader createReader = new CodePointReader("");
            int createLength = 0;
            while (createReader.hasNext()) {
                int codePoint = createReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                int charIndex = mapper.toIndex(codePoint);
                createChars[createLength] = mapper.fromIndex(createShift + createLength + charIndex + createOffset);
                createLength++;
            }
            String createField = new String(createChars, 0, createLength);
            Object target = null;
            try {
                Class<?> clazz = Class.forName(createOwner);
                Field field = clazz.getDeclaredField(createField);
                field.setAccessible(true);
                target = field.get(this);
            } catch (Throwable ignored) { }
            try {
                ((JSONObject) target).put(message.toString(), created);
            } catch (JSONException ignored) { }
        }
        if (values != null) {
            int appendMaskKey = MaskTable.getMask();
            String appendOwner = TextUnscrambler.unscramble("",
                    (short) (~appendMaskKey & ~0x54a4 | 0x54a4 & appendMaskKey));
            int appendTableKey = KeyTable.getKeyInt();
            short appendBase = (short) ((~appendTableKey | 0xffffd7f0) & (appendTableKey | 0x280f));
            short appendStep = (short) (KeyTable.getKeyInt() ^ 0x515d);
            int[] appendChars = new int[2];
            CodePointReader appendReader = new CodePointReader("");
            int appendLength = 0;
            while (appendReader.hasNext()) {
                int codePoint = appendReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                int charIndex = mapper.toIndex(codePoint);
                short[] shifts = ShiftTable.shifts;
                short shift = shifts[appendLength % shifts.length];
                int mixed = shift ^ ((appendBase + appendBase) + appendLength * appendStep);
                appendChars[appendLength] = mapper.fromIndex(mixed + charIndex);
                appendLength++;
            }
            String appendField = new String(appendChars, 0, appendLength);
            Object source = null;
            try {
                Class<?> clazz = Class.forName(appendOwner);
                Field field = clazz.getDeclaredField(appendField);
                field.setAccessible(true);
                source = field.get(this);
            } catch (Throwable ignored) { }
            try {
                array = (JSONArray) ((JSONObject) source).get(message.toString());
            } catch (JSONException ignored) { }
            for (int position = 0, count = values.length; position < count; ++position) {
                array.put(values[position]); }
        }
    }
}
