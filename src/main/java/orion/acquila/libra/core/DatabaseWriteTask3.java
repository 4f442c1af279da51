/*
 * Saves a ConfigEntity on a worker thread. It reads the stored context from AppContextHolder,
 * calls a method named by decoded code points on it to get an application context, inserts the
 * token through the PelneLinDatabase DAO, and then sets done[0] and notifies under lock. A thread
 * waiting on the same lock and array learns from this that the insert finished; if any step
 * throws, done[0] stays false and no notify is sent. validateCount rejects counts below 2 or above
 * a bound derived from PcgRandom.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DatabaseWriteTask3 implements Runnable {
    public static void validateCount(int count) {
		if (count > (PcgRandom.getInt() ^ 0x47df573b) || count < 2)
			throw new IllegalArgumentException();
    }
    /**
     * One-element array shared with the waiting thread; it is written only while holding lock.
     */
    final boolean[] done;
        final Object lock;
        final ConfigEntity token;
        final TaskOwner owner;

    public DatabaseWriteTask3(TaskOwner owner, ConfigEntity token, Object lock, boolean[] done) {
		this.owner = owner;
		this.token = token;
		this.lock = lock;
		this.done = done;
    }

    @Override
    public void run() {
        persistEntity(86885);
    }

    // Resolves the application context reflectively, saves the token and wakes the waiting thread
    private Object persistEntity(int selector,Object... args) {
        try {
            // Only a remainder of 995 does work; any other selector returns null without touching
            // done.
            switch (selector % (KeyProvider.getKey()^0x1b01ea8)) {
                case 995: {
                    Context context = AppContextHolder.appContext;
                    short baseKey = (short) (RandomSource.nextInt2() ^ 0xfffffb68);
                    short stepKey = (short) (RandomSource.nextInt2() ^ 0xffffbfa8);
                    int[] classCodes = new int[23];
                    // Builds the class name one code point at a time, mixing both keys with the
                    // position; classCodes holds at most 23.
                    CodePointReader classReader = new CodePointReader("");
                    int classLength = 0;
                    while (classReader.hasNext()) {
                        int codePoint = classReader.next();
                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        int value = mapper.toValue(codePoint);
                        classCodes[classLength] = mapper.fromValue(((classLength * stepKey) ^ baseKey) + value);
                        classLength++;
                    }
                    Class<?> contextClass = a_2.g(classCodes, 0, classLength);
                    short methodKey = (short) (MersenneTwister.nextInt() ^ 0x3cea);
                    int[] methodCodes = new int[21];
                    CodePointReader methodReader = new CodePointReader("");
                    int methodLength = 0;
                    while (methodReader.hasNext()) {
                        int codePoint = methodReader.next();
                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        // Each method-name code point is shifted down by methodKey plus its
                        // position.
                        methodCodes[methodLength] = mapper.fromValue(mapper.toValue(codePoint) - (methodKey + methodLength));
                        methodLength++;
                    }
                    Method method = a_2.x(methodCodes, 0, methodLength, contextClass, null);
                    Object applicationContext;
                    try {
                        method.setAccessible(true);
                        applicationContext = method.invoke(context, (Object[]) null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    PelneLinDatabase.getInstance((Context) applicationContext).getPelneLinDao().insertConfig(this.token);
                    // Setting the flag and calling notifyAll inside the same monitor means a
                    // waiter cannot miss the wake-up between its check and its wait.
                    synchronized (this.lock) {
                        this.done[0] = true;
                        this.lock.notifyAll();
                    }
                    break;
                }
                    
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Object dispatch(int selector,Object... args) {return persistEntity(selector,args);}

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
