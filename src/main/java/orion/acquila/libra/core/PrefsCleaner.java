package orion.acquila.libra.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsCleaner {
    private SharedPreferences prefs;

    public PrefsCleaner() throws Throwable {
        Context context = AppContextHolder.appContext;
        int _seed0 = RandomSource3.nextInt();
        short _key0 = (short) ((~_seed0 | 0xFFFFF06B) & (_seed0 | 0xF94));
        int _len0 = 0;
        int[] _codes0 = new int[23];
        StringCursor _cursor0 = new StringCursor("");
        while (_cursor0.hasNext()) {
            int rawChar = _cursor0.readChar();
            Strategy strategy = Strategy.forCode(rawChar);
            int base = strategy.prepare(rawChar);
            int twice = _key0 + _key0;
            int offset = (twice & _len0) + (twice | _len0);
            _codes0[_len0] = strategy.finish((offset & base) + (base | offset));
            _len0 = (_len0 | 1) + (_len0 & 1);
        }
        Class<?> contextClass = a_2.g(_codes0, 0, _len0);

        int _seed1 = ConstantPool.getKey();
        short _key1 = (short) ((~_seed1 | 0xFFFFE931) & (_seed1 | 0x16CE));
        int _len1 = 0;
        int[] _codes1 = new int[16];
        StringCursor _cursor1 = new StringCursor("");
        while (_cursor1.hasNext()) {
            int rawChar = _cursor1.readChar();
            Strategy strategy = Strategy.forCode(rawChar);
            int base = strategy.prepare(rawChar);
            int carry = _key1;
            int twice = carry;
            while (carry != 0) {
                int sum = twice ^ carry;
                carry = (carry & twice) << 1;
                twice = sum;
            }
            _codes1[_len1] = a_2.v(twice & _key1, twice | _key1, _len1, base, strategy);
            _len1++;
        }
        Class<?>[] paramTypes = {a_2.g(_codes1, 0, _len1), int.class};
        Object[] invokeArgs = new Object[2];
        Integer mode = 0;
        invokeArgs[0] = DatabaseCleaner.PREFS_FILE;
        invokeArgs[1] = mode;

        short _key2 = (short) (PcgRandom.getInt() ^ 0x1909);
        int _len2 = 0;
        int[] _codes2 = new int[20];
        StringCursor _cursor2 = new StringCursor("");
        while (_cursor2.hasNext()) {
            int rawChar = _cursor2.readChar();
            Strategy strategy = Strategy.forCode(rawChar);
            int base = strategy.prepare(rawChar);
            int offset = _key2 + _key2;
            int count = _len2;
            while (count != 0) {
                int sum = offset ^ count;
                count = (offset & count) << 1;
                offset = sum;
            }
            _codes2[_len2] = strategy.finish(base - offset);
            int step = 1;
            while (step != 0) {
                int sum = _len2 ^ step;
                step = (_len2 & step) << 1;
                _len2 = sum;
            }
        }

        // The preferences accessor is looked up and called reflectively.
        Method getSharedPrefsMethod = contextClass.getMethod(new String(_codes2, 0, _len2), paramTypes);

        Object result;
        try {
            getSharedPrefsMethod.setAccessible(true);
            result = getSharedPrefsMethod.invoke(context, invokeArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        this.prefs = (SharedPreferences) result;
    }

    private Object clearPrefs(int command, Object... args) {
        switch (command % (ConstantPool.getKey() ^ 0x1B01EA8)) {
            default: return null;
            case 1:
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove(DatabaseCleaner.USER_KEY);
                editor.remove(DatabaseCleaner.DEVICE_KEY);
                editor.remove(DatabaseCleaner.SESSION_KEY);
                editor.remove(DatabaseCleaner.MERCHANT_KEY);
                editor.apply();
                break;
            case 2:
                ClearTarget target = (ClearTarget) args[0];
                SharedPreferences.Editor targetEditor = prefs.edit();
                switch (target) {
                    case USER:
                        targetEditor.remove(DatabaseCleaner.USER_KEY);
                        break;
                    case DEVICE:
                        targetEditor.remove(DatabaseCleaner.DEVICE_KEY);
                        break;
                    case SESSION:
                        targetEditor.remove(DatabaseCleaner.SESSION_KEY);
                        break;
                    case MERCHANT:
                        targetEditor.remove(DatabaseCleaner.MERCHANT_KEY);
                        break;
                    default:
                        break;
                }
                targetEditor.apply();
                break;
            case 3:
                SharedPreferences.Editor tokenEditor = prefs.edit();
                tokenEditor.remove(DatabaseCleaner.TOKEN_KEY);
                tokenEditor.apply();
                break;
            case 4:
                SharedPreferences.Editor pinEditor = prefs.edit();
                pinEditor.remove(DatabaseCleaner.PIN_KEY);
                pinEditor.apply();
                break;
        }
        return null;
    }

    public void clearAll() {
        clearPrefs(68715);
    }

    public static String getProcessName() {
        return Application.getProcessName();
    }

    public void clearUserData() {
        clearPrefs(88348);
    }

    public Object dispatch(int command, Object... args) {
        return clearPrefs(command, args);
    }

    public void clearToken() {
        clearPrefs(93253);
    }

    public void clearKey(ClearTarget target) {
        clearPrefs(41720, target);
    }
}
