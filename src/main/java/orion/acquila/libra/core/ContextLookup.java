/*
 * Obtains a Context from a given one by reflection. dispatch builds a class name and a method name
 * character by character from key-derived shifts, then looks both up through a_2. It makes the
 * method accessible and invokes it on the supplied context with no arguments. resolve is the typed
 * entry point and passes a fixed operation code so that the guard in dispatch lets the call
 * through.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;
import android.content.Context;


import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ContextLookup {

    public static Object dispatch(int op, Object... args) throws Throwable {
        // Gate: any op whose remainder modulo the ConstantPool-derived divisor is not 1 returns
        // null without doing any work.
        if (op % (ConstantPool.getKey() ^ 0x1b01ea8) != 1) {
            return null;
        }
        Context appContext = (Context) args[0];
        int key = RandomSource3.nextInt();
        short shift = (short) ((~key | 0xffff9b15) & (key | 0x64ea));
        int[] classChars = new int[23];
        StringCursor classCursor = new StringCursor("");
        int classCount = 0;
        while (classCursor.hasNext()) {
            int raw = classCursor.readChar();
            Strategy strategy = Strategy.forCode(raw);
            int code = strategy.offsetOf(raw);
            short base = ReceiverRegistrar.keyTable[classCount % ReceiverRegistrar.keyTable.length];
            int salt = shift + shift + classCount;
            // The two masked terms together form base exclusive-or salt, so each character's
            // offset depends on both the table entry for its position and the index.
            int mixed = ~base & salt | ~salt & base;
            classChars[classCount] = strategy.mapChar(mixed + code);
            classCount++;
        }
        Class appClz = a_2.g(classChars, 0, classCount);
        int key2 = SecureRng.nextInt3();
        short shift2 = (short) ((~key2 | 0xffff9245) & (key2 | 0x6dba));
        int[] methodChars = new int[35];
        StringCursor methodCursor = new StringCursor("");
        int methodCount = 0;
        while (methodCursor.hasNext()) {
            int raw = methodCursor.readChar();
            Strategy strategy = Strategy.forCode(raw);
            methodChars[methodCount] = strategy.mapChar(strategy.offsetOf(raw) - ((shift2 | methodCount) & (~shift2 | ~methodCount)));
            methodCount++;
        }
        Method getAppCtx = a_2.x(methodChars, 0, methodCount, appClz, null);
        Object result;
        try {
            getAppCtx.setAccessible(true);
            result = getAppCtx.invoke(appContext, null);
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so callers see the exception that the invoked method
            // itself threw.
            throw e.getCause();
        }
        return (Context) result;
    }

    public static Context resolve(Context appContext) throws Throwable {
        return (Context) dispatch(36811, appContext);
    }

}
