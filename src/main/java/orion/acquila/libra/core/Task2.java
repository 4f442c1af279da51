package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.lang.reflect.Field;

public final class Task2 implements Runnable {
    public final CallbackDispatcher3 dispatcher;
    public final InternalErrorCodes errorCode;
    public final String message;

    public Task2(CallbackDispatcher3 dispatcher, InternalErrorCodes errorCode, String message) {
        this.dispatcher = dispatcher;
        this.errorCode = errorCode;
        this.message = message;
    }

    private Object dispatch(int i, Object... objArr) {
        if (i % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        CallbackDispatcher3.runPostError(this.dispatcher, this.errorCode, this.message);
        return null;
    }

    public static SharedInstance lookupInstance() {
        int keyInt = KeyTable.getKeyInt();
        int rngKey = SecureRng.nextInt3();
        String className = Holder.decodeString("",
                (short) (~rngKey & 0x3e61 | ~0x3e61 & rngKey),
                (short) ((~keyInt | 0x94f78ee2) & (0x6b08711d | keyInt) ^ SecureRng.nextInt3()));
        int mtKey = MersenneTwister.nextInt();
        int mask = (~mtKey | 0xc6afc4f8) & (0x39503b07 | mtKey);
        int rngKey2 = SecureRng.nextInt3();
        String fieldName = LocationTask.decodeStringAlt("", (short) (mask & ~rngKey2 | ~mask & rngKey2));
        Object obj = null;
        try {
            Field declaredField = Class.forName(className).getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            obj = declaredField.get(null);
        } catch (Throwable th) {
            // a failed lookup leaves the result null
        }
        return (SharedInstance) obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        dispatch(40259);
    }

    public Object disp(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
