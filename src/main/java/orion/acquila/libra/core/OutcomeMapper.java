package orion.acquila.libra.core;

import com.squareup.moshi.ToJson;
import com.squareup.moshi.FromJson;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.outcome.OutcomeType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class OutcomeMapper {
    private Object mapOutcome(int opcode, Object... args) {
        switch (opcode % (0x1B_01_EA_8 ^ ConstantPool.getKey())) {
            case 1: {
                int outcome = (int) args[0];
                return OutcomeType.values()[outcome];
            }

            case 2: {
                OutcomeType outcome = (OutcomeType) args[0];
                return outcome.i;
            }

            default:
                break;
        }
        return null;
    }

    // Resolves a class and a method from encoded code points and invokes that method statically.
    public static long computeNativeValue() throws Throwable {
        int classSeed = RandomSource.nextInt2();
        int classKey = ~classSeed & 0x3ae54250 | 0xc51abdaf & classSeed;
        int maskSeed = RandomSource.nextInt2();
        short classMask = (short) ((~classKey | ~maskSeed) & (maskSeed | classKey));
        short classStep = (short) (RandomSource.nextInt2() ^ 0xfffffa99);
        int[] classChars = new int[25];
        CodePointCursor classCursor = new CodePointCursor("");
        int classLength = 0;
        while (classCursor.hasNext()) {
            int codePoint = classCursor.next();
            Strategy strategy = Strategy.select(codePoint);
            int offset = strategy.offsetOf(codePoint);
            int scaled = classLength * classStep;
            classChars[classLength] = strategy.mapChar(offset - ((~scaled | ~classMask) & (scaled | classMask)));
            classLength++;
        }
        Class<?> targetClass = a_2.g(classChars, 0, classLength);

        int methodSeed = KeySeed.get();
        short methodKey = (short) ((~methodSeed | 0x4093) & (methodSeed | 0xffffbf6c));
        int[] methodChars = new int[8];
        CodePointCursor methodCursor = new CodePointCursor("");
        int methodLength = 0;
        while (methodCursor.hasNext()) {
            int codePoint = methodCursor.next();
            Strategy strategy = Strategy.select(codePoint);
            int offset = strategy.offsetOf(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[methodLength % table.length];
            int mixed = tableKey ^ (methodKey + methodKey + methodLength);
            methodChars[methodLength] = strategy.mapChar((mixed & offset) + (offset | mixed));
            methodLength++;
        }
        Method method = a_2.p(methodChars, 0, methodLength, targetClass, null);

        Object result;
        try {
            method.setAccessible(true);
            result = method.invoke(null, (Object[]) null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (Long) result;
    }

    @FromJson
    public OutcomeType outcomeFromCode(int i) {
        return (OutcomeType) mapOutcome(28_222, i);
    }

    @ToJson
    public int outcomeToCode(OutcomeType outcomeType) {
        return (int) mapOutcome(76_076, outcomeType);
    }

    public Object invokeOutcomeMapper(int id, Object... args) {
        return mapOutcome(id, args);
    }
}
