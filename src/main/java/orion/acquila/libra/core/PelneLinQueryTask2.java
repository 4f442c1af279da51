/*
 * Runs a raw SQL select on a worker thread and hands the record back to a waiting thread. The
 * query text is rebuilt character by character. A Context is derived from the application context
 * through a reflected no-argument method, and the DAO's rawSelectRecord result goes into
 * results[0]. The caller shares the results array, the lock and the one-element flag, and should
 * wait on the lock until the flag is true before reading results[0]. readLongFromBytes is a
 * separate helper that reads a 4- or 8-byte value chosen by processor kind.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import lombok.SneakyThrows;

public class PelneLinQueryTask2 implements Runnable {
    final TaskOwner host_tunnel;
    final RecordEntity[] results_tunnel;
    final Object lock1_tunnel;
    final boolean[] completeFlag_tunnel;

    public PelneLinQueryTask2(TaskOwner terminalDataService, RecordEntity[] results, Object lock, boolean[] completeFlag) {
        this.host_tunnel = terminalDataService;
        this.results_tunnel = results;
        this.lock1_tunnel = lock;
        this.completeFlag_tunnel = completeFlag;
    }

    @Override
    public void run() {
        handle(16946);
    }

    /**
     * 32-bit kinds read 4 bytes and 64-bit kinds read 8 bytes starting at offset; any exception
     * from copying or converting, and any other kind, yields 0.
     */
    public static long readLongFromBytes(byte[] bytes, int offset, AlgorithmKind type, boolean flag) {
        int width = 4;
        switch (type) {
            case X86:
            case ARM: {
                int end = offset;
                // Adds width to end with carries, so offset 6 gives end 10 and bytes 6 to 9 are
                // read.
                while (width != 0) {
                    int partial = end ^ width;
                    width = (end & width) << 1;
                    end = partial;
                }
                try {
                    return ReceiverRegistrar.bytesToInt(Arrays.copyOfRange(bytes, offset, end), flag);
                } catch (Exception e) {
                    return 0L;
                }
            }
            case X86_64:
            case ARM64:
                try {
                    return LogoutEvent.fromBytes(Arrays.copyOfRange(bytes, offset, offset + 8), flag);
                } catch (Exception e) {
                    return 0L;
                }
            default:
                return 0L;
        }
    }

    // Runs the raw query against the database and signals completion to the waiting thread.
    @SneakyThrows
    private Object handle(int selector, Object... args) {
        // Work happens only when the selector leaves 995; otherwise nothing is queried and the
        // flag stays false.
        if (selector % (SelectorTable.getSelector() ^ 0x1b01ea8) != 995) {
            return null;
        }
        short base = (short) (OffsetTable.getOffset() ^ 0x6696);
        short shift = (short) (OffsetTable.getOffset() ^ 0x6a15);
        int[] queryChars = new int[47];
        StringCursor queryCursor = new StringCursor("");
        int queryLength = 0;
        while (queryCursor.hasNext()) {
            int carry = 1;
            int code = queryCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            // Each character is offset minus (base + index), then plus shift through the carry
            // loop; e.g. offset 20, base 5, index 3 and shift 2 give 14.
            int value = strategy.offsetOf(code) - (base + queryLength);
            int addend = shift;
            while (addend != 0) {
                int partial = value ^ addend;
                addend = (value & addend) << 1;
                value = partial;
            }
            queryChars[queryLength] = strategy.mapChar(value);
            while (carry != 0) {
                int partial = queryLength ^ carry;
                carry = (queryLength & carry) << 1;
                queryLength = partial;
            }
        }
        String queryText = new String(queryChars, 0, queryLength);
        SimpleSQLiteQuery query = new SimpleSQLiteQuery(queryText);
        RecordEntity[] results = this.results_tunnel;
        Context context = AppContextHolder.appContext;
        int seed = PcgRandom.getInt();
        // The class-name key is seed XOR 0x3ed9, cut to 16 bits.
        Class<?> cls = Class.forName(StringDecoder2.decode("", (short) (~seed & 0x3ed9 | ~0x3ed9 & seed)));
        int key = KeyTable.getKeyInt();
        int key2 = KeyTable.getKeyInt();
        // getMethod finds public methods only; the two keys reduce to key XOR 0x5c73 and key2 XOR
        // 0x7f6d.
        Method method = cls.getMethod(StringDecoder4.decodeString("", (short) ((~key | 0xffffa38c) & (key | 0x5c73)),
                (short) ((~key2 | 0xffff8092) & (key2 | 0x7f6d))), null);
        Object resolvedContext;
        try {
            method.setAccessible(true);
            resolvedContext = method.invoke(context, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // This write happens before the lock is taken. The waiter reads it after taking the same
        // lock and seeing the flag, so the write is visible to it. A throw here or earlier leaves
        // the flag unset.
        results[0] = PelneLinDatabase.getInstance((Context) resolvedContext).getPelneLinDao().rawSelectRecord(query);
        // Setting the flag and calling notifyAll under the lock means a waiter that checks the
        // flag in a loop cannot miss the wakeup.
        synchronized (this.lock1_tunnel) {
            this.completeFlag_tunnel[0] = true;
            this.lock1_tunnel.notifyAll();
            return null;
        }
    }

    public Object dispatch(int selector, Object... args) {
        return handle(selector, args);
    }
}
