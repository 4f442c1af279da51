/*
 * Wraps a bj reporter as a Runnable. A static block decodes a string into name. When handle gets a
 * code whose route matches, it logs a decoded message tagged with the runtime simple class name
 * and calls bj.attach(reporter). It then invokes on the reporter a no-argument method, resolved by
 * reflection on the class returned by a_2.g. Reflective failures are unwrapped and rethrown
 * unchecked.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SessionStarter implements Runnable {

    final bj reporter;
    public static KeyManager keyManager;
    public static String name;

    static {
        name = "";
        short key = (short) (ChannelMask.value() ^ 0x1973);
        int[] chars = new int[10];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.readChar();
            CharMapper mapper = CharMapper.of(c);
            int code = mapper.toCode(c);
            // Each decoded char is offset by key plus its index.
            chars[length] = mapper.fromCode(key + length + code);
            length++;
        }
        name = new String(chars, 0, length);
    }

    public SessionStarter(bj reporter) {
        this.reporter = reporter;
    }

    private Object handle(int code, Object... args) {
        try {
            if (code % (RouteMask.value() ^ 0x1b01ea8) != 995) {
                return null;
            }

            // Taken at run time, so a subclass logs under its own simple name.
            String TAG = getClass().getSimpleName();
            short messageKey = (short) (IndexMask.value() ^ 0x3de1);
            short messageSalt = (short) (IndexMask.value() ^ 0xa9f);
            int[] messageChars = new int[32];
            StringCursor messageCursor = new StringCursor("");
            int messageLength = 0;
            while (messageCursor.hasNext()) {
                int c = messageCursor.readChar();
                CharMapper mapper = CharMapper.of(c);
                int value = mapper.toCode(c);
                messageChars[messageLength] = mapper.fromCode(messageKey + messageLength + value + messageSalt);
                messageLength++;
            }
            PelneLinLogger.i(TAG, new String(messageChars, 0, messageLength));

            // Runs before the reflective call, so the reporter is attached before its method is
            // invoked.
            bj.attach(reporter);

            short classKey = (short) (RouteMask.value() ^ 0x2b0d);
            int[] classChars = new int[25];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int c = classCursor.readChar();
                CharMapper mapper = CharMapper.of(c);
                int value = mapper.toCode(c);
                // The class key is added three times, plus the index.
                classChars[classLength] = mapper.fromCode(classKey + classKey + classKey + classLength + value);
                classLength++;
            }
            Class<?> classOfInstance = a_2.g(classChars, 0, classLength);

            short nameKey = (short) (SaltMask.value() ^ 0x741f);
            short nameStep = (short) (SaltMask.value() ^ 0x61ab);
            // Room for only two chars, so a longer decoded name throws
            // ArrayIndexOutOfBoundsException.
            int[] nameChars = new int[2];
            StringCursor nameCursor = new StringCursor("");
            int nameLength = 0;
            while (nameCursor.hasNext()) {
                int c = nameCursor.readChar();
                CharMapper mapper = CharMapper.of(c);
                int value = mapper.toCode(c);
                short tableKey = KeyTable.keys[nameLength % KeyTable.keys.length];
                nameChars[nameLength] = mapper.fromCode((tableKey ^ (nameKey + nameKey + nameLength * nameStep)) + value);
                nameLength++;
            }
            Method method = a_2.x(nameChars, 0, nameLength, classOfInstance, null);

            try {
                method.setAccessible(true);
                // The resolved method must belong to a type the reporter is an instance of, or
                // invoke throws IllegalArgumentException.
                method.invoke(reporter, (Object[]) null);
                return null;
            } catch (InvocationTargetException exception) {
                throw exception.getCause();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void run() {
        handle(39032);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
