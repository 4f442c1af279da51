package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DeferredCall implements Runnable {

    public final FirebaseSessionManager dispatcher;
    public final BooleanCallback callback;

    public DeferredCall(FirebaseSessionManager dispatcher, BooleanCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    public static long invokeLongMethod(long a, long b, long c) throws Throwable {
        int seed = SeedTable.getSeed();
        int seedMix = ~seed & 0xb820fde3 | 0x47df021c & seed;
        int maskKey = MaskTable.getMask();
        short ownerMask = (short) (seedMix & ~maskKey | ~seedMix & maskKey);
        int[] ownerChars = new int[25];
        CodePointReader ownerReader = new CodePointReader("");
        int ownerLength = 0;
        while (ownerReader.hasNext()) {
            int codePoint = ownerReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int charIndex = mapper.toIndex(codePoint);
            ownerChars[ownerLength] = mapper.fromIndex(charIndex - (ownerMask + ownerMask + ownerLength));
            ownerLength++;
        }
        Class<?> owner = a_2.g(ownerChars, 0, ownerLength);
        Class<?>[] paramTypes = new Class<?>[]{long.class, long.class, long.class};
        Object[] args = new Object[KeyTable.getKeyInt() ^ 0x6b0855f8];
        args[0] = a;
        args[1] = b;
        args[KeyTable.getKeyInt() ^ 0x6b0855f9] = c;
        int saltMix = SaltTable.getSalt() ^ 0x3ae54598;
        int saltKey = SaltTable.getSalt();
        short nameMask = (short) (saltMix & ~saltKey | ~saltMix & saltKey);
        int[] nameChars = new int[5];
        CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int charIndex = mapper.toIndex(codePoint);
            nameChars[nameLength] = mapper.fromIndex(nameMask + nameLength + charIndex);
            nameLength++;
        }
        Method method = owner.getDeclaredMethod(new String(nameChars, 0, nameLength), paramTypes);
        Object result;
        try {
            method.setAccessible(true);
            result = method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Long) result;
    }

    private Object handle(int selector, Object...args) {
        switch (selector % (0x1b01ea8 ^ ConstantPool.getKey())) {
            case 995:
                BooleanCallback callback = this.callback;
                FirebaseSessionManager dispatcher = this.dispatcher;
                FirebaseSessionManager.onCallbackResult(dispatcher, callback);
                break;
        }
        return null;
    }

    @Override
    public final void run() {
        handle(13265);
    }

    public Object dispatch(int selector, Object...args) {
        return handle(selector, args);
    }
}
