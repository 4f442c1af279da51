/*
 * Manages one key pair held by a KeyStoreManager under KeyRegistry.keyAlias and uses it for RSA
 * encryption and decryption. The constructor registers the instance in KeyRegistry.instance, which
 * the static getPublicKey path relies on, so an instance must be built first. Instance methods go
 * through handle, whose branch is the code modulo a value derived from DispatchSeed, and
 * runDetectionCheck is a separate reflective probe.
 */
package orion.acquila.libra.core;

import android.content.Context;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.log.PelneLinLogger;

import java.security.KeyPair;
import java.security.KeyStoreException;

public class KeyManager {

    /**
     * Stays null if KeyStoreManager construction throws, and in that case the instance is not
     * registered either.
     */
    private KeyStoreManager keyStore;
    public KeyManager(Context context){
        try {
            KeyManager.this.keyStore = new KeyStoreManager(context);
            KeyRegistry.instance = KeyManager.this;
        }catch (Exception e) {
            PelneLinLogger.logStackTrace(e,false);
        }
    }

    private Object handle(int code, Object... args) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,KeyStoreException {
        switch (code % (DispatchSeed.getCachedValue() ^ 0x1b01ea8)) {
            case 1:
                keyStore.createKeyPair(KeyRegistry.keyAlias);
                return null;
            case 2: {
                KeyPair keyPair = null;
                boolean loaded = true;
                try {
                    keyPair = keyStore.getKeyPair(KeyRegistry.keyAlias);
                }catch ( Exception e){
                    loaded = false;
                }
                // Keys are created only when the lookup throws; a null result without an exception
                // leaves the store as it is.
                if (keyPair == null && !loaded) {
                    initKeys();
                }
                return null;
            }
            case 3: {
                byte[] data = (byte[]) args[0];
                KeyPair keyPair = keyStore.getKeyPair(KeyRegistry.keyAlias);
                // Decrypts args[0] with the private half of the stored pair, while the next branch
                // encrypts with the public half.
                RsaCipher rsa = new RsaCipher(RsaCipher.transformName);
                return rsa.decrypt(data, keyPair.getPrivate());
            }
            case 4: {
                byte[] data = (byte[]) args[0];
                KeyPair keyPair = keyStore.getKeyPair(KeyRegistry.keyAlias);
                RsaCipher rsa = new RsaCipher(RsaCipher.transformName);
                return rsa.encrypt(data, keyPair.getPublic());
            }
            case 5:
                keyStore.deleteKey(KeyRegistry.keyAlias);
                return null;
            default:
                return null;
        }
    }

    public void initKeys()  throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,KeyStoreException {
        handle(67486);
    }

    public void ensureKeyPair() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,KeyStoreException {
        handle(106751);
    }

    public void deleteKeys() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,KeyStoreException {
        handle(100619);
    }

    public byte[] encrypt(byte[] data) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,KeyStoreException {
        return (byte[]) handle(92029, new Object[]{data});
    }

    public byte[] sign(byte[] data) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,KeyStoreException {
        return (byte[]) handle(20862, new Object[]{data});
    }

    public Object dispatch(int code, Object... args) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,KeyStoreException {
        return handle(code, args);
    }

    public static Object dispatchStatic(int code, Object... args) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,KeyStoreException {
        // Only remainder 8 does anything; any other code returns null.
        if (code % (DispatchSeed.getCachedValue() ^ 0x1b01ea8) != 8) {
            return null;
        }
        // Makes sure the pair exists before reading it; this goes through KeyRegistry.instance, so
        // it fails when no KeyManager has been constructed.
        KeyRegistry.instance.ensureKeyPair();

        KeyPair keyPair =
                KeyRegistry.instance.keyStore.getKeyPair(KeyRegistry.keyAlias);
        // Returns the public key's standard encoded bytes rather than the key object.
        return keyPair.getPublic().getEncoded();
    }

    public static byte[] getPublicKey() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException,KeyStoreException {
        return (byte[]) dispatchStatic(23321);
    }

    /**
     * Builds a class name and a method name from encoded text, loads the class, calls that static
     * no-argument method by reflection and returns its Boolean; any failure to load the class or
     * call the method returns true instead.
     */
    public static boolean runDetectionCheck() {
        int seed = TextSeed.getCachedValue();
        short baseKey = (short) ~(seed ^ 0xe5e);
        int stepSeed = TextSeed.getCachedValue();
        short stepKey = (short) ~(stepSeed ^ 0x1370);
        int[] classChars = new int[16];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each character comes from its code point, its position and the two keys through
            // PathIndexUtil; the 16 slots cap the name length.
            classChars[length] = PathIndexUtil.decodeIndexedChar(baseKey, length, codec.decode(codePoint), stepKey, codec);
            length++;
        }
        String className = new String(classChars, 0, length);
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (Exception e) {
            return true;
        }
        String methodName = MethodNameDecoder.decodeString("",(short) (TextSeed.getCachedValue() ^ 0xfffffe57));
        try {
            return ((Boolean) clazz.getDeclaredMethod(methodName).invoke(null)).booleanValue();
        } catch (Exception e) {
            return true;
        }
    }
}
