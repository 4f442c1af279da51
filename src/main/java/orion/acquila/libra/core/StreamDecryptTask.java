/*
 * Runs as a Runnable that, at background priority, waits for one task on the controller's executor
 * and then queues a second. It also offers a static helper that wraps an encrypted InputStream in
 * a decrypting stream. The helper builds an IV spec and a secret key, works out the algorithm and
 * transformation names at run time, and sets up a Cipher for decryption. It then loads a stream
 * class by name and calls its two-argument constructor with the source stream and the cipher. Most
 * setup failures are rethrown as IOException carrying the original message.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutionException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * StreamDecryptTask - Şifrelenmiş akışı şeffaf biçimde çözen Runnable görevi.
 */
public class StreamDecryptTask implements Runnable {

    final PinAppController executorHolder;
    final PaymentCallback callback;
    final boolean useBackground;

    public StreamDecryptTask(PinAppController executorHolder, PaymentCallback callback, boolean background) {
        this.executorHolder = executorHolder;
        this.callback = callback;
        this.useBackground = background;
    }

    private Object dispatch(int code, Object... args) {
        // A code whose remainder modulo the runtime divisor is not 995 returns at once, so run
        // does something only when its fixed code lands there.
        if (code % (ConstantPool.seed() ^ 0x1b01ea8) != 995) {
            return null;
        }
        // 10 is Android's background thread priority; it applies to whatever thread runs this
        // task.
        android.os.Process.setThreadPriority(10);
        try {
            // İlk görev tamamlanana kadar beklenir, ikincisi beklenmeden gönderilir
            PinAppController.getExecutor(executorHolder).submit(new ServiceStopTask(executorHolder)).get();
            PinAppController.getExecutor(executorHolder).submit(new KeyVersionTask(this));
        } catch (ExecutionException | InterruptedException e) {
            // A failure or interruption while waiting goes to the callback with code E122 and the
            // exception's message instead of being rethrown.
            callback.onFailure(InternalErrorCodes.E122, e.getMessage());
        }
        return null;
    }

    @Override
    public void run() {
        dispatch(52529);
    }

    /**
     * Şifrelenmiş InputStream'i çözen akış oluşturur.
     *
     * @param encryptedInput Şifrelenmiş kaynak akışı
     * @param key            Anahtar baytları
     * @param iv             Başlangıç vektörü
     * @return Şeffaf şekilde çözen InputStream
     */
    public static InputStream openDecryptedStream(InputStream encryptedInput, byte[] key, byte[] iv) throws Throwable {
        IvParameterSpec ivSpec;
        try {
            // A null IV makes IvParameterSpec throw; that exception becomes an IOException with
            // the same message.
            ivSpec = new IvParameterSpec(iv);
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
        int algoSeed = SeedPool.seed();
        String algo = KeyedStringDecoder.decode("", (short) (~algoSeed & ~0x2d97 | 0x2d97 & algoSeed),
                (short) (SeedPool.seed() ^ 0xffffb737));
        SecretKeySpec secretKey;
        try {
            // SecretKeySpec rejects a null or empty key, which is also reported as an IOException.
            secretKey = new SecretKeySpec(key, algo);
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }

        int transformSeed = SeedVault.seed();
        short transformKey = (short) ((~transformSeed | 0xffffb00b) & (transformSeed | 0x4ff4));
        int[] transformChars = new int[20];
        CodePointReader transformReader = new CodePointReader("");
        int transformLength = 0;
        while (transformReader.hasNext()) {
            int increment = 1;
            int codePoint = transformReader.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            int decoded = mapper.decode(codePoint);
            short[] table = KeyTable.keys;
            short tableKey = table[transformLength % table.length];
            // offset is 2 * transformKey + position, with transformKey equal to seed ^ 0x4ff4;
            // each code point becomes decoded + (tableKey ^ offset).
            int offset = transformKey + transformKey + transformLength;
            transformChars[transformLength] = mapper.encode((~tableKey & offset | ~offset & tableKey) + decoded);
            while (increment != 0) {
                int partial = transformLength ^ increment;
                increment = (transformLength & increment) << 1;
                transformLength = partial;
            }
        }
        String transform = new String(transformChars, 0, transformLength);

        Cipher cipher;
        try {
            // An unknown transformation, or a key or IV that does not suit the cipher, fails here
            // and is reported as an IOException.
            cipher = Cipher.getInstance(transform);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }

        // Reflection ile çözen akış sınıfını yükle
        int classSeed = SeedStore.seed();
        String className = ShiftStringDecoder.decode("",
                (short) ((~classSeed | 0xfffffdcc) & (classSeed | 0x233)));
        Class<?> cls;
        Class<?>[] paramTypes;
        try {
            cls = Class.forName(className);
            paramTypes = new Class<?>[2];
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }

        short firstKey = (short) (SeedPool.seed() ^ 0xffff9038);
        short firstStep = (short) (SeedPool.seed() ^ 0xffffbdfe);
        int[] firstChars = new int[19];
        CodePointReader firstReader = new CodePointReader("");
        int firstLength = 0;
        while (firstReader.hasNext()) {
            int codePoint = firstReader.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            int decoded = mapper.decode(codePoint);
            int scaled = firstLength * firstStep;
            // Shifts each code point up by (position * firstStep) ^ firstKey, so at position 0 the
            // shift is firstKey alone.
            firstChars[firstLength] = mapper.encode((~scaled & firstKey | ~firstKey & scaled) + decoded);
            firstLength = (firstLength | 1) + (firstLength & 1);
        }
        String firstParamName = new String(firstChars, 0, firstLength);
        try {
            paramTypes[0] = Class.forName(firstParamName);
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }

        int secondSeed = SeedSource.seed();
        short secondKey = (short) ((~secondSeed | 0xffff81b1) & (secondSeed | 0x7e4e));
        int[] secondChars = new int[19];
        CodePointReader secondReader = new CodePointReader("");
        int secondLength = 0;
        while (secondReader.hasNext()) {
            int codePoint = secondReader.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            // For each position, secondKey & position, secondKey | position and the decoded value
            // go into a_2.w.
            secondChars[secondLength] = a_2.w(secondKey & secondLength, secondKey | secondLength, mapper.decode(codePoint), mapper);
            secondLength++;
        }
        String secondParamName = new String(secondChars, 0, secondLength);

        try {
            paramTypes[1] = Class.forName(secondParamName);
            Object[] args = {encryptedInput, cipher};

            // getConstructor finds only a public constructor taking exactly the two loaded types,
            // and the arguments must match them in order: source stream first, then cipher.
            Constructor<?> ctor = cls.getConstructor(paramTypes);
            Object instance;
            try {
                ctor.setAccessible(true);
                instance = ctor.newInstance(args);
            } catch (InvocationTargetException e) {
                // The constructor's own exception is rethrown; if it is an Exception, the outer
                // catch turns it into an IOException, while Errors pass through.
                throw e.getCause();
            }
            // The cast requires the loaded class to be a CipherInputStream; otherwise
            // ClassCastException is thrown and also reported as an IOException.
            return (javax.crypto.CipherInputStream) instance;
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Lets callers run dispatch with any code; no branch reads the arguments.
     */
    public Object call(int code, Object... args) {
        return dispatch(code, args);
    }
}
