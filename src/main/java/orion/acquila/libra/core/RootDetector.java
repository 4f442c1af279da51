/*
 * Answers a yes or no check by combining a scan of a text file with a check called by reflection.
 * verifyIntegrity first reads a static field, from a class found by a decoded name, to use as a
 * lock; if that fails it uses the RootDetector class object instead. Inside the lock it returns
 * true when hasFlaggedMarker finds the expected entry. Otherwise it looks up a class and a
 * no-argument static method by name, invokes the method and returns its Boolean result. A failure
 * on the reflection path yields false, and hasFlaggedMarker swallows its own exceptions and
 * returns false.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;
import app.support.helpers.Shims;

import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RootDetector extends ReflectiveFieldSetter {
    // Scans a file line by line for a prefixed "key<separator>value" entry and compares its value.
    // A matching prefix whose line does not split into exactly two parts ends the scan with false.
    private static boolean hasFlaggedMarker() {
        // The file path and the RandomAccessFile mode both come from decoding. A missing file or
        // an invalid mode throws, the exception is swallowed, and the method returns false.
        String path = Shims.decode("", (short) (ValueCache.getCachedValue() ^ 0xffffc72c));
        short fb = (short) (KeyTable.getKeyInt() ^ 0x1ece);
        short nd = (short) (KeyTable.getKeyInt() ^ 0x770f);
        int[] modeChars = new int[1];
        CodePointReader modeReader = new CodePointReader("");
        int modeLength = 0;
        while (modeReader.hasNext()) {
            int cp = modeReader.next();
            CharCodec codec = CharCodec.of(cp);
            modeChars[modeLength] = codec.encode(codec.decode(cp) + ((modeLength * nd) ^ fb));
            modeLength++;
        }
        String scanTarget = new String(modeChars, 0, modeLength);

        try (RandomAccessFile f = new RandomAccessFile(path, scanTarget)) {
            String ln;
            while ((ln = f.readLine()) != null) {
                // The prefix is rebuilt for every line read, each time from fresh key values.
                short pfxKey = (short) (KeyTable.getKeyInt() ^ 0x1397);
                int[] prefixChars = new int[9];
                CodePointReader prefixReader = new CodePointReader("");
                int prefixLength = 0;
                while (prefixReader.hasNext()) {
                    int cp = prefixReader.next();
                    CharCodec codec = CharCodec.of(cp);
                    prefixChars[prefixLength] = codec.encode(codec.decode(cp) - (pfxKey + prefixLength));
                    prefixLength++;
                }
                String prefix = new String(prefixChars, 0, prefixLength);
                // Only lines that start with the prefix are split; all other lines are skipped.
                if (ln.startsWith(prefix)) {
                    short sepKey = (short) (SecureRng.nextInt3() ^ 0x764d);
                    int[] sepChars = new int[1];
                    CodePointReader sepReader = new CodePointReader("");
                    int sepLength = 0;
                    while (sepReader.hasNext()) {
                        int cp = sepReader.next();
                        CharCodec codec = CharCodec.of(cp);
                        short[] keys = KeyShorts.values;
                        sepChars[sepLength] = codec.encode(codec.decode(cp) - (keys[sepLength % keys.length] ^ (sepKey + sepLength)));
                        sepLength++;
                    }
                    // String.split treats its argument as a regular expression, so the decoded
                    // separator is matched as a pattern.
                    String[] sp = ln.split(new String(sepChars, 0, sepLength));
                    // For example, a prefixed line that splits into three parts ends the whole
                    // scan with false, even if a later line would match.
                    if (sp.length != 2) {
                        return false;
                    }
                    String v = sp[1];
                    short expKey1 = (short) (RandomSource3.nextInt() ^ 0x11b5);
                    short expKey2 = (short) (RandomSource3.nextInt() ^ 0x1e52);
                    int[] expChars = new int[1];
                    CodePointReader expReader = new CodePointReader("");
                    int expLength = 0;
                    while (expReader.hasNext()) {
                        int cp = expReader.next();
                        CharCodec codec = CharCodec.of(cp);
                        expChars[expLength] = a_2.y(expKey1, expLength, codec.decode(cp), expKey2, codec);
                        expLength++;
                    }
                    String exp = new String(expChars, 0, expLength);
                    // An exact, case-sensitive comparison with the decoded expected value; a
                    // mismatch moves on to the next line.
                    if (v.equals(exp)) return true;
                }
            }
        } catch (Throwable ignored) {
        }
        // Reached at end of file or after any exception while opening or reading.
        return false;
    }

    // Under a lock object read by reflection (the class itself when none is found), checks the marker file first and
    // then a reflectively called check.
    public static boolean verifyIntegrity() {
        // Decodes the name of the class that holds the lock field. If the class or field lookup
        // fails, s stays null.
        short h1 = (short) (MersenneTwister.nextInt() ^ 0x395049d8 ^ SecureRng.nextInt3());
        short h2 = (short) (SecureRng.nextInt3() ^ 0x6b41);
        int[] taskChars = new int[25];
        CodePointReader taskReader = new CodePointReader("");
        int taskLength = 0;
        while (taskReader.hasNext()) {
            int cp = taskReader.next();
            CharCodec codec = CharCodec.of(cp);
            short[] keys = KeyShorts.values;
            int mix = h1 + h1 + taskLength * h2;
            taskChars[taskLength] = codec.encode((keys[taskLength % keys.length] ^ mix) + codec.decode(cp));
            taskLength++;
        }
        String task = new String(taskChars, 0, taskLength);

        short st1 = (short) (ValueCache.getCachedValue() ^ 0xffffc5f8);
        short st2 = (short) (ValueCache.getCachedValue() ^ 0xffff9f08);
        String st = Reporter.decode("", st1, st2);

        Object s = null;
        try {
            Class<?> c = Class.forName(task);
            Field f = c.getDeclaredField(st);
            f.setAccessible(true);
            // get(null) reads a static field, and a null field value also leads to the fallback
            // lock.
            s = f.get(null);
        } catch (Throwable ignored) {
        }

        // Callers that resolve the same lock object run one at a time; when no field is found,
        // they share the RootDetector class monitor.
        synchronized (s != null ? s : RootDetector.class) {
            try {
                if (hasFlaggedMarker()) {
                    return true;
                }

                short r1 = (short) (MersenneTwister.nextInt() ^ 0x447d);
                short r2 = (short) (MersenneTwister.nextInt() ^ 0x4739);
                int[] classChars = new int[25];
                CodePointReader classReader = new CodePointReader("");
                int classLength = 0;
                while (classReader.hasNext()) {
                    int cp = classReader.next();
                    CharCodec codec = CharCodec.of(cp);
                    classChars[classLength] = codec.encode(codec.decode(cp) - ((classLength * r2) ^ r1));
                    classLength++;
                }
                String r1Path = new String(classChars, 0, classLength);

                // If Class.forName throws ClassNotFoundException, the outer catch turns it into
                // false.
                Class<?> rClass = Class.forName(r1Path);

                short mtd1 = (short) (SecureRng.nextInt3() ^ 0x5bd6);
                int[] methodChars = new int[2];
                CodePointReader methodReader = new CodePointReader("");
                int methodLength = 0;
                while (methodReader.hasNext()) {
                    int cp = methodReader.next();
                    CharCodec codec = CharCodec.of(cp);
                    short[] keys = KeyShorts.values;
                    int mix = mtd1 + mtd1 + methodLength;
                    methodChars[methodLength] = codec.encode((keys[methodLength % keys.length] ^ mix) + codec.decode(cp));
                    methodLength++;
                }
                String m1 = new String(methodChars, 0, methodLength);

                // With no parameter types given, getDeclaredMethod only finds a no-argument method
                // declared on that class itself.
                Method m = rClass.getDeclaredMethod(m1);
                Object out = null;
                try {
                    m.setAccessible(true);
                    out = m.invoke(null);
                } catch (InvocationTargetException e) {
                    // Rethrows the check's own exception instead of its wrapper, and the catch
                    // below then returns false either way.
                    throw e.getCause();
                }
                // The result is cast to Boolean and unboxed, so a null or non-Boolean result
                // throws and yields false.
                if ((Boolean) out) {
                    return true;
                }
            } catch (Throwable ignored) {
            }
            return false;
        }
    }
}
