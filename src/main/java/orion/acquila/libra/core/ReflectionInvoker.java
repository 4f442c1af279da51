/*
 * Offers two static helpers that each forward a fixed code to dispatch, which picks a branch from
 * the code modulo a value derived from ConstantPool.seed(). One branch fills a byte array with a
 * repeated value; the other builds a class, a parameter type and a method name at run time, calls
 * that public method on a Context and returns its result as a String. Exceptions thrown by the
 * invoked method reach the caller unwrapped, which is why every method declares Throwable.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * ReflectionInvoker - Yansıma ile metot çağıran ve bayt dizisi dolduran yardımcı.
 */
public final class ReflectionInvoker {

    /**
     * Kod numarasına göre bayt dizisi doldurur ya da yansıma ile bir metot çağırır.
     */
    public static Object dispatch(int magic, Object... args) throws Throwable {
        switch (magic % (ConstantPool.seed() ^ 0x1b01ea8)) {
            case 1: { // Byte array fill
                byte[] arr = (byte[]) args[0];
                byte val = (byte) args[1];
                int cnt = (int) args[2];
                // Writes from index 0 forward: a count of zero or less leaves the array unchanged,
                // and a count larger than the array throws ArrayIndexOutOfBoundsException; for
                // count 3 and value 7, positions 0 to 2 become 7.
                int i = 0;
                while (cnt > 0) {
                    arr[i++] = val;
                    cnt--;
                }
                return null;
            }
            case 2: { // Çözülen sınıfın metodu, verilen sınıf argümanıyla Context üzerinde çağrılır
                Context ctx = (Context) args[0];
                Class<?> cls = (Class<?>) args[1];
                int classSeed = SeedVault.seed();
                short classKey = (short) (~classSeed & 0x1ec6 | ~0x1ec6 & classSeed);
                int maskSeed = SeedVault.seed();
                short classMask = (short) (~maskSeed & 0x631 | ~0x631 & maskSeed);
                // Holds at most 23 code points of the class name.
                int[] classChars = new int[23];
                CodePointReader classReader = new CodePointReader("");
                int classLength = 0;
                while (classReader.hasNext()) {
                    int codePoint = classReader.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    int decoded = mapper.decode(codePoint);
                    // The carry loop makes sum equal classKey + classLength, where classKey is
                    // seed ^ 0x1ec6 and classMask is seed ^ 0x631; both go with the decoded value
                    // into a_2.d for each position.
                    int sum = classKey;
                    int carry = classLength;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    classChars[classLength] = a_2.d(decoded, sum, classMask, mapper);
                    classLength++;
                }
                Class<?> targetClass = a_2.g(classChars, 0, classLength);
                Class<?>[] paramTypes = new Class<?>[1];
                int firstSeed = SeedBank.seed();
                int secondSeed = SeedBank.seed();
                // The single parameter type is loaded by name, so a name with no matching class
                // throws ClassNotFoundException out of this method.
                paramTypes[0] = Class.forName(TransactionResultHandler.decodeWithOffset("",
                        (short) (~firstSeed & 0x3ac0 | ~0x3ac0 & firstSeed),
                        (short) ((~secondSeed | 0xffffc342) & (secondSeed | 0x3cbd))));
                Object[] invokeArgs = {cls};
                int nameSeed = SeedTable.seed();
                short nameKey = (short) ((~nameSeed | 0x33c4) & (nameSeed | 0xffffcc3b));
                int[] nameChars = new int[20];
                CodePointReader nameReader = new CodePointReader("");
                int nameLength = 0;
                while (nameReader.hasNext()) {
                    int codePoint = nameReader.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    int decoded = mapper.decode(codePoint);
                    // Each name code point becomes decoded + 2 * nameKey + position, with the loop
                    // doing the final addition; nameKey is seed ^ 0xffffcc3b cut to 16 bits.
                    int sum = nameKey + nameKey + nameLength;
                    while (decoded != 0) {
                        int partial = sum ^ decoded;
                        decoded = (decoded & sum) << 1;
                        sum = partial;
                    }
                    nameChars[nameLength] = mapper.encode(sum);
                    int increment = 1;
                    while (increment != 0) {
                        int partial = nameLength ^ increment;
                        increment = (nameLength & increment) << 1;
                        nameLength = partial;
                    }
                }
                // getMethod finds only public methods, inherited ones included, with exactly this
                // parameter list, and throws NoSuchMethodException otherwise.
                Method m = targetClass.getMethod(new String(nameChars, 0, nameLength), paramTypes);
                Object returned;
                try {
                    m.setAccessible(true);
                    // Called on ctx with cls as its only argument; an InvocationTargetException is
                    // unwrapped so callers see the method's own exception.
                    returned = m.invoke(ctx, invokeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // A return value that is not a String throws ClassCastException here.
                return (String) returned;
            }

            default:
                return null;
        }
    }

    /**
     * Byte dizisinin ilk len elemanını filler değeriyle doldurur.
     */
    public static void fillBytes(byte[] dst, byte filler, int len) throws Throwable {
        dispatch(11044, dst, filler, len);
    }

    /**
     * Context üzerinde String döndüren bir metodu yansıma ile çağırır.
     */
    public static String invokeStringMethod(Context ctx, Class<?> cls) throws Throwable {
        return (String) dispatch(46628, ctx, cls);
    }
}
