/*
 * Creates, reads and deletes asymmetric key pairs held in a KeyStore that is loaded once in the
 * constructor and shared by every later call. Each store and generator call goes through
 * reflection, with class names, method names and argument strings assembled at run time by loops
 * that transform code points using keys derived from seed values and XOR constants. getKeyPair
 * reads the private key first and only then the certificate's public key. generateKeyPair builds a
 * generator, initializes it with a KeyGenParameterSpec for the alias, then calls a no-argument
 * method on it. An InvocationTargetException is always unwrapped, so callers see the underlying
 * exception.
 */
package vela.fornax.lupus.trace;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

public class KeyPairManager {
    /**
     * Read only by initGeneratorWithKeyPairGeneratorSpec, as the argument to the
     * KeyPairGeneratorSpec builder.
     */
    private final Context context;
    /**
     * Loaded once during construction and then used as the receiver of every reflective call in
     * getKeyPair and deleteKey.
     */
    private final KeyStore keyStore;

    /**
     * Any failure while obtaining or loading the store propagates from here, so an instance never
     * exists with an unloaded store.
     */
    public KeyPairManager(Context context) throws Throwable {
        this.context = context;
        this.keyStore = loadKeyStore();
    }

    // Obtains the key store through reflection and loads it with a null parameter.
    private KeyStore loadKeyStore() throws Throwable {
        // The cast to short keeps only the low 16 bits, so only 0xfc9d of the constant affects the
        // key, XORed with the low 16 bits of the seed value.
        short typeKey = (short) (StepSeed.value() ^ 0xfffffc9d);
        int[] typeCodePoints = new int[15];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The array's capacity of 15 bounds how many code points this loop can write before an
            // ArrayIndexOutOfBoundsException is thrown.
            typeCodePoints[typeLength] = codec.fromValue(PathIndexUtil.offsetValue(typeKey, typeKey, typeKey, typeLength, codec.toValue(codePoint)));
            typeLength++;
        }
        // The decoded text becomes the single string argument passed to the factory method below.
        String storeType = new String(typeCodePoints, 0, typeLength);
        short classKey = (short) (BaseSeed.value() ^ 0xffffdc61);
        short classStep = (short) (BaseSeed.value() ^ 0xffffc93d);
        int[] classCodePoints = new int[22];
        CodePointReader classReader = new CodePointReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Java evaluates * before ^, so position i adds (i * classStep) XOR classKey to the
            // code point's value. For example, with step 2 and key 1, index 3 adds 6 ^ 1 = 7.
            classCodePoints[classLength] = codec.fromValue((classLength * classStep ^ classKey) + codec.toValue(codePoint));
            classLength++;
        }
        Class storeClass = androidx.compose.ui.focus.a_2.g(classCodePoints, 0, classLength);
        short parameterKey = (short) (StepSeed.value() ^ 0xffffb1b6);
        int[] parameterCodePoints = new int[16];
        CodePointReader parameterReader = new CodePointReader("");
        int parameterLength = 0;
        while (parameterReader.hasNext()) {
            int codePoint = parameterReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            parameterCodePoints[parameterLength] = PathIndexUtil.xorCodePoint(parameterKey, parameterLength, codec.toValue(codePoint), codec);
            parameterLength++;
        }
        // A single parameter type, which must match the single element of arguments on the next
        // line, or the lookup fails with NoSuchMethodException.
        Class[] parameterTypes = {androidx.compose.ui.focus.a_2.g(parameterCodePoints, 0, parameterLength)};
        Object[] arguments = {storeType};
        short nameKey = (short) (MaskSeed.value() ^ 0x688a);
        short nameStep = (short) (MaskSeed.value() ^ 0x2a5e);
        int[] nameCodePoints = new int[11];
        CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            nameCodePoints[nameLength] = PathIndexUtil.shiftCodePoint(nameKey, nameLength, codec.toValue(codePoint), nameStep, codec);
            nameLength++;
        }
        // getDeclaredMethod finds only methods declared on that class itself, not inherited ones,
        // and both the name and the parameter types must match exactly.
        Method factoryMethod = storeClass.getDeclaredMethod(new String(nameCodePoints, 0, nameLength), parameterTypes);
        Object result;
        try {
            factoryMethod.setAccessible(true);
            // The null receiver only works for a static method. This is the call whose result
            // becomes the KeyStore.
            result = factoryMethod.invoke(null, arguments);
        } catch (InvocationTargetException e) {
            // Rethrowing the cause lets the factory's own exception reach the constructor's caller
            // instead of the reflection wrapper.
            throw e.getCause();
        }
        // A ClassCastException is thrown here if the factory returned something other than a
        // KeyStore.
        KeyStore store = (KeyStore) result;
        Class<?> loadClass = Class.forName(MaskDecoder.decodeName("", (short) (BaseSeed.value() ^ 0xffff9c85)));
        Class[] loadParameterTypes = {Class.forName(OffsetDecoder.decode("",
                (short) (BaseSeed.value() ^ 0xffff9d9f), (short) (BaseSeed.value() ^ 0xffffe2b2)))};
        // The explicit one-element array passes a single null argument. Passing a bare null to
        // invoke would instead mean no arguments and would not match the one-parameter signature.
        Object[] loadArguments = {null};
        Method loadMethod = loadClass.getMethod(StepDecoder.decode("", (short) (BaseSeed.value() ^ 0xffffef9f), (short) (BaseSeed.value() ^ 0xffffd0e3)),
                loadParameterTypes);
        try {
            loadMethod.setAccessible(true);
            // The store is loaded before it is returned, so the field never holds an unloaded
            // instance.
            loadMethod.invoke(store, loadArguments);
            return store;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    // Returns the stored key pair for the alias, or throws when no private key is stored.
    public final KeyPair getKeyPair(String str) throws Throwable {
        KeyStore keyStore = this.keyStore;
        short classKey = (short) (OffsetSeed.value() ^ 0xffffa3c9);
        short classStep = (short) (OffsetSeed.value() ^ 0xffff9507);
        int[] classCodePoints = new int[22];
        CodePointReader classReader = new CodePointReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyedDecoder.KEY_TABLE;
            // Because ^ binds more loosely than * and +, each position adds table[i %
            // table.length] XOR (i * classStep + 2 * classKey). The table index wraps after
            // table.length positions.
            classCodePoints[classLength] = codec.fromValue((table[classLength % table.length] ^ classLength * classStep + (classKey + classKey)) + value);
            classLength++;
        }
        Class storeClass = androidx.compose.ui.focus.a_2.g(classCodePoints, 0, classLength);
        short parameterKey = (short) (PivotSeed.value() ^ 0xffffde95);
        int[] parameterCodePoints = new int[16];
        CodePointReader parameterReader = new CodePointReader("");
        int parameterLength = 0;
        while (parameterReader.hasNext()) {
            int codePoint = parameterReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            parameterCodePoints[parameterLength] = codec.fromValue(PathIndexUtil.foldValue(parameterKey, parameterKey, parameterKey, parameterLength, codec.toValue(codePoint)));
            parameterLength++;
        }
        // Two parameter types, the decoded class and char[], paired with arguments holding the
        // alias and a null char array.
        Class[] parameterTypes = {androidx.compose.ui.focus.a_2.g(parameterCodePoints, 0, parameterLength), char[].class};
        KeyPair keyPair = null;
        // keyPair stays null and is what the method returns when a stored private key has no
        // public key on its certificate.
        Object[] arguments = {str, null};
        Method keyMethod = storeClass.getMethod(PairDecoder.decode("", (short) (PivotSeed.value() ^ 0xfffff78b), (short) (PivotSeed.value() ^ 0xfffff965)), parameterTypes);
        Object keyResult;
        try {
            keyMethod.setAccessible(true);
            // The receiver is the shared store field, so this depends on the constructor having
            // completed.
            keyResult = keyMethod.invoke(keyStore, arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A null result is the only way to reach the exception branch at the end of the method. A
        // non-null result of another type fails the cast here instead.
        PrivateKey privateKey = (PrivateKey) keyResult;
        if (privateKey != null) {
            KeyStore keyStore2 = this.keyStore;
            Class<?> certificateStoreClass = Class.forName(XorDecoder.decodeName("",
                    (short) (PivotSeed.value() ^ 0xfffff323)));
            short aliasTypeKey = (short) (MaskSeed.value() ^ 0x5c9e);
            short aliasTypeStep = (short) (MaskSeed.value() ^ 0x896);
            int[] aliasTypeCodePoints = new int[16];
            CodePointReader aliasTypeReader = new CodePointReader("");
            int aliasTypeLength = 0;
            while (aliasTypeReader.hasNext()) {
                int codePoint = aliasTypeReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                aliasTypeCodePoints[aliasTypeLength] = PathIndexUtil.rotateCodePoint(aliasTypeKey, aliasTypeLength, codec.toValue(codePoint), aliasTypeStep, codec);
                aliasTypeLength++;
            }
            Class[] certificateParameterTypes = {androidx.compose.ui.focus.a_2.g(aliasTypeCodePoints, 0, aliasTypeLength)};
            // The alias is the sole argument, matching the single decoded parameter type above.
            Object[] certificateArguments = {str};
            short certificateNameKey = (short) (ShiftSeed.value() ^ 0xffff9739);
            short certificateNameStep = (short) (ShiftSeed.value() ^ 0xffff80ad);
            int[] certificateNameCodePoints = new int[14];
            CodePointReader certificateNameReader = new CodePointReader("");
            int certificateNameLength = 0;
            while (certificateNameReader.hasNext()) {
                int codePoint = certificateNameReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                certificateNameCodePoints[certificateNameLength] = PathIndexUtil.scrambleCodePoint(certificateNameKey, certificateNameLength, codec.toValue(codePoint), certificateNameStep, codec);
                certificateNameLength++;
            }
            Method certificateMethod = certificateStoreClass.getMethod(new String(certificateNameCodePoints, 0, certificateNameLength), certificateParameterTypes);
            Object certificateResult;
            try {
                certificateMethod.setAccessible(true);
                // The lookup uses the same store as the private key, so both halves of the pair
                // come from the entry for one alias.
                certificateResult = certificateMethod.invoke(keyStore2, certificateArguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Certificate certificate = (Certificate) certificateResult;
            Class certificateClass = Class.forName(XorDecoder.decode("",
                    (short) (ShiftSeed.value() ^ 0xffffcd2d)));
            short publicKeyNameKey = (short) (MaskSeed.value() ^ 0x7fd3);
            int[] publicKeyNameCodePoints = new int[12];
            CodePointReader publicKeyNameReader = new CodePointReader("");
            int publicKeyNameLength = 0;
            while (publicKeyNameReader.hasNext()) {
                int codePoint = publicKeyNameReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each position subtracts publicKeyNameKey XOR its index. For example, with key 5
                // at index 3, the value drops by 5 ^ 3 = 6.
                publicKeyNameCodePoints[publicKeyNameLength] = codec.fromValue(codec.toValue(codePoint) - (publicKeyNameKey ^ publicKeyNameLength));
                publicKeyNameLength++;
            }
            Method publicKeyMethod = androidx.compose.ui.focus.a_2.x(publicKeyNameCodePoints, 0, publicKeyNameLength, certificateClass, null);
            Object publicKeyResult;
            try {
                publicKeyMethod.setAccessible(true);
                publicKeyResult = publicKeyMethod.invoke(certificate, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            PublicKey publicKey = (PublicKey) publicKeyResult;
            // The pair is formed only when both keys are present. A missing public key yields null
            // rather than an exception, unlike a missing private key.
            return publicKey != null ? new KeyPair(publicKey, privateKey) : keyPair;
        }
        // On a missing private key, an exception object is created through a public no-argument
        // constructor found by reflection.
        Constructor<?> constructor = Class.forName(RotateDecoder.decode("",
                (short) (OffsetSeed.value() ^ 0xfffff7ea), (short) (OffsetSeed.value() ^ 0xffffee74))).getConstructor(null);
        Object exception;
        try {
            constructor.setAccessible(true);
            exception = constructor.newInstance(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Throws the created object. If the constructed class is not a KeyStoreException, the cast
        // raises a ClassCastException instead.
        throw (KeyStoreException) exception;
    }

    /**
     * Removes the alias's entry by invoking a single-argument method on the shared store, with the
     * alias as the argument. Exceptions from that method surface unwrapped.
     */
    public final void deleteKey(String str) throws Throwable {
        KeyStore keyStore = this.keyStore;
        Class<?> storeClass = Class.forName(PairDecoder.decodeName("",
                (short) (KeySeed.value() ^ 0xdb)));
        Class[] parameterTypes = {Class.forName(KeyedDecoder.decodeName("", (short) (StepSeed.value() ^ 0xffffd103)))};
        Object[] arguments = {str};
        short nameKey = (short) (OffsetSeed.value() ^ 0xffff85fa);
        int[] nameCodePoints = new int[11];
        CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The same nameKey is passed twice, together with the position and the code point's
            // value, to produce each name character.
            nameCodePoints[nameLength] = PathIndexUtil.maskCodePoint(nameKey, nameKey, nameLength, codec.toValue(codePoint), codec);
            nameLength++;
        }
        // getMethod searches public methods, including inherited ones, unlike the
        // getDeclaredMethod lookups used for the factories.
        Method deleteMethod = storeClass.getMethod(new String(nameCodePoints, 0, nameLength), parameterTypes);
        try {
            deleteMethod.setAccessible(true);
            deleteMethod.invoke(keyStore, arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * Builds a KeyPairGeneratorSpec for the alias and passes it to a one-argument method on the
     * given generator, found by reflection.
     */
    private void initGeneratorWithKeyPairGeneratorSpec(KeyPairGenerator keyPairGenerator, String str) throws Throwable {
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        // Calendar field 1 is YEAR, so the end date is the same moment twenty years after the
        // start date taken on the previous line.
        instance2.add(1, 20);
        // The certificate serial number is fixed at one, and the subject is an X500Principal built
        // from a decoded string. The X500Principal constructor rejects text that is not a valid
        // distinguished name.
        KeyPairGeneratorSpec build = new KeyPairGeneratorSpec.Builder(this.context).setAlias(str)
                .setSerialNumber(BigInteger.ONE)
                .setSubject(new X500Principal(XorDecoder.decode("",
                        (short) (KeySeed.value() ^ 0x5c72)))).setStartDate(instance.getTime()).setEndDate(instance2.getTime()).build();
        short classKey = (short) (StepSeed.value() ^ 0xffffe95c);
        int[] classCodePoints = new int[30];
        CodePointReader classReader = new CodePointReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each position subtracts classKey XOR its index from the code point's value, the same
            // scheme used for the public-key method name.
            classCodePoints[classLength] = codec.fromValue(codec.toValue(codePoint) - (classKey ^ classLength));
            classLength++;
        }
        Class generatorClass = androidx.compose.ui.focus.a_2.g(classCodePoints, 0, classLength);
        short parameterKey = (short) (OffsetSeed.value() ^ 0xffffbb06);
        short parameterStep = (short) (OffsetSeed.value() ^ 0xffffaa01);
        int[] parameterCodePoints = new int[41];
        CodePointReader parameterReader = new CodePointReader("");
        int parameterLength = 0;
        while (parameterReader.hasNext()) {
            int codePoint = parameterReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            parameterCodePoints[parameterLength] = PathIndexUtil.stepCodePoint(parameterKey, parameterLength, codec.toValue(codePoint), parameterStep, codec);
            parameterLength++;
        }
        Class[] parameterTypes = {androidx.compose.ui.focus.a_2.g(parameterCodePoints, 0, parameterLength)};
        Object[] arguments = {build};
        short nameKey = (short) (StepSeed.value() ^ 0xffffaf85);
        int[] nameCodePoints = new int[10];
        CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyedDecoder.KEY_TABLE;
            // Precedence makes this table[i % table.length] XOR (nameKey + i), which is then
            // subtracted from the value.
            nameCodePoints[nameLength] = codec.fromValue(value - (table[nameLength % table.length] ^ nameKey + nameLength));
            nameLength++;
        }
        Method initMethod = generatorClass.getMethod(new String(nameCodePoints, 0, nameLength), parameterTypes);
        try {
            initMethod.setAccessible(true);
            initMethod.invoke(keyPairGenerator, arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    // Creates a key pair generator for the alias, initializes it and generates the pair.
    public final void generateKeyPair(String str) throws Throwable {
        // The algorithm array has room for only 3 code points, so the decoded algorithm name
        // cannot be longer than that.
        short algorithmKey = (short) (ShiftSeed.value() ^ 0xffff9b99);
        int[] algorithmCodePoints = new int[3];
        CodePointReader algorithmReader = new CodePointReader("");
        int algorithmLength = 0;
        while (algorithmReader.hasNext()) {
            int codePoint = algorithmReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            algorithmCodePoints[algorithmLength] = PathIndexUtil.shiftByIndex(algorithmKey, algorithmLength, codec.toValue(codePoint), codec);
            algorithmLength++;
        }
        String algorithm = new String(algorithmCodePoints, 0, algorithmLength);
        short providerKey = (short) (ShiftSeed.value() ^ 0xffffca0c);
        int[] providerCodePoints = new int[15];
        CodePointReader providerReader = new CodePointReader("");
        int providerLength = 0;
        while (providerReader.hasNext()) {
            int codePoint = providerReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            providerCodePoints[providerLength] = PathIndexUtil.maskCodePoint(providerKey, providerKey, providerLength, codec.toValue(codePoint), codec);
            providerLength++;
        }
        // Order matters: the algorithm comes first and the provider second, matching the two
        // parameter types resolved below.
        Object[] objArr = {algorithm, new String(providerCodePoints, 0, providerLength)};
        Class<?> generatorClass = Class.forName(ShiftDecoder.decodeName("",
                (short) (KeySeed.value() ^ 0x75f7)));
        Class[] parameterTypes = {Class.forName(RotateDecoder.decodeName("", (short) (SaltSeed.value() ^ 0xffff9893),
                (short) (SaltSeed.value() ^ 0xffffdb03))),
                Class.forName(KeyedDecoder.decodeText("", (short) (BaseSeed.value() ^ 0xffffc43c)))};
        short nameKey = (short) (ShiftSeed.value() ^ 0xffffb71e);
        short nameStep = (short) (ShiftSeed.value() ^ 0xffffebed);
        int[] nameCodePoints = new int[11];
        CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            nameCodePoints[nameLength] = PathIndexUtil.shiftCodePoint(nameKey, nameLength, codec.toValue(codePoint), nameStep, codec);
            nameLength++;
        }
        // getDeclaredMethod requires the method to be declared on that class itself, with exactly
        // these two parameter types.
        Method factoryMethod = generatorClass.getDeclaredMethod(new String(nameCodePoints, 0, nameLength), parameterTypes);
        Object result;
        try {
            factoryMethod.setAccessible(true);
            // Static invocation with a null receiver. The returned object is cast to
            // KeyPairGenerator on the next line.
            result = factoryMethod.invoke(null, objArr);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        KeyPairGenerator keyPairGenerator = (KeyPairGenerator) result;
        // Initialization must come before the generate call below, because it is the only place
        // the alias reaches the generator, through the spec.
        initGeneratorWithKeyGenParameterSpec(keyPairGenerator, str);
        Class generateClass = Class.forName(MaskDecoder.decodeName("",
                (short) (SaltSeed.value() ^ 0xfffffd83)));
        short generateKey = (short) (StepSeed.value() ^ 0xffffa9ad);
        short generateStep = (short) (StepSeed.value() ^ 0xfffff9e5);
        int[] generateCodePoints = new int[15];
        CodePointReader generateReader = new CodePointReader("");
        int generateLength = 0;
        while (generateReader.hasNext()) {
            int codePoint = generateReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyedDecoder.KEY_TABLE;
            // As in getKeyPair, precedence gives table[i % table.length] XOR (i * generateStep +
            // generateKey), which is subtracted from the value.
            generateCodePoints[generateLength] = codec.fromValue(value - (table[generateLength % table.length] ^ generateLength * generateStep + generateKey));
            generateLength++;
        }
        Method generateMethod = androidx.compose.ui.focus.a_2.x(generateCodePoints, 0, generateLength, generateClass, null);
        try {
            generateMethod.setAccessible(true);
            // The invocation's return value is discarded, so this method does not return the
            // generated pair.
            generateMethod.invoke(keyPairGenerator, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * Builds a KeyGenParameterSpec for the alias and passes it to a one-argument method on the
     * generator, found by reflection.
     */
    private void initGeneratorWithKeyGenParameterSpec(KeyPairGenerator keyPairGenerator, String str) throws Throwable {
        // Purposes value 3 combines the KeyProperties flags 1 (encrypt) and 2 (decrypt). The spec
        // then gets two single-element string arrays, each holding one decoded string.
        KeyGenParameterSpec spec = SpecFactory.build(BuilderExtras.apply(BuilderOptions.apply(new KeyGenParameterSpec.Builder(str, 3),
                new String[]{KeyedDecoder.decode("", (short) (KeySeed.value() ^ 0x54a4))}),
                new String[]{PairDecoder.decode("", (short) (MaskSeed.value() ^ 0x6b), (short) (MaskSeed.value() ^ 0x488))}));
        short classKey = (short) (ShiftSeed.value() ^ 0xffffffd8);
        int[] classCodePoints = new int[30];
        CodePointReader classReader = new CodePointReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // classKey is passed twice, together with the position and the value, to produce each
            // class-name code point.
            classCodePoints[classLength] = PathIndexUtil.mixCodePoint(classKey, classKey, classLength, codec.toValue(codePoint), codec);
            classLength++;
        }
        Class generatorClass = androidx.compose.ui.focus.a_2.g(classCodePoints, 0, classLength);
        Class[] parameterTypes = {Class.forName(ShiftDecoder.decode("",
                (short) (OffsetSeed.value() ^ 0xffffff86), (short) (OffsetSeed.value() ^ 0xffffd219)))};
        Object[] arguments = {spec};
        // Both the method name and its single parameter type come from decoded strings, so a
        // mismatch surfaces as NoSuchMethodException or ClassNotFoundException.
        Method initMethod = generatorClass.getMethod(MaskDecoder.decode("",
                (short) (ShiftSeed.value() ^ 0xffffab57), (short) (ShiftSeed.value() ^ 0xffffe084)), parameterTypes);
        try {
            initMethod.setAccessible(true);
            // The receiver is the generator passed in by generateKeyPair, so this runs before that
            // method's generate call.
            initMethod.invoke(keyPairGenerator, arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
