/*
 * Reacts to a content change by reading an integer setting through reflection and, when it equals
 * 1, preparing a component. onChange resolves a getter on the app context that returns a
 * ContentResolver, then a class with a static method taking that resolver, a string name and an
 * int default, and calls it. For a result of 1 it fetches a ManagedComponent from a static getter
 * and installs a NoOpEventSink as its callback. It then compares two decoded strings and, if they
 * differ, fetches a second ManagedComponent and calls trigger(). Any Throwable leaves onChange as
 * it is, through sneakyThrow.
 */
package com.pelriren.pelnelin;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import orion.acquila.libra.core.AppContextHolder;
import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.EventCallback;
import orion.acquila.libra.core.KeyProvider;
import orion.acquila.libra.core.KeyTable;
import orion.acquila.libra.core.ManagedComponent;
import orion.acquila.libra.core.MaskProvider;
import orion.acquila.libra.core.NoOpEventSink;
import orion.acquila.libra.core.OffsetProvider;
import orion.acquila.libra.core.SaltProvider;
import orion.acquila.libra.core.SeedProvider;
import orion.acquila.libra.core.ShiftProvider;
import orion.acquila.libra.core.StringCursor;
import orion.acquila.libra.core.Strategy;

class PelneLinService$1 extends ContentObserver {
    final PelneLinService service;

    public PelneLinService$1(PelneLinService this$0, Handler handler) {
        super(handler);
        this.service = this$0;
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean z) {
        // The flag is boxed into the argument array, and a fixed selector is passed that must map
        // to remainder 2 below.
        onChangeInternal(53990, Boolean.valueOf(z));
    }

    public Object dispatch(int i, Object... objArr) {
        return onChangeInternal(i, objArr);
    }

    private Object onChangeInternal(int i, Object... objArr) {
        try {
            // The selector is reduced modulo a key-derived divisor, and only remainder 2 runs the
            // body; any other selector returns null with no effect.
            if (i % (ConstantPool.getKey() ^ 0x1b01ea8) != 2) {
                return null;
            }
            // The superclass still gets the original flag before any lookup, so its handling does
            // not depend on the reflective steps succeeding.
            super.onChange(((Boolean) objArr[0]).booleanValue());
            // Each block below decodes a class or member name and resolves it by reflection.
            Context context = AppContextHolder.appContext;
            short contextSeed = (short) (SeedProvider.getKey() ^ 0x61fc);
            int[] contextCodes = new int[23];
            StringCursor contextCursor = new StringCursor("");
            int contextLength = 0;
            while (true) {
                boolean hasNext = contextCursor.hasNext();
                int step = 1;
                if (!hasNext) {
                    break;
                }
                int readChar = contextCursor.readChar();
                Strategy forCode = Strategy.forCode(readChar);
                int offsetOf = forCode.offsetOf(readChar);
                // Starts from 2 × seed and adds the seed again with an XOR-and-carry loop, so sum
                // ends as 3 × seed; for a seed of 3 the steps are (6,3) → (5,4) → (1,8) → (9,0),
                // giving 9.
                int sum = contextSeed + contextSeed;
                int carry = contextSeed;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // a_2.w receives sum & index and sum | index, which together total sum + index,
                // along with the char's offset and strategy.
                contextCodes[contextLength] = a_2.w(sum & contextLength, sum | contextLength, offsetOf, forCode);
                // Adds 1 to contextLength with the carry loop; from 3 the steps are (2,2) → (0,4)
                // → (4,0), giving 4.
                while (step != 0) {
                    int next = contextLength ^ step;
                    step = (contextLength & step) << 1;
                    contextLength = next;
                }
            }
            // contextCodes has 23 slots, so a decoded name longer than that would throw
            // ArrayIndexOutOfBoundsException before this lookup.
            Class<?> contextClass = a_2.g(contextCodes, 0, contextLength);
            int getterSeedBase = KeyProvider.getKey();
            // 0xffffdd5f is the bitwise complement of 0x22a0, so this expression is simply the key
            // XOR 0x22a0, cut to a short.
            short getterSeed = (short) ((~getterSeedBase | 0xffffdd5f) & (getterSeedBase | 0x22a0));
            int[] getterCodes = new int[18];
            StringCursor getterCursor = new StringCursor("");
            int getterLength = 0;
            while (getterCursor.hasNext()) {
                int readChar = getterCursor.readChar();
                Strategy forCode = Strategy.forCode(readChar);
                getterCodes[getterLength] = a_2.v(getterSeed, getterSeed, getterLength, forCode.offsetOf(readChar), forCode);
                getterLength++;
            }
            // The Method from a_2.x is invoked on the app context with no arguments, and its
            // result is cast to ContentResolver below.
            Method resolverGetter = a_2.x(getterCodes, 0, getterLength, contextClass, null);
            Object resolverResult;
            try {
                // setAccessible allows non-public members to be called, and unwrapping
                // InvocationTargetException rethrows the target's own exception, which the outer
                // catch passes on unchanged.
                resolverGetter.setAccessible(true);
                resolverResult = resolverGetter.invoke(context, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ContentResolver resolver = (ContentResolver) resolverResult;
            int nameSeedBase = KeyProvider.getKey();
            // The pattern ~x & c | ~c & x is x XOR c; the later seeds written this way work the
            // same.
            short nameSeed = (short) (~nameSeedBase & 0x412f | ~0x412f & nameSeedBase);
            int[] nameCodes = new int[28];
            StringCursor nameCursor = new StringCursor("");
            int nameLength = 0;
            while (nameCursor.hasNext()) {
                int readChar = nameCursor.readChar();
                Strategy forCode = Strategy.forCode(readChar);
                int offsetOf = forCode.offsetOf(readChar);
                // The carry loop makes sum equal nameSeed + index.
                int sum = nameSeed;
                int carry = nameLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = next;
                }
                // (sum & offset) + (offset | sum) equals sum + offset; with sum 5 and offset 3
                // that is 1 + 7 = 8.
                nameCodes[nameLength] = forCode.mapChar((sum & offsetOf) + (offsetOf | sum));
                nameLength++;
            }
            // The decoded setting name becomes the second argument of the static lookup below.
            String settingName = new String(nameCodes, 0, nameLength);
            int settingsSeedBase = MaskProvider.getKey();
            short settingsSeed = (short) (~settingsSeedBase & 0x9f5 | ~0x9f5 & settingsSeedBase);
            int settingsMaskBase = MaskProvider.getKey();
            short settingsMask = (short) ((~settingsMaskBase | 0xffffc935) & (settingsMaskBase | 0x36ca));
            int[] settingsCodes = new int[32];
            StringCursor settingsCursor = new StringCursor("");
            int settingsLength = 0;
            while (settingsCursor.hasNext()) {
                int readChar = settingsCursor.readChar();
                Strategy forCode = Strategy.forCode(readChar);
                // Subtracts seed plus index from the char's offset, and the loop then adds
                // settingsMask.
                int sum = forCode.offsetOf(readChar) - (settingsSeed + settingsLength);
                int carry = settingsMask;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                settingsCodes[settingsLength] = forCode.mapChar(sum);
                settingsLength++;
            }
            Class<?> settingsClass = a_2.g(settingsCodes, 0, settingsLength);
            int resolverTypeSeedBase = OffsetProvider.getKey();
            // ~x & ~c | c & x is the complement of x XOR c.
            short resolverTypeSeed = (short) (~resolverTypeSeedBase & ~0x691 | 0x691 & resolverTypeSeedBase);
            int[] resolverTypeCodes = new int[31];
            StringCursor resolverTypeCursor = new StringCursor("");
            int resolverTypeLength = 0;
            while (resolverTypeCursor.hasNext()) {
                int readChar = resolverTypeCursor.readChar();
                Strategy forCode = Strategy.forCode(readChar);
                int offsetOf = forCode.offsetOf(readChar);
                // mask is index XOR seed, which is then added to the offset through the (a & b) +
                // (a | b) identity.
                int mask = ~resolverTypeLength & resolverTypeSeed | ~resolverTypeSeed & resolverTypeLength;
                resolverTypeCodes[resolverTypeLength] = forCode.mapChar((mask & offsetOf) + (offsetOf | mask));
                int step = 1;
                while (step != 0) {
                    int next = resolverTypeLength ^ step;
                    step = (resolverTypeLength & step) << 1;
                    resolverTypeLength = next;
                }
            }
            Class<?> resolverType = a_2.g(resolverTypeCodes, 0, resolverTypeLength);
            int stringTypeSeedBase = OffsetProvider.getKey();
            short stringTypeSeed = (short) (~stringTypeSeedBase & ~0x29c6 | 0x29c6 & stringTypeSeedBase);
            short stringTypeShift = (short) (OffsetProvider.getKey() ^ 0xffff8b9e);
            int[] stringTypeCodes = new int[16];
            StringCursor stringTypeCursor = new StringCursor("");
            int stringTypeLength = 0;
            while (stringTypeCursor.hasNext()) {
                int readChar = stringTypeCursor.readChar();
                Strategy forCode = Strategy.forCode(readChar);
                int offsetOf = forCode.offsetOf(readChar);
                // sum starts as seed + index, and the loop adds the char's offset into it.
                int sum = (stringTypeSeed & stringTypeLength) + (stringTypeSeed | stringTypeLength);
                while (offsetOf != 0) {
                    int next = sum ^ offsetOf;
                    offsetOf = (sum & offsetOf) << 1;
                    sum = next;
                }
                stringTypeCodes[stringTypeLength] = forCode.mapChar(sum + stringTypeShift);
                stringTypeLength++;
            }
            // The parameter types are, in order, the resolver class, the decoded string class and
            // primitive int; they must match the declared signature exactly or getDeclaredMethod
            // throws NoSuchMethodException.
            Class<?>[] getIntTypes = {resolverType, a_2.g(stringTypeCodes, 0, stringTypeLength), int.class};
            // The arguments line up with those types: the ContentResolver, the decoded setting
            // name and a default of 0, boxed to Integer.
            Object[] getIntArgs = {resolver, settingName, 0};
            short getIntSeed = (short) (ConstantPool.getKey() ^ 0x3bc5);
            int[] getIntCodes = new int[6];
            StringCursor getIntCursor = new StringCursor("");
            int getIntLength = 0;
            while (getIntCursor.hasNext()) {
                int readChar = getIntCursor.readChar();
                Strategy forCode = Strategy.forCode(readChar);
                int offsetOf = forCode.offsetOf(readChar);
                // sum becomes 3 × seed here, and the second loop adds the index, so each char is
                // mapped from 3 × seed + index + offset.
                int sum = getIntSeed + getIntSeed;
                int carry = getIntSeed;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                int indexCarry = getIntLength;
                while (indexCarry != 0) {
                    int next = sum ^ indexCarry;
                    indexCarry = (sum & indexCarry) << 1;
                    sum = next;
                }
                getIntCodes[getIntLength] = forCode.mapChar(sum + offsetOf);
                int step = 1;
                while (step != 0) {
                    int next = getIntLength ^ step;
                    step = (getIntLength & step) << 1;
                    getIntLength = next;
                }
            }
            // getDeclaredMethod only searches methods declared on settingsClass itself, not
            // inherited ones, unlike the getMethod call used for the callback setter.
            Method getIntMethod = settingsClass.getDeclaredMethod(new String(getIntCodes, 0, getIntLength), getIntTypes);
            Object settingValue;
            try {
                getIntMethod.setAccessible(true);
                // The null receiver works only for a static method; an instance method would throw
                // NullPointerException.
                settingValue = getIntMethod.invoke(null, getIntArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The result is unboxed as Integer, and only the value 1 continues; any other value
            // ends the call with null.
            if (((Integer) settingValue).intValue() == 1) {
                short componentSeed = (short) (SaltProvider.getKey() ^ 0x1268);
                int componentFactorBase = SaltProvider.getKey();
                short componentFactor = (short) ((~componentFactorBase | 0xffff8499) & (componentFactorBase | 0x7b66));
                int[] componentCodes = new int[25];
                StringCursor componentCursor = new StringCursor("");
                int componentLength = 0;
                while (componentCursor.hasNext()) {
                    int readChar = componentCursor.readChar();
                    Strategy forCode = Strategy.forCode(readChar);
                    int offsetOf = forCode.offsetOf(readChar);
                    short[] keys = KeyTable.keys;
                    // The table is cycled by index; with 4 keys, index 6 uses keys[2]. An empty
                    // table would make % throw ArithmeticException.
                    short tableKey = keys[componentLength % keys.length];
                    // mixed is index × factor + 2 × seed, and mask is tableKey XOR mixed.
                    int mixed = componentLength * componentFactor + (componentSeed + componentSeed);
                    int mask = ~tableKey & mixed | ~mixed & tableKey;
                    componentCodes[componentLength] = forCode.mapChar((mask & offsetOf) + (offsetOf | mask));
                    int step = 1;
                    while (step != 0) {
                        int next = componentLength ^ step;
                        step = (componentLength & step) << 1;
                        componentLength = next;
                    }
                }
                Class<?> componentClass = a_2.g(componentCodes, 0, componentLength);
                int instanceSeedBase = SeedProvider.getKey();
                short instanceSeed = (short) ((~instanceSeedBase | 0xfffff682) & (instanceSeedBase | 0x97d));
                int instanceFactorBase = SeedProvider.getKey();
                short instanceFactor = (short) (~instanceFactorBase & 0x39b4 | ~0x39b4 & instanceFactorBase);
                int[] instanceCodes = new int[2];
                StringCursor instanceCursor = new StringCursor("");
                int instanceLength = 0;
                while (instanceCursor.hasNext()) {
                    int readChar = instanceCursor.readChar();
                    Strategy forCode = Strategy.forCode(readChar);
                    int offsetOf = forCode.offsetOf(readChar);
                    short[] keys = KeyTable.keys;
                    short tableKey = keys[instanceLength % keys.length];
                    int product = instanceLength * instanceFactor;
                    // mixed is product + instanceSeed by the (a & b) + (a | b) identity, and the
                    // subtracted term is mixed XOR tableKey.
                    int mixed = (product & instanceSeed) + (product | instanceSeed);
                    instanceCodes[instanceLength] = forCode.mapChar(offsetOf - (~mixed & tableKey | ~tableKey & mixed));
                    int step = 1;
                    while (step != 0) {
                        int next = instanceLength ^ step;
                        step = (step & instanceLength) << 1;
                        instanceLength = next;
                    }
                }
                // The getter is invoked with a null receiver, so it must be static, and its result
                // must be a ManagedComponent or the cast fails.
                Method instanceGetter = a_2.p(instanceCodes, 0, instanceLength, componentClass, null);
                Object instanceResult;
                try {
                    instanceGetter.setAccessible(true);
                    instanceResult = instanceGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                ManagedComponent component = (ManagedComponent) instanceResult;
                // The component gets a NoOpEventSink as its callback.
                EventCallback callback = new NoOpEventSink();
                short componentTypeSeed = (short) (ShiftProvider.getKey() ^ 0xe00);
                int componentTypeFactorBase = ShiftProvider.getKey();
                short componentTypeFactor = (short) ((~componentTypeFactorBase | 0xffffb97d) & (componentTypeFactorBase | 0x4682));
                int[] componentTypeCodes = new int[25];
                StringCursor componentTypeCursor = new StringCursor("");
                int componentTypeLength = 0;
                while (componentTypeCursor.hasNext()) {
                    int readChar = componentTypeCursor.readChar();
                    Strategy forCode = Strategy.forCode(readChar);
                    // Multiplication binds before ^, so the subtracted term is (index × factor)
                    // XOR seed.
                    componentTypeCodes[componentTypeLength] = forCode.mapChar(forCode.offsetOf(readChar) - (componentTypeLength * componentTypeFactor ^ componentTypeSeed));
                    componentTypeLength++;
                }
                Class<?> componentType = a_2.g(componentTypeCodes, 0, componentTypeLength);
                int callbackTypeSeedBase = ConstantPool.getKey();
                short callbackTypeSeed = (short) (~callbackTypeSeedBase & 0x1927 | ~0x1927 & callbackTypeSeedBase);
                int[] callbackTypeCodes = new int[25];
                StringCursor callbackTypeCursor = new StringCursor("");
                int callbackTypeLength = 0;
                while (callbackTypeCursor.hasNext()) {
                    int readChar = callbackTypeCursor.readChar();
                    Strategy forCode = Strategy.forCode(readChar);
                    int offsetOf = forCode.offsetOf(readChar);
                    short[] keys = KeyTable.keys;
                    // Addition binds tighter than ^, so this maps keys[index mod length] XOR (2 ×
                    // seed + index), plus the char's offset.
                    callbackTypeCodes[callbackTypeLength] = forCode.mapChar((keys[callbackTypeLength % keys.length] ^ callbackTypeSeed + callbackTypeSeed + callbackTypeLength) + offsetOf);
                    callbackTypeLength++;
                }
                // The setter takes one parameter, typed by the decoded callback class.
                Class<?>[] callbackTypes = {a_2.g(callbackTypeCodes, 0, callbackTypeLength)};
                Object[] callbackArgs = {callback};
                int setterSeedBase = OffsetProvider.getKey();
                short setterSeed = (short) ((~setterSeedBase | 0x3d11) & (setterSeedBase | 0xffffc2ee));
                int[] setterCodes = new int[2];
                StringCursor setterCursor = new StringCursor("");
                int setterLength = 0;
                while (setterCursor.hasNext()) {
                    int readChar = setterCursor.readChar();
                    Strategy forCode = Strategy.forCode(readChar);
                    // Subtracts seed XOR index from the offset.
                    setterCodes[setterLength] = forCode.mapChar(forCode.offsetOf(readChar) - (~setterSeed & setterLength | ~setterLength & setterSeed));
                    // (x | 1) + (x & 1) equals x + 1; from 2 it gives 3 + 0 = 3, and from 3 it
                    // gives 3 + 1 = 4.
                    setterLength = (setterLength | 1) + (setterLength & 1);
                }
                // getMethod finds only public methods, inherited ones included, so the setter must
                // be public on componentType or a supertype.
                Method callbackSetter = componentType.getMethod(new String(setterCodes, 0, setterLength), callbackTypes);
                try {
                    callbackSetter.setAccessible(true);
                    // Installs the NoOpEventSink on the component fetched above.
                    callbackSetter.invoke(component, callbackArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                short expectedSeed = (short) (KeyProvider.getKey() ^ 0x7b2c);
                short expectedFactor = (short) (KeyProvider.getKey() ^ 0x342d);
                int[] expectedCodes = new int[4];
                StringCursor expectedCursor = new StringCursor("");
                int expectedLength = 0;
                while (expectedCursor.hasNext()) {
                    int readChar = expectedCursor.readChar();
                    Strategy forCode = Strategy.forCode(readChar);
                    int offsetOf = forCode.offsetOf(readChar);
                    int product = expectedLength * expectedFactor;
                    // (~p | ~s) & (p | s) is p XOR s, so each char is offset + (index × factor XOR
                    // seed).
                    int sum = (~product | ~expectedSeed) & (product | expectedSeed);
                    while (offsetOf != 0) {
                        int next = sum ^ offsetOf;
                        offsetOf = (offsetOf & sum) << 1;
                        sum = next;
                    }
                    expectedCodes[expectedLength] = forCode.mapChar(sum);
                    expectedLength++;
                }
                String expected = new String(expectedCodes, 0, expectedLength);
                int actualSeedBase = KeyProvider.getKey();
                short actualSeed = (short) ((~actualSeedBase | 0xfffff2b3) & (actualSeedBase | 0xd4c));
                int[] actualCodes = new int[4];
                StringCursor actualCursor = new StringCursor("");
                int actualLength = 0;
                while (actualCursor.hasNext()) {
                    int readChar = actualCursor.readChar();
                    Strategy forCode = Strategy.forCode(readChar);
                    int offsetOf = forCode.offsetOf(readChar);
                    int sum = actualSeed;
                    int carry = actualLength;
                    while (carry != 0) {
                        int next = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = next;
                    }
                    // Subtracts seed + index from each offset.
                    actualCodes[actualLength] = forCode.mapChar(offsetOf - sum);
                    int step = 1;
                    while (step != 0) {
                        int next = actualLength ^ step;
                        step = (actualLength & step) << 1;
                        actualLength = next;
                    }
                }
                // The fallback runs only when a_2.t returns false for the expected string and the
                // decoded code range.
                if (!a_2.t(0, actualLength, expected, actualCodes)) {
                    int fallbackSeedBase = SeedProvider.getKey();
                    short fallbackSeed = (short) (~fallbackSeedBase & 0x7276 | ~0x7276 & fallbackSeedBase);
                    int[] fallbackCodes = new int[25];
                    StringCursor fallbackCursor = new StringCursor("");
                    int fallbackLength = 0;
                    while (fallbackCursor.hasNext()) {
                        int readChar = fallbackCursor.readChar();
                        Strategy forCode = Strategy.forCode(readChar);
                        int offsetOf = forCode.offsetOf(readChar);
                        short[] keys = KeyTable.keys;
                        short tableKey = keys[fallbackLength % keys.length];
                        int sum = fallbackSeed;
                        int carry = fallbackLength;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = next;
                        }
                        // (~k | ~s) & (k | s) is k XOR s, with s = seed + index.
                        fallbackCodes[fallbackLength] = forCode.mapChar(offsetOf - ((~tableKey | ~sum) & (tableKey | sum)));
                        fallbackLength++;
                    }
                    Class<?> fallbackClass = a_2.g(fallbackCodes, 0, fallbackLength);
                    int fallbackGetterSeedBase = SaltProvider.getKey();
                    short fallbackGetterSeed = (short) ((~fallbackGetterSeedBase | 0xfffffe5d) & (fallbackGetterSeedBase | 0x1a2));
                    short fallbackGetterShift = (short) (SaltProvider.getKey() ^ 0x5c69);
                    int[] fallbackGetterCodes = new int[2];
                    StringCursor fallbackGetterCursor = new StringCursor("");
                    int fallbackGetterLength = 0;
                    while (fallbackGetterCursor.hasNext()) {
                        int readChar = fallbackGetterCursor.readChar();
                        Strategy forCode = Strategy.forCode(readChar);
                        // a_2.y receives seed & index and seed | index, along with the offset, the
                        // shift and the strategy.
                        fallbackGetterCodes[fallbackGetterLength] = a_2.y(fallbackGetterSeed & fallbackGetterLength, fallbackGetterSeed | fallbackGetterLength, forCode.offsetOf(readChar), fallbackGetterShift, forCode);
                        int step = 1;
                        while (step != 0) {
                            int next = fallbackGetterLength ^ step;
                            step = (fallbackGetterLength & step) << 1;
                            fallbackGetterLength = next;
                        }
                    }
                    // The getter is invoked statically, and its result is cast to ManagedComponent
                    // before trigger() is called.
                    Method fallbackGetter = a_2.p(fallbackGetterCodes, 0, fallbackGetterLength, fallbackClass, null);
                    Object fallbackResult;
                    try {
                        fallbackGetter.setAccessible(true);
                        fallbackResult = fallbackGetter.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    ((ManagedComponent) fallbackResult).trigger();
                }
            }
            // Every path that finishes normally returns null.
            return null;
        } catch (Throwable th) {
            // sneakyThrow never returns; the throw only satisfies Java's flow rules.
            throw sneakyThrow(th);
        }
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown unchanged, even a checked one,
     * without being declared or wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
