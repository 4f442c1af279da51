/*
 * Carries five inputs into a worker thread and one int result back out, keeping each value only in
 * a field of this instance that is found by reflection. The constructor rebuilds a class name and
 * a field name for each argument from character codes shifted by seed-derived keys, then writes
 * the argument into that field. run reads the five fields back in the same order, passes them to
 * StorageUtil.computeResult and writes the returned int into another reflectively found field,
 * which getCode reads. Call getCode only after run has finished, for example after join.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.CharMixer;

import java.lang.reflect.Field;

/**
 * Thread whose inputs and result are stored in its own fields through reflection.
 * Class and field names are decoded at runtime before each lookup.
 */
public class FieldInjectingThread extends Thread {

    int timeout;
    JsonSettingsStore session;
    int retries;
    int limit;
    int[] data;

    /**
     * Handles the arguments in the order timeout, session, retries, limit, data. Each write has
     * its own try, so one failed lookup or write leaves only that value unset while the rest still
     * go ahead. Name building runs outside the try blocks, so an exception there, such as a name
     * longer than its buffer, escapes the constructor.
     */
    public FieldInjectingThread(int timeout, JsonSettingsStore session, int retries, int limit, int[] data) {
        // The cast to short keeps only the low 16 bits of the XOR, so the key lies between -32768
        // and 32767 before it is added.
        short timeoutClassKey = (short) ((PrimarySeed.value() ^ 0xebd2957f) ^ BlendSeed.value());
        // Class names are collected into 25 slots; a longer name throws
        // ArrayIndexOutOfBoundsException on the write below.
        int[] timeoutClassChars = new int[25];
        StringCursor timeoutClassCursor = new StringCursor("");
        int timeoutClassLength = 0;
        while (timeoutClassCursor.hasNext()) {
            int ch = timeoutClassCursor.next();
            // The same table chosen for this code is used for both toValue and toChar, so the
            // shift is applied in that table's numbering and mapped back through it.
            CharTable table = CharTable.of(ch);
            int value = table.toValue(ch);
            // The key is added three times, plus the position: with key 2, position 1 and value 10
            // the table receives 2+2+2+1+10 = 17, and each later position adds one more.
            timeoutClassChars[timeoutClassLength] = table.toChar(timeoutClassKey + timeoutClassKey + timeoutClassKey + timeoutClassLength + value);
            timeoutClassLength++;
        }
        String timeoutClassName = new String(timeoutClassChars, 0, timeoutClassLength);
        int timeoutFieldMask = SaltSeed.value() ^ 0x39507ba5;
        short timeoutFieldBase = (short) (SaltSeed.value() ^ 0x4970);
        // timeoutFieldMask already holds SaltSeed.value(), so XOR-ing it again cancels the seed
        // and the step depends only on the constant's low 16 bits.
        short timeoutFieldStep = (short) (timeoutFieldMask ^ SaltSeed.value());
        // Field names get only two slots, so a name built here must have one or two characters or
        // the write throws.
        int[] timeoutFieldChars = new int[2];
        StringCursor timeoutFieldCursor = new StringCursor("");
        int timeoutFieldLength = 0;
        while (timeoutFieldCursor.hasNext()) {
            int ch = timeoutFieldCursor.next();
            CharTable table = CharTable.of(ch);
            int value = table.toValue(ch);
            // keys is indexed by position modulo its length, so the key sequence repeats for
            // longer names; an empty table would make the modulo throw ArithmeticException.
            short[] keys = KeyTable.keys;
            // + and * bind tighter than ^, so this is keys[i] ^ (i*step + 2*base): with key 5, i
            // 1, step 3 and base 4 that is 5 ^ 11 = 14.
            int shift = keys[timeoutFieldLength % keys.length] ^ timeoutFieldLength * timeoutFieldStep + (timeoutFieldBase + timeoutFieldBase);
            timeoutFieldChars[timeoutFieldLength] = table.toChar(shift + value);
            timeoutFieldLength++;
        }
        String timeoutFieldName = new String(timeoutFieldChars, 0, timeoutFieldLength);
        try {
            // Class.forName loads and initializes the class, and getDeclaredField sees only fields
            // declared on that exact class, not inherited ones.
            Field fld = Class.forName(timeoutClassName).getDeclaredField(timeoutFieldName);
            fld.setAccessible(true);
            // The int is boxed to Integer and unboxed again by Field.set for an int field. An
            // incompatible field type, or a class this instance does not belong to, throws
            // IllegalArgumentException, which the catch swallows.
            fld.set(this, timeout);
        } catch (Throwable ignored) {
        }

        short sessionClassOffset = (short) (DispatchSeed.value() ^ 0x1554);
        short sessionClassStep = (short) (DispatchSeed.value() ^ 0x225b);
        int[] sessionClassChars = new int[25];
        StringCursor sessionClassCursor = new StringCursor("");
        int sessionClassLength = 0;
        while (sessionClassCursor.hasNext()) {
            int ch = sessionClassCursor.next();
            CharTable table = CharTable.of(ch);
            int value = table.toValue(ch);
            short[] keys = KeyTable.keys;
            short key = keys[sessionClassLength % keys.length];
            int shift = sessionClassLength * sessionClassStep + sessionClassOffset;
            // Here the shifted key is subtracted: with key 6 and shift 3, 6 ^ 3 = 5, so a value of
            // 20 becomes 15.
            sessionClassChars[sessionClassLength] = table.toChar(value - (key ^ shift));
            sessionClassLength++;
        }
        String sessionClassName = new String(sessionClassChars, 0, sessionClassLength);
        short sessionFieldOffset = (short) (CipherSeed.value() ^ 0x4a96);
        short sessionFieldStep = (short) (CipherSeed.value() ^ 0x5221);
        int[] sessionFieldChars = new int[2];
        StringCursor sessionFieldCursor = new StringCursor("");
        int sessionFieldLength = 0;
        while (sessionFieldCursor.hasNext()) {
            int ch = sessionFieldCursor.next();
            CharTable table = CharTable.of(ch);
            int value = table.toValue(ch);
            int shift = sessionFieldLength * sessionFieldStep;
            // At position 0 the product is 0, so only the offset is subtracted; later positions
            // XOR their multiple of the step into it.
            sessionFieldChars[sessionFieldLength] = table.toChar(value - (shift ^ sessionFieldOffset));
            sessionFieldLength++;
        }
        String sessionFieldName = new String(sessionFieldChars, 0, sessionFieldLength);
        try {
            Field fld = Class.forName(sessionClassName).getDeclaredField(sessionFieldName);
            fld.setAccessible(true);
            // A null session is stored as null without error when the field is a reference type.
            fld.set(this, session);
        } catch (Throwable ignored) {
        }

        short retriesClassKey = (short) (PrimarySeed.value() ^ 0xffffb2b0);
        int[] retriesClassChars = new int[25];
        StringCursor retriesClassCursor = new StringCursor("");
        int retriesClassLength = 0;
        while (retriesClassCursor.hasNext()) {
            int ch = retriesClassCursor.next();
            CharTable table = CharTable.of(ch);
            int value = table.toValue(ch);
            short[] keys = KeyTable.keys;
            short key = keys[retriesClassLength % keys.length];
            int shift = retriesClassKey + retriesClassKey + retriesClassLength;
            // shift is 2*key + position, XOR-ed with the cycling table key and then added to the
            // value.
            retriesClassChars[retriesClassLength] = table.toChar((key ^ shift) + value);
            retriesClassLength++;
        }
        String retriesClassName = new String(retriesClassChars, 0, retriesClassLength);
        short retriesFieldKey = (short) (DispatchSeed.value() ^ 0x2482);
        int[] retriesFieldChars = new int[2];
        StringCursor retriesFieldCursor = new StringCursor("");
        int retriesFieldLength = 0;
        while (retriesFieldCursor.hasNext()) {
            int ch = retriesFieldCursor.next();
            CharTable table = CharTable.of(ch);
            // Only the seed key XOR the position is subtracted; this name uses no table keys.
            retriesFieldChars[retriesFieldLength] = table.toChar(table.toValue(ch) - (retriesFieldKey ^ retriesFieldLength));
            retriesFieldLength++;
        }
        String retriesFieldName = new String(retriesFieldChars, 0, retriesFieldLength);
        try {
            Field fld = Class.forName(retriesClassName).getDeclaredField(retriesFieldName);
            fld.setAccessible(true);
            fld.set(this, retries);
        } catch (Throwable ignored) {
        }

        short limitClassOffset = (short) (ShiftSeed.value() ^ 0x3254);
        short limitClassStep = (short) (ShiftSeed.value() ^ 0x622a);
        int[] limitClassChars = new int[25];
        StringCursor limitClassCursor = new StringCursor("");
        int limitClassLength = 0;
        while (limitClassCursor.hasNext()) {
            int ch = limitClassCursor.next();
            CharTable table = CharTable.of(ch);
            int value = table.toValue(ch);
            // Parsed as (i*step) ^ offset, since * binds tighter than ^.
            int shift = limitClassLength * limitClassStep ^ limitClassOffset;
            limitClassChars[limitClassLength] = table.toChar(shift + value);
            limitClassLength++;
        }
        String limitClassName = new String(limitClassChars, 0, limitClassLength);
        short limitFieldKey = (short) (CipherSeed.value() ^ 0x3698);
        int[] limitFieldChars = new int[2];
        StringCursor limitFieldCursor = new StringCursor("");
        int limitFieldLength = 0;
        while (limitFieldCursor.hasNext()) {
            int ch = limitFieldCursor.next();
            CharTable table = CharTable.of(ch);
            // Unlike the other loops, this character is not made by table.toChar; a_2.w receives
            // key AND position, key OR position, the value and the table.
            limitFieldChars[limitFieldLength] = a_2.w(limitFieldKey & limitFieldLength, limitFieldKey | limitFieldLength, table.toValue(ch), table);
            limitFieldLength++;
        }
        String limitFieldName = new String(limitFieldChars, 0, limitFieldLength);
        try {
            Field fld = Class.forName(limitClassName).getDeclaredField(limitFieldName);
            fld.setAccessible(true);
            fld.set(this, limit);
        } catch (Throwable ignored) {
        }

        // ~ flips every bit of the XOR before it is cut to 16 bits.
        short dataClassKey = (short) ~(PrimarySeed.value() ^ 0x2c58);
        int[] dataClassChars = new int[25];
        StringCursor dataClassCursor = new StringCursor("");
        int dataClassLength = 0;
        while (dataClassCursor.hasNext()) {
            int ch = dataClassCursor.next();
            CharTable table = CharTable.of(ch);
            int value = table.toValue(ch);
            short[] keys = KeyTable.keys;
            short key = keys[dataClassLength % keys.length];
            int shift = dataClassKey + dataClassLength;
            dataClassChars[dataClassLength] = table.toChar(value - (key ^ shift));
            dataClassLength++;
        }
        String dataClassName = new String(dataClassChars, 0, dataClassLength);
        short dataFieldFirstKey = (short) (NameSeed.value() ^ 0xffffb630);
        // This field name comes from TextCipher.decode with two seed-derived keys instead of an
        // inline loop.
        String dataFieldName = TextCipher.decode("", dataFieldFirstKey, (short) ~(NameSeed.value() ^ 0x7771));
        try {
            Field fld = Class.forName(dataClassName).getDeclaredField(dataFieldName);
            fld.setAccessible(true);
            // The array reference itself is stored, so later changes the caller makes to its
            // elements are seen by run.
            fld.set(this, data);
        } catch (Throwable ignored) {
        }

    }

    /**
     * The names are rebuilt here with formulas different from the constructor's, and each pair
     * must name the same class and field as the one used for writing for the values to come back.
     * The result is stored only after all five reads.
     */
    @Override
    public void run() {
        String timeoutClassName = NameCipher.decode("", (short) (CipherSeed.value() ^ 0x7498));
        int timeoutFieldMask = PrimarySeed.value() ^ 0x142d2daa;
        // As in the constructor, the seed cancels out, leaving only the constant's low 16 bits as
        // the key.
        short timeoutFieldKey = (short) (timeoutFieldMask ^ PrimarySeed.value());
        int[] timeoutFieldChars = new int[2];
        StringCursor timeoutFieldCursor = new StringCursor("");
        int timeoutFieldLength = 0;
        while (timeoutFieldCursor.hasNext()) {
            int ch = timeoutFieldCursor.next();
            CharTable table = CharTable.of(ch);
            int value = table.toValue(ch);
            int shift = timeoutFieldKey + timeoutFieldKey + timeoutFieldLength;
            timeoutFieldChars[timeoutFieldLength] = table.toChar(value - shift);
            timeoutFieldLength++;
        }
        String timeoutFieldName = new String(timeoutFieldChars, 0, timeoutFieldLength);
        // A failed lookup leaves this null, and the unboxing below then throws
        // NullPointerException out of run, ending the thread before any result is written.
        Object timeoutObject = null;
        try {
            Field fld = Class.forName(timeoutClassName).getDeclaredField(timeoutFieldName);
            fld.setAccessible(true);
            timeoutObject = fld.get(this);
        } catch (Throwable ignored) {
        }
        // A field holding anything other than an Integer makes this cast throw ClassCastException.
        int timeoutValue = (Integer) timeoutObject;

        String sessionClassName = LabelCipher.decode("", (short) (CipherSeed.value() ^ 0x5f88));
        short sessionFieldOffset = (short) (BlendSeed.value() ^ 0x4fee);
        short sessionFieldShift = (short) (BlendSeed.value() ^ 0x17d2);
        int[] sessionFieldChars = new int[2];
        StringCursor sessionFieldCursor = new StringCursor("");
        int sessionFieldLength = 0;
        while (sessionFieldCursor.hasNext()) {
            int ch = sessionFieldCursor.next();
            CharTable table = CharTable.of(ch);
            // With value 30, offset 4, position 2 and shift 1, the table receives 30 - 6 + 1 = 25.
            int value = table.toValue(ch) - (sessionFieldOffset + sessionFieldLength) + sessionFieldShift;
            sessionFieldChars[sessionFieldLength] = table.toChar(value);
            sessionFieldLength++;
        }
        String sessionFieldName = new String(sessionFieldChars, 0, sessionFieldLength);
        Object sessionObject = null;
        try {
            Field fld = Class.forName(sessionClassName).getDeclaredField(sessionFieldName);
            fld.setAccessible(true);
            sessionObject = fld.get(this);
        } catch (Throwable ignored) {
        }
        // Unlike the int values, a null here passes on to computeResult without failing.
        JsonSettingsStore sessionValue = (JsonSettingsStore) sessionObject;

        String retriesClassName = TokenCipher.decode("", (short) (ShiftSeed.value() ^ 0x2a4e));
        short retriesFieldFirstKey = (short) (DispatchSeed.value() ^ 0x2ac0);
        String retriesFieldName = SymbolCipher.decode("", retriesFieldFirstKey, (short) (DispatchSeed.value() ^ 0x595e));
        Object retriesObject = null;
        try {
            Field fld = Class.forName(retriesClassName).getDeclaredField(retriesFieldName);
            fld.setAccessible(true);
            retriesObject = fld.get(this);
        } catch (Throwable ignored) {
        }
        // Same unboxing as timeoutValue: a failed lookup ends run with NullPointerException.
        int retriesValue = (Integer) retriesObject;

        short limitClassKey = (short) (MixSeed.value() ^ 0x3870);
        int[] limitClassChars = new int[25];
        StringCursor limitClassCursor = new StringCursor("");
        int limitClassLength = 0;
        while (limitClassCursor.hasNext()) {
            int ch = limitClassCursor.next();
            CharTable table = CharTable.of(ch);
            int value = table.toValue(ch);
            int tripled = limitClassKey + limitClassKey + limitClassKey;
            // CharMixer.combine receives tripled AND position, tripled OR position, the value and
            // the table.
            limitClassChars[limitClassLength] = CharMixer.combine(tripled & limitClassLength, tripled | limitClassLength, value, table);
            limitClassLength++;
        }
        String limitClassName = new String(limitClassChars, 0, limitClassLength);
        short limitFieldFirstKey = (short) (ShiftSeed.value() ^ 0x2ea6);
        String limitFieldName = KeyCipher.decode("", limitFieldFirstKey, (short) (ShiftSeed.value() ^ 0xa44));
        Object limitObject = null;
        try {
            Field fld = Class.forName(limitClassName).getDeclaredField(limitFieldName);
            fld.setAccessible(true);
            limitObject = fld.get(this);
        } catch (Throwable ignored) {
        }
        // Same unboxing rule: a failed lookup ends run here.
        int limitValue = (Integer) limitObject;

        short dataClassBase = (short) (BlendSeed.value() ^ 0x3925);
        short dataClassStep = (short) (BlendSeed.value() ^ 0x630e);
        int[] dataClassChars = new int[25];
        StringCursor dataClassCursor = new StringCursor("");
        int dataClassLength = 0;
        while (dataClassCursor.hasNext()) {
            int ch = dataClassCursor.next();
            CharTable table = CharTable.of(ch);
            int value = table.toValue(ch);
            short[] keys = KeyTable.keys;
            // Parsed as value - (keys[i] ^ (i*step + base)).
            dataClassChars[dataClassLength] = table.toChar(value - (keys[dataClassLength % keys.length] ^ dataClassLength * dataClassStep + dataClassBase));
            dataClassLength++;
        }
        String dataClassName = new String(dataClassChars, 0, dataClassLength);
        short dataFieldFirstKey = (short) (BlendSeed.value() ^ 0x64ac);
        String dataFieldName = MemberCipher.decode("", dataFieldFirstKey, (short) (BlendSeed.value() ^ 0xc73));
        Object dataObject = null;
        try {
            Field fld = Class.forName(dataClassName).getDeclaredField(dataFieldName);
            fld.setAccessible(true);
            dataObject = fld.get(this);
        } catch (Throwable ignored) {
        }

        // This runs only if all four unboxings succeeded; a null data array is passed through as
        // null.
        int result = StorageUtil.computeResult(timeoutValue, sessionValue, retriesValue, limitValue, (int[]) dataObject);

        short resultClassKey = (short) ~(PrimarySeed.value() ^ 0x915);
        int[] resultClassChars = new int[25];
        StringCursor resultClassCursor = new StringCursor("");
        int resultClassLength = 0;
        while (resultClassCursor.hasNext()) {
            int ch = resultClassCursor.next();
            CharTable table = CharTable.of(ch);
            int value = table.toValue(ch);
            short[] keys = KeyTable.keys;
            short key = keys[resultClassLength % keys.length];
            int shift = resultClassKey + resultClassKey + resultClassLength;
            // (key ^ (2*key + position)) + value, the same shape as the retries class name in the
            // constructor.
            resultClassChars[resultClassLength] = table.toChar((key ^ shift) + value);
            resultClassLength++;
        }
        String resultClassName = new String(resultClassChars, 0, resultClassLength);
        String resultFieldName = FieldCipher.decode("", (short) (DispatchSeed.value() ^ 0x2f67));

        try {
            Field fld = Class.forName(resultClassName).getDeclaredField(resultFieldName);
            fld.setAccessible(true);
            // If this write fails, the result is lost and getCode later reads whatever that field
            // already held.
            fld.set(this, result);
        } catch (Throwable ignored) {
        }
    }

    /**
     * If the lookup or read fails, code stays null and the unboxing in the return throws
     * NullPointerException. Nothing here synchronizes with run, so calling it after join on this
     * thread makes sure run's write is visible.
     */
    public int getCode() {
        int codeClassMask = ShiftSeed.value() ^ 0x690e7f7e;
        int codeClassShiftMask = PrimarySeed.value() ^ 0xebd2e678;
        short codeClassOffset = (short) (codeClassMask ^ MixSeed.value());
        short codeClassShift = (short) (codeClassShiftMask ^ MixSeed.value());
        int[] codeClassChars = new int[25];
        StringCursor codeClassCursor = new StringCursor("");
        int codeClassLength = 0;
        while (codeClassCursor.hasNext()) {
            int ch = codeClassCursor.next();
            CharTable table = CharTable.of(ch);
            int value = table.toValue(ch);
            int shifted = codeClassOffset + codeClassLength;
            // a_2.A receives the shifted position ANDed and ORed with the value, the seed-derived
            // shift and the table.
            codeClassChars[codeClassLength] = a_2.A(shifted & value, value | shifted, codeClassShift, table);
            codeClassLength++;
        }
        String codeClassName = new String(codeClassChars, 0, codeClassLength);
        short codeFieldKey = (short) ((MixSeed.value() ^ 0xd2530779) ^ CipherSeed.value());
        int[] codeFieldChars = new int[2];
        StringCursor codeFieldCursor = new StringCursor("");
        int codeFieldLength = 0;
        while (codeFieldCursor.hasNext()) {
            int ch = codeFieldCursor.next();
            CharTable table = CharTable.of(ch);
            // CharMixer.blend is given the same key twice, along with the position, the value and
            // the table.
            codeFieldChars[codeFieldLength] = CharMixer.blend(codeFieldKey, codeFieldKey, codeFieldLength, table.toValue(ch), table);
            codeFieldLength++;
        }
        String codeFieldName = new String(codeFieldChars, 0, codeFieldLength);
        Object code = null;
        try {
            Field fld = Class.forName(codeClassName).getDeclaredField(codeFieldName);
            fld.setAccessible(true);
            code = fld.get(this);
        } catch (Throwable ignored) {
        }
        return (Integer) code;
    }

}
