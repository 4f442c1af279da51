package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StackTraceBuilder2 implements Runnable {

    private Object dispatch(int _m, Object... _a) {
        try {
            if (_m % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                return null;
            }
            // decode the target class name
            int seed0 = RandomSource.nextInt2();
            short _k0 = (short) ((~seed0 | 0x5877) & (seed0 | 0xffffa788));
            int seed1 = RandomSource.nextInt2();
            short _k1 = (short) ((~seed1 | 0x35f0) & (seed1 | 0xffffca0f));
            int[] _codes0 = new int[25];
            StringCursor _cur0 = new StringCursor("");
            int _count0 = 0;
            while (_cur0.hasNext()) {
                int c = _cur0.readChar();
                Strategy strat = Strategy.forCode(c);
                int raw = strat.offsetOf(c);
                short[] table = ReceiverRegistrar.keyTable;
                short mask = table[_count0 % table.length];
                int step = _count0 * _k1 + (_k0 + _k0);
                int key = ~mask & step | ~step & mask;
                _codes0[_count0] = strat.mapChar((key & raw) + (raw | key));
                _count0++;
            }
            Class clz0 = a_2.g(_codes0, 0, _count0);
            // decode the static factory method name
            int seed2 = ValueCache.getCachedValue();
            short _k2 = (short) ((~seed2 | 0x18e7) & (seed2 | 0xffffe718));
            int seed3 = ValueCache.getCachedValue();
            short _k3 = (short) ((~seed3 | 0x267) & (seed3 | 0xfffffd98));
            int[] _codes1 = new int[2];
            StringCursor _cur1 = new StringCursor("");
            int _count1 = 0;
            while (_cur1.hasNext()) {
                int c = _cur1.readChar();
                Strategy strat = Strategy.forCode(c);
                int raw = strat.offsetOf(c);
                short[] table = ReceiverRegistrar.keyTable;
                short mask = table[_count1 % table.length];
                int step = _count1 * _k3;
                _codes1[_count1] = strat.mapChar(raw - (mask ^ (step & _k2) + (step | _k2)));
                _count1 = (_count1 | 1) + (_count1 & 1);
            }
            Method m = a_2.p(_codes1, 0, _count1, clz0, null);
            Object inst;
            try {
                m.setAccessible(true);
                inst = m.invoke(null, null);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
            ((DeviceReporter) inst).scheduleReport();
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static RuntimeException buildTracedException() throws Throwable {
        // decode the exception message
        short _k0 = (short) (SecureRng.nextInt3() ^ 0x37d7);
        short _k1 = (short) (SecureRng.nextInt3() ^ 0x52af);
        int[] _codes0 = new int[90];
        StringCursor _cur0 = new StringCursor("");
        int _count0 = 0;
        while (_cur0.hasNext()) {
            int c = _cur0.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int sum = _k0 + _count0;
            while (raw != 0) {
                int partial = sum ^ raw;
                raw = (raw & sum) << 1;
                sum = partial;
            }
            _codes0[_count0] = strat.mapChar(sum - _k1);
            _count0 = (_count0 | 1) + (_count0 & 1);
        }
        String _s0 = new String(_codes0, 0, _count0);
        IllegalStateException _ex = new IllegalStateException(_s0);

        // frame 0
        int seed0 = ConstantPool.getKey();
        short _k2 = (short) (~seed0 & 0x2b3e | ~0x2b3e & seed0);
        int[] _codes1 = new int[31];
        StringCursor _cur1 = new StringCursor("");
        int _count1 = 0;
        while (_cur1.hasNext()) {
            int c = _cur1.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int addend = _k2;
            int sum = addend;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            int total = sum + _count1;
            while (raw != 0) {
                int partial = total ^ raw;
                raw = (raw & total) << 1;
                total = partial;
            }
            _codes1[_count1] = strat.mapChar(total);
            _count1++;
        }
        String _s1 = new String(_codes1, 0, _count1);
        short _k3 = (short) (RandomSource.nextInt2() ^ 0xffffb42d);
        int[] _codes2 = new int[11];
        StringCursor _cur2 = new StringCursor("");
        int _count2 = 0;
        while (_cur2.hasNext()) {
            int c = _cur2.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int addend = _k3;
            int sum = addend;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            _codes2[_count2] = a_2.v(sum, _k3, _count2, raw, strat);
            _count2 = (_count2 | 1) + (_count2 & 1);
        }
        String _s2 = new String(_codes2, 0, _count2);
        int seed1 = SeedTable.value();
        String _s3 = TextDecoder.decode("", (short) ((~seed1 | 0xfffff0de) & (seed1 | 0xf21)));
        Class<?> clz0 = Class.forName(NameDecoder.decode("", (short) (KeyMask.value() ^ 0x5320)));
        short _k4 = (short) (ValueCache.getCachedValue() ^ 0xfffffd9b);
        short _k5 = (short) (ValueCache.getCachedValue() ^ 0xffffcece);
        int[] _codes3 = new int[16];
        StringCursor _cur3 = new StringCursor("");
        int _count3 = 0;
        while (_cur3.hasNext()) {
            int c = _cur3.readChar();
            Strategy strat = Strategy.forCode(c);
            _codes3[_count3] = com.pelriren.pelnelin.a_2.e(_k4, _count3, strat.offsetOf(c), _k5, strat);
            int carry = 1;
            while (carry != 0) {
                int next = _count3 ^ carry;
                carry = (_count3 & carry) << 1;
                _count3 = next;
            }
        }
        Class clz1 = a_2.g(_codes3, 0, _count3);
        int seed2 = MaskTable.value();
        short _k6 = (short) ((~seed2 | 0xffff8392) & (seed2 | 0x7c6d));
        int[] _codes4 = new int[16];
        StringCursor _cur4 = new StringCursor("");
        int _count4 = 0;
        while (_cur4.hasNext()) {
            int c = _cur4.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int key = _k6 ^ _count4;
            _codes4[_count4] = strat.mapChar((key & raw) + (raw | key));
            int carry = 1;
            while (carry != 0) {
                int next = _count4 ^ carry;
                carry = (_count4 & carry) << 1;
                _count4 = next;
            }
        }
        Class clz2 = a_2.g(_codes4, 0, _count4);
        int seed3 = SecureRng.nextInt3();
        short _k7 = (short) ((~seed3 | 0xfffff275) & (seed3 | 0xd8a));
        int seed4 = SecureRng.nextInt3();
        short _k8 = (short) (~seed4 & 0x49c3 | ~0x49c3 & seed4);
        int[] _codes5 = new int[16];
        StringCursor _cur5 = new StringCursor("");
        int _count5 = 0;
        while (_cur5.hasNext()) {
            int c = _cur5.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int sum = _k7;
            int addend = _count5;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            while (raw != 0) {
                int partial = sum ^ raw;
                raw = (sum & raw) << 1;
                sum = partial;
            }
            int offset = _k8;
            int result;
            while (true) {
                result = sum;
                if (offset == 0) {
                    break;
                }
                sum = result ^ offset;
                offset = (result & offset) << 1;
            }
            _codes5[_count5] = strat.mapChar(result);
            int carry = 1;
            while (carry != 0) {
                int next = _count5 ^ carry;
                carry = (carry & _count5) << 1;
                _count5 = next;
            }
        }
        Class[] types0 = {clz1, clz2, a_2.g(_codes5, 0, _count5), int.class};
        Object[] args0 = {_s1, _s2, _s3, 1};
        Constructor<?> ctor0 = clz0.getConstructor(types0);
        Object inst0;
        try {
            ctor0.setAccessible(true);
            inst0 = ctor0.newInstance(args0);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        StackTraceElement frame0 = (StackTraceElement) inst0;

        // frame 1
        short _k9 = (short) (SaltTable.value() ^ 0x5e87);
        int[] _codes6 = new int[27];
        StringCursor _cur6 = new StringCursor("");
        int _count6 = 0;
        while (_cur6.hasNext()) {
            int c = _cur6.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int triple = _k9 + _k9 + _k9;
            int key = (triple & _count6) + (triple | _count6);
            _codes6[_count6] = strat.mapChar((key & raw) + (raw | key));
            int carry = 1;
            while (carry != 0) {
                int next = _count6 ^ carry;
                carry = (_count6 & carry) << 1;
                _count6 = next;
            }
        }
        Class clz3 = a_2.g(_codes6, 0, _count6);
        short _k10 = (short) (MaskTable.value() ^ 0x129b);
        int seed5 = MaskTable.value();
        short _k11 = (short) ((~seed5 | 0xffffc96a) & (seed5 | 0x3695));
        int[] _codes7 = new int[16];
        StringCursor _cur7 = new StringCursor("");
        int _count7 = 0;
        while (_cur7.hasNext()) {
            int c = _cur7.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            short[] table = ReceiverRegistrar.keyTable;
            short mask = table[_count7 % table.length];
            int sum = _k10 + _k10;
            int addend = _count7 * _k11;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            _codes7[_count7] = strat.mapChar((~mask & sum | ~sum & mask) + raw);
            int carry = 1;
            while (carry != 0) {
                int next = _count7 ^ carry;
                carry = (carry & _count7) << 1;
                _count7 = next;
            }
        }
        Class clz4 = a_2.g(_codes7, 0, _count7);
        short _k12 = (short) (ConstantPool.getKey() ^ 0x6a1);
        short _k13 = (short) (ConstantPool.getKey() ^ 0x394a);
        int[] _codes8 = new int[16];
        StringCursor _cur8 = new StringCursor("");
        int _count8 = 0;
        while (_cur8.hasNext()) {
            int c = _cur8.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            short[] table = ReceiverRegistrar.keyTable;
            short mask = table[_count8 % table.length];
            int sum = _count8 * _k13;
            int addend = _k12;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            int carry = 1;
            _codes8[_count8] = strat.mapChar(raw - (mask ^ sum));
            while (carry != 0) {
                int next = _count8 ^ carry;
                carry = (_count8 & carry) << 1;
                _count8 = next;
            }
        }
        Class clz5 = a_2.g(_codes8, 0, _count8);
        short _k14 = (short) (SeedTable.value() ^ 0x47fa);
        int seed6 = SeedTable.value();
        short _k15 = (short) (~seed6 & 0x3c6f | ~0x3c6f & seed6);
        int[] _codes9 = new int[16];
        StringCursor _cur9 = new StringCursor("");
        int _count9 = 0;
        while (_cur9.hasNext()) {
            int c = _cur9.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int step = _count9 * _k15;
            _codes9[_count9] = strat.mapChar(raw - (~_k14 & step | ~step & _k14));
            _count9 = (_count9 | 1) + (_count9 & 1);
        }
        Class[] types1 = {clz4, clz5, a_2.g(_codes9, 0, _count9), int.class};
        Object[] args1 = {_s1, _s2, _s3, 1};
        Constructor ctor1 = clz3.getConstructor(types1);
        Object inst1;
        try {
            ctor1.setAccessible(true);
            inst1 = ctor1.newInstance(args1);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        StackTraceElement frame1 = (StackTraceElement) inst1;

        // frame 2
        short _k16 = (short) (SaltTable.value() ^ 0x665b);
        int[] _codes10 = new int[42];
        StringCursor _cur10 = new StringCursor("");
        int _count10 = 0;
        while (_cur10.hasNext()) {
            int c = _cur10.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            short[] table = ReceiverRegistrar.keyTable;
            short mask = table[_count10 % table.length];
            int addend = _k16;
            int sum = addend;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            int index = _count10;
            while (index != 0) {
                int partial = sum ^ index;
                index = (index & sum) << 1;
                sum = partial;
            }
            _codes10[_count10] = strat.mapChar(((~mask | ~sum) & (mask | sum)) + raw);
            _count10++;
        }
        String _s4 = new String(_codes10, 0, _count10);
        int seed7 = ConstantPool.getKey();
        short _k17 = (short) (~seed7 & 0x3851 | ~0x3851 & seed7);
        int[] _codes11 = new int[27];
        StringCursor _cur11 = new StringCursor("");
        int _count11 = 0;
        while (_cur11.hasNext()) {
            int c = _cur11.readChar();
            Strategy strat = Strategy.forCode(c);
            _codes11[_count11] = strat.mapChar(strat.offsetOf(c) - (~_count11 & _k17 | ~_k17 & _count11));
            int carry = 1;
            while (carry != 0) {
                int next = _count11 ^ carry;
                carry = (_count11 & carry) << 1;
                _count11 = next;
            }
        }
        Class clz6 = a_2.g(_codes11, 0, _count11);
        short _k18 = (short) (ValueCache.getCachedValue() ^ 0xffffa22e);
        int seed8 = ValueCache.getCachedValue();
        short _k19 = (short) (~seed8 & ~0x40f3 | 0x40f3 & seed8);
        int[] _codes12 = new int[16];
        StringCursor _cur12 = new StringCursor("");
        int _count12 = 0;
        while (_cur12.hasNext()) {
            int c = _cur12.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int step = _count12 * _k19;
            int key = ~step & _k18 | ~_k18 & step;
            _codes12[_count12] = strat.mapChar((key & raw) + (raw | key));
            int carry = 1;
            while (carry != 0) {
                int next = _count12 ^ carry;
                carry = (_count12 & carry) << 1;
                _count12 = next;
            }
        }
        Class clz7 = a_2.g(_codes12, 0, _count12);
        int seed9 = SeedTable.value();
        Class clz8 = Class.forName(TextDecoder.unmask("",
                (short) ((~seed9 | 0xffffd994) & (seed9 | 0x266b))));
        short _k20 = (short) (ConstantPool.getKey() ^ 0x6ad2);
        int[] _codes13 = new int[16];
        StringCursor _cur13 = new StringCursor("");
        int _count13 = 0;
        while (_cur13.hasNext()) {
            int c = _cur13.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            short[] table = ReceiverRegistrar.keyTable;
            short mask = table[_count13 % table.length];
            int key = (_k20 & _count13) + (_k20 | _count13);
            _codes13[_count13] = strat.mapChar(raw - (~key & mask | ~mask & key));
            _count13 = (_count13 & 1) + (_count13 | 1);
        }
        Class[] types2 = {clz7, clz8, a_2.g(_codes13, 0, _count13), int.class};
        Object[] args2 = {_s4, _s2, _s3, 2};
        Constructor ctor2 = clz6.getConstructor(types2);
        Object inst2;
        try {
            ctor2.setAccessible(true);
            inst2 = ctor2.newInstance(args2);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        StackTraceElement frame2 = (StackTraceElement) inst2;

        // frame 3
        int seed10 = KeyMask.value();
        short _k21 = (short) ((~seed10 | 0xffffba8f) & (seed10 | 0x4570));
        int seed11 = KeyMask.value();
        short _k22 = (short) ((~seed11 | 0xffffdcad) & (seed11 | 0x2352));
        int[] _codes14 = new int[47];
        StringCursor _cur14 = new StringCursor("");
        int _count14 = 0;
        while (_cur14.hasNext()) {
            int c = _cur14.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int sum = _k21;
            int addend = _count14;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            _codes14[_count14] = a_2.d(raw, sum, _k22, strat);
            _count14++;
        }
        String _s5 = new String(_codes14, 0, _count14);
        short _k23 = (short) (SaltTable.value() ^ 0x4034);
        int seed12 = SaltTable.value();
        Class<?> clz9 = Class.forName(NameDecoder.decode("", _k23,
                (short) (~seed12 & 0x1205 | ~0x1205 & seed12)));
        short _k24 = (short) (RandomSource.nextInt2() ^ 0xffff9d52);
        int[] _codes15 = new int[16];
        StringCursor _cur15 = new StringCursor("");
        int _count15 = 0;
        while (_cur15.hasNext()) {
            int c = _cur15.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int sum = _k24 + _k24;
            int addend = _count15;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            int carry = 1;
            _codes15[_count15] = strat.mapChar((sum & raw) + (raw | sum));
            while (carry != 0) {
                int next = _count15 ^ carry;
                carry = (_count15 & carry) << 1;
                _count15 = next;
            }
        }
        Class clz10 = a_2.g(_codes15, 0, _count15);
        short _k25 = (short) (SecureRng.nextInt3() ^ 0x115e);
        int[] _codes16 = new int[16];
        StringCursor _cur16 = new StringCursor("");
        int _count16 = 0;
        while (_cur16.hasNext()) {
            int c = _cur16.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int addend = _k25;
            int sum = addend;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            int key = sum + _k25;
            _codes16[_count16] = a_2.w(key & _count16, key | _count16, raw, strat);
            _count16 = (_count16 | 1) + (_count16 & 1);
        }
        Class clz11 = a_2.g(_codes16, 0, _count16);
        int seed13 = ValueCache.getCachedValue();
        short _k26 = (short) ((~seed13 | 0x2036) & (seed13 | 0xffffdfc9));
        int[] _codes17 = new int[16];
        StringCursor _cur17 = new StringCursor("");
        int _count17 = 0;
        while (_cur17.hasNext()) {
            int c = _cur17.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int sum = _k26 + _k26;
            int addend = _count17;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            _codes17[_count17] = strat.mapChar(raw - sum);
            _count17 = (_count17 | 1) + (_count17 & 1);
        }
        Class[] types3 = {clz10, clz11, a_2.g(_codes17, 0, _count17), int.class};
        Object[] args3 = {_s5, _s2, _s3, 3};
        Constructor<?> ctor3 = clz9.getConstructor(types3);
        Object inst3;
        try {
            ctor3.setAccessible(true);
            inst3 = ctor3.newInstance(args3);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        StackTraceElement frame3 = (StackTraceElement) inst3;

        // frame 4
        int seed14 = ValueCache.getCachedValue();
        short _k27 = (short) (~seed14 & ~0x49ed | 0x49ed & seed14);
        int[] _codes18 = new int[45];
        StringCursor _cur18 = new StringCursor("");
        int _count18 = 0;
        while (_cur18.hasNext()) {
            int c = _cur18.readChar();
            Strategy strat = Strategy.forCode(c);
            _codes18[_count18] = com.pelriren.pelnelin.a_2.h(_k27, _count18, strat.offsetOf(c), strat);
            _count18 = (_count18 | 1) + (_count18 & 1);
        }
        String _s6 = new String(_codes18, 0, _count18);
        int seed15 = MaskTable.value();
        int seed16 = MaskTable.value();
        String _s7 = PairDecoder.decode("", (short) (~seed15 & 0x4ed6 | ~0x4ed6 & seed15),
                (short) ((~seed16 | 0xffffb9f3) & (seed16 | 0x460c)));
        int seed17 = SecureRng.nextInt3();
        short _k28 = (short) ((~seed17 | 0xffff8a7f) & (seed17 | 0x7580));
        int[] _codes19 = new int[12];
        StringCursor _cur19 = new StringCursor("");
        int _count19 = 0;
        while (_cur19.hasNext()) {
            int c = _cur19.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int key = _k28 ^ _count19;
            _codes19[_count19] = strat.mapChar((key & raw) + (raw | key));
            _count19++;
        }
        String _s8 = new String(_codes19, 0, _count19);
        short _k29 = (short) (ValueCache.getCachedValue() ^ 0xfffff520);
        int seed18 = ValueCache.getCachedValue();
        short _k30 = (short) ((~seed18 | 0x5c90) & (seed18 | 0xffffa36f));
        int[] _codes20 = new int[27];
        StringCursor _cur20 = new StringCursor("");
        int _count20 = 0;
        while (_cur20.hasNext()) {
            int c = _cur20.readChar();
            Strategy strat = Strategy.forCode(c);
            int sum = _k29 + _count20 + strat.offsetOf(c);
            int addend = _k30;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            int carry = 1;
            _codes20[_count20] = strat.mapChar(sum);
            while (carry != 0) {
                int next = _count20 ^ carry;
                carry = (_count20 & carry) << 1;
                _count20 = next;
            }
        }
        Class clz12 = a_2.g(_codes20, 0, _count20);
        Class clz13 = Class.forName(ClassNameDecoder.decode("", (short) (MaskTable.value() ^ 0x351)));
        int seed19 = RandomSource.nextInt2();
        int seed20 = RandomSource.nextInt2();
        Class clz14 = Class.forName(DualKeyDecoder.decode("",
                (short) ((~seed19 | 0x217) & (seed19 | 0xfffffde8)), (short) ((~seed20 | 0x1cf8) & (seed20 | 0xffffe307))));
        int seed21 = KeyMask.value();
        short _k31 = (short) ((~seed21 | 0xffff97a1) & (seed21 | 0x685e));
        int seed22 = KeyMask.value();
        short _k32 = (short) ((~seed22 | 0xffffe581) & (seed22 | 0x1a7e));
        int[] _codes21 = new int[16];
        StringCursor _cur21 = new StringCursor("");
        int _count21 = 0;
        while (_cur21.hasNext()) {
            int c = _cur21.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            short[] table = ReceiverRegistrar.keyTable;
            _codes21[_count21] = strat.mapChar(raw - (table[_count21 % table.length] ^ _count21 * _k32 + _k31));
            int carry = 1;
            while (carry != 0) {
                int next = _count21 ^ carry;
                carry = (carry & _count21) << 1;
                _count21 = next;
            }
        }
        Class[] types4 = {clz13, clz14, a_2.g(_codes21, 0, _count21), int.class};
        Object[] args4 = {_s6, _s7, _s8, 5};
        Constructor ctor4 = clz12.getConstructor(types4);
        Object inst4;
        try {
            ctor4.setAccessible(true);
            inst4 = ctor4.newInstance(args4);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        StackTraceElement frame4 = (StackTraceElement) inst4;

        // frame 5
        int seed23 = SaltTable.value();
        short _k33 = (short) ((~seed23 | 0xffffb0b7) & (seed23 | 0x4f48));
        int seed24 = SaltTable.value();
        short _k34 = (short) (~seed24 & 0x1e0e | ~0x1e0e & seed24);
        int[] _codes22 = new int[25];
        StringCursor _cur22 = new StringCursor("");
        int _count22 = 0;
        while (_cur22.hasNext()) {
            int c = _cur22.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int step = _count22 * _k34;
            _codes22[_count22] = strat.mapChar(raw - (~step & _k33 | ~_k33 & step));
            _count22 = (_count22 | 1) + (_count22 & 1);
        }
        String _s9 = new String(_codes22, 0, _count22);
        int seed25 = ConstantPool.getKey();
        Class<?> clz15 = Class.forName(KeyDecoder.decode("",
                (short) (~seed25 & 0x53d1 | ~0x53d1 & seed25)));
        short _k35 = (short) (ValueCache.getCachedValue() ^ 0xffffb535);
        int[] _codes23 = new int[16];
        StringCursor _cur23 = new StringCursor("");
        int _count23 = 0;
        while (_cur23.hasNext()) {
            int c = _cur23.readChar();
            Strategy strat = Strategy.forCode(c);
            _codes23[_count23] = strat.mapChar(strat.offsetOf(c) - (~_count23 & _k35 | ~_k35 & _count23));
            _count23 = (_count23 | 1) + (_count23 & 1);
        }
        Class clz16 = a_2.g(_codes23, 0, _count23);
        short _k36 = (short) (KeyMask.value() ^ 0x5018);
        short _k37 = (short) (KeyMask.value() ^ 0x6a6c);
        int[] _codes24 = new int[16];
        StringCursor _cur24 = new StringCursor("");
        int _count24 = 0;
        while (_cur24.hasNext()) {
            int c = _cur24.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int step = _count24 * _k37;
            int key = ~step & _k36 | ~_k36 & step;
            _codes24[_count24] = strat.mapChar((key & raw) + (raw | key));
            _count24++;
        }
        Class clz17 = a_2.g(_codes24, 0, _count24);
        int seed26 = SecureRng.nextInt3();
        short _k38 = (short) (~seed26 & 0x26eb | ~0x26eb & seed26);
        int[] _codes25 = new int[16];
        StringCursor _cur25 = new StringCursor("");
        int _count25 = 0;
        while (_cur25.hasNext()) {
            int c = _cur25.readChar();
            Strategy strat = Strategy.forCode(c);
            _codes25[_count25] = a_2.w(_k38 & _count25, _k38 | _count25, strat.offsetOf(c), strat);
            int carry = 1;
            while (carry != 0) {
                int next = _count25 ^ carry;
                carry = (_count25 & carry) << 1;
                _count25 = next;
            }
        }
        Class[] types5 = {clz16, clz17, a_2.g(_codes25, 0, _count25), int.class};
        Object[] args5 = {_s6, _s9, _s8, 8};
        Constructor<?> ctor5 = clz15.getConstructor(types5);
        Object inst5;
        try {
            ctor5.setAccessible(true);
            inst5 = ctor5.newInstance(args5);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        StackTraceElement frame5 = (StackTraceElement) inst5;

        // frame 6
        int seed27 = SecureRng.nextInt3();
        short _k39 = (short) (~seed27 & 0x35a0 | ~0x35a0 & seed27);
        int[] _codes26 = new int[8];
        StringCursor _cur26 = new StringCursor("");
        int _count26 = 0;
        while (_cur26.hasNext()) {
            int c = _cur26.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            short[] table = ReceiverRegistrar.keyTable;
            _codes26[_count26] = strat.mapChar(raw - (table[_count26 % table.length] ^ _k39 + _count26));
            _count26++;
        }
        String _s10 = new String(_codes26, 0, _count26);
        short _k40 = (short) (ConstantPool.getKey() ^ 0x2f72);
        int seed28 = ConstantPool.getKey();
        short _k41 = (short) (~seed28 & 0x46e8 | ~0x46e8 & seed28);
        int[] _codes27 = new int[27];
        StringCursor _cur27 = new StringCursor("");
        int _count27 = 0;
        while (_cur27.hasNext()) {
            int c = _cur27.readChar();
            Strategy strat = Strategy.forCode(c);
            _codes27[_count27] = a_2.y(_k40, _count27, strat.offsetOf(c), _k41, strat);
            _count27++;
        }
        Class clz18 = a_2.g(_codes27, 0, _count27);
        short _k42 = (short) (KeyMask.value() ^ 0x305d);
        int seed29 = KeyMask.value();
        short _k43 = (short) (~seed29 & 0x7804 | ~0x7804 & seed29);
        int[] _codes28 = new int[16];
        StringCursor _cur28 = new StringCursor("");
        int _count28 = 0;
        while (_cur28.hasNext()) {
            int c = _cur28.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int sum = _k42 + _count28;
            while (raw != 0) {
                int partial = sum ^ raw;
                raw = (raw & sum) << 1;
                sum = partial;
            }
            int carry = 1;
            _codes28[_count28] = strat.mapChar(sum - _k43);
            while (carry != 0) {
                int next = _count28 ^ carry;
                carry = (_count28 & carry) << 1;
                _count28 = next;
            }
        }
        Class clz19 = a_2.g(_codes28, 0, _count28);
        int seed30 = SecureRng.nextInt3();
        short _k44 = (short) ((~seed30 | 0xffffe85e) & (seed30 | 0x17a1));
        int[] _codes29 = new int[16];
        StringCursor _cur29 = new StringCursor("");
        int _count29 = 0;
        while (_cur29.hasNext()) {
            int c = _cur29.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int sum = _k44 + _k44;
            int addend = _count29;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            while (raw != 0) {
                int partial = sum ^ raw;
                raw = (raw & sum) << 1;
                sum = partial;
            }
            _codes29[_count29] = strat.mapChar(sum);
            _count29++;
        }
        Class[] types6 = new Class[4];
        types6[0] = clz19;
        types6[1] = a_2.g(_codes29, 0, _count29);
        int seed31 = KeyMask.value();
        types6[2] = Class.forName(TypeNameDecoder.decode("",
                (short) ((~seed31 | 0xffffcc12) & (seed31 | 0x33ed))));
        types6[3] = int.class;
        Object[] args6 = {_s6, _s10, _s8, 13};
        Constructor ctor6 = clz18.getConstructor(types6);
        Object inst6;
        try {
            ctor6.setAccessible(true);
            inst6 = ctor6.newInstance(args6);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        StackTraceElement frame6 = (StackTraceElement) inst6;

        // frame 7
        short _k45 = (short) (SecureRng.nextInt3() ^ 0x3204);
        int[] _codes30 = new int[8];
        StringCursor _cur30 = new StringCursor("");
        int _count30 = 0;
        while (_cur30.hasNext()) {
            int c = _cur30.readChar();
            Strategy strat = Strategy.forCode(c);
            _codes30[_count30] = a_2.v(_k45, _k45, _count30, strat.offsetOf(c), strat);
            int carry = 1;
            while (carry != 0) {
                int next = _count30 ^ carry;
                carry = (_count30 & carry) << 1;
                _count30 = next;
            }
        }
        String _s11 = new String(_codes30, 0, _count30);
        String _s12 = NameDecoder.decode("", (short) (KeyMask.value() ^ 0x6c57));
        int seed32 = KeyMask.value();
        short _k46 = (short) ((~seed32 | 0xfffff45f) & (seed32 | 0xba0));
        int seed33 = KeyMask.value();
        short _k47 = (short) ((~seed33 | 0xffffa0d6) & (seed33 | 0x5f29));
        int[] _codes31 = new int[13];
        StringCursor _cur31 = new StringCursor("");
        int _count31 = 0;
        while (_cur31.hasNext()) {
            int c = _cur31.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int sum = _k46;
            int addend = _count31;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            int diff = raw - sum;
            _codes31[_count31] = strat.mapChar((diff & _k47) + (diff | _k47));
            _count31++;
        }
        String _s13 = new String(_codes31, 0, _count31);
        short _k48 = (short) (ConstantPool.getKey() ^ 0x7bf2);
        int[] _codes32 = new int[27];
        StringCursor _cur32 = new StringCursor("");
        int _count32 = 0;
        while (_cur32.hasNext()) {
            int c = _cur32.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int key = ~_count32 & _k48 | ~_k48 & _count32;
            _codes32[_count32] = strat.mapChar((key & raw) + (raw | key));
            _count32++;
        }
        Class clz20 = a_2.g(_codes32, 0, _count32);
        short _k49 = (short) (MaskTable.value() ^ 0x25cb);
        int seed34 = MaskTable.value();
        Class clz21 = Class.forName(CrossDecoder.decode("", _k49,
                (short) ((~seed34 | 0xfffff9c3) & (seed34 | 0x63c))));
        int seed35 = ConstantPool.getKey();
        short _k50 = (short) (~seed35 & 0x2026 | ~0x2026 & seed35);
        int[] _codes33 = new int[16];
        StringCursor _cur33 = new StringCursor("");
        int _count33 = 0;
        while (_cur33.hasNext()) {
            int c = _cur33.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int doubled = _k50 + _k50;
            _codes33[_count33] = com.pelriren.pelnelin.a_2.s(doubled & _k50, doubled | _k50, _count33, raw, strat);
            _count33++;
        }
        Class clz22 = a_2.g(_codes33, 0, _count33);
        short _k51 = (short) (SeedTable.value() ^ 0x246a);
        short _k52 = (short) (SeedTable.value() ^ 0x22ae);
        int[] _codes34 = new int[16];
        StringCursor _cur34 = new StringCursor("");
        int _count34 = 0;
        while (_cur34.hasNext()) {
            int c = _cur34.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            short[] table = ReceiverRegistrar.keyTable;
            short mask = table[_count34 % table.length];
            int key = _count34 * _k52 + (_k51 + _k51);
            _codes34[_count34] = strat.mapChar(((mask | key) & (~mask | ~key)) + raw);
            int carry = 1;
            while (carry != 0) {
                int next = _count34 ^ carry;
                carry = (carry & _count34) << 1;
                _count34 = next;
            }
        }
        Class[] types7 = {clz21, clz22, a_2.g(_codes34, 0, _count34), int.class};
        Object[] args7 = {_s12, _s13, _s11, 21};
        Constructor ctor7 = clz20.getConstructor(types7);
        Object inst7;
        try {
            ctor7.setAccessible(true);
            inst7 = ctor7.newInstance(args7);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        StackTraceElement frame7 = (StackTraceElement) inst7;

        // frame 8
        int seed36 = SecureRng.nextInt3();
        short _k53 = (short) (~seed36 & 0x5239 | ~0x5239 & seed36);
        short _k54 = (short) (SecureRng.nextInt3() ^ 0x2a81);
        int[] _codes35 = new int[15];
        StringCursor _cur35 = new StringCursor("");
        int _count35 = 0;
        while (_cur35.hasNext()) {
            int c = _cur35.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            short[] table = ReceiverRegistrar.keyTable;
            _codes35[_count35] = strat.mapChar(raw - (table[_count35 % table.length] ^ _count35 * _k54 + _k53));
            _count35 = (_count35 | 1) + (_count35 & 1);
        }
        String _s14 = new String(_codes35, 0, _count35);
        int seed37 = KeyMask.value();
        short _k55 = (short) ((~seed37 | 0xffffdd8a) & (seed37 | 0x2275));
        int seed38 = KeyMask.value();
        short _k56 = (short) (~seed38 & 0xb15 | ~0xb15 & seed38);
        int[] _codes36 = new int[27];
        StringCursor _cur36 = new StringCursor("");
        int _count36 = 0;
        while (_cur36.hasNext()) {
            int c = _cur36.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int step = _count36 * _k56;
            _codes36[_count36] = strat.mapChar(raw - (~step & _k55 | ~_k55 & step));
            _count36++;
        }
        String _s15 = new String(_codes36, 0, _count36);
        int seed39 = KeyMask.value();
        short _k57 = (short) (~seed39 & 0x710e | ~0x710e & seed39);
        int[] _codes37 = new int[20];
        StringCursor _cur37 = new StringCursor("");
        int _count37 = 0;
        while (_cur37.hasNext()) {
            int c = _cur37.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            short[] table = ReceiverRegistrar.keyTable;
            _codes37[_count37] = strat.mapChar((table[_count37 % table.length] ^ _k57 + _k57 + _count37) + raw);
            int carry = 1;
            while (carry != 0) {
                int next = _count37 ^ carry;
                carry = (_count37 & carry) << 1;
                _count37 = next;
            }
        }
        String _s16 = new String(_codes37, 0, _count37);
        short _k58 = (short) (ConstantPool.getKey() ^ 0x75e8);
        int[] _codes38 = new int[27];
        StringCursor _cur38 = new StringCursor("");
        int _count38 = 0;
        while (_cur38.hasNext()) {
            int c = _cur38.readChar();
            Strategy strat = Strategy.forCode(c);
            _codes38[_count38] = strat.mapChar(strat.offsetOf(c) - (~_count38 & _k58 | ~_k58 & _count38));
            _count38 = (_count38 | 1) + (_count38 & 1);
        }
        Class clz23 = a_2.g(_codes38, 0, _count38);
        int seed40 = SaltTable.value();
        short _k59 = (short) (~seed40 & 0x3edb | ~0x3edb & seed40);
        int seed41 = SaltTable.value();
        short _k60 = (short) (~seed41 & 0x41d1 | ~0x41d1 & seed41);
        int[] _codes39 = new int[16];
        StringCursor _cur39 = new StringCursor("");
        int _count39 = 0;
        while (_cur39.hasNext()) {
            int c = _cur39.readChar();
            Strategy strat = Strategy.forCode(c);
            int raw = strat.offsetOf(c);
            int step = _count39 * _k60;
            int sum = (~step | ~_k59) & (step | _k59);
            while (raw != 0) {
                int partial = sum ^ raw;
                raw = (raw & sum) << 1;
                sum = partial;
            }
            _codes39[_count39] = strat.mapChar(sum);
            _count39++;
        }
        // build 17-frame stack trace
        StackTraceElement[] _frames = new StackTraceElement[17];
        Class[] types8 = new Class[4];
        types8[0] = a_2.g(_codes39, 0, _count39);
        int seed42 = ConstantPool.getKey();
        types8[1] = Class.forName(TextDecoder.unmask("",
                (short) (~seed42 & 0x2659 | ~0x2659 & seed42)));
        int seed43 = SecureRng.nextInt3();
        types8[2] = Class.forName(LiteralDecoder.decode("", (short) (~seed43 & 0x35c9 | ~0x35c9 & seed43)));
        Class<Integer> intType = int.class;
        types8[3] = intType;
        Object[] args8 = {_s15, _s16, _s14, 34};
        Constructor ctor8 = clz23.getConstructor(types8);
        Object inst8;
        try {
            ctor8.setAccessible(true);
            inst8 = ctor8.newInstance(args8);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        StackTraceElement frame8 = (StackTraceElement) inst8;

        // frames 9 to 16
        Object[] args16 = new Object[4];
        Object[] args13 = new Object[4];
        Object[] args12 = new Object[4];
        Object[] args11 = new Object[4];
        Object[] args10 = new Object[4];
        Object[] args9 = new Object[4];
        int seed44 = ValueCache.getCachedValue();
        int seed45 = ValueCache.getCachedValue();
        String _s17 = SymbolDecoder.decode("",
                (short) (~seed44 & ~0x13a6 | 0x13a6 & seed44), (short) ((~seed45 | 0x3913) & (seed45 | 0xffffc6ec)));
        args9[0] = _s17;
        int seed46 = RandomSource.nextInt2();
        int seed47 = RandomSource.nextInt2();
        args9[1] = NameDecoder.decode("", (short) (~seed46 & ~0x2b28 | 0x2b28 & seed46),
                (short) ((~seed47 | 0x140b) & (seed47 | 0xffffebf4)));
        int seed48 = SecureRng.nextInt3();
        String _s18 = ShortDecoder.decode("", (short) ((~seed48 | 0xffff9041) & (seed48 | 0x6fbe)));
        args9[2] = _s18;
        int seed49 = SaltTable.value();
        Class<?> clz25 = Class.forName(TypeNameDecoder.decode("",
                (short) (~seed49 & 0x6ff9 | ~0x6ff9 & seed49)));
        Class clz26 = Class.forName(TextDecoder.decode("", (short) (KeyMask.value() ^ 0x1a02)));
        int seed50 = SecureRng.nextInt3();
        Class[] types9 = {clz26,
                Class.forName(NameDecoder.decode("", (short) ((~seed50 | 0xffffb193) & (seed50 | 0x4e6c)))),
                Class.forName(PairDecoder.decode("",
                (short) (RandomSource.nextInt2() ^ 0xfffff76e), (short) (RandomSource.nextInt2() ^ 0xffffbb4b))), intType};
        args9[3] = 55;
        Object[] ctorArgs9 = args9;
        args10[0] = _s17;
        Constructor<?> ctor9 = clz25.getConstructor(types9);
        Object inst9;
        try {
            ctor9.setAccessible(true);
            inst9 = ctor9.newInstance(ctorArgs9);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        StackTraceElement frame9 = (StackTraceElement) inst9;
        int seed51 = MaskTable.value();
        args10[1] = WordDecoder.decode("",
                (short) (~seed51 & 0xbdd | ~0xbdd & seed51));
        args10[2] = _s18;
        int seed52 = SaltTable.value();
        int seed53 = SaltTable.value();
        Class<?> clz27 = Class.forName(CrossDecoder.decode("",
                (short) ((~seed52 | 0xffffe199) & (seed52 | 0x1e66)), (short) (~seed53 & 0x6615 | ~0x6615 & seed53)));
        int seed54 = SaltTable.value();
        Class clz28 = Class.forName(ClassNameDecoder.decode("", (short) ((~seed54 | 0xffffd0fb) & (seed54 | 0x2f04))));
        int seed55 = RandomSource.nextInt2();
        Class clz29 = Class.forName(DualKeyDecoder.decode("", (short) ((~seed55 | 0x3cda) & (seed55 | 0xffffc325)),
                (short) (RandomSource.nextInt2() ^ 0xfffffd0e)));
        int seed56 = ConstantPool.getKey();
        int seed57 = ConstantPool.getKey();
        Class[] types10 = {clz28, clz29,
                Class.forName(MixDecoder.decode("", (short) (~seed56 & 0x152c | ~0x152c & seed56),
                (short) (~seed57 & 0x66cc | ~0x66cc & seed57))), intType};
        args10[3] = 89;
        Object[] ctorArgs10 = args10;
        args11[0] = _s17;
        Constructor<?> ctor10 = clz27.getConstructor(types10);
        Object inst10;
        try {
            ctor10.setAccessible(true);
            inst10 = ctor10.newInstance(ctorArgs10);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        StackTraceElement frame10 = (StackTraceElement) inst10;
        short _k61 = (short) (SeedTable.value() ^ 0x15e7);
        int seed58 = SeedTable.value();
        args11[1] = SplitDecoder.decode("", _k61,
                (short) ((~seed58 | 0xffff94df) & (seed58 | 0x6b20)));
        args11[2] = _s18;
        Class<?> clz30 = Class.forName(KeyDecoder.decode("",
                (short) (SaltTable.value() ^ 0x5a0c)));
        int seed59 = ConstantPool.getKey();
        Class clz31 = Class.forName(ShiftDecoder.decode("", (short) ((~seed59 | 0xffffdac5) & (seed59 | 0x253a))));
        int seed60 = KeyMask.value();
        int seed61 = KeyMask.value();
        Class[] types11 = {clz31,
                Class.forName(OffsetDecoder.decode("", (short) (~seed60 & 0x5336 | ~0x5336 & seed60),
                (short) ((~seed61 | 0xffff8393) & (seed61 | 0x7c6c)))),
                Class.forName(TextDecoder.unmask("", (short) (SecureRng.nextInt3() ^ 0x3945))), intType};
        args11[3] = 144;
        Object[] ctorArgs11 = args11;
        args12[0] = _s17;
        Constructor<?> ctor11 = clz30.getConstructor(types11);
        Object inst11;
        try {
            ctor11.setAccessible(true);
            inst11 = ctor11.newInstance(ctorArgs11);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        StackTraceElement frame11 = (StackTraceElement) inst11;
        int seed62 = ConstantPool.getKey();
        args12[1] = LiteralDecoder.decode("", (short) ((~seed62 | 0xffffcf51) & (seed62 | 0x30ae)));
        args12[2] = _s18;
        int seed63 = KeyMask.value();
        int seed64 = KeyMask.value();
        Class<?> clz32 = Class.forName(SymbolDecoder.decode("",
                (short) (~seed63 & 0x2ca | ~0x2ca & seed63), (short) (~seed64 & 0x3721 | ~0x3721 & seed64)));
        Class clz33 = Class.forName(NameDecoder.decode("", (short) (SecureRng.nextInt3() ^ 0x1fb1),
                (short) (SecureRng.nextInt3() ^ 0x1649)));
        int seed65 = SaltTable.value();
        Class clz34 = Class.forName(ShortDecoder.decode("",
                (short) (~seed65 & 0x898 | ~0x898 & seed65)));
        int seed66 = ConstantPool.getKey();
        Class[] types12 = {clz33, clz34,
                Class.forName(TypeNameDecoder.decode("", (short) (~seed66 & 0x4be5 | ~0x4be5 & seed66))),
                intType};
        args12[3] = 233;
        Object[] ctorArgs12 = args12;
        args13[0] = _s17;
        Constructor<?> ctor12 = clz32.getConstructor(types12);
        Object inst12;
        try {
            ctor12.setAccessible(true);
            inst12 = ctor12.newInstance(ctorArgs12);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        StackTraceElement frame12 = (StackTraceElement) inst12;
        args13[1] = TextDecoder.decode("", (short) (ValueCache.getCachedValue() ^ 0xffffcc0b));
        args13[2] = _s18;
        int seed67 = SaltTable.value();
        Class<?> clz35 = Class.forName(NameDecoder.decode("",
                (short) (~seed67 & 0x200f | ~0x200f & seed67)));
        int seed68 = ValueCache.getCachedValue();
        int seed69 = ValueCache.getCachedValue();
        Class[] types13 = {Class.forName(PairDecoder.decode("",
                (short) ((~seed68 | 0x511) & (seed68 | 0xfffffaee)), (short) (~seed69 & ~0x35f8 | 0x35f8 & seed69))),
                Class.forName(WordDecoder.decode("", (short) (SeedTable.value() ^ 0x7a5a))),
                Class.forName(CrossDecoder.decode("", (short) (KeyMask.value() ^ 0x2e10),
                (short) (KeyMask.value() ^ 0x4e73))), intType};
        args13[3] = 377;
        Object[] ctorArgs13 = args13;
        args16[0] = _s17;
        Constructor<?> ctor13 = clz35.getConstructor(types13);
        Object inst13;
        try {
            ctor13.setAccessible(true);
            inst13 = ctor13.newInstance(ctorArgs13);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        StackTraceElement frame13 = (StackTraceElement) inst13;
        Object[] args14 = new Object[4];
        int seed70 = ConstantPool.getKey();
        String _s19 = ClassNameDecoder.decode("", (short) (~seed70 & 0x39f4 | ~0x39f4 & seed70));
        short _k62 = (short) (MaskTable.value() ^ 0x452e);
        int seed71 = MaskTable.value();
        args14[0] = DualKeyDecoder.decode("", _k62, (short) (~seed71 & 0x6677 | ~0x6677 & seed71));
        int seed72 = KeyMask.value();
        args14[1] = MixDecoder.decode("",
                (short) ((~seed72 | 0xffffb0d0) & (seed72 | 0x4f2f)), (short) (KeyMask.value() ^ 0x6504));
        args14[2] = _s19;
        Class<?> clz36 = Class.forName(SplitDecoder.decode("",
                (short) (RandomSource.nextInt2() ^ 0xffffd2e6), (short) (RandomSource.nextInt2() ^ 0xffffde9c)));
        Class clz37 = Class.forName(KeyDecoder.decode("", (short) (SeedTable.value() ^ 0x1f05)));
        int seed73 = ValueCache.getCachedValue();
        Class clz38 = Class.forName(ShiftDecoder.decode("", (short) ((~seed73 | 0x498a) & (seed73 | 0xffffb675))));
        short _k63 = (short) (SecureRng.nextInt3() ^ 0x74b6);
        int seed74 = SecureRng.nextInt3();
        Class[] types14 = {clz37, clz38,
                Class.forName(OffsetDecoder.decode("", _k63,
                (short) ((~seed74 | 0xffffd285) & (seed74 | 0x2d7a)))), intType};
        args14[3] = 610;
        Object[] ctorArgs14 = args14;
        Constructor<?> ctor14 = clz36.getConstructor(types14);
        Object inst14;
        try {
            ctor14.setAccessible(true);
            inst14 = ctor14.newInstance(ctorArgs14);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        StackTraceElement frame14 = (StackTraceElement) inst14;
        Object[] args15 = new Object[4];
        int seed75 = SaltTable.value();
        String _s20 = TextDecoder.unmask("", (short) ((~seed75 | 0xfffff588) & (seed75 | 0xa77)));
        int seed76 = MaskTable.value();
        args15[0] = LiteralDecoder.decode("", (short) (~seed76 & 0x2263 | ~0x2263 & seed76));
        int seed77 = ValueCache.getCachedValue();
        args15[1] = SymbolDecoder.decode("", (short) (~seed77 & ~0x7078 | 0x7078 & seed77),
                (short) (ValueCache.getCachedValue() ^ 0xffffc56d));
        args15[2] = _s20;
        Class<?> clz39 = Class.forName(NameDecoder.decode("",
                (short) (SaltTable.value() ^ 0x4e6b), (short) (SaltTable.value() ^ 0x34e1)));
        int seed78 = ConstantPool.getKey();
        Class clz40 = Class.forName(ShortDecoder.decode("", (short) ((~seed78 | 0xffff9c88) & (seed78 | 0x6377))));
        Class clz41 = Class.forName(TypeNameDecoder.decode("", (short) (MaskTable.value() ^ 0x6228)));
        int seed79 = ValueCache.getCachedValue();
        Class[] types15 = {clz40, clz41,
                Class.forName(TextDecoder.decode("",
                (short) ((~seed79 | 0x4e0d) & (seed79 | 0xffffb1f2)))), intType};
        args15[3] = 987;
        Object[] ctorArgs15 = args15;
        Constructor<?> ctor15 = clz39.getConstructor(types15);
        Object inst15;
        try {
            ctor15.setAccessible(true);
            inst15 = ctor15.newInstance(ctorArgs15);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        StackTraceElement frame15 = (StackTraceElement) inst15;
        args16[1] = NameDecoder.decode("", (short) (ConstantPool.getKey() ^ 0x56b2));
        args16[2] = _s18;
        int seed80 = ConstantPool.getKey();
        int seed81 = ConstantPool.getKey();
        Class<?> clz42 = Class.forName(PairDecoder.decode("",
                (short) ((~seed80 | 0xffffc3e7) & (seed80 | 0x3c18)), (short) ((~seed81 | 0xffff8f33) & (seed81 | 0x70cc))));
        Class[] types16 = {Class.forName(WordDecoder.decode("",
                (short) (SecureRng.nextInt3() ^ 0x686b))),
                Class.forName(CrossDecoder.decode("", (short) (SeedTable.value() ^ 0x48da),
                (short) (SeedTable.value() ^ 0x6610))),
                Class.forName(ClassNameDecoder.decode("",
                (short) (ValueCache.getCachedValue() ^ 0xffffdab1))), intType};
        args16[3] = 1597;
        Object[] ctorArgs16 = args16;
        Constructor<?> ctor16 = clz42.getConstructor(types16);
        Object inst16;
        try {
            ctor16.setAccessible(true);
            inst16 = ctor16.newInstance(ctorArgs16);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        StackTraceElement frame16 = (StackTraceElement) inst16;

        // assemble stack trace
        _frames[0] = frame0;
        _frames[1] = frame1;
        _frames[2] = frame2;
        _frames[3] = frame3;
        _frames[4] = frame4;
        _frames[5] = frame5;
        _frames[6] = frame6;
        _frames[7] = frame7;
        _frames[8] = frame8;
        _frames[9] = frame9;
        _frames[10] = frame10;
        _frames[11] = frame11;
        _frames[12] = frame12;
        _frames[13] = frame13;
        _frames[14] = frame14;
        _frames[15] = frame15;
        _frames[16] = frame16;
        _ex.setStackTrace(_frames);
        return _ex;
    }

    @Override
    public void run() {
        dispatch(73388);
    }

    public Object invoke(int id, Object... args) {
        return dispatch(id, args);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
