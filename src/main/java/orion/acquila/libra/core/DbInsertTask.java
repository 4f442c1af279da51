/*
 * Runs one parameterized SQL statement against PelneLinDatabase and then signals a waiting thread.
 * On run, insertRecord rebuilds the statement text and a class name one code point at a time from
 * key-mixed values and binds forceFlag and limit as arguments. It gets a Context by invoking a
 * no-arg method, looked up by name on that class, against AppContextHolder.appContext, then
 * executes the query through the DAO's rawExecute. Completion is published by setting doneFlag[0]
 * under lock and calling notifyAll, so the waiter must hold the same lock object and array.
 * resolveContext separately reads a static Context field by reflection, first running a static
 * method when a holder field is empty.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DbInsertTask implements Runnable {
    final boolean         forceFlag;
    final TaskOwner       owner;
    /**
     * Single-element array shared with the thread that waits; it is written only while holding
     * lock so the waiter sees the change.
     */
    final boolean[]       doneFlag;
    final int             limit;
    /**
     * Monitor shared with the waiter; notifyAll is called on it once the query has run.
     */
    final Object          lock;

    public DbInsertTask(TaskOwner owner, boolean flag, int limit,
                        Object lock, boolean[] flags) {
        this.owner     = owner;
        this.forceFlag = flag;
        this.limit     = limit;
        this.lock      = lock;
        this.doneFlag  = flags;
    }

    /**
     * Works only when the selector's remainder modulo ConstantPool.getKey() XOR 0x1b01ea8 is 995;
     * any other remainder returns null without touching the database or the flag. Every throwable
     * is rethrown unchecked.
     */
    private Object insertRecord(int i, Object... objArr) {
        try {
            int k = i % (ConstantPool.getKey() ^ 0x1b01ea8);
            if (k != 995) return null;

            short queryOffset = (short) (PcgRandom.getInt() ^ 0x15f3);
            int querySeed = PcgRandom.getInt();
            // Each statement character is the reader's code point minus a mask. The mask is a
            // ShortTable key, cycled by position, XORed with position*queryStep + queryOffset; for
            // example position 2, step 3 and offset 5 give 11, and with key 6 the amount
            // subtracted is 11 XOR 6 = 13.
            short queryStep = (short) ((~querySeed | 0xffff9360) & (querySeed | 0x6c9f));
            // decode the SQL statement
            int[] queryChars = new int[57];
            CodePointReader queryReader = new CodePointReader("");
            int queryLength = 0;
            while (queryReader.hasNext()) {
                int c = queryReader.next();
                CharMapper mapper = CharMapper.of(c);
                int decoded = mapper.decode(c);
                short[] keys = ShortTable.keys;
                short keyShort = keys[queryLength % keys.length];
                int mask = queryLength * queryStep + queryOffset;
                queryChars[queryLength] = mapper.encode(decoded - (~mask & keyShort | ~keyShort & mask));
                queryLength++;
            }
            String strQuery = new String(queryChars, 0, queryLength);
            // The two values are bound in this order to the statement's positional placeholders.
            Object[] objArr2 = {forceFlag, limit};
            SimpleSQLiteQuery simpleSQLiteQuery = new SimpleSQLiteQuery(strQuery, objArr2);
            Context context = AppContextHolder.appContext;
            int seedA = ConstantPool.getKey();
            // The pattern (~a & K | ~K & a) is a XOR K, so classKey and classStep are key values
            // XORed with constants. Character n subtracts n*classStep XOR classKey, with the
            // multiplication done first.
            short classKey = (short) (~seedA & 0x3f1c | ~0x3f1c & seedA);
            int seedB = ConstantPool.getKey();
            short classStep = (short) (~seedB & 0x5149 | ~0x5149 & seedB);
            int[] classChars = new int[23];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int c = classReader.next();
                CharMapper mapper = CharMapper.of(c);
                classChars[classLength] = mapper.encode(mapper.decode(c) - (classLength * classStep ^ classKey));
                classLength++;
            }
            Class contextClass = a_2.g(classChars, 0, classLength);
            int seedC = RandomSource.nextInt2();
            // Looks up a public method with no parameters on the resolved class, using a name
            // built from a RandomSource-derived key.
            Method declaredMethod = contextClass.getMethod(StringDecoderC.decodeName("", (short) (~seedC & ~0x51b0 | 0x51b0 & seedC)), (Class[]) null);
            Object objInvoke;
            try {
                declaredMethod.setAccessible(true);
                // The method runs on the application context, and its result is cast to Context on
                // the next call. Unwrapping InvocationTargetException makes callers see the
                // method's own exception.
                objInvoke = declaredMethod.invoke(context, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The flag is set only after rawExecute returns, so a thrown exception leaves
            // doneFlag[0] false and the waiter is never notified.
            PelneLinDatabase.getInstance((Context) objInvoke).getPelneLinDao().rawExecute(simpleSQLiteQuery);
            // wake up whoever waits for this task
            synchronized (lock) {
                doneFlag[0] = true;
                lock.notifyAll();
                return null;
            }
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    /**
     * Returns the Context held in a static field, or null when that reflective read fails.
     * Failures of both field reads are swallowed, but exceptions from name decoding or from the
     * initializer call propagate.
     */
    public static Context resolveContext() throws Throwable {
        String holderClassName = TextDecoder.decode("", (short) (ConstantPool.getKey() ^ 0x4d3f));
        int seedA = RandomSource.nextInt2();
        short holderOffset = (short) (~seedA & ~0x2104 | 0x2104 & seedA);
        short holderKey = (short) (RandomSource.nextInt2() ^ 0xffff9212);
        int[] holderChars = new int[2];
        CodePointReader holderReader = new CodePointReader("");
        int holderLength = 0;
        while (holderReader.hasNext()) {
            int c = holderReader.next();
            CharMapper mapper = CharMapper.of(c);
            int decoded = mapper.decode(c);
            holderChars[holderLength] = a_2.z(decoded, holderOffset + holderLength, holderKey, mapper);
            holderLength++;
        }
        String holderFieldName = new String(holderChars, 0, holderLength);
        Object context = null;
        // cached only decides whether the initializer runs; the returned value comes from a
        // second, separately named class and field.
        Object cached = null;
        try {
            Field declaredField = Class.forName(holderClassName).getDeclaredField(holderFieldName);
            declaredField.setAccessible(true);
            cached = declaredField.get(null);
        } catch (Throwable th) {
        }
        // nothing stored yet: run the static initializer first
        if ((Context) cached == null) {
            int seedB = RandomSource.nextInt2();
            short initKey = (short) ((~seedB | 0x556e) & (seedB | 0xffffaa91));
            int[] initClassChars = new int[25];
            CodePointReader initReader = new CodePointReader("");
            int initLength = 0;
            while (initReader.hasNext()) {
                int c = initReader.next();
                CharMapper mapper = CharMapper.of(c);
                int decoded = mapper.decode(c);
                // Character n adds initKey XOR n to the decoded code point; for example initKey 4
                // at n = 1 adds 5.
                initClassChars[initLength] = mapper.encode((initKey ^ initLength) + decoded);
                initLength++;
            }
            Class initClass = a_2.g(initClassChars, 0, initLength);
            int seedC = SeedTable.getSeed();
            Method declaredMethod = initClass.getDeclaredMethod(StringDecoderB.decodeName("", (short) (~seedC & 0x12b1 | ~0x12b1 & seedC),
                    (short) (SeedTable.getSeed() ^ 0x3579)), (Class[]) null);
            try {
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(null, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        short sourceKey = (short) (RandomSource.nextInt2() ^ 0xfffff8ea);
        int[] sourceClassChars = new int[25];
        CodePointReader sourceReader = new CodePointReader("");
        int sourceLength = 0;
        while (sourceReader.hasNext()) {
            int c = sourceReader.next();
            CharMapper mapper = CharMapper.of(c);
            int decoded = mapper.decode(c);
            // Each code point is shifted by 3*sourceKey + n; for example sourceKey 2 at n = 3 adds
            // 9.
            sourceClassChars[sourceLength] = mapper.encode(3 * sourceKey + sourceLength + decoded);
            sourceLength++;
        }
        String sourceClassName = new String(sourceClassChars, 0, sourceLength);
        int seedD = ConstantPool.getKey();
        int seedE = ConstantPool.getKey();
        String sourceFieldName = StringDecoderE.decodeText("", (short) (~seedD & 0x276c | ~0x276c & seedD), (short) ((~seedE | 0xffffaacd) & (seedE | 0x5532)));
        try {
            Field declaredField = Class.forName(sourceClassName).getDeclaredField(sourceFieldName);
            declaredField.setAccessible(true);
            context = declaredField.get(null);
        } catch (Throwable th) {
        }
        // Gives null if the field read threw. The cast sits outside the try, so a non-Context
        // value throws ClassCastException.
        return (Context) context;
    }

    @Override
    public void run() {

        // Passes a fixed selector; the query runs only if it reduces to 995.
        insertRecord(50075);
    }

    public Object dispatch(int i, Object... objArr) {
        return insertRecord(i, objArr);
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
