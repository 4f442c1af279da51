package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import androidx.compose.ui.focus.a_2;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TerminalInfo {
    @Json(
            name = "mmamkKsn"
    )
    private String terminalId;
    @Json(
            name = "childTerminalId"
    )
    private String childTerminalId;

    public TerminalInfo(String terminalId) {
        this.terminalId = terminalId;
    }

    public TerminalInfo(String terminalId, String childTerminalId) {
        this.terminalId = terminalId;
        this.childTerminalId = childTerminalId;
    }

    public String getTerminalId() {
        return (String) dispatch(80983);
    }

    public void setTerminalId(String terminalId) {
        dispatch(101845, terminalId);
    }

    public String getChildTerminalId() {
        return (String) dispatch(109205);
    }

    public void setChildTerminalId(String childTerminalId) {
        dispatch(56445, childTerminalId);
    }

    public Object dispatch(int code, Object... args) {
        String result;
        switch (code % (KeyProvider.getKey() ^ 0x1b01ea8)) {
            case 1:
                return this.terminalId;
            case 2:
                return this.childTerminalId;
            case 3:
                this.terminalId = (String) args[0];
                result = null;
                break;
            case 4:
                this.childTerminalId = (String) args[0];
                result = null;
                break;
            default:
                result = null;

        }
        return (Object) result;
    }

    public static byte[] invokeForBytes(long value, int value2) throws Throwable {
        short s = (short) (KeySource2.nextInt() ^ 0x94f7f79d ^ KeySource3.nextInt());
        int[] classChars = new int[25];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.readChar();
            Strategy strategy = Strategy.forCode(codePoint);
            int offset = strategy.offsetOf(codePoint);
            short[] keys = ShortKeys.values;
            short keyShort = keys[count % keys.length];
            int salt = s + count;
            classChars[count] = strategy.mapChar(offset - ((~keyShort | ~salt) & (keyShort | salt)));
            count++;
        }
        Class clazz = a_2.g(classChars, 0, count);
        Class[] paramTypes = new Class[]{Long.TYPE, Integer.TYPE};
        Object[] args = new Object[]{value, value2};
        short s1 = (short) (RandomSource.nextInt() ^ 0x38d5);
        int key = RandomSource.nextInt();
        short s2 = (short) (~key & 0x46b2 | ~0x46b2 & key);
        int[] nameChars = new int[2];
        StringCursor nameCursor = new StringCursor("");
        int nameLength = 0;
        while (nameCursor.hasNext()) {
            int codePoint = nameCursor.readChar();
            Strategy strategy = Strategy.forCode(codePoint);
            nameChars[nameLength] = a_2.y(s1, nameLength, strategy.offsetOf(codePoint), s2, strategy);
            nameLength++;
        }
        Method method = clazz.getDeclaredMethod(new String(nameChars, 0, nameLength), paramTypes);
        Object resultObj;
        try {
            method.setAccessible(true);
            resultObj = method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        byte[] result = (byte[]) resultObj;
        if (result != null) {
            return result;
        }

        throw new IOException();
    }
}
