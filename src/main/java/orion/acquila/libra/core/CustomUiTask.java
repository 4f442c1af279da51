package orion.acquila.libra.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.model.response.CustomUIResponse;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CustomUiTask implements Runnable {

    final ResponseCallback5 owner;
    final CustomUIResponse response;

    public CustomUiTask(ResponseCallback5 owner, CustomUIResponse response) {
        this.owner = owner;
        this.response = response;
    }

    private Object registerCustomUi(int i, Object... os) {
        if (i % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        SharedPreferences.Editor editor;
        Throwable th;
        try {
            editor = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appContext).edit();
        } catch (Throwable e) {
            th = e;
            PelneLinLogger.logStackTrace(th, false);
            owner.owner.listener.onError(InternalErrorCodes.E100, th.getLocalizedMessage());
            return null;
        }
        int seed = MersenneTwister.nextInt();
        short key = (short) (~seed & 0xb0d | ~0xb0d & seed);
        int[] chars = new int[13];
        StringCursor cursor = new StringCursor("");
        int offset = 0;
        while (cursor.hasNext()) {
            int code = cursor.readChar();
            CharCodec codec = CharCodec.forCode(code);
            chars[offset] = a_2.w(key & offset, key | offset, codec.offsetOf(code), codec);
            offset = (offset | 1) + (offset & 1);
        }
        String name = new String(chars, 0, offset);
        try {
            editor.putInt(name, this.response.getCustomUIIndex()).apply();
            HostManager.pendingOf(owner.owner.request).add(this.response);
            owner.owner.listener.onSuccess2(null);
            return null;
        } catch (Throwable e) {
            th = e;
        }
        PelneLinLogger.logStackTrace(th, false);
        owner.owner.listener.onError(InternalErrorCodes.E100, th.getLocalizedMessage());
        return null;
    }

    @Override
    public void run() {
        Object[] os = null;
        this.dispatch(118787, os);
    }

    public Object dispatch(int i, Object... osArray) {
        return this.registerCustomUi(i, osArray);
    }

    public static synchronized void initializeSdk() throws Throwable {
        synchronized (ReservedConfig.class) {
            int seed1 = ValueCache.getCachedValue();
            short k1 = (short) (~seed1 & ~2 | 2 & seed1);
            int[] chars1 = new int[25];
            StringCursor cursor1 = new StringCursor("");
            int offset1 = 0;
            while (cursor1.hasNext()) {
                int code = cursor1.readChar();
                CharCodec codec = CharCodec.forCode(code);
                int enc = codec.offsetOf(code);
                int mask = ~offset1 & k1 | ~k1 & offset1;
                chars1[offset1] = codec.mapChar((mask & enc) + (enc | mask));
                offset1 = (offset1 | 1) + (offset1 & 1);
            }
            String className = new String(chars1, 0, offset1);
            int seed2 = SecureRng.nextInt3();
            short k2 = (short) (~seed2 & 0x1806 | ~0x1806 & seed2);
            int seed3 = SecureRng.nextInt3();
            short k3 = (short) (~seed3 & 0x470a | ~0x470a & seed3);
            int[] chars2 = new int[2];
            StringCursor cursor2 = new StringCursor("");
            int offset2 = 0;
            while (cursor2.hasNext()) {
                int code = cursor2.readChar();
                CharCodec codec = CharCodec.forCode(code);
                int enc = codec.offsetOf(code);
                int sum = (k2 & offset2) + (k2 | offset2);
                chars2[offset2] = codec.mapChar((sum & enc) + (enc | sum) + k3);
                offset2++;
            }
            String fieldName = new String(chars2, 0, offset2);
            Object context = null;
            try {
                Field f1 = Class.forName(className).getDeclaredField(fieldName);
                f1.setAccessible(true);
                context = f1.get(null);
            } catch (Throwable th) {
            }
            if ((Context) context == null) {
                try {
                    int seed4 = SecureRng.nextInt3();
                    short k4 = (short) ((~seed4 | 0xfffff6d6) & (seed4 | 0x929));
                    int[] chars3 = new int[26];
                    StringCursor cursor3 = new StringCursor("");
                    int offset3 = 0;
                    while (cursor3.hasNext()) {
                        int code = cursor3.readChar();
                        CharCodec codec = CharCodec.forCode(code);
                        int enc = codec.offsetOf(code);
                        int addend = k4;
                        int sum = addend;
                        while (addend != 0) {
                            int xor = sum ^ addend;
                            addend = (addend & sum) << 1;
                            sum = xor;
                        }
                        int addend2 = k4;
                        while (addend2 != 0) {
                            int xor = sum ^ addend2;
                            addend2 = (addend2 & sum) << 1;
                            sum = xor;
                        }
                        chars3[offset3] = codec.mapChar((sum & offset3) + (sum | offset3) + enc);
                        int step = 1;
                        while (step != 0) {
                            int xor = offset3 ^ step;
                            step = (offset3 & step) << 1;
                            offset3 = xor;
                        }
                    }
                    Class<?> cls1 = Class.forName(new String(chars3, 0, offset3));

                    int seed5 = MersenneTwister.nextInt();
                    short k5 = (short) (~seed5 & 0x54ad | ~0x54ad & seed5);
                    int seed6 = MersenneTwister.nextInt();
                    short k6 = (short) (~seed6 & 0x724d | ~0x724d & seed6);
                    int[] chars4 = new int[21];
                    StringCursor cursor4 = new StringCursor("");
                    int offset4 = 0;
                    while (cursor4.hasNext()) {
                        int code = cursor4.readChar();
                        CharCodec codec = CharCodec.forCode(code);
                        int enc = codec.offsetOf(code);
                        short[] table = KeyTable2.keyTable;
                        short tableKey = table[offset4 % table.length];
                        int addend = k5;
                        int doubled = addend;
                        while (addend != 0) {
                            int xor = doubled ^ addend;
                            addend = (doubled & addend) << 1;
                            doubled = xor;
                        }
                        int sum = offset4 * k6 + doubled;
                        chars4[offset4] = codec.mapChar((~tableKey & sum | ~sum & tableKey) + enc);
                        offset4++;
                    }
                    String methodA = new String(chars4, 0, offset4);
                    Object instance = cls1.getMethod(methodA).invoke(null);

                    int seed7 = SecureRng.nextInt3();
                    short k7 = (short) (~seed7 & 0x12f9 | ~0x12f9 & seed7);
                    int seed8 = SecureRng.nextInt3();
                    short k8 = (short) ((~seed8 | 0xffffd41b) & (seed8 | 0x2be4));
                    int[] chars5 = new int[14];
                    StringCursor cursor5 = new StringCursor("");
                    int offset5 = 0;
                    while (cursor5.hasNext()) {
                        int code = cursor5.readChar();
                        CharCodec codec = CharCodec.forCode(code);
                        int enc = codec.offsetOf(code);
                        short[] table = KeyTable2.keyTable;
                        short tableKey = table[offset5 % table.length];
                        int sum = offset5 * k8 + k7;
                        chars5[offset5] = codec.mapChar(enc - ((tableKey | sum) & (~tableKey | ~sum)));
                        offset5 = (offset5 | 1) + (offset5 & 1);
                    }
                    String methodB = new String(chars5, 0, offset5);
                    Object mapObj = cls1.getMethod(methodB).invoke(instance);

                    if (mapObj != null) {
                        Class<?> mapClass = mapObj.getClass();
                        short k9 = (short) (KeyTable.getKeyInt() ^ 0x13fd);
                        int seed10 = KeyTable.getKeyInt();
                        short k10 = (short) ((~seed10 | 0xffffcebb) & (seed10 | 0x3144));
                        int[] chars6 = new int[21];
                        StringCursor cursor6 = new StringCursor("");
                        int offset6 = 0;
                        while (cursor6.hasNext()) {
                            int code = cursor6.readChar();
                            CharCodec codec = CharCodec.forCode(code);
                            int enc = codec.offsetOf(code);
                            int product = offset6 * k10;
                            chars6[offset6] = codec.mapChar(enc - ((~product | ~k9) & (product | k9)));
                            offset6++;
                        }
                        String methodC = new String(chars6, 0, offset6);
                        Object chromeObj = mapClass.getMethod(methodC).invoke(mapObj);

                        int seed11 = SecureRng.nextInt3();
                        short k11 = (short) (~seed11 & 0x6b11 | ~0x6b11 & seed11);
                        int[] chars7 = new int[25];
                        StringCursor cursor7 = new StringCursor("");
                        int offset7 = 0;
                        while (cursor7.hasNext()) {
                            int code = cursor7.readChar();
                            CharCodec codec = CharCodec.forCode(code);
                            int enc = codec.offsetOf(code);
                            short[] table = KeyTable2.keyTable;
                            short tableKey = table[offset7 % table.length];
                            int addend = k11;
                            int sum = addend;
                            while (addend != 0) {
                                int xor = sum ^ addend;
                                addend = (addend & sum) << 1;
                                sum = xor;
                            }
                            int index = offset7;
                            while (index != 0) {
                                int xor = sum ^ index;
                                index = (index & sum) << 1;
                                sum = xor;
                            }
                            int mask = tableKey ^ sum;
                            chars7[offset7] = codec.mapChar((mask & enc) + (enc | mask));
                            int step = 1;
                            while (step != 0) {
                                int xor = offset7 ^ step;
                                step = (offset7 & step) << 1;
                                offset7 = xor;
                            }
                        }
                        Class<?> cls2 = Class.forName(new String(chars7, 0, offset7));

                        short k12 = (short) (RandomSource.nextInt2() ^ 0xffffce37);
                        int[] chars8 = new int[16];
                        StringCursor cursor8 = new StringCursor("");
                        int offset8 = 0;
                        while (cursor8.hasNext()) {
                            int code = cursor8.readChar();
                            CharCodec codec = CharCodec.forCode(code);
                            chars8[offset8] = codec.mapChar(codec.offsetOf(code) - (~offset8 & k12 | ~k12 & offset8));
                            offset8 = (offset8 | 1) + (offset8 & 1);
                        }
                        Class<?>[] argTypes = {Class.forName(new String(chars8, 0, offset8))};
                        Object[] argValues = {chromeObj};

                        int seed13 = KeyTable.getKeyInt();
                        short k13 = (short) (~seed13 & 0x1abf | ~0x1abf & seed13);
                        int seed14 = KeyTable.getKeyInt();
                        short k14 = (short) (~seed14 & 0x44b3 | ~0x44b3 & seed14);
                        int[] chars9 = new int[2];
                        StringCursor cursor9 = new StringCursor("");
                        int offset9 = 0;
                        while (cursor9.hasNext()) {
                            int code = cursor9.readChar();
                            CharCodec codec = CharCodec.forCode(code);
                            int enc = codec.offsetOf(code);
                            int product = offset9 * k14;
                            int mask = ~product & k13 | ~k13 & product;
                            chars9[offset9] = codec.mapChar((mask & enc) + (enc | mask));
                            int step = 1;
                            while (step != 0) {
                                int xor = offset9 ^ step;
                                step = (offset9 & step) << 1;
                                offset9 = xor;
                            }
                        }
                        Method m = cls2.getDeclaredMethod(new String(chars9, 0, offset9), argTypes);
                        try {
                            m.setAccessible(true);
                            m.invoke(null, argValues);
                        } catch (InvocationTargetException targetEx) {
                            throw targetEx.getCause();
                        }
                    }
                } catch (Exception e) {
                }
                return;
            }
        }
    }
}
