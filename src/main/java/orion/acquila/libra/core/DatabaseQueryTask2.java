/*
 * Runs a raw SQL select on a worker thread and hands the result to a waiting thread. run passes a
 * fixed selector to dispatch, and dispatchData reduces it modulo a divisor derived from
 * ConstantPool.getKey(). In the branch for remainder 995, it assembles the query text,
 * reflectively resolves a Context from the application context, asks the PelneLinDatabase DAO for
 * a card record and stores it in results[0]. The caller shares results, lock and done with this
 * task and waits on lock. Any throwable propagates unchecked through sneakyThrow, and done[0] is
 * set only after the DAO call returns.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.CodePointMixer;
import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public  class DatabaseQueryTask2 implements Runnable {
    /**
     * Single-slot output array; slot 0 receives the record from the DAO call, for the caller to
     * read after waking.
     */
    final CardRecord[] results;
    /**
     * Monitor shared with the waiting caller; done[0] is written and notifyAll is sent only while
     * holding it.
     */
    final Object lock;
    /**
     * Single-slot flag set to true once results[0] is written; a waiter loops on it so that
     * spurious wakeups are harmless.
     */
    final boolean[] done;
   final TaskOwner database;

    public DatabaseQueryTask2( TaskOwner database, CardRecord[] results,  Object lock, boolean[] done) {
        this.database = database;
        this.results = results;
        this.lock = lock;
        this.done = done;
    }

	/**
	 * Only a remainder of 995 does any work; every other remainder returns null with no side
	 * effects.
	 */
	private Object dispatchData(int cate,Object... data){
		 try {
		 switch (cate % (ConstantPool.getKey() ^ 0x01b01ea8)) {
	        case 995: {
                // SQL text of the query
                short queryKey = (short) (MersenneTwister.nextInt() ^ 0x2a5f);
                short queryMask = (short) (MersenneTwister.nextInt() ^ 0x1e9f);
                // At most 44 code points fit here; queryLength counts how many were filled.
                int[] queryText = new int[44];
                CodePointReader queryReader = new CodePointReader("");
                int queryLength = 0;
                while (queryReader.hasNext()) {
                    int codePoint = queryReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    // The offset grows with the index, so each position is transformed with a
                    // different key.
                    int offset = queryKey + queryLength;
                    queryText[queryLength] = a_2.A(offset & value, value | offset, queryMask, codec);
                    queryLength++;
                }
                // Only the filled prefix of queryText becomes the SQL string.
                SimpleSQLiteQuery query = new SimpleSQLiteQuery(new String(queryText, 0, queryLength));
                Context appContext = AppContextHolder.context;
                // class declaring the context accessor
                short classKey = (short) (RandomSource.nextInt2() ^ 0xad6b);
                int[] className = new int[23];
                CodePointReader classReader = new CodePointReader("");
                int classLength = 0;
                while (classReader.hasNext()) {
                    int codePoint = classReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    className[classLength] = CodePointMixer.mix(classKey + classKey, classLength, value, codec);
                    classLength++;
                }
                Class<?> contextClass = a_2.g(className, 0, classLength);
                // name of the context accessor
                short methodKey = (short) (SeedProvider.getSeed() ^ 0x2618);
                int[] methodName = new int[21];
                CodePointReader methodReader = new CodePointReader("");
                int methodLength = 0;
                while (methodReader.hasNext()) {
                    int codePoint = methodReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    int offset = methodKey * 3;
                    methodName[methodLength] = a_2.w(offset & methodLength, offset | methodLength, value, codec);
                    methodLength++;
                }
                Method method = a_2.x(methodName, 0, methodLength, contextClass, null);
                Object resolved;
                try {
                    // setAccessible lets invoke reach the method even if it is not public.
                    method.setAccessible(true);
                    // The method is invoked on the application context with no arguments, and its
                    // result is the Context given to the database.
                    resolved = method.invoke(appContext, (Object[]) null);
                } catch (InvocationTargetException e) {
                    // Rethrowing the cause surfaces the real exception rather than the reflection
                    // wrapper; the outer catch then rethrows it unchecked.
                    throw e.getCause();
                }
                // perform DAO call
                results[0] = PelneLinDatabase.getInstance((Context) resolved)
                        .getPelneLinDao()
                        .rawSelectCardRecord(query);
                // Because the flag is written under the lock, a waiter holding the lock already
                // sees results[0] set when done[0] reads true.
                synchronized (lock) {
                       done[0] = true; // signal completion
                        lock.notifyAll();                }
                return null;
	        }
	        default:
	        	return null;
		 }
		 } catch (Throwable t) {
		     // sneakyThrow throws by itself; this throw only gives the compiler a path that ends
		     // the method.
		     throw sneakyThrow(t);
		 }
	}

	public Object dispatch(int cate,Object... data){
		return dispatchData(cate,data);
	}

    @Override
    public void run() {
        // Whether this fixed selector reaches the query branch depends on the divisor computed
        // from ConstantPool.getKey().
        dispatch(106517);
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
