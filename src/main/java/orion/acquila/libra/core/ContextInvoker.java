/*
 * Calls a reflectively found two-parameter method on a Context and returns its result as a
 * boolean. dispatchContext decodes the declaring class, both parameter types and the method name,
 * then invokes the method with remoteConfig and label. Nothing is caught: lookup errors propagate
 * directly, and exceptions from the invoked method propagate after being unwrapped from
 * InvocationTargetException.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Invokes a reflectively looked-up two-argument method on a {@link Context}
 * and returns its {@code Boolean} result.
 */
public final class ContextInvoker {

    public static boolean invokeContextMethod(Context appContext, Context remoteConfig, String label) throws Throwable {
            // If the tag's remainder is not 1, dispatchContext returns null and this unboxing
            // throws NullPointerException.
            return (Boolean) dispatchContext(45400, appContext, remoteConfig, label);
    }

    public static Object dispatchContext(int request, Object... mobjs) throws Throwable {
        switch (request % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1: {
                Context context = (Context) mobjs[0];
                Context remoteConfig = (Context) mobjs[1];
                String label = (String) mobjs[2];
                short locationTask = (short) (ConstantPool.getKey() ^ 0x358f);
                // A class that cannot be found throws ClassNotFoundException to the caller.
                Class<?> cls = Class.forName(ApiError.decode("", locationTask));
                int serviceFactory = MersenneTwister.nextInt();
                Class<?> serviceRequest = Class.forName(LocationTask.decodeString("", (short) (~serviceFactory & 0x39f3 | ~0x39f3 & serviceFactory)));
                int attemptError = KeyTable.getKeyInt();
                short s4 = (short) ((~attemptError | 0xffffa221) & (attemptError | 0x5dde));
                int[] iArr4 = new int[16];
                int i = 0;
                StringCursor stringCursor4 = new StringCursor("");
                while (stringCursor4.hasNext()) {
                    int sa = stringCursor4.readChar();
                    Strategy strategy4 = Strategy.forCode(sa);
                    iArr4[i] = PathIndexUtil.tjAtSumThree(s4 & i, s4 | i, strategy4.offsetOf(sa), strategy4);
                    // (i | 1) + (i & 1) equals i + 1. For example, i = 2 gives 3 + 0 = 3, and i =
                    // 3 gives 3 + 1 = 4.
                    i = (i | 1) + (i & 1);
                }
                // getMethod matches parameter types exactly and in order, so this array must list
                // the first argument's type before the label's type.
                Class<?>[] iArr42 = new Class[]{ serviceRequest, a_2.g(iArr4, 0, i) };
                Object[] args = {remoteConfig, label};
                short s2 = (short) (MersenneTwister.nextInt() ^ 0x3b3e);
                short s3 = (short) (MersenneTwister.nextInt() ^ 0x3f0a);
                int[] iArr5 = new int[16];
                int i2 = 0;
                StringCursor stringCursor5 = new StringCursor("");
                while (stringCursor5.hasNext()) {
                    int sa5 = stringCursor5.readChar();
                    Strategy strategy5 = Strategy.forCode(sa5);
                    iArr5[i2] = a_2.z(strategy5.offsetOf(sa5), s2 + i2, s3, strategy5);
                    i2++;
                }
                // getMethod finds only public methods, including inherited ones.
                Method method = cls.getMethod(new String(iArr5, 0, i2), iArr42);
                Object result;
                try {
                    method.setAccessible(true);
                    result = method.invoke(context, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // A non-Boolean return throws ClassCastException, and a null return throws
                // NullPointerException on unboxing.
                boolean value = (Boolean) result;
                return value;
            }
            default:
                return null;
        }
    }
}
