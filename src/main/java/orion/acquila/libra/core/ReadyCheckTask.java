/*
 * Runnable that runs a raw existence query against the app database and passes the answer back
 * through shared arrays. handle builds the SQL text and resolves a Context from
 * AppContextHolder.appContext by reflection. It asks the DAO's rawExists, stores the answer in
 * results[0], then sets done[0] and notifies under lock. A thread waiting on lock can therefore
 * loop on done[0] and read results[0] afterwards.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;
import android.content.Context;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReadyCheckTask implements Runnable {
        /**
         * Single-element flag shared with the waiting thread; this class writes it only while
         * holding lock.
         */
        final boolean[] done;
        final Object  lock;
        final TaskOwner owner;
        /**
         * Single-element output; results[0] is written before the lock is taken to set done[0], so
         * a waiter that sees done[0] true under lock also sees the result.
         */
        final boolean[] results;
        public ReadyCheckTask(TaskOwner owner,boolean[] results, Object lock, boolean[] done) {
            this.owner = owner;
            this.results = results;
            this.lock = lock;
            this.done = done;
        }

        private Object handle(int op, Object... args) {
            try {
                // Ops other than those giving remainder 995 under the ConstantPool-derived modulus
                // return null and touch neither array; run passes a fixed code.
                if (op % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                    return null;
                }
                short shift = (short) (RandomSource3.nextInt() ^ 0x7203);
                int key = RandomSource3.nextInt();
                short step = (short) ((~key | 0xfffffe5c) & (key | 0x1a3));
                int[] sqlChars = new int[63];
                StringCursor sqlCursor = new StringCursor("");
                int sqlCount = 0;
                while (sqlCursor.hasNext()) {
                    int raw = sqlCursor.readChar();
                    Strategy strategy = Strategy.forCode(raw);
                    int code = strategy.offsetOf(raw);
                    short base = ReceiverRegistrar.keyTable[sqlCount % ReceiverRegistrar.keyTable.length];
                    int salt = sqlCount * step + shift;
                    // Each SQL character is shifted down by the exclusive-or of the table entry
                    // for its position and a salt of index times step plus shift.
                    sqlChars[sqlCount] = strategy.mapChar(code - ((~base | ~salt) & (base | salt)));
                    sqlCount++;
                }
                SimpleSQLiteQuery vanillaSqLiteQuery = new SimpleSQLiteQuery(new String(sqlChars, 0, sqlCount));
                Context appContext = AppContextHolder.appContext;
                short base1 = (short) (ValueCache.getCachedValue() ^ 0xffff9531);
                int key1 = ValueCache.getCachedValue();
                short step1 = (short) (~key1 & ~0x4028 | 0x4028 & key1);
                int[] classChars = new int[23];
                StringCursor classCursor = new StringCursor("");
                int classCount = 0;
                while (classCursor.hasNext()) {
                    int raw = classCursor.readChar();
                    Strategy strategy = Strategy.forCode(raw);
                    classChars[classCount] = strategy.mapChar(strategy.offsetOf(raw) - (classCount * step1 ^ base1));
                    classCount++;
                }
                // Looks up a class and a no-argument method on it; invoking that method on the
                // application context yields the Context handed to the database.
                Class contextClass = a_2.g(classChars, 0, classCount);
                int key2 = RandomSource3.nextInt();
                short shift2 = (short) (~key2 & 0x543 | ~0x543 & key2);
                int[] methodChars = new int[21];
                StringCursor methodCursor = new StringCursor("");
                int methodCount = 0;
                while (methodCursor.hasNext()) {
                    int raw = methodCursor.readChar();
                    Strategy strategy = Strategy.forCode(raw);
                    int code = strategy.offsetOf(raw);
                    short base = ReceiverRegistrar.keyTable[methodCount % ReceiverRegistrar.keyTable.length];
                    int salt = shift2 + shift2 + methodCount;
                    int mixed = ~salt & base | ~base & salt;
                    methodChars[methodCount] = strategy.mapChar(mixed + code);
                    methodCount++;
                }
                Method method = a_2.x(methodChars, 0, methodCount, contextClass, null);
                Object resolved;
                try {
                    method.setAccessible(true);
                    resolved = method.invoke(appContext, null);
                } catch (InvocationTargetException e) {
                    // The invoked method's own exception reaches the outer catch and leaves
                    // through sneakyThrow; in that case done[0] stays false and no notification is
                    // sent.
                    throw e.getCause();
                }
                results[0] = PelneLinDatabase.getInstance((Context) resolved).getPelneLinDao().rawExists(vanillaSqLiteQuery);
                synchronized (lock) {
                    done[0] = true;
                    lock.notifyAll();
                    return null;
                }
            } catch (Throwable undeclared) {
                // Lets any Throwable, checked or not, propagate unchanged to run's caller without
                // being declared.
                throw sneakyThrow(undeclared);
            }
        }

        @Override
        public void run() {
            handle(102836);
        }

        public Object dispatch(int op, Object... args) {
            return handle(op, args);
        }

        // rethrows a checked throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }
