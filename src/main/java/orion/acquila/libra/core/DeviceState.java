package orion.acquila.libra.core;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.DecodeMath;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Declares no instance fields. The shared state is DeviceStateHolder.instance, the static key
 * sources read on every call, and two monitors: the class monitor used for creation, and the
 * instance monitor shared by the synchronized accessors and the synchronized (this) blocks in the
 * dispatchers.
 */
public class DeviceState {

    /**
     * Private, so the only way to get an instance is through lazyInstance, which creates it once
     * and stores it in DeviceStateHolder.instance for every later caller.
     */
    private DeviceState() {}

    // Lazily creates the shared instance; any other operation code yields null.
    public static Object lazyInstance(int code, Object... args) {
        // The divisor is ConstantPool.getKey() XOR 0x1b01ea8, recomputed on each call, and only a
        // remainder of 16 creates or returns the instance. Java's % keeps the sign of the
        // dividend, so a negative code gives a remainder of zero or below and always returns null.
        // The varargs are accepted but never read.
        if (code % (ConstantPool.getKey() ^ 0x1b01ea8) != 16) {
            return null;
        }
        DeviceState instance;
        // Locks DeviceState.class, the same monitor a static synchronized method such as
        // getInstance already holds, so entering from getInstance is reentrant. The null check and
        // the creation happen as one step, so two racing callers still end up with the same
        // object.
        synchronized (DeviceState.class) {
            if (DeviceStateHolder.instance == null) {
                DeviceStateHolder.instance = new DeviceState();
            }
            instance = DeviceStateHolder.instance;
        }
        return instance;
    }

    /**
     * Passes 15967 and casts the answer. The instance comes back only when 15967 leaves remainder
     * 16 under the runtime divisor; any other remainder gives null, and callers must be ready for
     * that.
     */
    public static synchronized DeviceState getInstance() {
        return (DeviceState) lazyInstance(15967);
    }

    /**
     * The flag travels to dispatch as args[0]. The result is cast to String, so a handler that
     * answered with another type would fail here with ClassCastException rather than inside the
     * handler.
     */
    public String getAndroidId(boolean useImei) {
        return (String) dispatch(13502, useImei);
    }

    /**
     * Synchronized on this, the same monitor taken by the synchronized (this) blocks in both
     * dispatchers. That lets these calls nest without blocking when made from inside those blocks,
     * as happens when the device buffer is built and getImei is called within it.
     */
    public synchronized String getImei() {
        return (String) dispatch(79764);
    }

    public synchronized String getSimSerial() {
        return (String) dispatch(36812);
    }

    public synchronized String getSerialNumber() {
        return (String) dispatch(45400);
    }

    /**
     * Private entry points of the device-ID chain. Codes 77319 and 77318 differ by one, so their
     * remainders also differ by one unless 77319 lands exactly on a multiple of the divisor, where
     * the remainder wraps to 0.
     */
    private synchronized String buildDeviceId(boolean useAndroidId, boolean useImeiOrSim) {
        return (String) dispatch(77319, useAndroidId, useImeiOrSim);
    }

    private synchronized ByteBuffer buildDeviceBuffer(boolean useAndroidId, boolean useImeiOrSim) {
        return (ByteBuffer) dispatch(77318, useAndroidId, useImeiOrSim);
    }

    // The build's signing tags (release-keys or test-keys), the kernel SDK's name and its version.
    public String getSecurityState() {
        // Returns Build.TAGS exactly as the platform reports it, with no parsing or checking, so
        // whatever tag string the build carries passes through unchanged.
        return android.os.Build.TAGS;
    }

    public String getSdkName() {
        // getSimpleName drops the package prefix, so only the bare class name is reported.
        // getSdkVersion below returns the same service class's VERSION constant as it stands.
        return com.pelriren.pelnelin.PelneLinService.class.getSimpleName();
    }

    public String getSdkVersion() {
        return com.pelriren.pelnelin.PelneLinService.VERSION;
    }

    public String getNetworkOperator() {
        return (String) dispatch(42958);
    }

    public String getPackageName() {
        return (String) dispatch(95712);
    }

    public List<String> getPermissions() {
        // The raw List cast checks no element types, so callers rely on the handler having added
        // only strings. A failed handler still returns a list rather than null.
        return (List) dispatch(72403);
    }

    public String getAppVersion() {
        return (String) dispatch(20870);
    }

    public String getLocaleName() {
        return (String) dispatch(44184);
    }

    public boolean isCharging() {
        // Unboxes the handler's Boolean result, so a null answer from dispatch would throw
        // NullPointerException at this line instead of returning false.
        return (Boolean) dispatch(83439);
    }

    public double getMemoryUsage() {
        return (Double) dispatch(44186);
    }

    public void sendReport() {
        // The dispatch result is dropped; only the side effects of the handler reached by this
        // code matter to callers.
        dispatch(114115);
    }

    public Long getBatteryLevel() {
        return (Long) dispatch(57677);
    }

    public Double getStorageUsage(ProviderKind kind) {
        // The ProviderKind travels as args[0]. The result is a boxed Double, so callers get
        // whatever value or null the handler produced.
        return (Double) dispatch(29455, kind);
    }

    /**
     * Exposes the dispatcher for any code under the same rules as the typed accessors. Unhandled
     * remainders return null, and uncaught failures are rethrown unchanged and undeclared through
     * sneakyThrow.
     */
    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    private boolean isAvailable() {
        // Private. Its Boolean result is consulted first by case 8 of dispatchBase, which answers
        // 101L at once when it is true and only otherwise reaches for the battery service.
        return (Boolean) dispatch(96952);
    }

    // Routes an operation code to its handler; codes not handled here go to dispatchBase.
    private Object dispatch(int code, Object... args) {
        // The whole switch sits in one try so that checked throwables can leave this method, which
        // declares none, through sneakyThrow. These include reflection errors and the causes
        // rethrown from InvocationTargetException.
        try {
            // Same divisor as lazyInstance. The remainder, not the raw code, picks the case, and
            // it is also what gets handed to dispatchBase for the remaining cases.
            int selector = code % (ConstantPool.getKey() ^ 0x1b01ea8);
            // Default answer for case 19, which keeps false when the fallback gets back no battery
            // Intent at all.
            boolean charging = false;
            Object result;
            // Shared return holder. Cases 11, 17 and 18 return through it directly, and the code
            // after the switch copies result into it for every case that breaks out.
            Object deviceId;
            cases: switch (selector) {
                // Collects the requested permissions of this package whose flag passes the granted
                // test. It resolves a PackageManager-returning getter, the package name and a
                // package-info lookup by reflection, then filters the two parallel arrays of the
                // returned PackageInfo.
                case 10:
                    {
                        // The list is the result from the first step, so a failure partway returns
                        // it as it stands, usually still empty, rather than null.
                        ArrayList list = new ArrayList<>();
                        result = list;
                        Throwable error;
                        // The labeled blocks stand in for nested error handling. Each failure
                        // stores its throwable in error and breaks out to the logging after the
                        // blocks, while success leaves the whole switch with break cases.
                        failed: {
                            Context context;
                            try {
                                context = AppContextHolder.context;
                            } catch (Exception caught) {
                                error = caught;
                                break failed;
                            }
                            int contextSeed = KeyTable.getKeyInt();
                            // ~s & 0x5cc2 | ~0x5cc2 & s is s XOR 0x5cc2. For s = 0x1234 that gives
                            // 0x4ef6. The short cast keeps only the low 16 bits, and every key and
                            // step in this file is formed this way from one draw of a key source.
                            short contextKey = (short) (~contextSeed & 0x5cc2 | ~0x5cc2 & contextSeed);
                            short contextStep = (short) (KeyTable.getKeyInt() ^ 0x5ad6);
                            // Holds one code point per rebuilt character. The counter below serves
                            // both as the write index and, at the end, as the length handed to the
                            // String constructor.
                            int[] contextClassCodes = new int[23];
                            StringCursor contextClassCursor = new StringCursor("");
                            int contextClassLength = 0;
                            // Each character read from the cursor becomes an offset through its
                            // Strategy. The offset is shifted by a per-index amount built from the
                            // key, the step and a cycling keyTable entry, then mapped back to a
                            // code point by the same Strategy.
                            while (contextClassCursor.hasNext()) {
                                int ch = contextClassCursor.readChar();
                                Strategy strategy = Strategy.forCode(ch);
                                int offset = strategy.offsetOf(ch);
                                short[] table = ReceiverRegistrar.keyTable;
                                // Indexing by position modulo the table length cycles through
                                // keyTable, so position 5 of a 4-entry table reuses entry 1.
                                short mask = table[contextClassLength % table.length];
                                int total = contextKey + contextKey;
                                int carry = contextClassLength * contextStep;
                                // XOR gives the sum without carries and AND shifted left gives the
                                // carries; repeating until no carry remains makes total equal
                                // 2*key + index*step. For 6 + 3: 6^3=5 with carry 4, 5^4=1 with
                                // carry 8, 1^8=9 with carry 0.
                                while (carry != 0) {
                                    int partial = total ^ carry;
                                    carry = (total & carry) << 1;
                                    total = partial;
                                }
                                // (~mask & total | ~total & mask) is mask XOR total. The next
                                // carry loop then adds this value to the offset.
                                int mixed = ~mask & total | ~total & mask;
                                while (offset != 0) {
                                    int partial = mixed ^ offset;
                                    offset = (offset & mixed) << 1;
                                    mixed = partial;
                                }
                                contextClassCodes[contextClassLength] = strategy.toCodePoint(mixed);
                                int increment = 1;
                                // Adds one to the index using the same carry technique. From 3:
                                // 3^1=2 with carry 2, then 2^2=0 with carry 4, then 0^4=4 with
                                // carry 0, giving 4.
                                while (increment != 0) {
                                    int partial = contextClassLength ^ increment;
                                    increment = (contextClassLength & increment) << 1;
                                    contextClassLength = partial;
                                }
                            }
                            // Only the first contextClassLength entries become the name, so unused
                            // array slots never reach Class.forName.
                            String contextClassName = new String(contextClassCodes, 0, contextClassLength);
                            reflectionFailed: {
                                Class contextClass;
                                try {
                                    // A name that resolves to no class throws
                                    // ClassNotFoundException, which is stored and sent to the
                                    // logging path after the block.
                                    contextClass = Class.forName(contextClassName);
                                } catch (Exception caught) {
                                    error = caught;
                                    break reflectionFailed;
                                }
                                int getterSeed = KeyTable.getKeyInt();
                                short getterKey = (short) (~getterSeed & 0x63a0 | ~0x63a0 & getterSeed);
                                int getterStepSeed = KeyTable.getKeyInt();
                                short getterStep = (short) (~getterStepSeed & 0xe3 | ~0xe3 & getterStepSeed);
                                int[] getterCodes = new int[17];
                                StringCursor getterCursor = new StringCursor("");
                                int getterLength = 0;
                                while (getterCursor.hasNext()) {
                                    int ch = getterCursor.readChar();
                                    Strategy strategy = Strategy.forCode(ch);
                                    int offset = strategy.offsetOf(ch);
                                    short[] table = ReceiverRegistrar.keyTable;
                                    short mask = table[getterLength % table.length];
                                    int total = getterLength * getterStep;
                                    int carry = getterKey;
                                    while (carry != 0) {
                                        int partial = total ^ carry;
                                        carry = (total & carry) << 1;
                                        total = partial;
                                    }
                                    // Here total is index*getterStep + getterKey, and the code
                                    // point is the offset minus (mask XOR total). This subtracts,
                                    // where the loop above added.
                                    getterCodes[getterLength] = strategy.toCodePoint(offset - (~mask & total | ~total & mask));
                                    int increment = 1;
                                    while (increment != 0) {
                                        int partial = getterLength ^ increment;
                                        increment = (getterLength & increment) << 1;
                                        getterLength = partial;
                                    }
                                }
                                String getterName = new String(getterCodes, 0, getterLength);
                                PackageManager manager;
                                Context packageContext;
                                try {
                                    // A null parameter-type array selects a method with no
                                    // parameters. getMethod finds only public methods, including
                                    // inherited ones.
                                    Method method = contextClass.getMethod(getterName, null);
                                    Object returned;
                                    try {
                                        // setAccessible comes before invoke. An
                                        // InvocationTargetException is unwrapped so that the
                                        // exception thrown inside the target reaches the catch
                                        // below, and the log shows the real cause rather than the
                                        // wrapper.
                                        method.setAccessible(true);
                                        returned = method.invoke(context, null);
                                    } catch (InvocationTargetException invocationError) {
                                        throw invocationError.getCause();
                                    }
                                    // The getter's result is cast to PackageManager for the info
                                    // lookup at the end. The context is read again from
                                    // AppContextHolder for the package-name call.
                                    manager = (PackageManager) returned;
                                    packageContext = AppContextHolder.context;
                                } catch (Exception caught) {
                                    error = caught;
                                    break reflectionFailed;
                                }
                                // Only the low 16 bits survive the short cast, so XOR with
                                // 0xffffb5b7 acts on those bits as XOR with 0xb5b7.
                                short packageContextKey = (short) (ValueCache.getCachedValue() ^ 0xffffb5b7);
                                int packageContextSeed = ValueCache.getCachedValue();
                                String packageContextClassName = ClassNameDecoder.decode("", packageContextKey,
                                        (short) ((~packageContextSeed | 0x6c82) & (packageContextSeed | 0xffff937d)));
                                Class packageContextClass;
                                try {
                                    packageContextClass = Class.forName(packageContextClassName);
                                } catch (Exception caught) {
                                    error = caught;
                                    break reflectionFailed;
                                }
                                String packageNameGetter = MethodNameDecoder.decode("", (short) (KeyStream.nextInt() ^ 0x2231));
                                String packageName;
                                try {
                                    Method method = packageContextClass.getMethod(packageNameGetter, null);
                                    Object returned;
                                    try {
                                        method.setAccessible(true);
                                        returned = method.invoke(packageContext, null);
                                    } catch (InvocationTargetException invocationError) {
                                        throw invocationError.getCause();
                                    }
                                    packageName = (String) returned;
                                } catch (Exception caught) {
                                    error = caught;
                                    break reflectionFailed;
                                }
                                short managerKey = (short) (ConstantPool.getKey() ^ 0x60c6);
                                int[] managerClassCodes = new int[33];
                                StringCursor managerClassCursor = new StringCursor("");
                                int managerClassLength = 0;
                                while (managerClassCursor.hasNext()) {
                                    int ch = managerClassCursor.readChar();
                                    Strategy strategy = Strategy.forCode(ch);
                                    // Subtracts (managerKey XOR index) from each offset. With a
                                    // key of 0x10 at index 3 that shift is 0x13.
                                    managerClassCodes[managerClassLength] = strategy.toCodePoint(strategy.offsetOf(ch) - (managerKey ^ managerClassLength));
                                    int increment = 1;
                                    while (increment != 0) {
                                        int partial = managerClassLength ^ increment;
                                        increment = (managerClassLength & increment) << 1;
                                        managerClassLength = partial;
                                    }
                                }
                                String managerClassName = new String(managerClassCodes, 0, managerClassLength);
                                Class managerClass;
                                try {
                                    managerClass = Class.forName(managerClassName);
                                } catch (Exception caught) {
                                    error = caught;
                                    break reflectionFailed;
                                }
                                int parameterSeed = RandomSource3.nextInt();
                                short parameterKey = (short) (~parameterSeed & 0x74d8 | ~0x74d8 & parameterSeed);
                                int parameterStepSeed = RandomSource3.nextInt();
                                // (~s | 0xffffce98) & (s | 0x3167) is s XOR 0x3167, since
                                // 0xffffce98 is ~0x3167. It is the plain XOR counterpart of the
                                // complement form above.
                                short parameterStep = (short) ((~parameterStepSeed | 0xffffce98) & (parameterStepSeed | 0x3167));
                                int[] parameterClassCodes = new int[16];
                                StringCursor parameterClassCursor = new StringCursor("");
                                int parameterClassLength = 0;
                                while (parameterClassCursor.hasNext()) {
                                    int ch = parameterClassCursor.readChar();
                                    Strategy strategy = Strategy.forCode(ch);
                                    int offset = strategy.offsetOf(ch);
                                    int scaled = parameterClassLength * parameterStep;
                                    int mixed = ~scaled & parameterKey | ~parameterKey & scaled;
                                    // mixed is index*step XOR key, and (mixed & offset) + (offset
                                    // | mixed) equals mixed + offset, because AND counts again the
                                    // shared bits that OR counted once. For 6 and 3 that is 2 + 7
                                    // = 9.
                                    parameterClassCodes[parameterClassLength] = strategy.toCodePoint((mixed & offset) + (offset | mixed));
                                    int increment = 1;
                                    while (increment != 0) {
                                        int partial = parameterClassLength ^ increment;
                                        increment = (parameterClassLength & increment) << 1;
                                        parameterClassLength = partial;
                                    }
                                }
                                Class[] parameterTypes = new Class[2];
                                String parameterClassName = new String(parameterClassCodes, 0, parameterClassLength);
                                Class[] infoParameterTypes;
                                Object[] infoArguments;
                                try {
                                    parameterTypes[0] = Class.forName(parameterClassName);
                                    parameterTypes[1] = int.class;
                                    infoParameterTypes = parameterTypes;
                                    // The info lookup takes the class rebuilt just above plus an
                                    // int, and is passed this package's name with the flag 4096.
                                    infoArguments = new Object[]{packageName, 4096};
                                } catch (Exception caught) {
                                    error = caught;
                                    break reflectionFailed;
                                }
                                String infoGetterName = TextDecoder.decode("", (short) (RandomSource3.nextInt() ^ 0x5da6));
                                try {
                                    Method method = managerClass.getMethod(infoGetterName, infoParameterTypes);
                                    Object returned;
                                    try {
                                        method.setAccessible(true);
                                        returned = method.invoke(manager, infoArguments);
                                    } catch (InvocationTargetException invocationError) {
                                        throw invocationError.getCause();
                                    }
                                    // Walks requestedPermissions until the index reaches its
                                    // length; then break cases leaves the switch with the filled
                                    // list. If requestedPermissions is null, the length check
                                    // throws NullPointerException, which the catch below sends to
                                    // the log path.
                                    PackageInfo info = (PackageInfo) returned;
                                    int index = 0;
                                    while (true) {
                                        String[] requestedPermissions = info.requestedPermissions;
                                        if (index >= requestedPermissions.length) {
                                            break cases;
                                        }
                                        // keeps only permissions whose granted flag is set
                                        if (-1 - (-1 - info.requestedPermissionsFlags[index] | 0xfffffffd) != 0) {
                                            list.add(requestedPermissions[index]);
                                        }
                                        index++;
                                    }
                                } catch (Exception caught) {
                                    error = caught;
                                }
                            }
                        }
                        // Logs the stack trace first and the message after. The result is still
                        // the list, so the caller gets whatever was added before the failure.
                        PelneLinLogger.logStackTrace(error, false);
                        String simpleName = getClass().getSimpleName();
                        StringBuilder builder = new StringBuilder();
                        short messageKey = (short) (NameDecoderLv.nextInt() ^ 0x35b1);
                        int[] messageCodes = new int[30];
                        StringCursor messageCursor = new StringCursor("");
                        int messageLength = 0;
                        while (messageCursor.hasNext()) {
                            int ch = messageCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            int offset = strategy.offsetOf(ch);
                            short[] table = ReceiverRegistrar.keyTable;
                            short mask = table[messageLength % table.length];
                            // The shift here is mask XOR (messageKey + index), subtracted from
                            // each offset; the index grows with a plain increment.
                            int total = messageKey;
                            int carry = messageLength;
                            while (carry != 0) {
                                int partial = total ^ carry;
                                carry = (carry & total) << 1;
                                total = partial;
                            }
                            // (~mask | ~total) & (mask | total) is mask XOR total.
                            messageCodes[messageLength] = strategy.toCodePoint(offset - ((~mask | ~total) & (mask | total)));
                            messageLength++;
                        }
                        // The decoded prefix is followed by error.getLocalizedMessage().
                        // StringBuilder appends a null message as the text null, so the log line
                        // is always produced.
                        PelneLinLogger.e(simpleName,
                                builder.append(new String(messageCodes, 0, messageLength)).append(error.getLocalizedMessage()).toString());
                        break;
                    }
                // Returns the telephony device ID, but only after a context check with one rebuilt
                // argument answers 0. A nonzero answer logs an info line and returns "", and so
                // does a null ID; every failure is logged and also returns "".
                case 11:
                    {
                        // "" stays the result on every path that does not return an ID: a nonzero
                        // check, a null ID and any logged failure.
                        result = "";
                        Throwable error;
                        failed: {
                            Context context;
                            try {
                                context = AppContextHolder.context;
                            } catch (Exception caught) {
                                error = caught;
                                break failed;
                            }
                            // Both the key and the step are RandomSource3.nextInt() XOR a
                            // constant, drawn in this order, key first.
                            short checkedKey = (short) (RandomSource3.nextInt() ^ 0x683d);
                            short checkedStep = (short) (RandomSource3.nextInt() ^ 0x2696);
                            int[] checkedCodes = new int[35];
                            StringCursor checkedCursor = new StringCursor("");
                            int checkedLength = 0;
                            while (checkedCursor.hasNext()) {
                                int ch = checkedCursor.readChar();
                                Strategy strategy = Strategy.forCode(ch);
                                int offset = strategy.offsetOf(ch);
                                int total = checkedKey;
                                int carry = checkedLength;
                                // total becomes checkedKey + index, and is then passed together
                                // with the offset, the step and the strategy to a_2.d.
                                while (carry != 0) {
                                    int partial = total ^ carry;
                                    carry = (carry & total) << 1;
                                    total = partial;
                                }
                                checkedCodes[checkedLength] = a_2.d(offset, total, checkedStep, strategy);
                                int increment = 1;
                                while (increment != 0) {
                                    int partial = checkedLength ^ increment;
                                    increment = (checkedLength & increment) << 1;
                                    checkedLength = partial;
                                }
                            }
                            String checkedName = new String(checkedCodes, 0, checkedLength);
                            int contextSeed = KeyStream.nextInt();
                            // The two short keys are s XOR 0x35ed and KeyStream.nextInt() XOR
                            // 0x318a.
                            String contextClassName = LabelDecoder.decode("",
                                    (short) (~contextSeed & 0x35ed | ~0x35ed & contextSeed), (short) (KeyStream.nextInt() ^ 0x318a));
                            reflectionFailed: {
                                Class contextClass;
                                try {
                                    contextClass = Class.forName(contextClassName);
                                } catch (Exception caught) {
                                    error = caught;
                                    break reflectionFailed;
                                }
                                // Low 16 bits act as XOR with 0xa913 after the short cast.
                                short argumentKey = (short) (ValueCache.getCachedValue() ^ 0xffffa913);
                                int[] argumentClassCodes = new int[16];
                                StringCursor argumentClassCursor = new StringCursor("");
                                int argumentClassLength = 0;
                                while (argumentClassCursor.hasNext()) {
                                    int ch = argumentClassCursor.readChar();
                                    Strategy strategy = Strategy.forCode(ch);
                                    argumentClassCodes[argumentClassLength] = DecodeMath.pairStep(argumentKey, argumentKey, argumentClassLength, strategy.offsetOf(ch), strategy);
                                    int increment = 1;
                                    while (increment != 0) {
                                        int partial = argumentClassLength ^ increment;
                                        increment = (argumentClassLength & increment) << 1;
                                        argumentClassLength = partial;
                                    }
                                }
                                Class[] argumentTypes = new Class[1];
                                String argumentClassName = new String(argumentClassCodes, 0, argumentClassLength);
                                Class[] checkTypes;
                                Object[] checkArguments;
                                try {
                                    argumentTypes[0] = Class.forName(argumentClassName);
                                    checkTypes = argumentTypes;
                                    // The check method takes one argument of the class rebuilt
                                    // above and is passed the name rebuilt at the start of this
                                    // case.
                                    checkArguments = new Object[]{checkedName};
                                } catch (Exception caught) {
                                    error = caught;
                                    break reflectionFailed;
                                }
                                int checkSeed = ConstantPool.getKey();
                                short checkKey = (short) (~checkSeed & 0x445d | ~0x445d & checkSeed);
                                int[] checkNameCodes = new int[28];
                                StringCursor checkNameCursor = new StringCursor("");
                                int checkNameLength = 0;
                                while (checkNameCursor.hasNext()) {
                                    int ch = checkNameCursor.readChar();
                                    Strategy strategy = Strategy.forCode(ch);
                                    int offset = strategy.offsetOf(ch);
                                    int doubled = checkKey + checkKey;
                                    // doubled is 2*key, and (doubled & key) + (doubled | key) is
                                    // 3*key. For key 5 that is (10 & 5) + (10 | 5) = 0 + 15 = 15.
                                    int tripled = (doubled & checkKey) + (doubled | checkKey);
                                    checkNameCodes[checkNameLength] = a_2.w(tripled & checkNameLength, tripled | checkNameLength, offset, strategy);
                                    // (x | 1) + (x & 1) is x + 1: 4 gives 5 + 0 and 5 gives 5 + 1.
                                    checkNameLength = (checkNameLength | 1) + (checkNameLength & 1);
                                }
                                String checkMethodName = new String(checkNameCodes, 0, checkNameLength);
                                String simpleName;
                                denied: {
                                    String grantedSimpleName;
                                    try {
                                        Method method = contextClass.getMethod(checkMethodName, checkTypes);
                                        Object returned;
                                        try {
                                            method.setAccessible(true);
                                            returned = method.invoke(context, checkArguments);
                                        } catch (InvocationTargetException invocationError) {
                                            throw invocationError.getCause();
                                        }
                                        // The check returns an Integer. Any nonzero value takes
                                        // the denied branch, which logs and returns ""; only zero
                                        // continues to the ID lookup.
                                        if (((Integer) returned).intValue() != 0) {
                                            simpleName = getClass().getSimpleName();
                                            break denied;
                                        }
                                        // Fetched inside the same try as the check, so a failure
                                        // in either goes down the same log path.
                                        grantedSimpleName = getClass().getSimpleName();
                                    } catch (Exception caught) {
                                        error = caught;
                                        break reflectionFailed;
                                    }
                                    int grantedSeed = KeyStream.nextInt();
                                    // (~s & 0x2079 | ~0x2079 & s) is s XOR 0x2079, the key for the
                                    // info message logged on the granted path.
                                    String grantedMessage = TextDecoder.decodeText("",
                                            (short) (~grantedSeed & 0x2079 | ~0x2079 & grantedSeed));
                                    Context serviceContext;
                                    try {
                                        // The info log and the context read share one try, so a
                                        // failure in logging also goes down the error path.
                                        PelneLinLogger.i(grantedSimpleName, grantedMessage);
                                        serviceContext = AppContextHolder.context;
                                    } catch (Exception caught) {
                                        error = caught;
                                        break reflectionFailed;
                                    }
                                    int serviceSeed = RandomSource3.nextInt();
                                    // (~s | 0xffffe792) & (s | 0x186d) is s XOR 0x186d, since
                                    // 0xffffe792 is ~0x186d.
                                    short serviceKey = (short) ((~serviceSeed | 0xffffe792) & (serviceSeed | 0x186d));
                                    int[] serviceNameCodes = new int[5];
                                    StringCursor serviceNameCursor = new StringCursor("");
                                    int serviceNameLength = 0;
                                    while (serviceNameCursor.hasNext()) {
                                        int ch = serviceNameCursor.readChar();
                                        Strategy strategy = Strategy.forCode(ch);
                                        serviceNameCodes[serviceNameLength] = DecodeMath.sumStep(serviceKey, serviceNameLength, strategy.offsetOf(ch), strategy);
                                        serviceNameLength = (serviceNameLength | 1) + (serviceNameLength & 1);
                                    }
                                    String serviceName = new String(serviceNameCodes, 0, serviceNameLength);
                                    int serviceClassSeed = KeyTable.getKeyInt();
                                    short serviceClassKey = (short) (~serviceClassSeed & 0x5135 | ~0x5135 & serviceClassSeed);
                                    short serviceClassStep = (short) (KeyTable.getKeyInt() ^ 0x21ef);
                                    int[] serviceClassCodes = new int[23];
                                    StringCursor serviceClassCursor = new StringCursor("");
                                    int serviceClassLength = 0;
                                    while (serviceClassCursor.hasNext()) {
                                        int ch = serviceClassCursor.readChar();
                                        Strategy strategy = Strategy.forCode(ch);
                                        int shifted = strategy.offsetOf(ch) - (serviceClassKey + serviceClassLength);
                                        // shifted is offset - (key + index), and (shifted & step)
                                        // + (shifted | step) then adds the step to it.
                                        serviceClassCodes[serviceClassLength] = strategy.toCodePoint((shifted & serviceClassStep) + (shifted | serviceClassStep));
                                        int increment = 1;
                                        while (increment != 0) {
                                            int partial = serviceClassLength ^ increment;
                                            increment = (serviceClassLength & increment) << 1;
                                            serviceClassLength = partial;
                                        }
                                    }
                                    String serviceClassName = new String(serviceClassCodes, 0, serviceClassLength);
                                    Class serviceClass;
                                    try {
                                        serviceClass = Class.forName(serviceClassName);
                                    } catch (Exception caught) {
                                        error = caught;
                                        break reflectionFailed;
                                    }
                                    Class[] serviceArgumentTypes = new Class[1];
                                    int serviceArgumentSeed = NameDecoderLv.nextInt();
                                    String serviceArgumentClassName = SymbolDecoder.decode("",
                                            (short) (~serviceArgumentSeed & 0x61e5 | ~0x61e5 & serviceArgumentSeed));
                                    Class[] serviceTypes;
                                    Object[] serviceArguments;
                                    try {
                                        serviceArgumentTypes[0] = Class.forName(serviceArgumentClassName);
                                        serviceTypes = serviceArgumentTypes;
                                        serviceArguments = new Object[]{serviceName};
                                    } catch (Exception caught) {
                                        error = caught;
                                        break reflectionFailed;
                                    }
                                    int serviceGetterSeed = NameDecoderLv.nextInt();
                                    short serviceGetterKey = (short) (~serviceGetterSeed & 0x348f | ~0x348f & serviceGetterSeed);
                                    int serviceGetterStepSeed = NameDecoderLv.nextInt();
                                    short serviceGetterStep = (short) (~serviceGetterStepSeed & 0x559c | ~0x559c & serviceGetterStepSeed);
                                    int[] serviceGetterCodes = new int[16];
                                    StringCursor serviceGetterCursor = new StringCursor("");
                                    int serviceGetterLength = 0;
                                    while (serviceGetterCursor.hasNext()) {
                                        int ch = serviceGetterCursor.readChar();
                                        Strategy strategy = Strategy.forCode(ch);
                                        // total starts as key + index + offset, and the carry loop
                                        // then adds the step, so each code point is the sum of all
                                        // four.
                                        int total = (serviceGetterKey & serviceGetterLength) + (serviceGetterKey | serviceGetterLength) + strategy.offsetOf(ch);
                                        int carry = serviceGetterStep;
                                        while (carry != 0) {
                                            int partial = total ^ carry;
                                            carry = (carry & total) << 1;
                                            total = partial;
                                        }
                                        serviceGetterCodes[serviceGetterLength] = strategy.toCodePoint(total);
                                        serviceGetterLength = (serviceGetterLength | 1) + (serviceGetterLength & 1);
                                    }
                                    String serviceGetterName = new String(serviceGetterCodes, 0, serviceGetterLength);
                                    try {
                                        Method method = serviceClass.getMethod(serviceGetterName, serviceTypes);
                                        Object returned;
                                        try {
                                            method.setAccessible(true);
                                            returned = method.invoke(serviceContext, serviceArguments);
                                        } catch (InvocationTargetException invocationError) {
                                            throw invocationError.getCause();
                                        }
                                        // The service getter gets the rebuilt service name as its
                                        // only argument, and its result is cast to
                                        // TelephonyManager before getDeviceId is read.
                                        deviceId = ((TelephonyManager) returned).getDeviceId();
                                        // A non-null ID is returned straight from dispatch. Null
                                        // falls through to break, so the result stays "".
                                        if (deviceId != null) {
                                            return deviceId;
                                        }
                                        break;
                                    } catch (Exception caught) {
                                        error = caught;
                                        break reflectionFailed;
                                    }
                                }
                                int deniedSeed = NameDecoderLv.nextInt();
                                // (~s | 0xfffff61d) & (s | 0x9e2) is s XOR 0x9e2.
                                short deniedKey = (short) ((~deniedSeed | 0xfffff61d) & (deniedSeed | 0x9e2));
                                int[] deniedCodes = new int[25];
                                StringCursor deniedCursor = new StringCursor("");
                                int deniedLength = 0;
                                while (deniedCursor.hasNext()) {
                                    int ch = deniedCursor.readChar();
                                    Strategy strategy = Strategy.forCode(ch);
                                    int offset = strategy.offsetOf(ch);
                                    int tripled = deniedKey + deniedKey + deniedKey;
                                    // The shift is 3*key + index, added to the offset by the carry
                                    // loop. Key 2 at index 1 gives 7.
                                    int total = (tripled & deniedLength) + (tripled | deniedLength);
                                    while (offset != 0) {
                                        int partial = total ^ offset;
                                        offset = (offset & total) << 1;
                                        total = partial;
                                    }
                                    deniedCodes[deniedLength] = strategy.toCodePoint(total);
                                    deniedLength++;
                                }
                                String deniedMessage = new String(deniedCodes, 0, deniedLength);
                                try {
                                    // Reached only from the denied branch. After logging, break
                                    // leaves the switch with "".
                                    PelneLinLogger.i(simpleName, deniedMessage);
                                    break;
                                } catch (Exception caught) {
                                    error = caught;
                                }
                            }
                        }
                        // Error path of this case. Every caught throwable lands here and is logged
                        // with a decoded prefix and its message, and the case returns "".
                        String simpleName = getClass().getSimpleName();
                        StringBuilder builder = new StringBuilder();
                        short messageKey = (short) (CertificateRepository.nextInt() ^ 0xffffb9bb);
                        // (short)(v ^ 0xfffffa48) leaves v XOR 0xfa48 in the low bits; the key
                        // above uses 0xb9bb the same way.
                        short messageStep = (short) (CertificateRepository.nextInt() ^ 0xfffffa48);
                        int[] messageCodes = new int[10];
                        StringCursor messageCursor = new StringCursor("");
                        int messageLength = 0;
                        while (messageCursor.hasNext()) {
                            int ch = messageCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            int offset = strategy.offsetOf(ch);
                            short[] table = ReceiverRegistrar.keyTable;
                            // Java binds * and + before ^, so this is the table entry XOR
                            // (index*step + 2*key). Entry 1, index 2, step 3 and key 4 give 1 ^ 14
                            // = 15.
                            int total = table[messageLength % table.length] ^ messageLength * messageStep + (messageKey + messageKey);
                            while (offset != 0) {
                                int partial = total ^ offset;
                                offset = (offset & total) << 1;
                                total = partial;
                            }
                            messageCodes[messageLength] = strategy.toCodePoint(total);
                            messageLength = (messageLength | 1) + (messageLength & 1);
                        }
                        PelneLinLogger.e(simpleName,
                                builder.append(new String(messageCodes, 0, messageLength)).append(error.getLocalizedMessage()).toString());
                        // Message first, stack trace second: the reverse of the order case 10
                        // uses.
                        PelneLinLogger.logStackTrace(error, false);
                        break;
                    }
                // Finds this app's installed version by listing packages and matching the pin app
                // name. There is no try, so a missing class or method or a failed cast leaves
                // through the catch in dispatch and sneakyThrow instead of being logged.
                case 12:
                    {
                        Context context = AppContextHolder.context;
                        short contextKey = (short) (NameDecoderLv.nextInt() ^ 0x560c);
                        int contextStepSeed = NameDecoderLv.nextInt();
                        short contextStep = (short) (~contextStepSeed & 0x2d21 | ~0x2d21 & contextStepSeed);
                        int[] contextClassCodes = new int[23];
                        StringCursor contextClassCursor = new StringCursor("");
                        int contextClassLength = 0;
                        while (contextClassCursor.hasNext()) {
                            int ch = contextClassCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            int offset = strategy.offsetOf(ch);
                            short[] table = ReceiverRegistrar.keyTable;
                            short mask = table[contextClassLength % table.length];
                            int total = contextClassLength * contextStep;
                            int carry = contextKey;
                            while (carry != 0) {
                                int partial = total ^ carry;
                                carry = (total & carry) << 1;
                                total = partial;
                            }
                            // total is index*step + key, and the code point is the offset minus
                            // (mask XOR total).
                            contextClassCodes[contextClassLength] = strategy.toCodePoint(offset - (~mask & total | ~total & mask));
                            contextClassLength = (contextClassLength | 1) + (contextClassLength & 1);
                        }
                        Class contextClass = a_2.g(contextClassCodes, 0, contextClassLength);
                        short getterKey = (short) (ConstantPool.getKey() ^ 0x4825);
                        int getterStepSeed = ConstantPool.getKey();
                        // (~s | 0xffffc734) & (s | 0x38cb) is s XOR 0x38cb.
                        short getterStep = (short) ((~getterStepSeed | 0xffffc734) & (getterStepSeed | 0x38cb));
                        int[] getterCodes = new int[17];
                        StringCursor getterCursor = new StringCursor("");
                        int getterLength = 0;
                        while (getterCursor.hasNext()) {
                            int ch = getterCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            // * binds before ^, so the shift subtracted from the offset is
                            // (index*step) XOR key.
                            getterCodes[getterLength] = strategy.toCodePoint(strategy.offsetOf(ch) - (getterLength * getterStep ^ getterKey));
                            int increment = 1;
                            while (increment != 0) {
                                int partial = getterLength ^ increment;
                                increment = (getterLength & increment) << 1;
                                getterLength = partial;
                            }
                        }
                        Method getter = a_2.x(getterCodes, 0, getterLength, contextClass, null);
                        Object returned;
                        try {
                            getter.setAccessible(true);
                            // A null argument array calls the getter with no arguments, and the
                            // result is cast to PackageManager.
                            returned = getter.invoke(context, null);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getCause();
                        }
                        PackageManager manager = (PackageManager) returned;
                        int managerSeed = RandomSource3.nextInt();
                        // (~s | 0xffffa1f3) & (s | 0x5e0c) is s XOR 0x5e0c.
                        short managerKey = (short) ((~managerSeed | 0xffffa1f3) & (managerSeed | 0x5e0c));
                        int[] managerClassCodes = new int[33];
                        StringCursor managerClassCursor = new StringCursor("");
                        int managerClassLength = 0;
                        while (managerClassCursor.hasNext()) {
                            int ch = managerClassCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            int offset = strategy.offsetOf(ch);
                            short[] table = ReceiverRegistrar.keyTable;
                            short mask = table[managerClassLength % table.length];
                            int carry = managerKey;
                            int total = carry;
                            // Starting both total and carry at the key doubles it. For key 3:
                            // 3^3=0 with carry 6, then 0^6=6. shifted is then 2*key + index.
                            while (carry != 0) {
                                int partial = total ^ carry;
                                carry = (carry & total) << 1;
                                total = partial;
                            }
                            int shifted = total + managerClassLength;
                            // (~mask | ~shifted) & (mask | shifted) is mask XOR shifted, which the
                            // next loop adds to the offset.
                            int mixed = (~mask | ~shifted) & (mask | shifted);
                            while (offset != 0) {
                                int partial = mixed ^ offset;
                                offset = (offset & mixed) << 1;
                                mixed = partial;
                            }
                            managerClassCodes[managerClassLength] = strategy.toCodePoint(mixed);
                            managerClassLength = (managerClassLength | 1) + (managerClassLength & 1);
                        }
                        Class managerClass = a_2.g(managerClassCodes, 0, managerClassLength);
                        Class[] listTypes = {int.class};
                        // The listing method takes a single int, passed as 0, and its result is
                        // treated as a List of PackageInfo.
                        Object[] listArguments = {0};
                        int listSeed = CertificateRepository.nextInt();
                        // ~s & ~0x558c | 0x558c & s is the complement of s XOR 0x558c.
                        short listKey = (short) (~listSeed & ~0x558c | 0x558c & listSeed);
                        int[] listNameCodes = new int[20];
                        StringCursor listNameCursor = new StringCursor("");
                        int listNameLength = 0;
                        while (listNameCursor.hasNext()) {
                            int ch = listNameCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            // (~i | ~k) & (k | i) is index XOR key, subtracted from the offset.
                            listNameCodes[listNameLength] = strategy.toCodePoint(strategy.offsetOf(ch) - ((~listNameLength | ~listKey) & (listKey | listNameLength)));
                            listNameLength++;
                        }
                        Method listMethod = managerClass.getMethod(new String(listNameCodes, 0, listNameLength), listTypes);
                        Object packages;
                        try {
                            listMethod.setAccessible(true);
                            packages = listMethod.invoke(manager, listArguments);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getCause();
                        }
                        List list = (List) packages;
                        String simpleName = getClass().getSimpleName();
                        StringBuilder builder = new StringBuilder();
                        short messageKey = (short) (RandomSource3.nextInt() ^ 0x10ad);
                        short messageStep = (short) (RandomSource3.nextInt() ^ 0x6b2f);
                        int[] messageCodes = new int[23];
                        StringCursor messageCursor = new StringCursor("");
                        int messageLength = 0;
                        while (messageCursor.hasNext()) {
                            int ch = messageCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            // (index*step XOR key) plus the offset gives each code point of the
                            // log prefix.
                            messageCodes[messageLength] = strategy.toCodePoint((messageLength * messageStep ^ messageKey) + strategy.offsetOf(ch));
                            int increment = 1;
                            while (increment != 0) {
                                int partial = messageLength ^ increment;
                                increment = (messageLength & increment) << 1;
                                messageLength = partial;
                            }
                        }
                        // Logs a decoded prefix followed by the pin app package name, the same
                        // name the loop below searches for.
                        PelneLinLogger.i(simpleName,
                                builder.append(new String(messageCodes, 0, messageLength)).append(PelneLinInfo.getPinAppPackageName())
                                .toString());
                        Iterator iterator = list.iterator();
                        PackageInfo info;
                        // Walks the listed entries and stops at the first whose packageName equals
                        // the pin app name, ignoring case; its versionName is returned. An
                        // exhausted list returns "". The name is fetched again for each
                        // comparison.
                        do {
                            if (!iterator.hasNext()) {
                                return "";
                            }
                            info = (PackageInfo) iterator.next();
                        } while (!PelneLinInfo.getPinAppPackageName().equalsIgnoreCase(info.packageName));
                        return info.versionName;
                    }
                // Hashes the first signature of this package with DefaultByteHasher and returns it
                // as hex. The lookup passes the flag 64. This case catches Throwable rather than
                // Exception, so Errors raised by reflection are logged too.
                case 13:
                    {
                        // "" stays the result when the signature array is empty or when any step
                        // fails.
                        result = "";
                        Throwable error;
                        failed: {
                            Context context;
                            try {
                                context = AppContextHolder.context;
                            } catch (Throwable caught) {
                                error = caught;
                                break failed;
                            }
                            int contextSeed = ValueCache.getCachedValue();
                            // ~s & ~0x7a2a | 0x7a2a & s is the complement of s XOR 0x7a2a.
                            short contextKey = (short) (~contextSeed & ~0x7a2a | 0x7a2a & contextSeed);
                            int[] contextClassCodes = new int[23];
                            StringCursor contextClassCursor = new StringCursor("");
                            int contextClassLength = 0;
                            while (contextClassCursor.hasNext()) {
                                int ch = contextClassCursor.readChar();
                                Strategy strategy = Strategy.forCode(ch);
                                int offset = strategy.offsetOf(ch);
                                int total = contextKey;
                                int carry = contextClassLength;
                                while (carry != 0) {
                                    int partial = total ^ carry;
                                    carry = (carry & total) << 1;
                                    total = partial;
                                }
                                // The code point is offset - (key + index). For a key of 0x20 at
                                // index 2 the shift is 0x22.
                                contextClassCodes[contextClassLength] = strategy.toCodePoint(offset - total);
                                int increment = 1;
                                while (increment != 0) {
                                    int partial = contextClassLength ^ increment;
                                    increment = (contextClassLength & increment) << 1;
                                    contextClassLength = partial;
                                }
                            }
                            String contextClassName = new String(contextClassCodes, 0, contextClassLength);
                            reflectionFailed: {
                                Class contextClass;
                                try {
                                    contextClass = Class.forName(contextClassName);
                                } catch (Throwable caught) {
                                    error = caught;
                                    break reflectionFailed;
                                }
                                String getterName = TokenDecoder.decode("",
                                        (short) (RandomSource3.nextInt() ^ 0x24ce));
                                PackageManager manager;
                                Context packageContext;
                                try {
                                    Method method = contextClass.getMethod(getterName, null);
                                    Object returned;
                                    try {
                                        method.setAccessible(true);
                                        returned = method.invoke(context, null);
                                    } catch (InvocationTargetException invocationError) {
                                        throw invocationError.getCause();
                                    }
                                    manager = (PackageManager) returned;
                                    packageContext = AppContextHolder.context;
                                } catch (Throwable caught) {
                                    error = caught;
                                    break reflectionFailed;
                                }
                                int packageContextSeed = SecureRng.nextInt();
                                short packageContextKey = (short) ((~packageContextSeed | 0xfffff359) & (packageContextSeed | 0xca6));
                                int packageContextStepSeed = SecureRng.nextInt();
                                // (~s | 0xfffff3a1) & (s | 0xc5e) is s XOR 0xc5e; the key above is
                                // s XOR 0xca6 by the same reasoning.
                                short packageContextStep = (short) ((~packageContextStepSeed | 0xfffff3a1) & (packageContextStepSeed | 0xc5e));
                                int[] packageContextClassCodes = new int[23];
                                StringCursor packageContextClassCursor = new StringCursor("");
                                int packageContextClassLength = 0;
                                while (packageContextClassCursor.hasNext()) {
                                    int ch = packageContextClassCursor.readChar();
                                    Strategy strategy = Strategy.forCode(ch);
                                    packageContextClassCodes[packageContextClassLength] = a_2.y(packageContextKey & packageContextClassLength,
                                            packageContextKey | packageContextClassLength, strategy.offsetOf(ch), packageContextStep, strategy);
                                    packageContextClassLength++;
                                }
                                String packageContextClassName = new String(packageContextClassCodes, 0, packageContextClassLength);
                                Class packageContextClass;
                                try {
                                    packageContextClass = Class.forName(packageContextClassName);
                                } catch (Throwable caught) {
                                    error = caught;
                                    break reflectionFailed;
                                }
                                short packageNameKey = (short) (NameDecoderLv.nextInt() ^ 0x5406);
                                int packageNameStepSeed = NameDecoderLv.nextInt();
                                // (~s | 0xffff84a4) & (s | 0x7b5b) is s XOR 0x7b5b.
                                short packageNameStep = (short) ((~packageNameStepSeed | 0xffff84a4) & (packageNameStepSeed | 0x7b5b));
                                int[] packageNameGetterCodes = new int[14];
                                StringCursor packageNameGetterCursor = new StringCursor("");
                                int packageNameGetterLength = 0;
                                while (packageNameGetterCursor.hasNext()) {
                                    int ch = packageNameGetterCursor.readChar();
                                    Strategy strategy = Strategy.forCode(ch);
                                    int offset = strategy.offsetOf(ch);
                                    int total = (packageNameKey & packageNameGetterLength) + (packageNameKey | packageNameGetterLength);
                                    while (offset != 0) {
                                        int partial = total ^ offset;
                                        offset = (offset & total) << 1;
                                        total = partial;
                                    }
                                    // (key & index) + (key | index) is key + index, the carry loop
                                    // adds the offset, and the step is subtracted last.
                                    packageNameGetterCodes[packageNameGetterLength] = strategy.toCodePoint(total - packageNameStep);
                                    int increment = 1;
                                    while (increment != 0) {
                                        int partial = packageNameGetterLength ^ increment;
                                        increment = (packageNameGetterLength & increment) << 1;
                                        packageNameGetterLength = partial;
                                    }
                                }
                                String packageNameGetter = new String(packageNameGetterCodes, 0, packageNameGetterLength);
                                String packageName;
                                try {
                                    Method method = packageContextClass.getMethod(packageNameGetter, null);
                                    Object returned;
                                    try {
                                        method.setAccessible(true);
                                        returned = method.invoke(packageContext, null);
                                    } catch (InvocationTargetException invocationError) {
                                        throw invocationError.getCause();
                                    }
                                    packageName = (String) returned;
                                } catch (Throwable caught) {
                                    error = caught;
                                    break reflectionFailed;
                                }
                                int managerSeed = ValueCache.getCachedValue();
                                // (~s | 0x695) & (s | 0xfffff96a) is the complement of s XOR
                                // 0x695, since 0xfffff96a is ~0x695.
                                short managerKey = (short) ((~managerSeed | 0x695) & (managerSeed | 0xfffff96a));
                                int[] managerClassCodes = new int[33];
                                StringCursor managerClassCursor = new StringCursor("");
                                int managerClassLength = 0;
                                while (managerClassCursor.hasNext()) {
                                    int ch = managerClassCursor.readChar();
                                    Strategy strategy = Strategy.forCode(ch);
                                    int offset = strategy.offsetOf(ch);
                                    int carry = managerKey;
                                    int total = carry;
                                    while (carry != 0) {
                                        int partial = total ^ carry;
                                        carry = (carry & total) << 1;
                                        total = partial;
                                    }
                                    int indexCarry = managerClassLength;
                                    while (indexCarry != 0) {
                                        int partial = total ^ indexCarry;
                                        indexCarry = (indexCarry & total) << 1;
                                        total = partial;
                                    }
                                    // Two carry loops make 2*key and then add the index, and the
                                    // offset is added last. Key 4 at index 1 gives 9 plus the
                                    // offset.
                                    managerClassCodes[managerClassLength] = strategy.toCodePoint(total + offset);
                                    managerClassLength = (managerClassLength | 1) + (managerClassLength & 1);
                                }
                                String managerClassName = new String(managerClassCodes, 0, managerClassLength);
                                Class managerClass;
                                try {
                                    managerClass = Class.forName(managerClassName);
                                } catch (Throwable caught) {
                                    error = caught;
                                    break reflectionFailed;
                                }
                                short parameterKey = (short) (RandomSource3.nextInt() ^ 0x3926);
                                int[] parameterClassCodes = new int[16];
                                StringCursor parameterClassCursor = new StringCursor("");
                                int parameterClassLength = 0;
                                while (parameterClassCursor.hasNext()) {
                                    int ch = parameterClassCursor.readChar();
                                    Strategy strategy = Strategy.forCode(ch);
                                    int offset = strategy.offsetOf(ch);
                                    int carry = parameterKey;
                                    int total = carry;
                                    while (carry != 0) {
                                        int partial = total ^ carry;
                                        carry = (carry & total) << 1;
                                        total = partial;
                                    }
                                    int addend = parameterKey;
                                    // The first loop doubles the key and this one adds it again,
                                    // giving 3*key before its AND and OR with the index go to
                                    // a_2.w.
                                    while (addend != 0) {
                                        int partial = total ^ addend;
                                        addend = (addend & total) << 1;
                                        total = partial;
                                    }
                                    parameterClassCodes[parameterClassLength] = a_2.w(total & parameterClassLength, total | parameterClassLength, offset, strategy);
                                    int increment = 1;
                                    while (increment != 0) {
                                        int partial = parameterClassLength ^ increment;
                                        increment = (parameterClassLength & increment) << 1;
                                        parameterClassLength = partial;
                                    }
                                }
                                String parameterClassName = new String(parameterClassCodes, 0, parameterClassLength);
                                Class[] infoTypes;
                                Object[] infoArguments;
                                try {
                                    infoTypes = new Class[]{Class.forName(parameterClassName), int.class};
                                    // The info call gets this package's name and the flag 64.
                                    infoArguments = new Object[]{packageName, 64};
                                } catch (Throwable caught) {
                                    error = caught;
                                    break reflectionFailed;
                                }
                                int infoSeed = CertificateRepository.nextInt();
                                // (~s | 0x52fb) & (s | 0xffffad04) is the complement of s XOR
                                // 0x52fb.
                                short infoKey = (short) ((~infoSeed | 0x52fb) & (infoSeed | 0xffffad04));
                                int[] infoGetterCodes = new int[14];
                                StringCursor infoGetterCursor = new StringCursor("");
                                int infoGetterLength = 0;
                                while (infoGetterCursor.hasNext()) {
                                    int ch = infoGetterCursor.readChar();
                                    Strategy strategy = Strategy.forCode(ch);
                                    int offset = strategy.offsetOf(ch);
                                    int carry = infoKey;
                                    int total = carry;
                                    while (carry != 0) {
                                        int partial = total ^ carry;
                                        carry = (carry & total) << 1;
                                        total = partial;
                                    }
                                    infoGetterCodes[infoGetterLength] = a_2.w(total, infoGetterLength, offset, strategy);
                                    infoGetterLength = (infoGetterLength | 1) + (infoGetterLength & 1);
                                }
                                String infoGetterName = new String(infoGetterCodes, 0, infoGetterLength);
                                try {
                                    Method method = managerClass.getMethod(infoGetterName, infoTypes);
                                    Object returned;
                                    try {
                                        method.setAccessible(true);
                                        returned = method.invoke(manager, infoArguments);
                                    } catch (InvocationTargetException invocationError) {
                                        throw invocationError.getCause();
                                    }
                                    // Reads the signatures array from the returned PackageInfo.
                                    // Only entry 0 is hashed, and the digest is turned into hex by
                                    // CodecUtil.
                                    Signature[] signatures = ((PackageInfo) returned).signatures;
                                    // An empty array breaks out with "". A null array throws at
                                    // the length check, and that throwable is logged below.
                                    if (signatures.length > 0) {
                                        Signature signature = signatures[0];
                                        return CodecUtil.bytesToHex(((ByteHasher) new DefaultByteHasher()).hash(signature.toByteArray()));
                                    }
                                    break;
                                } catch (Throwable caught) {
                                    error = caught;
                                }
                            }
                        }
                        PelneLinLogger.logStackTrace(error, false);
                        String simpleName = getClass().getSimpleName();
                        int messageSeed = SecureRng.nextInt();
                        // Stack trace first, then the decoded prefix plus the message. The prefix
                        // key is s XOR 0x3ad1.
                        PelneLinLogger.e(simpleName,
                                LabelDecoder.decodeText("",
                                (short) (~messageSeed & 0x3ad1 | ~0x3ad1 & messageSeed)) + error.getLocalizedMessage());
                        break;
                    }
                // Reports used memory as a percentage. The memory service is looked up by a
                // rebuilt name through reflection, then its MemoryInfo is read. No try is present,
                // so failures propagate out of dispatch.
                case 14:
                    {
                        // Filled in place by getMemoryInfo once the service object is obtained.
                        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                        Context context = AppContextHolder.context;
                        int serviceSeed = KeyTable.getKeyInt();
                        short serviceKey = (short) ((~serviceSeed | 0xffffe02b) & (serviceSeed | 0x1fd4));
                        int serviceStepSeed = KeyTable.getKeyInt();
                        // (~s | 0xffffd2dc) & (s | 0x2d23) is s XOR 0x2d23, and the key above is s
                        // XOR 0x1fd4 by the same pattern.
                        short serviceStep = (short) ((~serviceStepSeed | 0xffffd2dc) & (serviceStepSeed | 0x2d23));
                        int[] serviceNameCodes = new int[8];
                        StringCursor serviceNameCursor = new StringCursor("");
                        int serviceNameLength = 0;
                        while (serviceNameCursor.hasNext()) {
                            int ch = serviceNameCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            serviceNameCodes[serviceNameLength] = DecodeMath.maskStep(serviceKey & serviceNameLength, serviceKey | serviceNameLength,
                                    strategy.offsetOf(ch), serviceStep, strategy);
                            int increment = 1;
                            while (increment != 0) {
                                int partial = serviceNameLength ^ increment;
                                increment = (serviceNameLength & increment) << 1;
                                serviceNameLength = partial;
                            }
                        }
                        String serviceName = new String(serviceNameCodes, 0, serviceNameLength);
                        int contextSeed = ValueCache.getCachedValue();
                        // ~s & ~0x7036 | 0x7036 & s is the complement of s XOR 0x7036.
                        short contextKey = (short) (~contextSeed & ~0x7036 | 0x7036 & contextSeed);
                        int[] contextClassCodes = new int[23];
                        StringCursor contextClassCursor = new StringCursor("");
                        int contextClassLength = 0;
                        while (contextClassCursor.hasNext()) {
                            int ch = contextClassCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            int offset = strategy.offsetOf(ch);
                            int mixed = ~contextClassLength & contextKey | ~contextKey & contextClassLength;
                            // mixed is index XOR key, and (mixed & offset) + (offset | mixed) adds
                            // it to the offset.
                            contextClassCodes[contextClassLength] = strategy.toCodePoint((mixed & offset) + (offset | mixed));
                            contextClassLength = (contextClassLength | 1) + (contextClassLength & 1);
                        }
                        Class contextClass = a_2.g(contextClassCodes, 0, contextClassLength);
                        int parameterSeed = KeyStream.nextInt();
                        // (~s | 0xfffff3c4) & (s | 0xc3b) is s XOR 0xc3b; the step below is s XOR
                        // 0x1829.
                        short parameterKey = (short) ((~parameterSeed | 0xfffff3c4) & (parameterSeed | 0xc3b));
                        int parameterStepSeed = KeyStream.nextInt();
                        short parameterStep = (short) (~parameterStepSeed & 0x1829 | ~0x1829 & parameterStepSeed);
                        int[] parameterClassCodes = new int[16];
                        StringCursor parameterClassCursor = new StringCursor("");
                        int parameterClassLength = 0;
                        while (parameterClassCursor.hasNext()) {
                            int ch = parameterClassCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            // Starts from key + index + offset, and the carry loop then adds the
                            // step.
                            int total = parameterKey + parameterClassLength + strategy.offsetOf(ch);
                            int carry = parameterStep;
                            while (carry != 0) {
                                int partial = total ^ carry;
                                carry = (carry & total) << 1;
                                total = partial;
                            }
                            parameterClassCodes[parameterClassLength] = strategy.toCodePoint(total);
                            int increment = 1;
                            while (increment != 0) {
                                int partial = parameterClassLength ^ increment;
                                increment = (parameterClassLength & increment) << 1;
                                parameterClassLength = partial;
                            }
                        }
                        Class[] serviceTypes = {a_2.g(parameterClassCodes, 0, parameterClassLength)};
                        Object[] serviceArguments = {serviceName};
                        int serviceGetterSeed = RandomSource3.nextInt();
                        // ServiceNameDecoder rebuilds the getter's name with the key s XOR 0x16cc.
                        // The call gets the service name rebuilt at the top, and its result is
                        // cast to ActivityManager.
                        Method method = contextClass.getMethod(ServiceNameDecoder.decode("",
                                (short) (~serviceGetterSeed & 0x16cc | ~0x16cc & serviceGetterSeed)), serviceTypes);
                        Object returned;
                        try {
                            method.setAccessible(true);
                            returned = method.invoke(context, serviceArguments);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getCause();
                        }
                        ((ActivityManager) returned).getMemoryInfo(info);
                        double availableMemory = info.availMem;
                        double totalMemory = info.totalMem;
                        Double.isNaN(availableMemory);
                        Double.isNaN(totalMemory);
                        // The used share is 100 minus the available share. 1.5e9 available of 4e9
                        // total is 37.5 percent available, so 62.5 goes on to formatting.
                        double usedPercent = 100.0 - availableMemory / totalMemory * 100.0;
                        Locale locale = Locale.US;
                        // Locale.US symbols fix the decimal separator to a period, so the
                        // formatted text parses with Double.parseDouble whatever the device locale
                        // is.
                        DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
                        short patternKey = (short) (RandomSource3.nextInt() ^ 0x517d);
                        int patternStepSeed = RandomSource3.nextInt();
                        short patternStep = (short) ((~patternStepSeed | 0xffffa8bd) & (patternStepSeed | 0x5742));
                        int[] patternCodes = new int[4];
                        StringCursor patternCursor = new StringCursor("");
                        int patternLength = 0;
                        while (patternCursor.hasNext()) {
                            int ch = patternCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            int offset = strategy.offsetOf(ch);
                            short[] table = ReceiverRegistrar.keyTable;
                            short mask = table[patternLength % table.length];
                            int carry = patternKey;
                            int total = carry;
                            while (carry != 0) {
                                int partial = total ^ carry;
                                carry = (total & carry) << 1;
                                total = partial;
                            }
                            int scaled = patternLength * patternStep;
                            int sum = (total & scaled) + (total | scaled);
                            // (mask | sum) & (~mask | ~sum) is mask XOR sum, where sum is 2*key +
                            // index*step; the result is then added to the offset.
                            patternCodes[patternLength] = strategy.toCodePoint(((mask | sum) & (~mask | ~sum)) + offset);
                            patternLength++;
                        }
                        String pattern = new String(patternCodes, 0, patternLength);
                        // Formatting and then parsing rounds the percentage to the precision of
                        // the rebuilt pattern, and the result is autoboxed to Double.
                        return Double.parseDouble(new DecimalFormat(pattern, symbols).format(usedPercent));
                    }
                // Builds the byte buffer behind the device ID from build fields, the Android ID
                // and, if asked, the IMEI. The whole build runs under the instance monitor.
                case 17:
                    {
                        boolean includeImei = (Boolean) args[0];
                        // args[0] decides whether the IMEI bytes are appended; args[1] is passed
                        // on to getAndroidId.
                        boolean useImei = (Boolean) args[1];
                        // Reentrant with the synchronized getImei below, so the same thread takes
                        // the instance monitor again without blocking.
                        synchronized (this) {
                            String androidId = getAndroidId(useImei);
                            String imei = getImei();
                            String manufacturer = Build.MANUFACTURER;
                            int length = manufacturer.length();
                            String model = Build.MODEL;
                            int withModel = length + model.length();
                            String product = Build.PRODUCT;
                            int baseLength = withModel + product.length() + androidId.length();
                            // The capacity is the sum of the string lengths, with the IMEI length
                            // added only when the IMEI is included. "abc", "de", "f" and a
                            // 4-character ID give 10 bytes, or 25 with a 15-character IMEI.
                            ByteBuffer buffer = ByteBuffer.wrap(new byte[includeImei ? baseLength + imei.length() : baseLength]);
                            deviceId = buffer;
                            // Written in a fixed order (manufacturer, model, product, ID, optional
                            // IMEI), so the same inputs always give the same bytes and therefore
                            // the same hash.
                            buffer.put(manufacturer.getBytes());
                            buffer.put(model.getBytes());
                            buffer.put(product.getBytes());
                            buffer.put(androidId.getBytes());
                            if (includeImei) {
                                buffer.put(imei.getBytes());
                            }
                            // Returned with its position at the end. The hashing case reads
                            // array(), the whole backing array, not the remaining bytes.
                            return deviceId;
                        }
                    }
                // Turns the device buffer into the hex device ID under the instance monitor.
                case 18:
                    {
                        boolean useAndroidId = (Boolean) args[0];
                        boolean useImeiOrSim = (Boolean) args[1];
                        synchronized (this) {
                            try {
                                ByteBuffer buffer = buildDeviceBuffer(useAndroidId, useImeiOrSim);
                                // Builds the buffer through buildDeviceBuffer, hashes its backing
                                // array with DefaultByteHasher and hex-encodes the digest with
                                // CodecUtil.
                                deviceId = CodecUtil.bytesToHex(((ByteHasher) new DefaultByteHasher()).hash(buffer.array()));
                                return deviceId;
                            } catch (Throwable caught) {
                                // Any throwable, Errors included, is logged with the
                                // three-argument logStackTrace and becomes "", so this case never
                                // throws.
                                PelneLinLogger.logStackTrace(caught, false, true);
                                return "";
                            }
                        }
                    }
                // Decides whether the device is charging. It first asks BatteryState about the
                // battery service object, and only when that answer is false does it fall back to
                // the status extra of the Intent returned by a reflective call with an
                // IntentFilter.
                case 19:
                    {
                        Context context = AppContextHolder.context;
                        int serviceSeed = KeyStream.nextInt();
                        // (~s | 0xffffcea2) & (s | 0x315d) is s XOR 0x315d.
                        short serviceKey = (short) ((~serviceSeed | 0xffffcea2) & (serviceSeed | 0x315d));
                        int[] serviceNameCodes = new int[14];
                        StringCursor serviceNameCursor = new StringCursor("");
                        int serviceNameLength = 0;
                        while (serviceNameCursor.hasNext()) {
                            int ch = serviceNameCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            int offset = strategy.offsetOf(ch);
                            short[] table = ReceiverRegistrar.keyTable;
                            short mask = table[serviceNameLength % table.length];
                            int doubled = serviceKey + serviceKey;
                            int sum = (doubled & serviceNameLength) + (doubled | serviceNameLength);
                            // The shift is 2*key + index, XORed with the table entry and then
                            // added to the offset.
                            int mixed = (mask | sum) & (~mask | ~sum);
                            while (offset != 0) {
                                int partial = mixed ^ offset;
                                offset = (mixed & offset) << 1;
                                mixed = partial;
                            }
                            serviceNameCodes[serviceNameLength] = strategy.toCodePoint(mixed);
                            // (x & 1) + (x | 1) is x + 1, the same increment with the operands
                            // swapped.
                            serviceNameLength = (serviceNameLength & 1) + (serviceNameLength | 1);
                        }
                        String serviceName = new String(serviceNameCodes, 0, serviceNameLength);
                        short contextKey = (short) (SecureRng.nextInt() ^ 0x4178);
                        int[] contextClassCodes = new int[23];
                        StringCursor contextClassCursor = new StringCursor("");
                        int contextClassLength = 0;
                        while (contextClassCursor.hasNext()) {
                            int ch = contextClassCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            contextClassCodes[contextClassLength] = strategy.toCodePoint(strategy.offsetOf(ch)
                                    - (~contextClassLength & contextKey | ~contextKey & contextClassLength));
                            contextClassLength++;
                        }
                        Class contextClass = a_2.g(contextClassCodes, 0, contextClassLength);
                        int parameterSeed = KeyStream.nextInt();
                        short parameterKey = (short) (~parameterSeed & 0x10bf | ~0x10bf & parameterSeed);
                        short parameterStep = (short) (KeyStream.nextInt() ^ 0x6563);
                        int[] parameterClassCodes = new int[16];
                        StringCursor parameterClassCursor = new StringCursor("");
                        int parameterClassLength = 0;
                        while (parameterClassCursor.hasNext()) {
                            int ch = parameterClassCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            int offset = strategy.offsetOf(ch);
                            int scaled = parameterClassLength * parameterStep;
                            // (index*step) XOR key, which the next loop adds to the offset.
                            int mixed = ~scaled & parameterKey | ~parameterKey & scaled;
                            while (offset != 0) {
                                int partial = mixed ^ offset;
                                offset = (mixed & offset) << 1;
                                mixed = partial;
                            }
                            parameterClassCodes[parameterClassLength] = strategy.toCodePoint(mixed);
                            parameterClassLength++;
                        }
                        Class[] serviceTypes = {a_2.g(parameterClassCodes, 0, parameterClassLength)};
                        Object[] serviceArguments = {serviceName};
                        // Low 16 bits act as XOR with 0x8a9e.
                        short getterKey = (short) (ValueCache.getCachedValue() ^ 0xffff8a9e);
                        int[] getterCodes = new int[16];
                        StringCursor getterCursor = new StringCursor("");
                        int getterLength = 0;
                        while (getterCursor.hasNext()) {
                            int ch = getterCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            int offset = strategy.offsetOf(ch);
                            int total = getterKey;
                            int carry = getterLength;
                            while (carry != 0) {
                                int partial = total ^ carry;
                                carry = (carry & total) << 1;
                                total = partial;
                            }
                            // The code point is offset - (key + index).
                            getterCodes[getterLength] = strategy.toCodePoint(offset - total);
                            getterLength++;
                        }
                        Method method = contextClass.getMethod(new String(getterCodes, 0, getterLength), serviceTypes);
                        Object returned;
                        try {
                            method.setAccessible(true);
                            returned = method.invoke(context, serviceArguments);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getCause();
                        }
                        BatteryManager manager = (BatteryManager) returned;
                        boolean managerCharging;
                        // With a manager present, BatteryState.isCharging2 gives the first answer;
                        // true skips the fallback entirely.
                        if (manager != null && !BatteryState.isCharging2(manager)) {
                            managerCharging = false;
                        } else {
                            managerCharging = true;
                        }
                        if (!managerCharging) {
                            // falls back to the sticky battery broadcast's status extra
                            short actionKey = (short) (SecureRng.nextInt() ^ 0x12fc);
                            int[] actionCodes = new int[37];
                            StringCursor actionCursor = new StringCursor("");
                            int actionLength = 0;
                            while (actionCursor.hasNext()) {
                                int ch = actionCursor.readChar();
                                Strategy strategy = Strategy.forCode(ch);
                                int offset = strategy.offsetOf(ch);
                                short[] table = ReceiverRegistrar.keyTable;
                                short mask = table[actionLength % table.length];
                                int total = actionKey;
                                int carry = actionLength;
                                while (carry != 0) {
                                    int partial = total ^ carry;
                                    carry = (carry & total) << 1;
                                    total = partial;
                                }
                                // The code point is offset - (mask XOR (key + index)).
                                actionCodes[actionLength] = strategy.toCodePoint(offset - (mask ^ total));
                                actionLength++;
                            }
                            String action = new String(actionCodes, 0, actionLength);
                            IntentFilter filter = new IntentFilter(action);
                            Context receiverContext = AppContextHolder.context;
                            int receiverContextSeed = CertificateRepository.nextInt();
                            int receiverContextStepSeed = CertificateRepository.nextInt();
                            // KeyedDecoder gets two keys, both in complement-XOR form: ~(s ^
                            // 0x4b3) and ~(s ^ 0x4865).
                            Class<?> receiverContextClass = Class.forName(KeyedDecoder.decode("",
                                    (short) ((~receiverContextSeed | 0x4b3) & (receiverContextSeed | 0xfffffb4c)),
                                    (short) ((~receiverContextStepSeed | 0x4865) & (receiverContextStepSeed | 0xffffb79a))));
                            short receiverKey = (short) (NameDecoderLv.nextInt() ^ 0x27b);
                            int receiverStepSeed = NameDecoderLv.nextInt();
                            // (~s | 0xffffbbe1) & (s | 0x441e) is s XOR 0x441e.
                            short receiverStep = (short) ((~receiverStepSeed | 0xffffbbe1) & (receiverStepSeed | 0x441e));
                            int[] receiverClassCodes = new int[33];
                            StringCursor receiverClassCursor = new StringCursor("");
                            int receiverClassLength = 0;
                            while (receiverClassCursor.hasNext()) {
                                int ch = receiverClassCursor.readChar();
                                Strategy strategy = Strategy.forCode(ch);
                                receiverClassCodes[receiverClassLength] = a_2.c(receiverKey, receiverClassLength, strategy.offsetOf(ch), receiverStep, strategy);
                                receiverClassLength = (receiverClassLength | 1) + (receiverClassLength & 1);
                            }
                            Class receiverClass = a_2.g(receiverClassCodes, 0, receiverClassLength);
                            int filterSeed = ValueCache.getCachedValue();
                            // ~s & ~0x3a94 | 0x3a94 & s is the complement of s XOR 0x3a94.
                            short filterKey = (short) (~filterSeed & ~0x3a94 | 0x3a94 & filterSeed);
                            int[] filterClassCodes = new int[28];
                            StringCursor filterClassCursor = new StringCursor("");
                            int filterClassLength = 0;
                            while (filterClassCursor.hasNext()) {
                                int ch = filterClassCursor.readChar();
                                Strategy strategy = Strategy.forCode(ch);
                                int offset = strategy.offsetOf(ch);
                                int doubled = filterKey + filterKey;
                                int sum = (doubled & filterClassLength) + (doubled | filterClassLength);
                                // sum is 2*key + index, and (sum & offset) + (sum | offset) adds
                                // the offset.
                                filterClassCodes[filterClassLength] = strategy.toCodePoint((sum & offset) + (sum | offset));
                                filterClassLength = (filterClassLength | 1) + (filterClassLength & 1);
                            }
                            Class[] registerTypes = {receiverClass, a_2.g(filterClassCodes, 0, filterClassLength)};
                            // The method is looked up with the receiver class and the filter
                            // class, and called with a null first argument and the filter.
                            // Whatever Intent comes back, possibly null, is read below.
                            Object[] registerArguments = {null, filter};
                            short registerKey = (short) (SecureRng.nextInt() ^ 0x50cf);
                            int[] registerNameCodes = new int[16];
                            StringCursor registerNameCursor = new StringCursor("");
                            int registerNameLength = 0;
                            while (registerNameCursor.hasNext()) {
                                int ch = registerNameCursor.readChar();
                                Strategy strategy = Strategy.forCode(ch);
                                int offset = strategy.offsetOf(ch);
                                int doubled = registerKey + registerKey;
                                // doubled plus the key by the AND/OR sum gives 3*key, whose AND
                                // and OR with the index go to a_2.w.
                                int tripled = (doubled & registerKey) + (doubled | registerKey);
                                registerNameCodes[registerNameLength] = a_2.w(tripled & registerNameLength, tripled | registerNameLength, offset, strategy);
                                registerNameLength++;
                            }
                            Method registerMethod = receiverContextClass.getMethod(new String(registerNameCodes, 0, registerNameLength), registerTypes);
                            Object sticky;
                            try {
                                registerMethod.setAccessible(true);
                                sticky = registerMethod.invoke(receiverContext, registerArguments);
                            } catch (InvocationTargetException invocationError) {
                                throw invocationError.getCause();
                            }
                            Intent intent = (Intent) sticky;
                            // A null Intent leaves charging at its default of false.
                            if (intent != null) {
                                int extraSeed = ConstantPool.getKey();
                                // The extra's name key is s XOR 0x23aa, and a missing extra yields
                                // the default -1.
                                int status = intent.getIntExtra(TextDecoder.decodeText("",
                                        (short) (~extraSeed & 0x23aa | ~0x23aa & extraSeed)), -1);
                                // Status 2 or 5 counts as charging. Any other value, including -1,
                                // keeps managerCharging, which is false on this path.
                                if (status == 2 || status == 5) {
                                    charging = true;
                                } else {
                                    charging = managerCharging;
                                }
                            }
                        } else {
                            // Reached when BatteryState already reported charging, so the Intent
                            // is never consulted.
                            charging = managerCharging;
                        }
                        return charging;
                    }
                default:
                    // dispatchBase reduces the selector again. For any remainder r, r % d equals r
                    // because |r| < |d|, so it sees the same case number.
                    return dispatchBase(selector, args);
            }
            // Every case that breaks out instead of returning lands here, and result is returned
            // through the shared holder.
            deviceId = result;
            return deviceId;
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows the original throwable unchanged. The throw keyword here only
            // marks the statement as ending the method, since the call never returns normally.
            throw sneakyThrow(undeclared);
        }
    }

    // Handles operation codes 1 to 9; other codes yield null.
    private Object dispatchBase(int code, Object... args) throws Throwable {
        // Same divisor as dispatch, so a selector passed on from dispatch is left unchanged.
        int selector = code % (ConstantPool.getKey() ^ 0x1b01ea8);
        // Counter used only by the pattern loop of case 7; declared here, it starts at 0 on every
        // call.
        int patternLength = 0;
        // Boxed default passed to both setting reads in case 3.
        Integer defaultValue = 0;
        // Case 3 clears it only when both settings it reads differ from 1.
        boolean enabled = true;
        Object result = null;
        switch (selector) {
            // Session data wins: when present, its label as a String is the result. Otherwise the
            // ID is built with buildDeviceId(true, false) under the instance monitor.
            case 1:
                synchronized (this) {
                    if (HostManager.getSessionData() != null) {
                        result = String.valueOf(HostManager.getSessionData().getLabel());
                        break;
                    }
                    result = buildDeviceId(true, false);
                    break;
                }
            // buildDeviceId(false, false); the instance monitor is held across the nested
            // synchronized call, which reenters it.
            case 2:
                synchronized (this) {
                    result = buildDeviceId(false, false);
                    break;
                }
            // Reads an integer setting through a resolver obtained by reflection. Only when that
            // value is not 1 does it read a second one; the result is true unless both values
            // differ from 1.
            case 3:
                {
                    Context context = AppContextHolder.context;
                    int contextSeed = SecureRng.nextInt();
                    // (~s | 0xffffe510) & (s | 0x1aef) is s XOR 0x1aef.
                    short contextKey = (short) ((~contextSeed | 0xffffe510) & (contextSeed | 0x1aef));
                    int[] contextClassCodes = new int[23];
                    StringCursor contextClassCursor = new StringCursor("");
                    int contextClassLength = 0;
                    while (contextClassCursor.hasNext()) {
                        int ch = contextClassCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        int offset = strategy.offsetOf(ch);
                        int total = contextKey;
                        int carry = contextClassLength;
                        while (carry != 0) {
                            int partial = total ^ carry;
                            carry = (carry & total) << 1;
                            total = partial;
                        }
                        // The code point is key + index + offset.
                        contextClassCodes[contextClassLength] = strategy.toCodePoint(total + offset);
                        contextClassLength = (contextClassLength | 1) + (contextClassLength & 1);
                    }
                    Class contextClass = a_2.g(contextClassCodes, 0, contextClassLength);
                    int resolverSeed = ValueCache.getCachedValue();
                    short resolverKey = (short) ((~resolverSeed | 0x13c1) & (resolverSeed | 0xffffec3e));
                    int resolverStepSeed = ValueCache.getCachedValue();
                    // (~s | 0x6b36) & (s | 0xffff94c9) is the complement of s XOR 0x6b36; the key
                    // above is the complement of s XOR 0x13c1.
                    short resolverStep = (short) ((~resolverStepSeed | 0x6b36) & (resolverStepSeed | 0xffff94c9));
                    int[] resolverGetterCodes = new int[18];
                    StringCursor resolverGetterCursor = new StringCursor("");
                    int resolverGetterLength = 0;
                    while (resolverGetterCursor.hasNext()) {
                        int ch = resolverGetterCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        // The offset minus (key + index), after which the carry loop adds the
                        // step.
                        int shifted = strategy.offsetOf(ch) - ((resolverKey & resolverGetterLength) + (resolverKey | resolverGetterLength));
                        int carry = resolverStep;
                        while (carry != 0) {
                            int partial = shifted ^ carry;
                            carry = (shifted & carry) << 1;
                            shifted = partial;
                        }
                        resolverGetterCodes[resolverGetterLength] = strategy.toCodePoint(shifted);
                        resolverGetterLength++;
                    }
                    Method resolverGetter = a_2.x(resolverGetterCodes, 0, resolverGetterLength, contextClass, null);
                    Object returned;
                    try {
                        resolverGetter.setAccessible(true);
                        returned = resolverGetter.invoke(context, null);
                    } catch (InvocationTargetException invocationError) {
                        throw invocationError.getCause();
                    }
                    // The getter's result is cast to ContentResolver and becomes the first
                    // argument of the setting read.
                    ContentResolver resolver = (ContentResolver) returned;
                    short settingKey = (short) (KeyStream.nextInt() ^ 0x294d);
                    int[] settingNameCodes = new int[28];
                    StringCursor settingNameCursor = new StringCursor("");
                    int settingNameLength = 0;
                    while (settingNameCursor.hasNext()) {
                        int ch = settingNameCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        // (index XOR key) plus the offset.
                        settingNameCodes[settingNameLength] = strategy.toCodePoint((~settingNameLength & settingKey | ~settingKey & settingNameLength)
                                + strategy.offsetOf(ch));
                        settingNameLength++;
                    }
                    String settingName = new String(settingNameCodes, 0, settingNameLength);
                    int settingsClassSeed = CertificateRepository.nextInt();
                    short settingsClassKey = (short) ((~settingsClassSeed | 0x7905) & (settingsClassSeed | 0xffff86fa));
                    int settingsClassStepSeed = CertificateRepository.nextInt();
                    // Both seeds use the complement form: ~(s ^ 0x7905) for the key and ~(s ^
                    // 0x2d02) for the step.
                    short settingsClassStep = (short) ((~settingsClassStepSeed | 0x2d02) & (settingsClassStepSeed | 0xffffd2fd));
                    int[] settingsClassCodes = new int[32];
                    StringCursor settingsClassCursor = new StringCursor("");
                    int settingsClassLength = 0;
                    while (settingsClassCursor.hasNext()) {
                        int ch = settingsClassCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        int offset = strategy.offsetOf(ch);
                        int total = (settingsClassKey & settingsClassLength) + (settingsClassKey | settingsClassLength);
                        while (offset != 0) {
                            int partial = total ^ offset;
                            offset = (total & offset) << 1;
                            total = partial;
                        }
                        // key + index + offset from the carry loop, with the step added last.
                        settingsClassCodes[settingsClassLength] = strategy.toCodePoint(total + settingsClassStep);
                        int increment = 1;
                        while (increment != 0) {
                            int partial = settingsClassLength ^ increment;
                            increment = (settingsClassLength & increment) << 1;
                            settingsClassLength = partial;
                        }
                    }
                    Class settingsClass = a_2.g(settingsClassCodes, 0, settingsClassLength);
                    int resolverClassSeed = ValueCache.getCachedValue();
                    // (~s | 0x4dd4) & (s | 0xffffb22b) is the complement of s XOR 0x4dd4.
                    short resolverClassKey = (short) ((~resolverClassSeed | 0x4dd4) & (resolverClassSeed | 0xffffb22b));
                    int[] resolverClassCodes = new int[31];
                    StringCursor resolverClassCursor = new StringCursor("");
                    int resolverClassLength = 0;
                    while (resolverClassCursor.hasNext()) {
                        int ch = resolverClassCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        int offset = strategy.offsetOf(ch);
                        int doubled = resolverClassKey + resolverClassKey;
                        int tripled = (doubled & resolverClassKey) + (doubled | resolverClassKey);
                        // doubled plus the key gives 3*key, whose AND and OR with the index go to
                        // DecodeMath.sumStep.
                        resolverClassCodes[resolverClassLength] = DecodeMath.sumStep(tripled & resolverClassLength, tripled | resolverClassLength, offset, strategy);
                        resolverClassLength++;
                    }
                    Class[] getIntTypes = new Class[3];
                    getIntTypes[0] = a_2.g(resolverClassCodes, 0, resolverClassLength);
                    int stringClassSeed = CertificateRepository.nextInt();
                    int stringClassStepSeed = CertificateRepository.nextInt();
                    getIntTypes[1] = Class.forName(TypeNameDecoder.decode("",
                            (short) (~stringClassSeed & ~0x2156 | 0x2156 & stringClassSeed),
                            (short) ((~stringClassStepSeed | 0x2108) & (stringClassStepSeed | 0xffffdef7))));
                    getIntTypes[2] = int.class;
                    // The reader takes the resolver class, the class rebuilt by TypeNameDecoder
                    // and an int. It is called with the resolver, the setting name and the default
                    // 0.
                    Object[] getIntArguments = {resolver, settingName, defaultValue};
                    // getDeclaredMethod searches only the class itself. The method is then invoked
                    // with a null receiver, which works only for a static method.
                    Method getInt = settingsClass.getDeclaredMethod(WordDecoder.decode("", (short) (NameDecoderLv.nextInt() ^ 0x57c7),
                            (short) (NameDecoderLv.nextInt() ^ 0x76e9)), getIntTypes);
                    Object value;
                    try {
                        getInt.setAccessible(true);
                        value = getInt.invoke(null, getIntArguments);
                    } catch (InvocationTargetException invocationError) {
                        throw invocationError.getCause();
                    }
                    // Only a value other than 1 triggers the second lookup; 1 leaves enabled true.
                    if (((Integer) value).intValue() != 1) {
                        Context secondContext = AppContextHolder.context;
                        int secondContextSeed = RandomSource3.nextInt();
                        short secondContextKey = (short) (~secondContextSeed & 0x2281 | ~0x2281 & secondContextSeed);
                        short secondContextStep = (short) (RandomSource3.nextInt() ^ 0x5909);
                        int[] secondContextClassCodes = new int[23];
                        StringCursor secondContextClassCursor = new StringCursor("");
                        int secondContextClassLength = 0;
                        while (secondContextClassCursor.hasNext()) {
                            int ch = secondContextClassCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            secondContextClassCodes[secondContextClassLength] = strategy.toCodePoint(strategy.offsetOf(ch)
                                    - (secondContextClassLength * secondContextStep ^ secondContextKey));
                            secondContextClassLength = (secondContextClassLength | 1) + (secondContextClassLength & 1);
                        }
                        Class secondContextClass = a_2.g(secondContextClassCodes, 0, secondContextClassLength);
                        short secondResolverKey = (short) (KeyTable.getKeyInt() ^ 0x69d6);
                        int[] secondResolverGetterCodes = new int[18];
                        StringCursor secondResolverGetterCursor = new StringCursor("");
                        int secondResolverGetterLength = 0;
                        while (secondResolverGetterCursor.hasNext()) {
                            int ch = secondResolverGetterCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            int offset = strategy.offsetOf(ch);
                            short[] table = ReceiverRegistrar.keyTable;
                            short mask = table[secondResolverGetterLength % table.length];
                            int total = secondResolverKey + secondResolverKey;
                            int carry = secondResolverGetterLength;
                            while (carry != 0) {
                                int partial = total ^ carry;
                                carry = (total & carry) << 1;
                                total = partial;
                            }
                            // 2*key + index, XORed with the table entry and then added to the
                            // offset.
                            secondResolverGetterCodes[secondResolverGetterLength] = strategy.toCodePoint((~mask & total | ~total & mask) + offset);
                            secondResolverGetterLength++;
                        }
                        Method secondResolverGetter = a_2.x(secondResolverGetterCodes, 0, secondResolverGetterLength, secondContextClass, null);
                        Object secondReturned;
                        try {
                            secondResolverGetter.setAccessible(true);
                            secondReturned = secondResolverGetter.invoke(secondContext, null);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getCause();
                        }
                        ContentResolver secondResolver = (ContentResolver) secondReturned;
                        // Low 16 bits act as XOR with 0xfb29.
                        short secondSettingKey = (short) (ValueCache.getCachedValue() ^ 0xfffffb29);
                        int[] secondSettingNameCodes = new int[11];
                        StringCursor secondSettingNameCursor = new StringCursor("");
                        int secondSettingNameLength = 0;
                        while (secondSettingNameCursor.hasNext()) {
                            int ch = secondSettingNameCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            secondSettingNameCodes[secondSettingNameLength] = strategy.toCodePoint(strategy.offsetOf(ch)
                                    - (~secondSettingNameLength & secondSettingKey | ~secondSettingKey & secondSettingNameLength));
                            secondSettingNameLength++;
                        }
                        String secondSettingName = new String(secondSettingNameCodes, 0, secondSettingNameLength);
                        int secondSettingsClassSeed = KeyStream.nextInt();
                        short secondSettingsClassKey = (short) (~secondSettingsClassSeed & 0x2b7 | ~0x2b7 & secondSettingsClassSeed);
                        short secondSettingsClassStep = (short) (KeyStream.nextInt() ^ 0x1fb5);
                        int[] secondSettingsClassCodes = new int[32];
                        StringCursor secondSettingsClassCursor = new StringCursor("");
                        int secondSettingsClassLength = 0;
                        while (secondSettingsClassCursor.hasNext()) {
                            int ch = secondSettingsClassCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            int offset = strategy.offsetOf(ch);
                            int scaled = secondSettingsClassLength * secondSettingsClassStep;
                            // (index*step) XOR key, which the next loop adds to the offset; the
                            // key is s XOR 0x2b7.
                            int mixed = ~scaled & secondSettingsClassKey | ~secondSettingsClassKey & scaled;
                            while (offset != 0) {
                                int partial = mixed ^ offset;
                                offset = (offset & mixed) << 1;
                                mixed = partial;
                            }
                            secondSettingsClassCodes[secondSettingsClassLength] = strategy.toCodePoint(mixed);
                            secondSettingsClassLength = (secondSettingsClassLength | 1) + (secondSettingsClassLength & 1);
                        }
                        Class secondSettingsClass = a_2.g(secondSettingsClassCodes, 0, secondSettingsClassLength);
                        int secondResolverClassSeed = ConstantPool.getKey();
                        // (~s | 0xffff9448) & (s | 0x6bb7) is s XOR 0x6bb7.
                        short secondResolverClassKey = (short) ((~secondResolverClassSeed | 0xffff9448) & (secondResolverClassSeed | 0x6bb7));
                        int[] secondResolverClassCodes = new int[31];
                        StringCursor secondResolverClassCursor = new StringCursor("");
                        int secondResolverClassLength = 0;
                        while (secondResolverClassCursor.hasNext()) {
                            int ch = secondResolverClassCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            secondResolverClassCodes[secondResolverClassLength] = a_2.w(secondResolverClassKey, secondResolverClassLength, strategy.offsetOf(ch), strategy);
                            secondResolverClassLength++;
                        }
                        Class secondResolverClass = a_2.g(secondResolverClassCodes, 0, secondResolverClassLength);
                        int secondStringSeed = CertificateRepository.nextInt();
                        // ~s & ~0x66d1 | 0x66d1 & s is the complement of s XOR 0x66d1.
                        short secondStringKey = (short) (~secondStringSeed & ~0x66d1 | 0x66d1 & secondStringSeed);
                        int[] secondStringClassCodes = new int[16];
                        StringCursor secondStringClassCursor = new StringCursor("");
                        int secondStringClassLength = 0;
                        while (secondStringClassCursor.hasNext()) {
                            int ch = secondStringClassCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            int offset = strategy.offsetOf(ch);
                            short[] table = ReceiverRegistrar.keyTable;
                            short mask = table[secondStringClassLength % table.length];
                            int total = secondStringKey;
                            int carry = secondStringClassLength;
                            while (carry != 0) {
                                int partial = total ^ carry;
                                carry = (total & carry) << 1;
                                total = partial;
                            }
                            // (~total | ~mask) & (mask | total) is total XOR mask, where total is
                            // key + index, subtracted from the offset.
                            secondStringClassCodes[secondStringClassLength] = strategy.toCodePoint(offset - ((~total | ~mask) & (mask | total)));
                            int increment = 1;
                            while (increment != 0) {
                                int partial = secondStringClassLength ^ increment;
                                increment = (secondStringClassLength & increment) << 1;
                                secondStringClassLength = partial;
                            }
                        }
                        Class[] secondGetIntTypes = {secondResolverClass, a_2.g(secondStringClassCodes, 0, secondStringClassLength), int.class};
                        Object[] secondGetIntArguments = {secondResolver, secondSettingName, defaultValue};
                        short secondGetIntKey = (short) (ConstantPool.getKey() ^ 0x3f6c);
                        int secondGetIntStepSeed = ConstantPool.getKey();
                        // (~s | 0xffff8010) & (s | 0x7fef) is s XOR 0x7fef.
                        short secondGetIntStep = (short) ((~secondGetIntStepSeed | 0xffff8010) & (secondGetIntStepSeed | 0x7fef));
                        int[] secondGetIntCodes = new int[6];
                        StringCursor secondGetIntCursor = new StringCursor("");
                        int secondGetIntLength = 0;
                        while (secondGetIntCursor.hasNext()) {
                            int ch = secondGetIntCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            secondGetIntCodes[secondGetIntLength] = a_2.y(secondGetIntKey & secondGetIntLength, secondGetIntKey | secondGetIntLength,
                                    strategy.offsetOf(ch), secondGetIntStep, strategy);
                            secondGetIntLength++;
                        }
                        Method secondGetInt = secondSettingsClass.getDeclaredMethod(new String(secondGetIntCodes, 0, secondGetIntLength), secondGetIntTypes);
                        Object secondValue;
                        try {
                            secondGetInt.setAccessible(true);
                            secondValue = secondGetInt.invoke(null, secondGetIntArguments);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getCause();
                        }
                        // Both values must differ from 1 for false. First 1 gives true at once,
                        // first 0 with second 1 gives true, and both 0 give false.
                        if (((Integer) secondValue).intValue() != 1) {
                            enabled = false;
                        }
                    }
                    result = enabled;
                    break;
                }
            // Stores a fresh random UUID string as the login text through TaskOwner. Failures are
            // logged, and the result stays null either way.
            case 4:
                try {
                    String token = UUID.randomUUID().toString();
                    LoginData loginData = new LoginData();
                    loginData.setText(token);
                    TaskOwner.getInstance().saveLoginData(loginData);
                    break;
                } catch (Exception caught) {
                    PelneLinLogger.logStackTrace(caught, false);
                    break;
                }
            // Given true, returns a secure setting read by a rebuilt name. Given false, reads a
            // MediaDrm property and encodes its bytes through a static method called with the flag
            // 2. When either DRM step fails with UnsupportedSchemeException, the case falls back
            // to getAndroidId(true).
            case 5:
                {
                    if ((Boolean) args[0]) {
                        Context context = AppContextHolder.context;
                        int contextSeed = ValueCache.getCachedValue();
                        // (~s | 0x6203) & (s | 0xffff9dfc) is the complement of s XOR 0x6203; the
                        // step is the complement of s XOR 0x447.
                        short contextKey = (short) ((~contextSeed | 0x6203) & (contextSeed | 0xffff9dfc));
                        int contextStepSeed = ValueCache.getCachedValue();
                        short contextStep = (short) (~contextStepSeed & ~0x447 | 0x447 & contextStepSeed);
                        int[] contextClassCodes = new int[23];
                        StringCursor contextClassCursor = new StringCursor("");
                        int contextClassLength = 0;
                        while (contextClassCursor.hasNext()) {
                            int ch = contextClassCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            int offset = strategy.offsetOf(ch);
                            int total = contextKey;
                            int carry = contextClassLength;
                            while (carry != 0) {
                                int partial = total ^ carry;
                                carry = (carry & total) << 1;
                                total = partial;
                            }
                            contextClassCodes[contextClassLength] = a_2.A(total, offset, contextStep, strategy);
                            contextClassLength++;
                        }
                        Class contextClass = a_2.g(contextClassCodes, 0, contextClassLength);
                        short resolverKey = (short) (ConstantPool.getKey() ^ 0xfda);
                        int[] resolverGetterCodes = new int[18];
                        StringCursor resolverGetterCursor = new StringCursor("");
                        int resolverGetterLength = 0;
                        while (resolverGetterCursor.hasNext()) {
                            int ch = resolverGetterCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            int offset = strategy.offsetOf(ch);
                            // The shift is 2*key + index, added to the offset.
                            int total = resolverKey + resolverKey;
                            int carry = resolverGetterLength;
                            while (carry != 0) {
                                int partial = total ^ carry;
                                carry = (total & carry) << 1;
                                total = partial;
                            }
                            resolverGetterCodes[resolverGetterLength] = strategy.toCodePoint(total + offset);
                            resolverGetterLength++;
                        }
                        Method resolverGetter = a_2.x(resolverGetterCodes, 0, resolverGetterLength, contextClass, null);
                        Object returned;
                        try {
                            resolverGetter.setAccessible(true);
                            returned = resolverGetter.invoke(context, null);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getCause();
                        }
                        ContentResolver resolver = (ContentResolver) returned;
                        int settingSeed = RandomSource3.nextInt();
                        // (~s | 0xffffee2f) & (s | 0x11d0) is s XOR 0x11d0.
                        short settingKey = (short) ((~settingSeed | 0xffffee2f) & (settingSeed | 0x11d0));
                        int[] settingNameCodes = new int[10];
                        StringCursor settingNameCursor = new StringCursor("");
                        int settingNameLength = 0;
                        while (settingNameCursor.hasNext()) {
                            int ch = settingNameCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            int offset = strategy.offsetOf(ch);
                            int total = settingKey + settingKey + settingKey;
                            int carry = settingNameLength;
                            while (carry != 0) {
                                int partial = total ^ carry;
                                carry = (total & carry) << 1;
                                total = partial;
                            }
                            // 3*key + index, subtracted from the offset.
                            settingNameCodes[settingNameLength] = strategy.toCodePoint(offset - total);
                            settingNameLength = (settingNameLength | 1) + (settingNameLength & 1);
                        }
                        // Settings.Secure.getString is called with the resolver and the rebuilt
                        // setting name, and its value is the result as returned.
                        result = Settings.Secure.getString(resolver, new String(settingNameCodes, 0, settingNameLength));
                        break;
                    }
                    Throwable error;
                    drmFailed: {
                        MediaDrm drm;
                        try {
                            UUID schemeId = AppConstants2.APP_UUID;
                            // Creates a MediaDrm for the scheme UUID in AppConstants2.
                            // UnsupportedSchemeException sends the case to the fallback.
                            drm = new MediaDrm(schemeId);
                        } catch (UnsupportedSchemeException caught) {
                            error = caught;
                            break drmFailed;
                        }
                        int propertySeed = RandomSource3.nextInt();
                        short propertyKey = (short) (~propertySeed & 0x5c2d | ~0x5c2d & propertySeed);
                        int[] propertyNameCodes = new int[14];
                        StringCursor propertyNameCursor = new StringCursor("");
                        int propertyNameLength = 0;
                        while (propertyNameCursor.hasNext()) {
                            int ch = propertyNameCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            int offset = strategy.offsetOf(ch);
                            int carry = propertyKey;
                            int total = carry;
                            while (carry != 0) {
                                int partial = total ^ carry;
                                carry = (carry & total) << 1;
                                total = partial;
                            }
                            propertyNameCodes[propertyNameLength] = a_2.w(total & propertyNameLength, total | propertyNameLength, offset, strategy);
                            int increment = 1;
                            while (increment != 0) {
                                int partial = propertyNameLength ^ increment;
                                increment = (propertyNameLength & increment) << 1;
                                propertyNameLength = partial;
                            }
                        }
                        String propertyName = new String(propertyNameCodes, 0, propertyNameLength);
                        encodeFailed: {
                            byte[] propertyBytes;
                            try {
                                if (false) {
                                    throw (UnsupportedSchemeException) null;
                                }
                                // The property's raw bytes, fetched by the rebuilt property name.
                                propertyBytes = drm.getPropertyByteArray(propertyName);
                            } catch (UnsupportedSchemeException caught) {
                                error = caught;
                                break encodeFailed;
                            }
                            short encoderKey = (short) (KeyTable.getKeyInt() ^ 0x6868);
                            int[] encoderClassCodes = new int[19];
                            StringCursor encoderClassCursor = new StringCursor("");
                            int encoderClassLength = 0;
                            while (encoderClassCursor.hasNext()) {
                                int ch = encoderClassCursor.readChar();
                                Strategy strategy = Strategy.forCode(ch);
                                int offset = strategy.offsetOf(ch);
                                int total = (encoderKey & encoderClassLength) + (encoderKey | encoderClassLength);
                                while (offset != 0) {
                                    int partial = total ^ offset;
                                    offset = (offset & total) << 1;
                                    total = partial;
                                }
                                // The code point is key + index + offset.
                                encoderClassCodes[encoderClassLength] = strategy.toCodePoint(total);
                                encoderClassLength++;
                            }
                            String encoderClassName = new String(encoderClassCodes, 0, encoderClassLength);
                            Class encoderClass;
                            Class[] encodeTypes;
                            Object[] encodeArguments;
                            try {
                                if (false) {
                                    throw (UnsupportedSchemeException) null;
                                }
                                encoderClass = Class.forName(encoderClassName);
                                encodeTypes = new Class[]{byte[].class, int.class};
                                // The encoder is looked up as (byte[], int) and is called with the
                                // property bytes and the int 2.
                                encodeArguments = new Object[]{propertyBytes, 2};
                            } catch (UnsupportedSchemeException caught) {
                                error = caught;
                                break encodeFailed;
                            }
                            int encodeSeed = ValueCache.getCachedValue();
                            short encodeKey = (short) (~encodeSeed & ~0x4889 | 0x4889 & encodeSeed);
                            int encodeStepSeed = ValueCache.getCachedValue();
                            // Both seeds use the complement form: ~(s ^ 0x4889) and ~(s ^ 0x64bd).
                            short encodeStep = (short) (~encodeStepSeed & ~0x64bd | 0x64bd & encodeStepSeed);
                            int[] encodeNameCodes = new int[14];
                            StringCursor encodeNameCursor = new StringCursor("");
                            int encodeNameLength = 0;
                            while (encodeNameCursor.hasNext()) {
                                int ch = encodeNameCursor.readChar();
                                Strategy strategy = Strategy.forCode(ch);
                                // The offset minus (key + index), and the carry loop then adds the
                                // step.
                                int shifted = strategy.offsetOf(ch) - (encodeKey + encodeNameLength);
                                int carry = encodeStep;
                                while (carry != 0) {
                                    int partial = shifted ^ carry;
                                    carry = (shifted & carry) << 1;
                                    shifted = partial;
                                }
                                encodeNameCodes[encodeNameLength] = strategy.toCodePoint(shifted);
                                encodeNameLength = (encodeNameLength | 1) + (encodeNameLength & 1);
                            }
                            String encodeName = new String(encodeNameCodes, 0, encodeNameLength);
                            try {
                                Method encode = encoderClass.getDeclaredMethod(encodeName, encodeTypes);
                                Object encoded;
                                try {
                                    encode.setAccessible(true);
                                    // Static call with a null receiver; the unwrapped cause
                                    // replaces the InvocationTargetException.
                                    encoded = encode.invoke(null, encodeArguments);
                                } catch (InvocationTargetException invocationError) {
                                    throw invocationError.getCause();
                                }
                                // The returned String becomes the result. Only
                                // UnsupportedSchemeException is caught around these calls, so
                                // other failures propagate to dispatch.
                                result = (String) encoded;
                                break;
                            } catch (UnsupportedSchemeException caught) {
                                error = caught;
                            }
                        }
                    }
                    // The DRM path failed: the trace is printed and getAndroidId(true) supplies
                    // the result instead.
                    error.printStackTrace();
                    result = getAndroidId(true);
                    break;
                }
            // Returns this package's versionName by looking up package info with the flag 1. Every
            // failure is logged and gives "".
            case 6:
                {
                    Throwable error;
                    failed: {
                        Context context;
                        try {
                            context = AppContextHolder.context;
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                        String contextClassName = SymbolDecoder.decode("", (short) (CertificateRepository.nextInt() ^ 0xffffc3d1));
                        Class contextClass;
                        try {
                            contextClass = Class.forName(contextClassName);
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                        int getterSeed = CertificateRepository.nextInt();
                        // The first key is the complement of s XOR 0x1f0f; the second keeps v XOR
                        // 0xff66 in its low bits.
                        String getterName = PhraseDecoder.decode("", (short) ((~getterSeed | 0x1f0f) & (getterSeed | 0xffffe0f0)),
                                (short) (CertificateRepository.nextInt() ^ 0xffffff66));
                        PackageManager manager;
                        Context packageContext;
                        try {
                            Method method = contextClass.getMethod(getterName, null);
                            Object returned;
                            try {
                                method.setAccessible(true);
                                returned = method.invoke(context, null);
                            } catch (InvocationTargetException invocationError) {
                                throw invocationError.getCause();
                            }
                            manager = (PackageManager) returned;
                            packageContext = AppContextHolder.context;
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                        int packageContextSeed = ValueCache.getCachedValue();
                        // ~s & ~0x2f2e | 0x2f2e & s is the complement of s XOR 0x2f2e.
                        short packageContextKey = (short) (~packageContextSeed & ~0x2f2e | 0x2f2e & packageContextSeed);
                        int[] packageContextClassCodes = new int[23];
                        StringCursor packageContextClassCursor = new StringCursor("");
                        int packageContextClassLength = 0;
                        while (packageContextClassCursor.hasNext()) {
                            int ch = packageContextClassCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            int offset = strategy.offsetOf(ch);
                            int total = packageContextKey + packageContextKey;
                            int carry = packageContextKey;
                            // Three carry loops: 2*key plus key gives 3*key, then the index is
                            // added, then the offset. Key 1 at index 2 with offset 5 gives 10.
                            while (carry != 0) {
                                int partial = total ^ carry;
                                carry = (total & carry) << 1;
                                total = partial;
                            }
                            int indexCarry = packageContextClassLength;
                            while (indexCarry != 0) {
                                int partial = total ^ indexCarry;
                                indexCarry = (total & indexCarry) << 1;
                                total = partial;
                            }
                            while (offset != 0) {
                                int partial = total ^ offset;
                                offset = (offset & total) << 1;
                                total = partial;
                            }
                            packageContextClassCodes[packageContextClassLength] = strategy.toCodePoint(total);
                            int increment = 1;
                            while (increment != 0) {
                                int partial = packageContextClassLength ^ increment;
                                increment = (packageContextClassLength & increment) << 1;
                                packageContextClassLength = partial;
                            }
                        }
                        String packageContextClassName = new String(packageContextClassCodes, 0, packageContextClassLength);
                        reflectionFailed: {
                            Class packageContextClass;
                            try {
                                packageContextClass = Class.forName(packageContextClassName);
                            } catch (Exception caught) {
                                error = caught;
                                break reflectionFailed;
                            }
                            int packageNameSeed = KeyStream.nextInt();
                            short packageNameKey = (short) (~packageNameSeed & 0x3dca | ~0x3dca & packageNameSeed);
                            short packageNameStep = (short) (KeyStream.nextInt() ^ 0x62c2);
                            int[] packageNameGetterCodes = new int[14];
                            StringCursor packageNameGetterCursor = new StringCursor("");
                            int packageNameGetterLength = 0;
                            while (packageNameGetterCursor.hasNext()) {
                                int ch = packageNameGetterCursor.readChar();
                                Strategy strategy = Strategy.forCode(ch);
                                int offset = strategy.offsetOf(ch);
                                short[] table = ReceiverRegistrar.keyTable;
                                short mask = table[packageNameGetterLength % table.length];
                                int carry = packageNameKey;
                                int total = carry;
                                while (carry != 0) {
                                    int partial = total ^ carry;
                                    carry = (total & carry) << 1;
                                    total = partial;
                                }
                                int scaled = packageNameGetterLength * packageNameStep;
                                while (scaled != 0) {
                                    int partial = total ^ scaled;
                                    scaled = (total & scaled) << 1;
                                    total = partial;
                                }
                                int mixed = (~total | ~mask) & (mask | total);
                                // 2*key + index*step, XORed with the table entry and then added to
                                // the offset by the AND/OR sum.
                                packageNameGetterCodes[packageNameGetterLength] = strategy.toCodePoint((mixed & offset) + (mixed | offset));
                                packageNameGetterLength = (packageNameGetterLength | 1) + (packageNameGetterLength & 1);
                            }
                            String packageNameGetter = new String(packageNameGetterCodes, 0, packageNameGetterLength);
                            String packageName;
                            try {
                                Method method = packageContextClass.getMethod(packageNameGetter, null);
                                Object returned;
                                try {
                                    method.setAccessible(true);
                                    returned = method.invoke(packageContext, null);
                                } catch (InvocationTargetException invocationError) {
                                    throw invocationError.getCause();
                                }
                                packageName = (String) returned;
                            } catch (Exception caught) {
                                error = caught;
                                break reflectionFailed;
                            }
                            int managerSeed = NameDecoderLv.nextInt();
                            short managerKey = (short) (~managerSeed & 0x56f | ~0x56f & managerSeed);
                            int managerStepSeed = NameDecoderLv.nextInt();
                            short managerStep = (short) (~managerStepSeed & 0x1c6 | ~0x1c6 & managerStepSeed);
                            int[] managerClassCodes = new int[33];
                            StringCursor managerClassCursor = new StringCursor("");
                            int managerClassLength = 0;
                            while (managerClassCursor.hasNext()) {
                                int ch = managerClassCursor.readChar();
                                Strategy strategy = Strategy.forCode(ch);
                                int offset = strategy.offsetOf(ch);
                                short[] table = ReceiverRegistrar.keyTable;
                                short mask = table[managerClassLength % table.length];
                                int scaled = managerClassLength * managerStep;
                                // + binds before ^, so this is offset - (mask XOR (scaled + key)).
                                // With scaled 6, key 3 and mask 1 the shift is 1 ^ 9 = 8.
                                managerClassCodes[managerClassLength] = strategy.toCodePoint(offset - (mask ^ (scaled & managerKey) + (scaled | managerKey)));
                                managerClassLength++;
                            }
                            String managerClassName = new String(managerClassCodes, 0, managerClassLength);
                            Class managerClass;
                            try {
                                managerClass = Class.forName(managerClassName);
                            } catch (Exception caught) {
                                error = caught;
                                break reflectionFailed;
                            }
                            Class[] infoTypes = new Class[2];
                            String parameterClassName = ClassNameDecoder.decode("", (short) (SecureRng.nextInt() ^ 0x7726),
                                    (short) (SecureRng.nextInt() ^ 0x483f));
                            Object[] infoArguments;
                            try {
                                infoTypes[0] = Class.forName(parameterClassName);
                                infoTypes[1] = int.class;
                                // The info call gets this package's name and the flag 1.
                                infoArguments = new Object[]{packageName, 1};
                            } catch (Exception caught) {
                                error = caught;
                                break reflectionFailed;
                            }
                            int infoSeed = KeyTable.getKeyInt();
                            // (~s | 0xffffd937) & (s | 0x26c8) is s XOR 0x26c8.
                            short infoKey = (short) ((~infoSeed | 0xffffd937) & (infoSeed | 0x26c8));
                            int[] infoGetterCodes = new int[14];
                            StringCursor infoGetterCursor = new StringCursor("");
                            int infoGetterLength = 0;
                            while (infoGetterCursor.hasNext()) {
                                int ch = infoGetterCursor.readChar();
                                Strategy strategy = Strategy.forCode(ch);
                                int offset = strategy.offsetOf(ch);
                                short[] table = ReceiverRegistrar.keyTable;
                                short mask = table[infoGetterLength % table.length];
                                int total = infoKey + infoKey;
                                int carry = infoGetterLength;
                                while (carry != 0) {
                                    int partial = total ^ carry;
                                    carry = (total & carry) << 1;
                                    total = partial;
                                }
                                // 2*key + index XORed with the table entry, and the loop below
                                // adds the offset.
                                int mixed = ~mask & total | ~total & mask;
                                while (offset != 0) {
                                    int partial = mixed ^ offset;
                                    offset = (offset & mixed) << 1;
                                    mixed = partial;
                                }
                                infoGetterCodes[infoGetterLength] = strategy.toCodePoint(mixed);
                                int increment = 1;
                                while (increment != 0) {
                                    int partial = infoGetterLength ^ increment;
                                    increment = (infoGetterLength & increment) << 1;
                                    infoGetterLength = partial;
                                }
                            }
                            String infoGetterName = new String(infoGetterCodes, 0, infoGetterLength);
                            try {
                                Method method = managerClass.getMethod(infoGetterName, infoTypes);
                                Object returned;
                                try {
                                    method.setAccessible(true);
                                    returned = method.invoke(manager, infoArguments);
                                } catch (InvocationTargetException invocationError) {
                                    throw invocationError.getCause();
                                }
                                result = ((PackageInfo) returned).versionName;
                                break;
                            } catch (Exception caught) {
                                error = caught;
                            }
                        }
                    }
                    // Every failure in this case arrives here. The decoded prefix and the message
                    // are logged, then the stack trace, and the result is "".
                    String simpleName = getClass().getSimpleName();
                    StringBuilder builder = new StringBuilder();
                    int messageSeed = RandomSource3.nextInt();
                    short messageKey = (short) ((~messageSeed | 0xffff94a5) & (messageSeed | 0x6b5a));
                    int[] messageCodes = new int[27];
                    StringCursor messageCursor = new StringCursor("");
                    int messageLength = 0;
                    while (messageCursor.hasNext()) {
                        int ch = messageCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        // The offset minus (key XOR index).
                        messageCodes[messageLength] = strategy.toCodePoint(strategy.offsetOf(ch) - ((messageKey | messageLength) & (~messageKey | ~messageLength)));
                        int increment = 1;
                        while (increment != 0) {
                            int partial = messageLength ^ increment;
                            increment = (messageLength & increment) << 1;
                            messageLength = partial;
                        }
                    }
                    PelneLinLogger.e(simpleName,
                            builder.append(new String(messageCodes, 0, messageLength)).append(error.getLocalizedMessage()).toString());
                    PelneLinLogger.logStackTrace(error, false);
                    result = "";
                    break;
                }
            // Reports the free share of a storage volume chosen by ProviderKind. No try is
            // present, so a StatFs failure propagates out of dispatch.
            case 7:
                {
                    ProviderKind kind = (ProviderKind) args[0];
                    long availableBytes;
                    long totalBytes;
                    // INTERNAL measures the data directory. EXTERNAL measures external storage
                    // only when it is removable; otherwise control falls into default and both
                    // counts are zero.
                    switch (kind) {
                        case INTERNAL:
                            {
                                String availablePath = Environment.getDataDirectory().getAbsolutePath();
                                availableBytes = new StatFs(availablePath).getAvailableBytes();
                                String totalPath = Environment.getDataDirectory().getAbsolutePath();
                                totalBytes = new StatFs(totalPath).getTotalBytes();
                                break;
                            }
                        case EXTERNAL:
                            if (Environment.isExternalStorageRemovable()) {
                                String availablePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                                availableBytes = new StatFs(availablePath).getAvailableBytes();
                                String totalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                                totalBytes = new StatFs(totalPath).getTotalBytes();
                                break;
                            }
                        default:
                            availableBytes = 0L;
                            totalBytes = 0L;
                            break;
                    }
                    // When both counts are zero the case returns 0.0 without dividing. A nonzero
                    // total with nothing available still computes 0.
                    if (availableBytes == 0L && totalBytes == 0L) {
                        result = 0.0;
                        break;
                    }
                    double available = availableBytes;
                    double capacity = totalBytes;
                    Double.isNaN(available);
                    Double.isNaN(capacity);
                    // The available share of the volume: 32e9 available of 128e9 total is 25.0.
                    double freePercent = available / capacity * 100.0;
                    Locale locale = Locale.US;
                    DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
                    int patternSeed = RandomSource3.nextInt();
                    short patternKey = (short) (~patternSeed & 0x50f2 | ~0x50f2 & patternSeed);
                    int patternStepSeed = RandomSource3.nextInt();
                    short patternStep = (short) (~patternStepSeed & 0x4bc | ~0x4bc & patternStepSeed);
                    int[] patternCodes = new int[4];
                    StringCursor patternCursor = new StringCursor("");
                    while (patternCursor.hasNext()) {
                        int ch = patternCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        int offset = strategy.offsetOf(ch);
                        int scaled = patternLength * patternStep;
                        // (~key | ~scaled) & (scaled | key) is key XOR (index*step), then added to
                        // the offset.
                        patternCodes[patternLength] = strategy.toCodePoint(((~patternKey | ~scaled) & (scaled | patternKey)) + offset);
                        int increment = 1;
                        while (increment != 0) {
                            int partial = patternLength ^ increment;
                            increment = (increment & patternLength) << 1;
                            patternLength = partial;
                        }
                    }
                    String pattern = new String(patternCodes, 0, patternLength);
                    // Same format-then-parse rounding as the memory case, with Locale.US symbols.
                    result = Double.parseDouble(new DecimalFormat(pattern, symbols).format(freePercent));
                    break;
                }
            // Reads a long battery property through BatteryProperties unless isAvailable is true,
            // in which case 101L is returned. Failures are logged and give 0L.
            case 8:
                {
                    Throwable error;
                    failed: {
                        Context context;
                        try {
                            // isAvailable is checked first, and true gives 101L without touching
                            // the battery service. An exception from the check is logged like any
                            // other failure.
                            if (isAvailable()) {
                                result = 101L;
                                break;
                            }
                            context = AppContextHolder.context;
                        } catch (Exception caught) {
                            error = caught;
                            break failed;
                        }
                        short serviceKey = (short) (RandomSource3.nextInt() ^ 0x610);
                        int[] serviceNameCodes = new int[14];
                        StringCursor serviceNameCursor = new StringCursor("");
                        int serviceNameLength = 0;
                        while (serviceNameCursor.hasNext()) {
                            int ch = serviceNameCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            serviceNameCodes[serviceNameLength] = a_2.w(serviceKey & serviceNameLength, serviceKey | serviceNameLength, strategy.offsetOf(ch), strategy);
                            int increment = 1;
                            while (increment != 0) {
                                int partial = serviceNameLength ^ increment;
                                increment = (serviceNameLength & increment) << 1;
                                serviceNameLength = partial;
                            }
                        }
                        String serviceName = new String(serviceNameCodes, 0, serviceNameLength);
                        // Low 16 bits act as XOR with 0x98d6.
                        short contextKey = (short) (ValueCache.getCachedValue() ^ 0xffff98d6);
                        int[] contextClassCodes = new int[23];
                        StringCursor contextClassCursor = new StringCursor("");
                        int contextClassLength = 0;
                        while (contextClassCursor.hasNext()) {
                            int ch = contextClassCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            int offset = strategy.offsetOf(ch);
                            short[] table = ReceiverRegistrar.keyTable;
                            short mask = table[contextClassLength % table.length];
                            int total = contextKey;
                            int carry = contextClassLength;
                            while (carry != 0) {
                                int partial = total ^ carry;
                                carry = (total & carry) << 1;
                                total = partial;
                            }
                            // (total & ~mask | ~total & mask) is total XOR mask, subtracted from
                            // the offset.
                            contextClassCodes[contextClassLength] = strategy.toCodePoint(offset - (total & ~mask | ~total & mask));
                            contextClassLength = (contextClassLength & 1) + (contextClassLength | 1);
                        }
                        String contextClassName = new String(contextClassCodes, 0, contextClassLength);
                        reflectionFailed: {
                            Class contextClass;
                            try {
                                contextClass = Class.forName(contextClassName);
                            } catch (Exception caught) {
                                error = caught;
                                break reflectionFailed;
                            }
                            Class[] serviceTypes = new Class[1];
                            short parameterKey = (short) (NameDecoderLv.nextInt() ^ 0x458e);
                            int parameterStepSeed = NameDecoderLv.nextInt();
                            String parameterClassName = KeyedDecoder.decode("", parameterKey,
                                    (short) ((~parameterStepSeed | 0xffffcb48) & (parameterStepSeed | 0x34b7)));
                            Object[] serviceArguments;
                            try {
                                serviceTypes[0] = Class.forName(parameterClassName);
                                serviceArguments = new Object[]{serviceName};
                            } catch (Exception caught) {
                                error = caught;
                                break reflectionFailed;
                            }
                            short getterKey = (short) (RandomSource3.nextInt() ^ 0x3e09);
                            int getterStepSeed = RandomSource3.nextInt();
                            // The two LabelDecoder keys are s XOR 0x3e09 and s XOR 0x5dcf.
                            String getterName = LabelDecoder.decode("", getterKey, (short) ((~getterStepSeed | 0xffffa230) & (getterStepSeed | 0x5dcf)));
                            try {
                                Method method = contextClass.getMethod(getterName, serviceTypes);
                                Object returned;
                                try {
                                    method.setAccessible(true);
                                    returned = method.invoke(context, serviceArguments);
                                } catch (InvocationTargetException invocationError) {
                                    throw invocationError.getCause();
                                }
                                // The service object is cast to BatteryManager, and
                                // BatteryProperties.readLongProperty reads property 4 from it as
                                // the result.
                                result = BatteryProperties.readLongProperty((BatteryManager) returned, 4);
                                break;
                            } catch (Exception caught) {
                                error = caught;
                            }
                        }
                    }
                    String simpleName = getClass().getSimpleName();
                    StringBuilder builder = new StringBuilder();
                    // Low 16 bits act as XOR with 0xc03.
                    short messageKey = (short) (KeyStream.nextInt() ^ 0xc03);
                    int[] messageCodes = new int[29];
                    StringCursor messageCursor = new StringCursor("");
                    int messageLength = 0;
                    while (messageCursor.hasNext()) {
                        int ch = messageCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        int offset = strategy.offsetOf(ch);
                        int carry = messageKey;
                        int total = carry;
                        while (carry != 0) {
                            int partial = total ^ carry;
                            carry = (carry & total) << 1;
                            total = partial;
                        }
                        // The first loop gives 2*key and adding the key makes 3*key. The next loop
                        // adds the index, and the AND/OR sum adds the offset. Key 2 at index 1
                        // gives 7 plus the offset.
                        int sum = total + messageKey;
                        int indexCarry = messageLength;
                        while (indexCarry != 0) {
                            int partial = sum ^ indexCarry;
                            indexCarry = (indexCarry & sum) << 1;
                            sum = partial;
                        }
                        messageCodes[messageLength] = strategy.toCodePoint((sum & offset) + (offset | sum));
                        int increment = 1;
                        while (increment != 0) {
                            int partial = messageLength ^ increment;
                            increment = (messageLength & increment) << 1;
                            messageLength = partial;
                        }
                    }
                    PelneLinLogger.e(simpleName,
                            builder.append(new String(messageCodes, 0, messageLength)).append(error.getLocalizedMessage()).toString());
                    PelneLinLogger.logStackTrace(error, false);
                    // 0L on any failure, distinct from the 101L returned when isAvailable is true.
                    result = 0L;
                    break;
                }
            // Reads the login text under the instance monitor from the store case 4 writes to. Any
            // exception is logged and gives "".
            case 9:
                synchronized (this) {
                    try {
                        result = TaskOwner.getInstance().getLoginData().getText();
                    } catch (Exception caught) {
                        PelneLinLogger.logStackTrace(caught, false);
                        result = "";
                    }
                    break;
                }
            default:
                // Unhandled remainders return null, which the typed accessors then cast or unbox.
                return null;
        }
        return result;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked, so the original throwable is thrown as it
        // is. The RuntimeException return type lets callers write throw sneakyThrow(x) so that the
        // statement ends the method.
        throw (T) thrown;
    }
}
