/*
 * Keeps a JSONObject in a private field that is reached only by reflection: the constructor builds
 * a class name and a field name at runtime from StringCursor input and seed-derived keys, then
 * stores a fresh JSONObject there. putIntegerList resolves the field again, using different key
 * derivations in each branch, returns early when the key is already present, and otherwise stores
 * either an empty JSONArray for a null list or an array of the list's integers. Every reflective
 * failure is swallowed.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.CharShifter;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonStore implements Marker2 {
    // Accessed reflectively.
    private JSONObject data;


    public JsonStore() {
        JSONObject object = new JSONObject();
        int mixedSeed = DispatchSeed.getValue() ^ 0xfe4fd5ac;
        int byteSeed = ByteSeed.getValue();
        // (~m | ~b) & (b | m) equals m ^ b, so classKey is mixedSeed XOR byteSeed cut to 16 bits.
        short classKey = (short) ((~mixedSeed | ~byteSeed) & (byteSeed | mixedSeed));
        int offsetSeed = ByteSeed.getValue();
        // 0xffffe368 is ~0x1c97, so this equals ~(offsetSeed ^ 0x1c97) cut to 16 bits.
        short classOffset = (short) ((~offsetSeed | 0x1c97) & (offsetSeed | 0xffffe368));
        // The buffer is fixed at 25 ints, so a decoded name longer than 25 characters throws
        // ArrayIndexOutOfBoundsException.
        int[] classNameChars = new int[25];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.readChar();
            // Each code point picks a Strategy; offsetOf gives its position in that range, and
            // mapChar maps the shifted position back, here shifted by classKey + index -
            // classOffset.
            Strategy strategy = Strategy.forCode(codePoint);
            int originalChar = strategy.offsetOf(codePoint);
            classNameChars[index] = strategy.mapChar(classKey + index + originalChar - classOffset);
            index++;
        }
        String className = new String(classNameChars, 0, index);
        int fieldSeed = FieldSeed.getValue();
        // 0x39504675 is ~0xc6afb98a, so this is fieldSeed ^ 0xc6afb98a, then XORed with shiftSeed
        // on the next line.
        int mixedFieldSeed = ~fieldSeed & 0xc6afb98a | 0x39504675 & fieldSeed;
        int shiftSeed = ShiftSeed.getValue();
        short fieldKey = (short) (mixedFieldSeed & ~shiftSeed | ~mixedFieldSeed & shiftSeed);
        int[] fieldNameChars = new int[2];
        StringCursor fieldCursor = new StringCursor("");
        int fieldIndex = 0;
        while (fieldCursor.hasNext()) {
            int codePoint = fieldCursor.readChar();
            Strategy strategy = Strategy.forCode(codePoint);
            int originalChar = strategy.offsetOf(codePoint);
            // Field characters shift by twice fieldKey plus the index.
            fieldNameChars[fieldIndex] = strategy.mapChar(fieldKey + fieldKey + fieldIndex + originalChar);
            fieldIndex++;
        }
        String fieldName = new String(fieldNameChars, 0, fieldIndex);
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            // If lookup or set fails, data stays null; putIntegerList casts and calls has on that
            // value, so it needs this step to have succeeded.
            field.set(this, object);
        } catch (Throwable ignored) {
        }
    }


    /**
     * Keys are compared by key.toString(); the first write for a key wins, and later calls for it,
     * with or without a list, change nothing.
     */
    public void putIntegerList(ScanReport key, List<Integer> value) {
        int classSeed = DispatchSeed.getValue();
        // 0xffffcd38 is ~0x32c7, so classKey is ~(classSeed ^ 0x32c7) cut to 16 bits.
        short classKey = (short) ((~classSeed | 0xffffcd38) & (classSeed | 0x32c7));
        int[] classNameChars = new int[25];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.readChar();
            Strategy strategy = Strategy.forCode(codePoint);
            int originalChar = strategy.offsetOf(codePoint);
            int tripleKey = classKey + classKey + classKey;
            // The tripled key is combined with the index both by AND and by OR before going to
            // a_2.w.
            classNameChars[index] = a_2.w(tripleKey & index, tripleKey | index, originalChar, strategy);
            index++;
        }
        String className = new String(classNameChars, 0, index);
        int fieldSeed = FieldSeed.getValue();
        // The field key is again an XNOR with a constant, this time also XORed with
        // MarkerFor2.getValue().
        short fieldKey = (short) ((~fieldSeed | 0xc6af9ab1) & (0x3950654e | fieldSeed) ^ MarkerFor2.getValue());
        int[] fieldNameChars = new int[2];
        StringCursor fieldCursor = new StringCursor("");
        int fieldIndex = 0;
        while (fieldCursor.hasNext()) {
            int codePoint = fieldCursor.readChar();
            Strategy strategy = Strategy.forCode(codePoint);
            fieldNameChars[fieldIndex] = a_2.v(fieldKey, fieldKey, fieldIndex, strategy.offsetOf(codePoint), strategy);
            fieldIndex++;
        }
        String fieldName = new String(fieldNameChars, 0, fieldIndex);
        Object store = null;
        Object existing = null;
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            existing = field.get(this);
        } catch (Throwable ignored) {
        }
        if (((JSONObject) existing).has(key.toString())) {
            return;
        }

        // A null list stores an empty array rather than nothing, so the key then counts as
        // present.
        if (value == null) {
            int emptyClassSeed = MaskSeed.getValue();
            String emptyClassName = StringDecoder.decodeWithKey("", (short) (~emptyClassSeed & 0x4a87 | ~0x4a87 & emptyClassSeed));
            short emptyFieldKey = (short) (SdkAuthenticator2.getValue() ^ 0x78bc);
            short emptyFieldSalt = (short) (SdkAuthenticator2.getValue() ^ 0x3437);
            int[] emptyFieldChars = new int[2];
            StringCursor emptyFieldCursor = new StringCursor("");
            int emptyFieldIndex = 0;
            while (emptyFieldCursor.hasNext()) {
                int codePoint = emptyFieldCursor.readChar();
                Strategy strategy = Strategy.forCode(codePoint);
                emptyFieldChars[emptyFieldIndex] = CharShifter.decodeSummed(emptyFieldKey & emptyFieldIndex, emptyFieldKey | emptyFieldIndex, strategy.offsetOf(codePoint), emptyFieldSalt, strategy);
                emptyFieldIndex++;
            }
            String emptyFieldName = new String(emptyFieldChars, 0, emptyFieldIndex);
            try {
                Field field = Class.forName(emptyClassName).getDeclaredField(emptyFieldName);
                field.setAccessible(true);
                store = field.get(this);
            } catch (Throwable ignored) {
            }
            // A JSONException from put is discarded, leaving no entry for the key.
            try {
                ((JSONObject) store).put(key.toString(), new JSONArray());
            } catch (JSONException e) {
            }

        } else {
            // The array keeps the list's iteration order.
            JSONArray jsonArray = new JSONArray();
            for (Integer i : value) {
                jsonArray.put(i);
            }
            int listClassSeed = MarkerFor2.getValue();
            // This is listClassSeed ^ 0x4146 written with AND and OR.
            short listClassKey = (short) (~listClassSeed & 0x4146 | ~0x4146 & listClassSeed);
            int[] listClassChars = new int[25];
            StringCursor listClassCursor = new StringCursor("");
            int listClassIndex = 0;
            while (listClassCursor.hasNext()) {
                int codePoint = listClassCursor.readChar();
                Strategy strategy = Strategy.forCode(codePoint);
                int originalChar = strategy.offsetOf(codePoint);
                // keyWithIndex is key XOR index, e.g. key 5 (101) and index 3 (011) give 6 (110).
                int keyWithIndex = ~listClassIndex & listClassKey | ~listClassKey & listClassIndex;
                listClassChars[listClassIndex] = strategy.mapChar(keyWithIndex + originalChar);
                listClassIndex++;
            }
            String listClassName = new String(listClassChars, 0, listClassIndex);
            int listFieldSeed = ShiftSeed.getValue();
            // 0xffffa18f is ~0x5e70, so listFieldKey is ~(listFieldSeed ^ 0x5e70); the salt below
            // is likewise ~(seed ^ 0x182e).
            short listFieldKey = (short) ((~listFieldSeed | 0x5e70) & (listFieldSeed | 0xffffa18f));
            int listSaltSeed = ShiftSeed.getValue();
            short listFieldSalt = (short) (~listSaltSeed & ~0x182e | 0x182e & listSaltSeed);
            int[] listFieldChars = new int[2];
            StringCursor listFieldCursor = new StringCursor("");
            int listFieldIndex = 0;
            while (listFieldCursor.hasNext()) {
                int codePoint = listFieldCursor.readChar();
                Strategy strategy = Strategy.forCode(codePoint);
                listFieldChars[listFieldIndex] = CharShifter.decodeIndexed(listFieldKey, listFieldIndex, strategy.offsetOf(codePoint), listFieldSalt, strategy);
                listFieldIndex++;
            }
            String listFieldName = new String(listFieldChars, 0, listFieldIndex);
            try {
                Field field = Class.forName(listClassName).getDeclaredField(listFieldName);
                field.setAccessible(true);
                store = field.get(this);
            } catch (Throwable ignored) {
            }
            try {
                ((JSONObject) store).put(key.toString(), jsonArray);
            } catch (JSONException e) {
            }
        }
    }
}
