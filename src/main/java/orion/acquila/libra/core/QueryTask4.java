package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class QueryTask4 implements Runnable {

    final TaskOwner target;
    final ConfigEntity[] results;
    final Object lock;
    final boolean[] done;

    public QueryTask4(TaskOwner target,
                      ConfigEntity[] results,
                      Object lock,
                      boolean[] done) {
        this.target = target;
        this.results = results;
        this.lock = lock;
        this.done = done;
    }

    public static void runBootstrap() throws Throwable {
        int kA = MersenneTwister.nextInt();
        int t1 = kA & 0xc6af8455;
        int t2 = ~kA & 0x39507baa;
        int kRaw = t1 | t2;
        int kB = KeyTable.getKeyInt();
        int t3 = kB | kRaw;
        int t4 = ~kB | ~kRaw;
        short key = (short) (t4 & t3);
        int[] buf = new int[25];
        StringCursor cursor = new StringCursor("");
        int idx = 0;
        while (cursor.hasNext()) {
            int ch = cursor.readChar();
            Strategy s = Strategy.forCode(ch);
            int sym = s.offsetOf(ch);
            buf[idx] = a_2.w(idx & key, idx | key, sym, s);
            int c = 1;
            while (c != 0) {
                int t = idx ^ c;
                c = (idx & c) << 1;
                idx = t;
            }
        }
        Class<?> ownerClass = a_2.g(buf, 0, idx);
        int kMask = PcgRandom.getInt();
        short keyMask = (short) kMask;
        int offset = 8284 ^ keyMask;
        int[] buf2 = new int[3];
        StringCursor cursor2 = new StringCursor("");
        int idx2 = 0;
        while (cursor2.hasNext()) {
            int ch2 = cursor2.readChar();
            Strategy s2 = Strategy.forCode(ch2);
            int sym2 = s2.offsetOf(ch2);
            short[] k = ReceiverRegistrar.keyTable;
            int sub = k[idx2 % k.length];
            int x = offset;
            int y = idx2;
            while (y != 0) {
                int t = x ^ y;
                y = (x & y) << 1;
                x = t;
            }
            int keyComp = x;
            int u1 = ~sub & keyComp;
            int u2 = ~keyComp & sub;
            int c2 = sym2 - (u1 | u2);
            buf2[idx2] = s2.mapChar(c2);
            int t5 = idx2 & 1;
            idx2 = (idx2 | 1) + t5;
        }
        Method method = a_2.p(buf2, 0, idx2, ownerClass, null);
        try {
            method.setAccessible(true);
            method.invoke(null,
                    null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private Object dispatch(int op, Object... args) {
        try {
            switch (op % (ConstantPool.getKey() ^ 0x1B01EA8)) {
                case 995:
                    {
                        int t1 = ValueCache.getCachedValue();
                        short keySm = (short) (~t1 & ~0x200b | 0x200b & t1);
                        int t3 = ValueCache.getCachedValue();
                        short keyMd = (short) (~t3 & ~0x4607 | 0x4607 & t3);
                        int[] qbuf = new int[49];
                        StringCursor qc = new StringCursor("");
                        int qidx = 0;
                        while (qc.hasNext()) {
                            int ch3 = qc.readChar();
                            Strategy st = Strategy.forCode(ch3);
                            int so = st.offsetOf(ch3);
                            int shift = keySm + qidx;
                            qbuf[qidx++] = a_2.d(so, shift, keyMd, st);
                        }
                        String sql = new String(qbuf, 0, qidx);
                        SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql);
                        ConfigEntity[] arr = results;
                        Context appContext = AppContextHolder.context;
                        int k1 = ConstantPool.getKey();
                        short ka = (short) (~k1 & 0x4027 | ~0x4027 & k1);
                        int k2 = ConstantPool.getKey();
                        short kb = (short) ((~k2 | 0xffffc81a) & (k2 | 0x37e5));
                        int[] ab = new int[23];
                        StringCursor ca = new StringCursor("");
                        int p = 0;
                        while (ca.hasNext()) {
                            int ch4 = ca.readChar();
                            Strategy sta = Strategy.forCode(ch4);
                            int ssyy = sta.offsetOf(ch4);
                            int u = ka + p;
                            int q3 = a_2.A(u & ssyy, ssyy | u, kb, sta);
                            ab[p] = q3;
                            p = (p | 1) + (p & 1);
                        }
                        Class<?> SB = a_2.g(ab, 0, p);
                        short h1 = (short) SecureRng.nextInt3();
                        short h2 = (short) 21062;
                        int t5 = h1 ^ h2;
                        short query_68 = (short) t5;
                        int[] q1 = new int[21];
                        StringCursor cr = new StringCursor("");
                        int ct = 0;
                        while (cr.hasNext()) {
                            int ch5 = cr.readChar();
                            Strategy s5 = Strategy.forCode(ch5);
                            int sfd = s5.offsetOf(ch5);
                            int u = query_68 + query_68;
                            int ref = u & ct;
                            int ref2 = u | ct;
                            int a = ref + ref2;
                            int nb = sfd;
                            while (nb != 0) {
                                int t = a ^ nb;
                                nb = (a & nb) << 1;
                                a = t;
                            }
                            int m = a;
                            q1[ct] = s5.mapChar(m);
                            ct = (ct | 1) + (ct & 1);
                        }
                        Method m666 = a_2.x(q1, 0, ct, SB, null);
                        Object context;
                        try {
                            m666.setAccessible(true);
                            context = m666.invoke(appContext, null);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        arr[0] = PelneLinDatabase.getInstance((Context) context).getPelneLinDao().rawSelectConfig(query);
                        synchronized (lock) {
                            done[0] = true;
                            lock.notifyAll();
                        }
                        return null;
                    }
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void run() {
        dispatch(104063);
    }

    public Object route(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
