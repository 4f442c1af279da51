/*
 * Clears every table of PelneLinDatabase on the running thread and signals a waiting caller
 * through a shared lock and a one-element flag. runTask resolves a class and a no-argument method
 * from encoded names. It invokes that method on the stored application context to get the Context
 * it passes to the database, then sets completion[0] and wakes the waiters on sync. The static
 * injectContext separately stores a given Context in a static field found by reflection, but only
 * when the field it checks first is still empty.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DatabaseResetTask implements Runnable {

    final TaskOwner owner;
    /**
     * The caller shares this array and sync. completion[0] becomes true only after the tables are
     * cleared, so a waiter should loop on it while holding sync.
     */
    final boolean[] completion;
    final Object sync;

    public DatabaseResetTask(TaskOwner owner, Object sync, boolean[] completion) {
        this.owner = owner;
        this.sync = sync;
        this.completion = completion;
    }

    private Object runTask(int junkCode, Object... args) {
        try {
            // A code whose remainder is not 995 returns without clearing or signalling, so that
            // call wakes no waiter.
            if (junkCode % (ConstantPool.getKey() ^ 0x1b01ea8) != 995)
                return null;

            Context appContext = AppContextHolder.appContext;

            // The stored context's class and a no-argument method on it are resolved from encoded names.
            short classShift = (short) (SecureRng.nextInt3() ^ 0x7b68);
            // The buffer holds at most 23 code points. A longer decoded name throws
            // ArrayIndexOutOfBoundsException, which reaches the outer catch.
            int[] classChars = new int[23];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                int value = mapper.toValue(codePoint);
                // Each character is offset by twice the class shift plus its position before it is
                // mapped back to a code point.
                classChars[classLength] = mapper.fromValue(classShift + classShift + classLength + value);
                classLength++;
            }
            Class<?> contextClass = a_2.g(classChars, 0, classLength);

            short methodShift = (short) (ValueCache.getCachedValue() ^ 0xffffa7e1);
            int[] methodChars = new int[21];
            CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                int value = mapper.toValue(codePoint);
                methodChars[methodLength] = a_2.w(methodShift + methodShift + methodShift, methodLength, value, mapper);
                methodLength++;
            }
            Method method = a_2.x(methodChars, 0, methodLength, contextClass, null);

            Object resolved;
            try {
                method.setAccessible(true);
                resolved = method.invoke(appContext, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            PelneLinDatabase.getInstance((Context) resolved).clearAllTables();
            // Setting the flag and notifying under the same lock means a waiter that checks
            // completion[0] while holding sync cannot miss the signal.
            synchronized (sync) {
                completion[0] = true;
                sync.notifyAll();
                return null;
            }
        } catch (Throwable thrown) {
            // Every failure, checked or not, is rethrown unchecked, so run ends with that
            // exception and completion stays false.
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Runs under both the DatabaseResetTask class lock and the ReservedConfig class lock, so
     * concurrent calls are serialized.
     */
    public static synchronized void injectContext(Object hostActivity) {
        synchronized (ReservedConfig.class) {
            String sourceClassName = LocationTask.decodeStringAlt("", (short) (SecureRng.nextInt3() ^ 0x66b5));
            String sourceFieldName = KernelEventDispatcher.decodeText("", (short) (ValueCache.getCachedValue() ^ 0xffffa802));

            Object current = null;
            try {
                Class<?> cls = Class.forName(sourceClassName);
                Field field = cls.getDeclaredField(sourceFieldName);
                field.setAccessible(true);
                // Any lookup failure leaves current null, which is then treated as an empty field
                // and lets the injection proceed.
                current = field.get(null);
            } catch (Throwable ignored) {}

            // Returns without change when the field already has a value or no host is given. A
            // non-null value that is not a Context fails this cast with ClassCastException.
            if ((Context) current != null || hostActivity == null)
                return;

            Context activity = (Context) hostActivity;

            short classShift = (short) (RandomSource3.nextInt() ^ 0x2d5f);
            short classOffset = (short) (RandomSource3.nextInt() ^ 0x1eac);
            int[] classChars = new int[25];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                int value = mapper.toValue(codePoint);
                // This decoding subtracts the shift, the position and the offset, the opposite
                // direction from the decoders in runTask.
                classChars[classLength] = mapper.fromValue(value - (classShift + classLength) - classOffset);
                classLength++;
            }
            String targetClassName = new String(classChars, 0, classLength);

            short fieldShift = (short) (PcgRandom.getInt() ^ 0x5cc3);
            short fieldOffset = (short) (PcgRandom.getInt() ^ 0x2f2d);
            // Only two code points fit, so a longer decoded name throws before the reflection step
            // is reached.
            int[] fieldChars = new int[2];
            CodePointReader fieldReader = new CodePointReader("");
            int fieldLength = 0;
            while (fieldReader.hasNext()) {
                int codePoint = fieldReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                int value = mapper.toValue(codePoint);
                fieldChars[fieldLength] = mapper.fromValue(fieldShift + fieldLength + value - fieldOffset);
                fieldLength++;
            }
            String targetFieldName = new String(fieldChars, 0, fieldLength);

            try {
                Class<?> cls = Class.forName(targetClassName);
                Field field = cls.getDeclaredField(targetFieldName);
                field.setAccessible(true);
                // Writes a static field, so the target must be a static member. Any lookup or set
                // failure is ignored and leaves the field unchanged.
                field.set(null, activity);
            } catch (Throwable ignored) {}
        }
    }
    @Override
    public void run() {
        // run always uses this fixed code, while dispatch lets a caller supply its own code and
        // arguments.
        runTask(116333);
    }

    public Object dispatch(int c, Object... a) { return runTask(c, a); }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown unchanged. The RuntimeException
        // return type exists only so that callers can write throw.
        throw (T) thrown;
    }
}
