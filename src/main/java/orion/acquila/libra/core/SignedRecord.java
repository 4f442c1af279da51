package orion.acquila.libra.core;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.pelriren.pelnelin.PathIndexUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

@Entity
public class SignedRecord  {

    @PrimaryKey
    public int recordId = 1;

    private byte[] nonce     ;
    private byte[] digest    ;
    private byte[] cardData  ;
    private byte[] signature ;
    private byte[] publicKey ;

    // resolves a value through a reflectively looked-up static method, then validates and matches it
    public static boolean verifySignedRecord(long packed, List roles,
                                             AlgorithmKind kind) throws Throwable {

        Class<?> type;
        {
            int cached = ValueCache.getCachedValue();
            int seed = (~cached | 0x142d775f) & (0xebd288a0 | cached);
            int rnd = RandomSource3.nextInt();
            short mask = (short) ((~seed | ~rnd) & (rnd | seed));

            int[] cps = new int[25];
            StringCursor cur = new StringCursor("");
            int idx = 0;
            while (cur.hasNext()) {
                int cp = cur.readChar();
                Strategy st = Strategy.forCode(cp);
                int base = st.offsetOf(cp);

                int shift = mask + mask + idx;
                cps[idx] = st.mapChar((shift & base) + (base | shift));
                idx++;
            }
            type = CodePointLoader.loadClass(cps, 0, idx);
        }

        Long raw;
        {
            int key = KeyTable.getKeyInt();
            int seed = ~key & 0x6b0829bf | 0x94f7d640 & key;
            int rnd = SecureRng.nextInt3();
            short mask1 = (short) ((~seed | ~rnd) & (rnd | seed));

            int[] cps = new int[2];
            StringCursor cur = new StringCursor("");
            int idx = 0;
            while (cur.hasNext()) {
                int cp = cur.readChar();
                Strategy st = Strategy.forCode(cp);

                cps[idx] = st.mapChar(PathIndexUtil
                        .subtractSumFour(mask1, mask1, mask1, idx, st
                                .offsetOf(cp)));
                idx++;
            }

            Method m = type.getDeclaredMethod(new String(cps, 0, idx),
                    new Class<?>[]{long.class});

            try {
                m.setAccessible(true);
                raw = (Long) m.invoke(null, new Object[]{packed});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        long value = raw.longValue();
        if (!RangeCheckTask.matchRange(value, kind, roles)) {
            return false;
        }
        byte[] bytes;
        try {
            bytes = TerminalInfo.invokeForBytes(value, DaoQueryTask2
                    .bitSizeOf(kind));
        } catch (IOException e) {
            return false;
        }
        return LoaderTask.matchesCardType(bytes, kind);
    }

    private Object dispatch(int code, Object... args) {
        int m = code % (ConstantPool.getKey() ^ 0x1b01ea8);
        byte[] res = null;
        switch(m) {
            case 1:
                res = this.cardData;
                break;

            case 10:
                this.nonce = (byte[]) args[0];
                break;

            case 2:
                res = this.signature;
                break;

            case 3:
                res = this.publicKey;
                break;

            case 4:
                res = this.digest;
                break;

            case 5:
                res = this.nonce;
                break;

            case 6:
                this.cardData = (byte[]) args[0];
                break;

            case 7:
                this.signature = (byte[]) args[0];
                break;

            case 8:
                this.publicKey = (byte[]) args[0];
                break;

            case 9:
                this.digest = (byte[]) args[0];
                break;
        }
        return res;
    }

    public byte[] getNonce() {
        byte[] result = (byte[]) this.dispatch(45404);
        return result;
    }
    public void setSignature(byte[] signature) {
        this.dispatch(31909, signature);
    }
    public byte[] getDigest() {
        byte[] result = (byte[]) this.dispatch(51538);
        return result;
    }
    public void setPublicKey(byte[] publicKey) {
        this.dispatch(28229, publicKey);
    }
    public void setDigest(byte[] digest) {
        this.dispatch(17187, digest);
    }
    public void setCardData(byte[] cardData) {
        this.dispatch(105528, cardData);
    }
    public void setNonce(byte[] nonce) {
        this.dispatch(3691, nonce);
    }
    public byte[] getSignature() {
        byte[] result = (byte[]) this.dispatch(7364);
        return result;
    }
    public Object invoke(int code, Object... args) {
        return this.dispatch(code, args);
    }

    public byte[] getCardData() {
        byte[] result = (byte[]) this.dispatch(120247);
        return result;
    }

    public byte[] getPublicKey() {
        byte[] result = (byte[]) this.dispatch(88347);
        return result;
    }
}
