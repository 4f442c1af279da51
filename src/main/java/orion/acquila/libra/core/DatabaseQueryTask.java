/*
 * Runs one raw SQL query against the app database on whatever thread executes it, and hands the
 * result back through shared arrays. The query text is decoded character by character. The Context
 * given to the database comes from a reflective no-argument call on AppContextHolder.context, and
 * the SignedRecord returned by the DAO is stored in results[0]. After storing it, the task sets
 * doneFlag[0] under the shared lock and calls notifyAll, so a thread waiting on that lock can read
 * the result.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DatabaseQueryTask implements Runnable {
    final TaskOwner dbHolder;
    /**
     * A single-slot output array shared with the caller; slot 0 receives the query result.
     */
    final SignedRecord[] results;
    final Object lock;
    /**
     * A single-slot flag, set to true under lock once results[0] holds the result.
     */
    final boolean[] doneFlag;

    public DatabaseQueryTask(TaskOwner taskOwner, SignedRecord[] transactionArr, Object obj, boolean[] zArr) {
        this.dbHolder = taskOwner;
        this.results = transactionArr;
        this.lock = obj;
        this.doneFlag = zArr;
    }

    private Object runQuery(int opcode, Object... parameters) {
        try {
            // The opcode is reduced modulo a key-derived divisor. Only a remainder of 995 runs the
            // query; any other value returns null without touching results or the flag.
            switch (opcode % (ConstantPool.getKey() ^ 0x1b01ea8)) {
                case 995:
                    int querySeed = KeyTable.getKey();
                    // Both expressions are XNOR forms: this equals the complement of querySeed XOR
                    // 0x8d8, and the mask below is the complement of maskSeed XOR 0x1113.
                    short queryKey = (short) (~querySeed & ~0x8d8 | 0x8d8 & querySeed);
                    int maskSeed = KeyTable.getKey();
                    short queryMask = (short) ((~maskSeed | 0x1113) & (maskSeed | 0xffffeeec));
                    int[] queryChars = new int[40];
                    CharReader queryReader = new CharReader("");
                    int queryLength = 0;
                    while (queryReader.hasNext()) {
                        int code = queryReader.next();
                        CharCodec codec = CharCodec.of(code);
                        int decoded = codec.decode(code);
                        int sum = queryKey;
                        int carry = queryLength;
                        while (carry != 0) {
                            int tmp = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = tmp;
                        }
                        // (a & b) + (a | b) equals a + b, so each character becomes decoded +
                        // queryKey + index + queryMask. At index 3 that is decoded + queryKey + 3
                        // + queryMask.
                        int shifted = (sum & decoded) + (decoded | sum);
                        queryChars[queryLength] = codec.encode((shifted & queryMask) + (shifted | queryMask));
                        queryLength = (queryLength | 1) + (queryLength & 1);
                    }
                    String sql = new String(queryChars, 0, queryLength);
                    SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql);
                    SignedRecord[] records = this.results;
                    Context appContext = AppContextHolder.context;
                    int classSeed = KeyTable.getKey();
                    short classKey = (short) (~classSeed & ~0x7f8b | 0x7f8b & classSeed);
                    int[] classChars = new int[23];
                    CharReader classReader = new CharReader("");
                    int classLength = 0;
                    while (classReader.hasNext()) {
                        int code = classReader.next();
                        CharCodec codec = CharCodec.of(code);
                        int decoded = codec.decode(code);
                        // doubled and tripled give 3·classKey, the index is added next, and the
                        // loop then adds the decoded value.
                        int doubled = classKey + classKey;
                        int tripled = (doubled & classKey) + (doubled | classKey);
                        int sum = (tripled & classLength) + (tripled | classLength);
                        while (decoded != 0) {
                            int tmp = sum ^ decoded;
                            decoded = (decoded & sum) << 1;
                            sum = tmp;
                        }
                        classChars[classLength] = codec.encode(sum);
                        int carry = 1;
                        while (carry != 0) {
                            int tmp = classLength ^ carry;
                            carry = (classLength & carry) << 1;
                            classLength = tmp;
                        }
                    }
                    Class contextClass = a_2.g(classChars, 0, classLength);
                    int nameSeed = ShiftSource.getKey();
                    Method method = contextClass.getMethod(PairDecoder.decode("",
                            (short) (~nameSeed & 0xd5b | ~0xd5b & nameSeed), (short) (ShiftSource.getKey() ^ 0x4162)), (Class[]) null);
                    Object result;
                    try {
                        method.setAccessible(true);
                        // The method is invoked on the stored app context, and its result is
                        // passed on as a Context.
                        result = method.invoke(appContext, (Object[]) null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // results[0] is written before the synchronized block, so a waiter that sees
                    // the flag under the same lock also sees this value.
                    records[0] = PelneLinDatabase.getInstance((Context) result).getPelneLinDao().rawSelectSignedRecord(query);
                    Object object = this.lock;
                    // If the query or any lookup above throws, this block is skipped: the flag
                    // stays false and no waiter is notified.
                    synchronized (object) {
                        this.doneFlag[0] = true;
                        object.notifyAll();
                    }
                    return null;
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, is rethrown unchanged rather than wrapped, so
            // run() can propagate it without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void run() {
        // This opcode is fixed; whether it reaches the query branch depends on the key-derived
        // divisor.
        runQuery(72161);
    }

    public Object invokeTask(int opcode, Object... parameters) {
        return runQuery(opcode, parameters);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
