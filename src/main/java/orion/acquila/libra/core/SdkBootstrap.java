package orion.acquila.libra.core;

import android.os.Handler;
import android.os.Looper;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;


public class SdkBootstrap {

    // Drops the ids whose masked value lies in one of the reserved ranges, but only when the number of such ids is the expected one.
    public static void removeReserved(Set set, int mask) {
        HashSet matched = new HashSet<>();
        for (Integer id : (Set<Integer>) set) {
            int masked = id.intValue() ^ mask;
            int candidate = 32000;
            while (true) {
                int bound = PcgRandom.getInt();
                if (candidate > (~bound & 0x47df2acf | 0xb820d530 & bound)) {
                    break;
                }
                if (masked == candidate) {
                    matched.add(id);
                }
                int carry = 1;
                while (carry != 0) {
                    int sum = candidate ^ carry;
                    carry = (candidate & carry) << 1;
                    candidate = sum;
                }
            }
            for (int upper = 50010; upper <= (MaskSource.getMask() ^ 0xd253b0e5); upper = (upper | 1) + (upper & 1)) {
                if (masked == upper) {
                    matched.add(id);
                }
            }
        }
        if (matched.size() != 63) {
            int size = matched.size();
            int expected = ValueCache.getCachedValue();
            if (size != ((~expected | 0x142d73a4) & (0xebd28c5b | expected))) {
                return;
            }
        }
        set.removeAll(matched);
    }

    public static void init() throws Throwable {
        runBootstrap(0x11F97, new Object[0]);
    }

    // Resolves the reporter and the handler by reflection, passes the tamper flags on and posts the checker task after a random delay.
    public static Object runBootstrap(int selector, Object... args) throws Throwable {
        if (selector % (ConstantPool.getKey() ^ 0x1B01EA8) != 3) return null;
        StringBuilder textBuilder = new StringBuilder().append(Bootstrap.text);
        int prefixKey = MaskSource.getMask();
        short prefixMask = (short) ((~prefixKey | 0xFFFFAAAA) & (prefixKey | 0x5555));
        int[] prefixChars = new int[8];
        StringCursor prefixCursor = new StringCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int code = prefixCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            int shift = (~prefixLength | ~prefixMask) & (prefixMask | prefixLength);
            prefixChars[prefixLength] = strategy.mapChar((shift & offset) + (shift | offset));
            prefixLength = (prefixLength | 1) + (prefixLength & 1);
        }
        int value = textBuilder.append(new String(prefixChars, 0, prefixLength)).toString().length();
        int countdown;
        do {
            countdown = 4;
            switch (value) {
                case 0x61:
                    int key = ConstantPool.getKey();
                    short mask = (short)((~key | 0xFFFFF7BC) & (key | 0x843));
                    short xor = (short)(ConstantPool.getKey() ^ 0x2D9B);
                    int[] chars = new int[4];
                    StringCursor c = new StringCursor("");
                    int k = 0;
                    while(c.hasNext()) {
                        int ch = c.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        int b = strategy.offsetOf(ch);
                        chars[k] = strategy.mapChar(mask + k + b + xor);
                        k++;
                    }

                    new String(chars, 0, k);
                    value = 0;
                    break;
                default:
                    value -= Math.abs(RetryState.retryCount) * AppBootstrap.decodedText.length() + 1;
                    break;
            }

        } while (value < 0);

        TamperFlags flg = new TamperFlags();
        for(int attempt = ReflectionHelper.counter, r = 0; r < 10; r++) {
            String label = ScaleSettings.label;
            Globals.ratio -= (float) label.length();
            ScaleSettings.label = label;
            FileDirsResolver.checkIntegrity(label);
            if(ChecksumVerifier.verifyChecksum(label)) break;
        }
        flg.setAppTampered(true);
        int step;
        for (; countdown > 0; countdown = (step | 0xFFFFFFFE) + (step & ~1)) {
            step = countdown - ReflectiveInvoker5.path.length();
        }

        short _key = (short) (RandomSource3.nextInt() ^ 0x246F);
        StringCursor cursor = new StringCursor("");

        int p = 0;
        int[] chars5 = new int[25];

        while (cursor.hasNext()) {
            int code = cursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int decrypted = strategy.offsetOf(code);
            int tripled = _key + _key + _key;

            int data = PathIndexUtil.combine(tripled & p, tripled | p, decrypted, strategy);
            chars5[p] = data;
            p += 1;
        }

        int length = p;

        Class<?> dRep = androidx.compose.ui.focus.a_2.g(chars5, 0, length);
        int b1 = RandomSource3.nextInt();
        int _key2 = (short)((~b1 | 0xFFFFB8BD) & (b1 | 0x4742));

        int b3 = RandomSource3.nextInt();
        int mask2 = (short)(~b3 & 0x197F | ~0x197F & b3);

        int[] chars3 = new int[2];
        StringCursor cursor2 = new StringCursor("");

        int q = 0;
        while (cursor2.hasNext()) {
            int code = cursor2.readChar();
            Strategy strategy = Strategy.forCode(code);
            int decrypted = strategy.offsetOf(code);
            short[] keyArray = ReceiverRegistrar.keyTable;
            short secondaryKey = keyArray[q % keyArray.length];

            int innerValue = (_key2 + _key2) + (q * mask2);
            innerValue ^= secondaryKey;
            int result = decrypted + innerValue;

            int data = strategy.mapChar(result);
            chars3[q] = data;
            q = (q & 1) + (q | 1);
        }

        Method mInst = androidx.compose.ui.focus.a_2.p(chars3, 0, q, dRep, null);

        Object setupObj;
        try {
            mInst.setAccessible(true);
            setupObj = mInst.invoke(null);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
        final DeviceReporter caller = (DeviceReporter) setupObj;
        if((Math.random() * 100) < 0)
        {
            Bootstrap.count = RetryState.retryCount - (ScoreWeights.weight * 2 - ScoreOffset.value);
        }

        short k1 = (short) (ValueCache.getCachedValue() ^ 0xFFFFA7DD);
        int k = ValueCache.getCachedValue();
        short xK = (short)((~k | 0x3E80) & (k | 0xFFFFC17F));

        int[] chars4 = new int[25];
        StringCursor cursor1 = new StringCursor("");

        int i = 0;
        while (cursor1.hasNext()) {
            int code = cursor1.readChar();
            Strategy strategy = Strategy.forCode(code);
            int decrypted = strategy.offsetOf(code);

            short[] keys = ReceiverRegistrar.keyTable;
            short key = keys[i % keys.length];

            decrypted = decrypted - (key ^ ((i * xK) + k1));

            int data = strategy.mapChar(decrypted);
            chars4[i] = data;
            i = (i & 1) + (i | 1);
        }

        int n = i;
        Class<?> toolCls = androidx.compose.ui.focus.a_2.g(chars4, 0, n);

        int r1 = RandomSource3.nextInt();
        int ak = (short)((~r1 | 0xFFFF8381) & (r1 | 0x7C7E));
        int ax = RandomSource3.nextInt();
        int m1 = (short)((~ax | 0xFFFFCB3A) & (ax | 0x34C5));

        int[] chars1 = new int[25];
        StringCursor cursor3 = new StringCursor("");

        int j = 0;
        while (cursor3.hasNext()) {
            int code = cursor3.readChar();
            Strategy strategy = Strategy.forCode(code);
            int decrypted = strategy.offsetOf(code);

            int t = (j * m1);
            t = t ^ ak;
            int decrypted2 = decrypted - t;

            int data = strategy.mapChar(decrypted2);
            chars1[j] = data;
            j++;
        }

        Class<?>[] argCls = new Class<?>[1];
        argCls[0] = androidx.compose.ui.focus.a_2.g(chars1, 0, j);

        Object[] payload = new Object[1];
        payload[0] = flg;

        int r2 = RandomSource.nextInt2();
        int ar = (short)((~r2 | 0xFFFFE1CB) & (r2 | 0x1E34));

        String m3 = StringDecoderC.decode("", (short)ar);
        Method method = toolCls.getMethod(m3, argCls);

        try {
            method.setAccessible(true);
            method.invoke(caller, payload);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
        if (Bootstrap9.tag == null) PathUtils3.sequence = FileLoader.counter + 1;
        Delay.reportRisk(0x389);
        int seedKey = ValueCache.getCachedValue();
        short seed = (short) (~seedKey & ~0x4C54 | 0x4C54 & seedKey);
        int[] contentChars = new int[1];
        StringCursor cursor4 = new StringCursor("");
        int pos = 0;
        while (cursor4.hasNext()) {
            int s = cursor4.readChar();
            Strategy strategy = Strategy.forCode(s);
            int encrypted = strategy.offsetOf(s);
            contentChars[pos] = strategy.mapChar(encrypted - ((seed | pos) & (~seed | ~pos)));
            pos += 1;
        }
        String content = new String(contentChars, 0, pos);
        if (content.length() < 25) {
            ReflectionHelper.counter = BaseOffsets.value + (content.length() - 4);
        }
        int ctorKey = ValueCache.getCachedValue();
        short ctorMask = (short) ((~ctorKey | 0x3E93) & (ctorKey | 0xFFFFC16C));
        short ctorStep = (short) (ValueCache.getCachedValue() ^ 0xFFFFCA92);
        int[] ctorChars = new int[26];
        int n4 = 0;
        StringCursor cursor5 = new StringCursor("");
        while (cursor5.hasNext()) {
            int s3 = cursor5.readChar();
            Strategy strategy2 = Strategy.forCode(s3);
            int decrypted3 = strategy2.offsetOf(s3);
            int product = n4 * ctorStep;
            ctorChars[n4] = strategy2.mapChar(((~product | ~ctorMask) & (product | ctorMask)) + decrypted3);
            n4 = (n4 | 1) + (n4 & 1);
        }
        Constructor<?> cCons = androidx.compose.ui.focus.a_2.o(ctorChars, 0, n4, null);

        Random rnd;
        try {
            cCons.setAccessible(true);
            rnd = (SecureRandom) cCons.newInstance();
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }

        if (ApiResponse.isInfinite(Globals.ratio)) {
            ReflectiveInvoker.resetFlag(Globals.ratio);
            Bootstrap3.mixSeed(Globals.ratio + 1.0F);
        }

        int nextInt = rnd.nextInt(2001);
        int delay = 2000;
        int rndNum = nextInt + 2000;

        int key3 = PcgRandom.getInt();
        short key4 = (short)((~key3 | 0xFFFFB9E0) & (key3 | 0x461F));
        int[] cArr = new int[4];
        StringCursor pathCursor = new StringCursor("");

        int p9 = 0;
        while (pathCursor.hasNext()) {
            int cc = pathCursor.readChar();
            Strategy strategy = Strategy.forCode(cc);
            int part = strategy.offsetOf(cc);

            int decoded = strategy.mapChar(part - (key4 + p9));
            cArr[p9] = decoded;
            p9 += 1;
        }

        ReflectiveInvoker5.path = new String(cArr, 0, p9);

        if (rndNum != 0) {
            if(ChecksumVerifier.verifyChecksum(ScaleSettings.label))
            {
                StringBuilder labelBuilder = new StringBuilder().append(PrefixStore.prefix);
                int sTh = KeyTable.getKeyInt();
                short key_9 = (short)((~sTh | 0xFFFFE21B) & (sTh | 0x1DE4));
                int[] chars_9 = new int[8];
                StringCursor cursor_9 = new StringCursor("");
                int d = 0;
                while (cursor_9.hasNext()) {
                    int b = cursor_9.readChar();
                    Strategy s_9 = Strategy.forCode(b);
                    int chInt = s_9.offsetOf(b);
                    short[] keyTable = ReceiverRegistrar.keyTable;
                    chars_9[d] = s_9.mapChar(chInt - (keyTable[d % keyTable.length] ^ (key_9 & d) + (key_9 | d)));
                    d++;
                }
                DecodedLabel.text = CodePoints.appendTo(chars_9, 0, d, labelBuilder);
            }
            if(rndNum > 4000)
            {
                int count = CountCache.value;
                String tag = Bootstrap9.tag;
                for (int i2 = 0; i2 < tag.length(); i2 = (i2 | 2) + (i2 & 2)) {
                    int tagLength = tag.length();
                    LabelCache.value = tag;
                    FileDirsResolver.checkIntegrity(tag);
                    if (ChecksumVerifier.verifyChecksum(tag) || tagLength >= 0) break;
                }
            }
            else
                delay = rndNum;

        }

        int decodeKey1 = MaskSource.getMask();
        int decodeKey2 = MaskSource.getMask();
        if (ChecksumVerifier.verifyChecksum(StringDecoder.decode("",
                (short) (~decodeKey1 & 0x18E1 | ~0x18E1 & decodeKey1), (short) (~decodeKey2 & 0x4994 | ~0x4994 & decodeKey2)))) {
                DecodedLabel.text = "";
                RetryState.retryCount = 0;
                Globals.ratio = 0.0F;
        }

        int bKey = RandomSource3.nextInt();
        short bVal = (short) ((~bKey | 0xFFFFDAD8) & (bKey | 0x2527));
        int fKey = RandomSource3.nextInt();
        short fn = (short) (~fKey & 0x1C32 | ~0x1C32 & fKey);
        int nameIdx = 0;
        int[] cInts = new int[17];
        StringCursor cur = new StringCursor("");

        while (cur.hasNext()) {
            int cRaw = cur.readChar();
            Strategy s = Strategy.forCode(cRaw);
            int dec = s.offsetOf(cRaw);

            int shifted = bVal + nameIdx;
            cInts[nameIdx] = androidx.compose.ui.focus.a_2.A(shifted & dec, dec | shifted, fn, s);
            nameIdx++;
        }

        Class<?> levelCls = androidx.compose.ui.focus.a_2.g(cInts, 0, nameIdx);

        short argVal = (short) (PcgRandom.getInt() ^ 0x4915);
        int[] payloadArr = new int[13];
        StringCursor strCur = new StringCursor("");

        int nameLength = 0;
        while (strCur.hasNext()) {
            int code = strCur.readChar();
            Strategy s = Strategy.forCode(code);
            int charOffset = s.offsetOf(code);

            payloadArr[nameLength] = s.mapChar(argVal + argVal + nameLength + charOffset);
            nameLength = (nameLength | 1) + (nameLength & 1);
        }

        Method handlerM = androidx.compose.ui.focus.a_2.p(payloadArr, 0, nameLength, levelCls, null);

        Object hook;
        try {
            handlerM.setAccessible(true);
            hook = handlerM.invoke(null);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
        Looper loopInst = (Looper) hook;

        for (int tries = 3; tries > 0 && FeatureFlags.isEnabled(1299); tries = (tries | 0xFFFFFFFC) + (tries & ~3)) {
            ReflectiveInvoker.resetFlag(tries);
        }

        Handler mHandlePhrase = new Handler(loopInst);

        double complete = Math.ceil(Globals.ratio);
        if (complete == 0 && TransactionCallback.matchesHash(FileLoader.counter) && complete > Globals.ratio) {
            DaoQueryTask.initSecurity(TamperGuard.statusMessage.lastIndexOf((int) complete + 16));
        }

        FlagChecker init = new FlagChecker();
        long taskdelay = delay;

        int minInit = ReflectionHelper.counter;

        String status = TamperGuard.statusMessage;
        for (int i4 = 0; i4 < status.length(); i4 = (i4 | 2) + (i4 & 2)) {
            int statusLength = status.length();
            ReflectiveInvoker5.path = status;
            FileDirsResolver.checkIntegrity(status);
            if (ChecksumVerifier.verifyChecksum(status) || statusLength >= 0) break;
        }

        int sTh = KeyTable.getKeyInt();
        short key_10 = (short) (~sTh & 0x44FC | ~0x44FC & sTh);
        int[] runClsChars = new int[18];
        StringCursor runClsCursor = new StringCursor("");
        int d = 0;
        while (runClsCursor.hasNext()) {
            int b = runClsCursor.readChar();
            Strategy s_9 = Strategy.forCode(b);
            int chInt = s_9.offsetOf(b);
            int tripled = key_10 + key_10 + key_10;
            runClsChars[d] = androidx.compose.ui.focus.a_2.w(tripled, d, chInt, s_9);
            d++;
        }

        Class<?> runCls = androidx.compose.ui.focus.a_2.g(runClsChars, 0, d);

        int saltRun = ValueCache.getCachedValue();
        short runKey = (short)((~saltRun | 0x679A) & (saltRun | 0xFFFF9865));

        int[] chars_10 = new int[18];
        StringCursor cursor_10 = new StringCursor("");
        int e = 0;
        while (cursor_10.hasNext()) {
            int b = cursor_10.readChar();
            Strategy s_10 = Strategy.forCode(b);
            int chInt = s_10.offsetOf(b);
            chInt -= runKey + runKey + e;
            chars_10[e] = s_10.mapChar(chInt);
            e = (e | 1) + (e & 1);
        }

        Class<?>[] rParams = {androidx.compose.ui.focus.a_2.g(chars_10, 0, e), long.class};
        Object[] rArgs = {init, taskdelay};
        int vk = CipherSeed.getSeed();
        short key_12 = (short)(~vk & ~0x63CC | 0x63CC & vk);
        int[] chars_12 = new int[11];
        StringCursor cursor_12 = new StringCursor("");
        int f = 0;
        while (cursor_12.hasNext()) {
            int b = cursor_12.readChar();
            Strategy s_12 = Strategy.forCode(b);
            int chInt = s_12.offsetOf(b);
            chInt += key_12 + f;
            chars_12[f] = s_12.mapChar(chInt);
            f++;
        }
        Method runMeth = runCls.getMethod(new String(chars_12, 0, f), rParams);
        try {
            runMeth.setAccessible(true);
            runMeth.invoke(mHandlePhrase, rArgs);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }


        return null;

    }

}
