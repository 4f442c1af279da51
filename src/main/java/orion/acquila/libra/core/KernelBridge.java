/*
 * Connects Java callers to a native kernel library that the static initializer loads once. Public
 * wrappers pass a selector and arguments to invoke, whose switch on the selector's remainder calls
 * a native method directly, stores a listener, or starts or stops a worker thread. Two cases, and
 * the static dispatchStatic used by transmit, instead build class and method names from character
 * cursors, add settings read from PelneLinInfo and AppContextHolder, and call the method
 * reflectively. The stored listener is static and shared by every instance. Any Throwable is
 * rethrown unchecked.
 */
package orion.acquila.libra.core;

import android.nfc.Tag;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.constants.CardType;
import com.pelriren.pelnelin.interfaces.L2KernelListener;
import com.pelriren.pelnelin.kernel.L2KernelNative2Java;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KernelBridge {

    /**
     * Static, so a listener set through one bridge is seen by all bridges. It stays null until the
     * case that stores it has run.
     */
    private static KernelSession kernelListener;

    /**
     * Set only when the worker is started; the stop path interrupts it.
     */
    Thread worker;

    // Decodes the native library name before loading it.
    static {
        // Each character is shifted by key XOR its position, so the same input character maps to a
        // different output at each index. chars holds five entries, which bounds the name length.
        // If loadLibrary fails it throws UnsatisfiedLinkError and the class cannot initialize.
        short key = (short) (SeedKey.value() ^ 0x147e);
        int[] chars = new int[5];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forChar(c);
            chars[index] = codec.toChar(codec.toValue(c) - (key ^ index));
            index++;
        }
        System.loadLibrary(new String(chars, 0, index));
    }

    private native String Xs(int t);

    /**
     * These parameters match, in order, the types and values assembled for the reflective call in
     * invoke's case 9.
     */
    private native int Jt(Tag tag, String amount, int amountLen, boolean flag, int timeoutMs, boolean pin, int unpredNumLength, byte[] unpredNum, boolean terminalVerifyResult);

    private native String Zt();

    private native boolean ys(String value, int cardType);

    /**
     * These parameters match, in order, the values assembled for the reflective call in invoke's
     * case 10.
     */
    private native int yt(String issuerFile, int issuerCodeLength, boolean switchCvmCapability, int forcePinMaxTimes, byte[] amount, boolean isPinByPass);

    private native int Yt(String request, int requestLen, byte[] datetime, int refundFlag);

    private native int Xt();

    private native int kt();

    private native String qs(int t);

    private native int jt();

    private native String Kt();

    private native int xt(String request, byte[] content);

    private native byte[] Qs(byte[] apdu, int len);
    /**
     * The arguments are forwarded by position: the second must be a String, the third an int, the
     * fourth a byte array and the fifth an int, as dispatchStatic casts them.
     */
    public static int transmit(KernelBridge bridge, String term, int date, byte[] echo, int ticket_id)

    {
        return (Integer) dispatchStatic(119050, bridge, term, date, echo, ticket_id);
    }

    // Resolves the native entry point reflectively from encoded class and method names.
    public static Object dispatchStatic(int selector, Object... args) {
        try {
            // Only one remainder is handled; any other selector returns null without touching the
            // arguments.
            if (selector % (0x1b01ea8 ^ ConstantPool.getKey()) != 31) {
                return null;
            }
            KernelBridge bridge = (KernelBridge) args[0];
            String request = (String) args[1];
            int requestLen = (Integer) args[2];
            byte[] datetime = (byte[]) args[3];
            int refundFlag = (Integer) args[4];

            // Both keys depend on ConstantPool.getKey() at runtime. Each class-name character is
            // offset by (position × step) XOR base, so the offset changes from one position to the
            // next.
            short base = (short) (ConstantPool.getKey() ^ 0x3ff6);
            short step = (short) (ConstantPool.getKey() ^ 0x76eb);
            int[] classChars = new int[25];
            StringCursor classCursor = new StringCursor("");
            int classCount = 0;
            while (classCursor.hasNext()) {
                int c = classCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                classChars[classCount] = codec.toChar(codec.toValue(c) + ((classCount * step) ^ base));
                classCount++;
            }
            Class<?> ownerClass = a_2.g(classChars, 0, classCount);

            short typeKey = (short) ~(MaskKey.value() ^ 0x738d);
            int[] typeChars = new int[16];
            StringCursor typeCursor = new StringCursor("");
            int typeCount = 0;
            while (typeCursor.hasNext()) {
                int c = typeCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                typeChars[typeCount] = a_2.w(typeKey, typeCount, codec.toValue(c), codec);
                typeCount++;
            }
            // The first parameter type comes from a second cursor. The others are fixed: int,
            // byte[] and int. This is the same shape as Yt's declaration, and callArgs supplies
            // request, requestLen, datetime and refundFlag in that order.
            Class<?>[] parameterTypes = {a_2.g(typeChars, 0, typeCount), int.class, byte[].class, int.class};
            Object[] callArgs = {request, requestLen, datetime, refundFlag};

            short nameKey = (short) (OffsetKey.value() ^ 0x2c1c);
            int[] nameChars = new int[2];
            StringCursor nameCursor = new StringCursor("");
            int nameCount = 0;
            while (nameCursor.hasNext()) {
                int c = nameCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                short[] pads = XorPad.table;
                short pad = pads[nameCount % pads.length];
                // XorPad.table is read cyclically by position, so names longer than the table
                // reuse its entries from the start.
                nameChars[nameCount] = codec.toChar(codec.toValue(c) - (pad ^ (nameKey + nameCount)));
                nameCount++;
            }

            Method method = ownerClass.getDeclaredMethod(new String(nameChars, 0, nameCount), parameterTypes);
            Object result;
            try {
                // setAccessible allows the call even if the target is private. An
                // InvocationTargetException is unwrapped so callers see the exception the target
                // itself threw.
                method.setAccessible(true);
                result = method.invoke(bridge, callArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return (Integer) result;
        } catch (Throwable t) {
            // rethrow lets checked exceptions escape a method that declares none.
            throw rethrow(t);
        }
    }

    public Object invoke(int method, Object... args) {
        try {
            // The remainder of the selector modulo a runtime value derived from
            // ConstantPool.getKey() picks the case. An unmatched remainder returns null, which the
            // int and boolean wrappers would fail to unbox.
            switch (method % (0x1b01ea8 ^ ConstantPool.getKey())) {
                case 1:
                    return ys((String) args[0], (Integer) args[1]);
                case 2:
                    return this.jt();
                case 3:
                    return this.qs(((CardType) (args[0])).getId());
                case 4:
                    return this.Xs(((CardType) (args[0])).getId());
                case 5:
                    return this.Kt();
                case 6:
                    return this.Zt();
                case 7:
                    return this.Qs((byte[]) args[0], (Integer) args[1]);
                case 8:
                    return this.Xt();
                case 9: {
                    Tag tag = (Tag) args[0];
                    String amount = (String) args[1];
                    int amountLen = (Integer) args[2];
                    Boolean flag = (Boolean) args[3];
                    int unpredNumLength = (Integer) args[4];
                    byte[] unpredNum = (byte[]) args[5];
                    // Unboxing here throws NullPointerException if the caller passed a null
                    // Boolean.
                    boolean flagValue = flag;
                    // Timeout, PIN-on-refund and verification settings are read fresh from global
                    // state on every call; the caller does not supply them.
                    int timeoutMs = PelneLinInfo.getIsoDepTimeoutMs();
                    boolean pinOnRefund = PelneLinInfo.isPinOnRefundEnabled();
                    boolean verifyResult = AppContextHolder.isEnabled();
                    Class<?> ownerClass = Class.forName(DualKeyDecoder.decode("", (short) (ConstantPool.getKey() ^ 0x6281),
                            (short) (ConstantPool.getKey() ^ 0x3bc3)));

                    short tagBase = (short) ~(ShiftKey.value() ^ 0xac0);
                    short tagOffset = (short) (ShiftKey.value() ^ 0xffff8b6d);
                    int[] tagChars = new int[15];
                    StringCursor tagCursor = new StringCursor("");
                    int tagCount = 0;
                    while (tagCursor.hasNext()) {
                        int c = tagCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        tagChars[tagCount] = codec.toChar(codec.toValue(c) + tagBase + tagCount - tagOffset);
                        tagCount++;
                    }
                    Class<?> tagClass = a_2.g(tagChars, 0, tagCount);

                    short stringKey = (short) (SeedKey.value() ^ 0x302a);
                    int[] stringChars = new int[16];
                    StringCursor stringCursor = new StringCursor("");
                    int stringCount = 0;
                    while (stringCursor.hasNext()) {
                        int c = stringCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        stringChars[stringCount] = codec.toChar(codec.toValue(c) + stringKey + stringKey + stringCount);
                        stringCount++;
                    }

                    // Apart from the two decoded types, the parameter list and callArgs follow
                    // Jt's declared order: tag, amount, length, flag, timeout, PIN setting,
                    // unpredictable-number length and bytes, then the verification result.
                    Class<?>[] parameterTypes = {tagClass, a_2.g(stringChars, 0, stringCount), int.class, boolean.class,
                            int.class, boolean.class, int.class, byte[].class, boolean.class};
                    Object[] callArgs = {tag, amount, amountLen, flagValue, timeoutMs, pinOnRefund, unpredNumLength,
                            unpredNum, verifyResult};
                    Method target = ownerClass.getDeclaredMethod(KeyDecoder.decode("", (short) (SeedKey.value() ^ 0x13db)), parameterTypes);
                    Object result;
                    try {
                        target.setAccessible(true);
                        result = target.invoke(this, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    return (Integer) result;
                }
                case 10: {
                    String issuerFile = (String) args[0];
                    int issuerCodeLength = (Integer) args[1];
                    int forcePinMaxTimes = (Integer) args[2];
                    byte[] amount = (byte[]) args[3];
                    // The PIN-on-refund setting fills the slot that yt names switchCvmCapability.
                    // AppContextHolder.isEnabled fills isPinByPass, so callers control only the
                    // file, length, retry count and amount.
                    boolean pinOnRefund = PelneLinInfo.isPinOnRefundEnabled();
                    boolean pinBypass = AppContextHolder.isEnabled();

                    short classKey = (short) (SecureRng.nextInt3() ^ 0x7e09);
                    int[] classChars = new int[25];
                    StringCursor classCursor = new StringCursor("");
                    int classCount = 0;
                    while (classCursor.hasNext()) {
                        int c = classCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        // Each character is shifted back by twice the key plus its position, using
                        // a key from SecureRng.nextInt3().
                        classChars[classCount] = codec.toChar(codec.toValue(c) - (classKey + classKey + classCount));
                        classCount++;
                    }
                    Class<?> ownerClass = a_2.g(classChars, 0, classCount);

                    short stringKey = (short) (SecureRng.nextInt3() ^ 0x7dee);
                    int[] stringChars = new int[16];
                    StringCursor stringCursor = new StringCursor("");
                    int stringCount = 0;
                    while (stringCursor.hasNext()) {
                        int c = stringCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        stringChars[stringCount] = codec.toChar(codec.toValue(c) + stringKey + stringCount);
                        stringCount++;
                    }

                    Class<?>[] parameterTypes = {a_2.g(stringChars, 0, stringCount), int.class, boolean.class, int.class,
                            byte[].class, boolean.class};
                    Object[] callArgs = {issuerFile, issuerCodeLength, pinOnRefund, forcePinMaxTimes, amount, pinBypass};

                    short nameBase = (short) (SaltKey.value() ^ 0x55d1);
                    short nameOffset = (short) (SaltKey.value() ^ 0x1c6c);
                    int[] nameChars = new int[2];
                    StringCursor nameCursor = new StringCursor("");
                    int nameCount = 0;
                    while (nameCursor.hasNext()) {
                        int c = nameCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        nameChars[nameCount] = codec.toChar(codec.toValue(c) - (nameBase + nameCount) + nameOffset);
                        nameCount++;
                    }

                    Method target = ownerClass.getDeclaredMethod(new String(nameChars, 0, nameCount), parameterTypes);
                    Object result;
                    try {
                        target.setAccessible(true);
                        result = target.invoke(this, callArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    return (Integer) result;
                }
                case 11:
                    // This only stores the session; it must run before the listener case below,
                    // which dereferences kernelListener.
                    kernelListener = (KernelSession) (args[0]);
                    return null;
                case 12:
                    // The listener is published on L2KernelNative2Java's static field and also
                    // handed to the stored session. If no session was stored first, this throws
                    // NullPointerException.
                    L2KernelNative2Java.l2KernelListener = (L2KernelListener) (args[0]);
                    kernelListener.setListener(L2KernelNative2Java.l2KernelListener);
                    return null;
                case 13:
                    // Each start replaces worker with a new thread without touching any earlier
                    // one, so only the latest thread can be interrupted later.
                    TestUiConfigLoader ao = new TestUiConfigLoader(this);
                    this.worker = new Thread(ao);
                    this.worker.start();
                    return null;
                case 14:
                    // The native call runs before the interrupt. worker must have been started
                    // earlier, or the interrupt throws NullPointerException.
                    this.kt();
                    this.worker.interrupt();
                    return null;
                case 15:
                    return this.xt((String) args[0], (byte[]) args[1]);
            }
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String readCardInfo(CardType t) {
        return (String) this.invoke(50310, t);
    }

    public int processTag(Tag tag, String amount, int amountLen, Boolean flag, int unpredNumLength, byte[] unpredNum) {
        return (int) this.invoke(33138, tag, amount, amountLen, flag, unpredNumLength, unpredNum);
    }

    public String readVersion() {
        return (String) this.invoke(27000);
    }

    public boolean checkSupport(String other, int type) {
        return (boolean) this.invoke(15952, other, type);


    }

    public int sendRequest(String request, int requestLen, int refundFlag, byte[] datetime) {
        return (int) this.invoke(76084, request, requestLen, refundFlag, datetime);
    }

    public int readResult() {
        return (int) this.invoke(116573);
    }

    public void stopKernel() {
        this.invoke(73633);
    }

    public String readCardData(CardType t) {
        return (String) this.invoke(73624, t);
    }

    public int readStatus() {
        return (int) this.invoke(23315);
    }

    public String readKernelName() {
        return (String) this.invoke(100619);
    }


    public void resetKernel() {
        this.invoke(13511);
    }

    public byte[] processApdu(byte[] apdu, int len) {
        return (byte[]) this.invoke(104302, apdu, len);
    }

    public void setHandler(KernelSession listener) {
        this.invoke(42956, listener);
    }

    public void setListener(L2KernelListener l2KernelListener) {
        this.invoke(95718, l2KernelListener);
    }

    public int sendCommand(String request, byte[] content) {
        return (int) this.invoke(2469, request, content);
    }

    /**
     * It never returns normally. The unchecked cast to T lets any Throwable pass the compiler's
     * checked-exception rules, and the RuntimeException return type lets callers write throw
     * rethrow(t) so the branch is known to end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
