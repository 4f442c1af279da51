/*
 * Calls a method by reflection on a Context, passing an action string, a Uri and an integer
 * request code. The target class, the two non-int parameter types and the method name are each
 * rebuilt from encoded text at call time. The method is then found with getMethod and invoked on
 * the supplied Context. launchUri is the public entry point and hands its arguments to dispatch in
 * the order dispatch unpacks them.
 */
package orion.acquila.libra.core;

import android.content.Context;
import android.net.Uri;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class UriLauncher {

    public static Object dispatch(int i, Object... objArr) throws Throwable {
        // Any code whose remainder modulo the key-derived value is not 1 returns null and does
        // nothing, so whether launchUri has any effect depends on ConstantPool.getKey().
        if (i % (ConstantPool.getKey() ^ 0x1b01ea8) != 1) {
            return null;
        }
        Context ctxObj = (Context) objArr[0];
        String action2 = (String) objArr[1];
        Uri uri2 = (Uri) objArr[2];
        // Unboxing throws a NullPointerException if the fourth argument is null.
        int reqCode = (Integer) objArr[3];

        // Class on which the method is looked up
        short targetSeed = (short) (CharKeySource.get() ^ 0xffffd1bd);
        int[] targetChars = new int[23];
        CodePointIterator targetReader = new CodePointIterator("");
        int targetLength = 0;
        while (targetReader.hasNext()) {
            int codePoint = targetReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            // Each decoded code point is offset by the seed plus its position and then re-encoded.
            targetChars[targetLength] = codec.encode(targetSeed + targetLength + decoded);
            targetLength++;
        }
        // Its Class<?> result is the type on which getMethod searches.
        Class<?> targetClass = a_2.g(targetChars, 0, targetLength);

        short firstSeed = (short) (ShiftKeySource.get() ^ 0x43d3);
        short firstShift = (short) (ShiftKeySource.get() ^ 0x31b6);
        int[] firstChars = new int[16];
        CodePointIterator firstReader = new CodePointIterator("");
        int firstLength = 0;
        while (firstReader.hasNext()) {
            int codePoint = firstReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            firstChars[firstLength] = codec.encode(decoded - (firstSeed + firstLength) + firstShift);
            firstLength++;
        }
        // The first parameter type is built with a seed and an extra shift taken from two
        // ShiftKeySource reads.
        Class<?> firstParamType = a_2.g(firstChars, 0, firstLength);

        short secondSeed = (short) (MaskKeySource.get() ^ 0xffffdf52);
        int[] secondChars = new int[15];
        CodePointIterator secondReader = new CodePointIterator("");
        int secondLength = 0;
        while (secondReader.hasNext()) {
            int codePoint = secondReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            secondChars[secondLength] = codec.encode((secondLength ^ secondSeed) + decoded);
            secondLength++;
        }
        // The parameter types line up with objArr2: the first type for the action, the second for
        // the Uri, and a primitive int for the request code, which reflection unboxes from the
        // Integer.
        Class<?>[] clsArr = {firstParamType, a_2.g(secondChars, 0, secondLength), int.class};
        Object[] objArr2 = {action2, uri2, reqCode};

        short nameSeed = (short) (ShiftKeySource.get() ^ 0x5cd5);
        int nameMask = ShiftKeySource.get();
        short nameShift = (short) ((~nameMask | 0xffffde3c) & (nameMask | 0x21c3));
        int[] nameChars = new int[19];
        CodePointIterator nameReader = new CodePointIterator("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decoded = codec.decode(codePoint);
            nameChars[nameLength] = codec.encode(nameSeed + nameLength + decoded + nameShift);
            nameLength++;
        }
        // getMethod finds only public methods, inherited ones included, and throws
        // NoSuchMethodException if the name and parameter types do not match.
        Method method = targetClass.getMethod(new String(nameChars, 0, nameLength), clsArr);
        try {
            method.setAccessible(true);
            // ctxObj must be an instance of targetClass, or invoke throws
            // IllegalArgumentException; any return value is discarded.
            method.invoke(ctxObj, objArr2);
            return null;
        } catch (InvocationTargetException e4) {
            // Unwrapping rethrows the exception the invoked method raised, so callers see that
            // exception instead of an InvocationTargetException.
            throw e4.getCause();
        }
    }

    public static void launchUri(Context ctx, String action, Uri uri, int requestCode) throws Throwable {
        // The fixed code passed here acts only if its remainder under the key-derived modulus is
        // 1.
        dispatch(66259, ctx, action, uri, requestCode);
    }
}
