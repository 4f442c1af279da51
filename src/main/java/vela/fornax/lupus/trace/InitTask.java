/*
 * Runs one initialization pass for a Watchdog on whatever thread executes it. It clears the
 * owner's running flag, logs and checks through the owner, and generates a key with a crypto
 * engine. It then reschedules the owner's retry task on the owner's handler with the owner's
 * timeout, and registers a native callback. A nonzero registration status logs the status, shuts
 * the owner down and ends the pass before NativeLibLoader.loadNativeLib is reached. The task keeps
 * no state of its own beyond its owner, and any Throwable that escapes these steps leaves run
 * unchecked.
 */
package vela.fornax.lupus.trace;

import android.os.Handler;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelnelin.pin.crypto.CryptoEngineAndroid;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

class InitTask implements Runnable {
    /**
     * Set once by the constructor; every step of run reads or writes this same Watchdog instance's
     * fields.
     */
    final Watchdog owner;

    public InitTask(Watchdog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Watchdog watchdog = this.owner;
            boolean z = false;
            // running is cleared before any other step, so it stays false even when a later step
            // throws.
            watchdog.running = false;
            Watchdog.runLog(watchdog, watchdog.lastMessage);
            DebugLog.log(MessageDecoder.decode("",
                    (short) (PcgRandom.nextInt() ^ 0x54da)));
            Watchdog.runCheck(this.owner);
            CryptoEngineAndroid engine = new CryptoEngineAndroid(this.owner.context);
            // Only the three listed key-generation exceptions are printed and passed over, so
            // initialization continues without a key; anything else from the engine reaches the
            // outer catch.
            try {
                engine.generateKey();
            } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchProviderException e) {
                e.printStackTrace();
            }
            DebugLog.log(CipherParams.unmask("", (short) (LazyRandomSource.nextInt() ^ 0xffffe600)));
            // The handler, retry task and timeout are read only after the check and key steps, and
            // they become the receiver and the arguments of the reflective call below.
            Watchdog current = this.owner;
            Handler handler = current.handler;
            Runnable retryTask = current.retryTask;
            long timeoutMillis = current.timeoutMillis;
            short s = (short) (MersenneRandom.nextInt() ^ 0xffffca71);
            // Each of the three loops below turns a character cursor into code points; the arrays
            // of 18, 18 and 11 slots bound how many characters a loop may write, and i, i1 and i2
            // count the slots filled.
            int[] codePoints = new int[18];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasMore()) {
                int ch = cursor.nextChar();
                Codec codec = Codec.forValue(ch);
                codePoints[i] = PathIndexUtil.decodeCodePoint(s, s, i, codec.scramble(ch), codec);
                i++;
            }
            // The first i code points go to a_2.g, and its result is the class on which the method
            // is looked up below.
            Class c = a_2.g(codePoints, 0, i);
            short s1 = (short) (KeyTable.getCachedSeed() ^ 0xffffe52e);
            int[] codePoints1 = new int[18];
            CharCursor cursor1 = new CharCursor("");
            int i1 = 0;
            while (cursor1.hasMore()) {
                int ch = cursor1.nextChar();
                Codec codec = Codec.forValue(ch);
                // The second name's code points come from PathIndexUtil.combine of the key s1 and
                // the index, reduced by the codec of each character.
                codePoints1[i1] = codec.reduce(PathIndexUtil.combine(s1, s1, s1, i1, codec.scramble(ch)));
                i1++;
            }
            // The parameter types match args position by position, so the method must take the
            // resolved type followed by a primitive long.
            Class[] parameterTypes = {a_2.g(codePoints1, 0, i1), long.class};
            Object[] args = {retryTask, timeoutMillis};
            short s2 = (short) (SeededRandom.nextSeed() ^ 0xfffff5ed);
            short s3 = (short) (SeededRandom.nextSeed() ^ 0xffff89b8);
            int[] codePoints2 = new int[11];
            CharCursor cursor2 = new CharCursor("");
            int i2 = 0;
            while (cursor2.hasMore()) {
                int ch = cursor2.nextChar();
                Codec codec = Codec.forValue(ch);
                // Multiplication binds before XOR, so each code point is reduce((index * s3 ^ s2)
                // + scrambled char); for index 2, s3 = 5 and s2 = 1 the offset is 10 ^ 1 = 11.
                codePoints2[i2] = codec.reduce((i2 * s3 ^ s2) + codec.scramble(ch));
                i2++;
            }
            // Schedules the retry task on the owner's handler through reflection.
            Method method = c.getMethod(new String(codePoints2, 0, i2), parameterTypes);
            try {
                method.setAccessible(true);
                method.invoke(handler, args);
            } catch (InvocationTargetException e) {
                // Unwrapping the cause means the outer catch rethrows the invoked method's own
                // exception, not the reflection wrapper.
                throw e.getCause();
            }
            // The native side receives a MessengerCallback bound to this task; only status 0 lets
            // the pass continue.
            int status = NativeBridge5.register(new MessengerCallback(this));
            if (status != 0) {
                StringBuilder builder = new StringBuilder();
                short s4 = (short) (KeyTable.getCachedSeed() ^ 0xffffd1a6);
                int[] codePoints3 = new int[44];
                CharCursor cursor3 = new CharCursor("");
                int i3 = 0;
                while (cursor3.hasMore()) {
                    int ch = cursor3.nextChar();
                    Codec codec = Codec.forValue(ch);
                    codePoints3[i3] = PathIndexUtil.shiftCodePoint(s4, i3, codec.scramble(ch), codec);
                    i3++;
                }
                DebugLog.log(builder.append(new String(codePoints3, 0, i3)).append(status).toString());
                // z is never set, so the flag is just status >= 2: status 1 or any negative status
                // shuts down with false, and status 2 or higher with true.
                this.owner.shutdown(status >= 2 ? true : z);
                return;
            }
            DebugLog.log(NativeBridge.decodeString("",
                    (short) (ClockSource.secureInt() ^ 0xffff8eb3), (short) (ClockSource.secureInt() ^ 0xffffb18e)));
            // Reached only after a zero registration status, so a failed registration never loads
            // the native library.
            NativeLibLoader.loadNativeLib(null);
            DebugLog.log(ProbeHelper.decodeString("",
                    (short) (SeededRandom.nextSeed() ^ 0xfffffb4e)));
        } catch (Throwable thrown) {
            // rethrow never returns normally, so this throw only satisfies the compiler; the
            // original Throwable, checked or not, is what leaves run.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
