/*
 * Runnable that writes a byte blob to the database through a raw query and then wakes a waiting
 * thread. execute builds the SQL text and binds the blob as its argument. It resolves a class and
 * a no-argument method by built names and calls that method on the application context to get a
 * Context. It then runs the query through the PelneLinDatabase DAO. Only after that does it set
 * flag[0] and call notifyAll under lock, so a waiter should test the flag while holding the same
 * lock.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.CodeMath;
import com.pelriren.pelnelin.db.PelneLinDatabase;


import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class QueryRunner implements Runnable {
	
	final TaskOwner owner;
	/**
	 * Bound as the query's only argument.
	 */
	final byte[] blob;
	/**
	 * Monitor shared with the waiting thread; completion is signalled only inside synchronized
	 * blocks on it.
	 */
	final Object lock;
	/**
	 * A one-element array, so the write to flag[0] is seen by whoever holds the same array.
	 */
	final boolean[] flag;
	
	public QueryRunner(TaskOwner owner, byte[] blob, Object lock, boolean[] flag) {
		this.owner = owner;
		this.blob = blob;
		this.lock = lock;
		this.flag = flag;
	}
	
	/**
	 * Builds a text from one code reader and a two-element code array from another, then hands
	 * both, with the array's used length, to CodeText.report.
	 */
	public static void verify() {
		int probe = ProbeKey.value() ^ 0xc51aadf9;
		int label = LabelKey.value() ^ 0x6b082be8;
		int key = RouteKey.value();
		short offset = (short) (probe ^ key);
		int key2 = RouteKey.value();
		short shift = (short) (label ^ key2);
		int[] codes = new int[25];
		CodeReader reader = new CodeReader("");
		int count = 0;
		while (reader.hasNext()) {
			int code = reader.next();
			CharCodec codec = CharCodec.of(code);
			int decoded = codec.toCode(code) - (offset + count);
			codes[count] = codec.fromCode(decoded + shift);
			count++;
		}
		String tag = new String(codes, 0, count);
		int key3 = ProbeKey.value();
		short mask = (short) (key3 ^ 0xffff84f0);
		int[] codes2 = new int[2];
		CodeReader reader2 = new CodeReader("");
		int count2 = 0;
		while (reader2.hasNext()) {
			int code = reader2.next();
			CharCodec codec = CharCodec.of(code);
			int decoded = codec.toCode(code);
			codes2[count2] = codec.fromCode((mask ^ count2) + decoded);
			count2++;
		}
		CodeText.report(0, count2, tag, codes2);
	}
	
	/**
	 * Runs the raw query for the operation id 995; any other id does nothing.
	 * Signals completion through {@code flag} under {@code lock}.
	 */
	private Object execute(int id, Object... args) {
		try {
			if (id % (RouteKey.value() ^ 0x1b01ea8) != 995) {
				return null;
			}
			int key = TextKey.value();
			short offset = (short) (key ^ 0x1da1);
			int key2 = TextKey.value();
			short shift = (short) (key2 ^ 0x538b);
			int[] codes = new int[58];
			CodeReader reader = new CodeReader("");
			int count = 0;
			while (reader.hasNext()) {
				int code = reader.next();
				CharCodec codec = CharCodec.of(code);
				int decoded = codec.toCode(code);
				int base = offset + count;
				codes[count] = CodeMath.combine(base & decoded, decoded | base, shift, codec);
				count++;
			}
			String sql = new String(codes, 0, count);
			// The blob is passed as the single bind argument, so the built SQL needs a matching
			// placeholder.
			SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql, new Object[]{blob});
			Context appCtx = AppContextHolder.context;
			short classKey = (short) (LookupKey.value() ^ 0x6b49);
			int[] classCodes = new int[23];
			CodeReader classReader = new CodeReader("");
			int classCount = 0;
			while (classReader.hasNext()) {
				int code = classReader.next();
				CharCodec codec = CharCodec.of(code);
				int decoded = codec.toCode(code);
				classCodes[classCount] = codec.fromCode(classKey * 3 + classCount + decoded);
				classCount++;
			}
			// The class is found from the name decoded just above.
			Class<?> targetClass = a_2.g(classCodes, 0, classCount);
			short memberKey = (short) (MemberKey.value() ^ 0x4583);
			int key3 = MemberKey.value();
			short step = (short) (key3 ^ 0x24be);
			int[] methodCodes = new int[21];
			CodeReader methodReader = new CodeReader("");
			int methodCount = 0;
			while (methodReader.hasNext()) {
				int code = methodReader.next();
				CharCodec codec = CharCodec.of(code);
				int decoded = codec.toCode(code);
				short[] table = KeyTable.values;
				short mask = table[methodCount % table.length];
				int mixed = mask ^ (memberKey + memberKey + methodCount * step);
				methodCodes[methodCount] = codec.fromCode(mixed + decoded);
				methodCount++;
			}
			Method method = a_2.x(methodCodes, 0, methodCount, targetClass, null);
			Object result;
			try {
				method.setAccessible(true);
				// Called with no arguments on the application context; the result is later used as
				// a Context.
				result = method.invoke(appCtx, null);
			} catch (InvocationTargetException e) {
				// Unwraps the reflective wrapper so callers see the method's own exception.
				throw e.getCause();
			}
			PelneLinDatabase.getInstance((Context) result).getPelneLinDao().rawExecute(query);
			// Skipped when anything above throws, so in that case this runner never wakes the
			// waiters.
			synchronized (lock) {
				flag[0] = true;
				lock.notifyAll();
				return null;
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	@Override
	public void run() {
		// Uses a fixed id, so the query runs only if 8357 modulo the route value is 995.
		execute(8357);
	}
	
	public Object invoke(int id, Object... args) {
		return execute(id, args);
	}
	
	/**
	 * Rethrows any throwable without wrapping it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so any throwable, checked ones included, propagates unwrapped;
		// the return type lets callers write throw.
		throw (T) thrown;
	}
}
