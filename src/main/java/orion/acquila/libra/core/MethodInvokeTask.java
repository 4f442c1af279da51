package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvokeTask implements Runnable {
    public final CallbackDispatcher3 owner;
    public final Object argument;

    public MethodInvokeTask(CallbackDispatcher3 owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    private Object runTask(int selector, Object... args) {
        if (selector % (ConstantPool.getKey() ^ 0x1b01ea8) == 995) {
            CallbackDispatcher3.runCheckCertificatesAndPost(owner, argument);
        }
        return null;
    }

    public static boolean isSupported() throws Throwable {
        // Resolve the class and method names, then call the static method reflectively.
        int bias = BiasTable.getKey();
        int offsetKey = OffsetTable.getKey();
        short base = (short) ((~offsetKey | 0xffff8950) & (offsetKey | 0x76af));
        short step = (short) ((~bias | 0x94f7f428) & (0x6b080bd7 | bias) ^ OffsetTable.getKey());
        int[] classChars = new int[25];
        CharCursor classCursor = new CharCursor("");
        int classCount = 0;
        while (classCursor.hasNext()) {
            int ch = classCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int value = codec.toValue(ch);
            classChars[classCount] = codec.fromValue(((classCount * step) ^ base) + value);
            classCount++;
        }
        Class<?> cls = a_2.g(classChars, 0, classCount);
        short salt = (short) (SaltTable.getKey() ^ 0xfffff782);
        int[] nameChars = new int[2];
        CharCursor nameCursor = new CharCursor("");
        int nameCount = 0;
        while (nameCursor.hasNext()) {
            int ch = nameCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int value = codec.toValue(ch);
            nameChars[nameCount] = codec.fromValue(value - (salt + nameCount));
            nameCount++;
        }
        Method m = a_2.p(nameChars, 0, nameCount, cls, null);
        try {
            m.setAccessible(true);
            return (Boolean) m.invoke(null, (Object[]) null);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause;
        }
    }

    public Object call(int arg1, Object... a2) {
        return this.runTask(arg1, a2);
    }

    @Override
    public final void run() {
        runTask(116333);
    }
}
