/*
 * Turns a KeyGenParameterSpec.Builder into a spec through a reflective call. builderClass decodes
 * a class name and loads it through a_2.g, and buildMethod decodes a method name of at most five
 * code points and resolves it on that class through a_2.x. invokeBuilder then invokes it on the
 * given builder with no arguments and casts the result.
 */
package orion.acquila.libra.core;

import android.security.keystore.KeyGenParameterSpec;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class KeyGenSpecFactory {
    public static KeyGenParameterSpec buildSpec(KeyGenParameterSpec.Builder builder) throws Throwable {
	    
        return (KeyGenParameterSpec) invokeBuilder(builder);
    }


    // Decodes the builder class name
    private static Class<?> builderClass() throws Throwable {

        short key = (short) (MersenneTwister.nextInt() ^ 0xa6f);
        int[] codes = new int[53];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // Each code point is offset by three times the key plus its position before it is
            // remapped; codes holds at most 53.
            codes[length] = mapper.fromValue(key + key + key + length + mapper.toValue(codePoint));
            length++;
        }
        return a_2.g(codes, 0, length);

    }
    
    // Decodes the build method name and resolves it on the builder class
    private static Method buildMethod() throws Throwable {

        Class<?> builderClass = builderClass();
        short baseKey = (short) (SecureRng.nextInt3() ^ 0x5e8f);
        short stepKey = (short) (SecureRng.nextInt3() ^ 0x3eab);
        int[] codes = new int[5];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            int value = mapper.toValue(codePoint);
            short[] table = ReceiverRegistrar.keyTable;
            // Cycles through the shared ReceiverRegistrar.keyTable by position, so the decoded
            // name depends on what that table holds when this runs.
            short tableKey = table[length % table.length];
            codes[length] = mapper.fromValue((tableKey ^ (baseKey + baseKey + length * stepKey)) + value);
            length++;
        }
        return a_2.x(codes, 0, length, builderClass, null);

    }
	
	private static Object invokeBuilder(
			KeyGenParameterSpec.Builder builder
	) throws Throwable {

		Method method = buildMethod();
		try {

            // setAccessible lets the call go through even if the resolved method is not public.
            method.setAccessible(true);
            Object spec = method.invoke(
                    builder,
                    (Object[]) null
            );

            return (KeyGenParameterSpec) spec;
        } catch (InvocationTargetException e) {
			// Rethrows the builder's own exception rather than the reflective wrapper.
			throw e.getCause();
		}
	}

}
