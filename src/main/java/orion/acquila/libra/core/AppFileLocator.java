/*
 * Routes two entry points through one selector switch. extractKeyData parses a byte array into a
 * frame, and returns the encoding of the caller's second frame when the parsed frame has a nonzero
 * position and the ENCODABLE codec. locateDatabaseFile builds a class name and a method name from
 * code points, calls that no-argument method reflectively on the given Context, and returns the
 * result as a File. Which case a selector reaches depends on the runtime value of
 * ConstantPool.getKey(), so the wrappers' fixed selectors and that key must stay in step.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class AppFileLocator {

    public static Object dispatch(int selector, Object... args) throws Throwable {
        // The case is the selector's remainder by the key-derived modulus, and a remainder
        // matching no case returns null. If getKey() equals 0x1B01EA8, the modulus is zero and the
        // division throws ArithmeticException.
        switch (selector % (ConstantPool.getKey() ^ 0x1B01EA8)) {
            case 1: {
                byte[] tlv = (byte[]) args[0];
                FrameBuffer bcr1 = (FrameBuffer) args[1];
                FrameBuffer bcr2 = FrameParser.parseFrame(tlv);
                // Returns null rather than throwing when the parsed frame has position zero or
                // another codec. The parsed frame is only tested; bcr1 is what gets encoded.
                return (bcr2.getPosition() != 0 && FrameType.ENCODABLE == bcr2.getCodec())
                        ? CallbackDispatcher.encode(bcr1) : null;
            }
            case 2: {
                Context context = (Context) args[0];
                int key = ConstantPool.getKey();
                short INIT_KEY = (short) ((~key | 0xffff80d8) & (key | 0x7f27));
                short step = (short) (ConstantPool.getKey() ^ 0xf62);
                // Decode the class name one code point at a time
                int[] classCodes = new int[23];
                CodePointReader classReader = new CodePointReader("");
                int i = 0;
                while (classReader.hasNext()) {
                    int codePoint = classReader.next();
                    Strategy strategy = Strategy.forCode(codePoint);
                    int offset = strategy.offsetOf(codePoint);
                    int shift = INIT_KEY + i;
                    // Since (a & b) + (a | b) equals a + b, each offset is shifted by INIT_KEY + i
                    // + step. For example, offset 5, shift 2 and step 1 give sum 7 and then 8.
                    int sum = (shift & offset) + (offset | shift);
                    classCodes[i] = strategy.fromOffset((sum & step) + (sum | step));
                    // (i | 1) + (i & 1) equals i + 1: for i = 2 it gives 3 + 0, and for i = 3 it
                    // gives 3 + 1.
                    i = (i | 1) + (i & 1);
                }
                Class<?> clazz = a_2.g(classCodes, 0, i);
                int key2 = SecureRng.nextInt3();
                short INIT_KEY_2 = (short) (~key2 & 0x4a43 | ~0x4a43 & key2);
                // Decode the method name one code point at a time
                int[] methodCodes = new int[15];
                CodePointReader methodReader = new CodePointReader("");
                int j = 0;
                while (methodReader.hasNext()) {
                    int codePoint = methodReader.next();
                    Strategy strategy = Strategy.forCode(codePoint);
                    int baseOffset = strategy.offsetOf(codePoint);
                    // mixedKey is three times INIT_KEY_2, and decodeAtSum receives mixedKey & j
                    // and mixedKey | j, whose sum is mixedKey + j.
                    int mixedKey = INIT_KEY_2 + INIT_KEY_2 + INIT_KEY_2;
                    methodCodes[j] = com.pelriren.pelnelin.PathIndexUtil.decodeAtSum(mixedKey & j, mixedKey | j, baseOffset, strategy);
                    int increment = 1;
                    // Adds 1 to j without using +: XOR forms the sum bits, AND shifted left forms
                    // the carry, and the loop repeats until no carry is left.
                    while (increment != 0) {
                        int sum = j ^ increment;
                        increment = (j & increment) << 1;
                        j = sum;
                    }
                }
                Method getDatabaseFileMethod = a_2.x(methodCodes, 0, j, clazz, null);
                Object result;
                try {
                    // setAccessible allows a non-public method. Passing null as the argument array
                    // means zero arguments, so the method must be an instance method that takes no
                    // parameters and accepts context as its receiver.
                    getDatabaseFileMethod.setAccessible(true);
                    result = getDatabaseFileMethod.invoke(context, (Object[]) null);
                } catch (InvocationTargetException e) {
                    // Rethrows the invoked method's own exception instead of the reflection
                    // wrapper, which is why dispatch declares Throwable.
                    throw e.getCause();
                }
                // The cast throws ClassCastException if the invoked method returns something other
                // than a File.
                return (File) result;
            }
        }
        return null;
    }

    public static byte[] extractKeyData(byte[] tlv, FrameBuffer bcr1) throws Throwable {
        return (byte[]) dispatch(52762, tlv, bcr1);
    }

    public static File locateDatabaseFile(Context context) throws Throwable {
        return (File) dispatch(89573, context);
    }
}
