package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.enums.SCAType;
import com.pelriren.pelnelin.kernel.L2KernelNative2Java;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PinCallbackHandler implements PaymentCallback
{
    final TransactionController owner;

    public static void setLastCode(int paramInt)
    {
        if (paramInt > Dispatcher2.counter)
            CertificateHasher.lastCode = paramInt;
        else
            FileLoader.counter = RetryState.retryCount;
    }

    public PinCallbackHandler(TransactionController owner)
    {
        this.owner = owner;
    }

    private Object dispatch2(int op, Object... a) {
        try {
            switch (op % (ConstantPool.getKey() ^ 0x1b01ea8)) {
                case 98: {
                    Object paramObject = a[0];
                    ResultCodes paramResultCodes = (ResultCodes) a[1];
                    switch (paramResultCodes)
                    {
                        case RETRY:
                            TransactionController.callStartPayment(
                                    owner,
                                    TransactionController.getTransactionData(owner).getExpiry(),
                                    TransactionController.getAppContextHolder(owner).getCurrencyCode(TransactionController.getTransactionData(owner).getData()),
                                    TransactionController.getRetryCallback(owner));
                            break;
                        case PIN_REQUIRED:
                        {
                            if (TransactionController.getPinAppListener(owner) != null && TransactionController.isCardRead(owner))
                                TransactionController.getPinAppListener(owner).onPinAppClosed();
                            TransactionController.assignStopped(owner, false);
                            TransactionController.assignPendingRequest(TransactionController.getInstance(), (PinRequestData) paramObject);
                            TransactionController.setPinAppPending(owner, true);
                            L2KernelNative2Java l2KernelNative2Java = TransactionController.getAppContextHolder(owner).getKernelBridge();
                            Object[] args = new Object[1];
                            int ordinal = PinStatus.REQUESTED.ordinal();
                            Class<?> kernelClass = Class.forName(LocationTask.decodeStringAlt("",
                                    (short) (SecureRng.nextInt3() ^ 0x75e5)));
                            Class[] paramTypes = {int.class};
                            args[0] = ordinal;
                            int seed = KeyMask.value();
                            Method method = kernelClass.getMethod(StringMasker.decode("",
                                    (short) (~seed & 0x2407 | ~0x2407 & seed)), paramTypes);
                            try {
                                method.setAccessible(true);
                                method.invoke(l2KernelNative2Java, args);
                            } catch (InvocationTargetException propagateTemplate) {
                                throw propagateTemplate.getCause();
                            }
                            TransactionController.getInstance().getInternalInputListener().onInputCompleted();
                            break;
                        }
                        default:
                            break;
                    }
                } return null;
                case 624: {
                    InternalErrorCodes paramInternalErrorCodes = (InternalErrorCodes) a[0];
                    String paramString = (String) a[1];
                    TransactionController.assignKernelDone(owner, false);
                    TransactionController.assignErrorReported(owner, true);
                    if (TransactionController.getPinAppListener(owner) != null && TransactionController.isCardRead(owner))
                        TransactionController.getPinAppListener(owner).onPinAppClosed();
                    TransactionController.assignStopped(owner, false);
                    TransactionController.callCloseKernel(owner);
                    PelneLinError pelneLinError = new PelneLinError();
                    pelneLinError.setErrorCode(paramInternalErrorCodes);
                    pelneLinError.setInternalErrorMessage(paramString);
                    TransactionController.assignPendingError(owner, pelneLinError);
                    L2KernelNative2Java l2KernelNative2Java = TransactionController.getAppContextHolder(owner).getKernelBridge();
                    Object[] args = new Object[1];
                    int ordinal = PinStatus.ERROR.ordinal();
                    int seed = KeyMask.value();
                    Class<?> kernelClass = Class.forName(StringShifter.decode("",
                            (short) (~seed & 0x7f80 | ~0x7f80 & seed)));
                    Class[] paramTypes = {int.class};
                    args[0] = ordinal;
                    int seed2 = KeyMask.value();
                    short base = (short) (~seed2 & 0x44f0 | ~0x44f0 & seed2);
                    int seed3 = KeyMask.value();
                    short step = (short) (~seed3 & 0x7623 | ~0x7623 & seed3);
                    // decode the kernel method name
                    int[] nameChars = new int[12];
                    StringCursor cursor = new StringCursor("");
                    int len = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.readChar();
                        CharTable table = CharTable.forChar(c);
                        int offset = table.offsetOf(c);
                        int mix = len * step;
                        int shift = (~base | ~mix) & (mix | base);
                        nameChars[len] = table.charFor((shift & offset) + (shift | offset));
                        int carry = 1;
                        while (carry != 0) {
                            int sum = len ^ carry;
                            carry = (carry & len) << 1;
                            len = sum;
                        }
                    }
                    Method method = kernelClass.getMethod(new String(nameChars, 0, len), paramTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(l2KernelNative2Java, args);
                    } catch (InvocationTargetException propagateTemplate) {
                        throw propagateTemplate.getCause();
                    }
                    if (TransactionController.getTransactionData(owner) != null && !TransactionController.getTransactionData(owner).isReady())
                        TransactionController.getInstance().getInternalInputListener().onInputCompleted();
                } return null;
                case 861: {
                    int internalErrorCode = (int) a[0];
                    int internalErrorSubCode = (int) a[1];
                    String internalErrorMessage = (String) a[2];
                    TransactionController.assignKernelDone(owner, false);
                    if (TransactionController.getPinAppListener(owner) != null && TransactionController.isCardRead(owner))
                        TransactionController.getPinAppListener(owner).onPinAppClosed();
                    TransactionController.assignStopped(owner, false);
                    TransactionController.callCloseKernel(owner);
                    if(internalErrorSubCode == TransactionController.approvedCode || internalErrorSubCode == TransactionController.declinedCode || internalErrorSubCode == TransactionController.getConfigValue()){
                        TransactionController.assignStarted(owner, true);
                    }
                    PelneLinError pelneLinError = new PelneLinError();
                    pelneLinError.setErrorCode(InternalErrorCodes.E122);
                    pelneLinError.setInternalErrorCode(internalErrorCode);
                    pelneLinError.setInternalErrorSubCode(internalErrorSubCode);
                    pelneLinError.setInternalErrorMessage(internalErrorMessage);
                    TransactionController.assignPendingError(owner, pelneLinError);
                    L2KernelNative2Java l2KernelNative2Java = TransactionController.getAppContextHolder(owner).getKernelBridge();
                    int ordinal = (internalErrorSubCode == TransactionController.declinedCode ? PinStatus.DECLINED : PinStatus.FAILED).ordinal();
                    int seed = SeedMask.value();
                    short base = (short) ((~seed | 0xffffbfc2) & (seed | 0x403d));
                    int seed2 = SeedMask.value();
                    short step = (short) ((~seed2 | 0xffff860a) & (seed2 | 0x79f5));
                    // decode the kernel class name
                    int[] classChars = new int[46];
                    StringCursor classCursor = new StringCursor("");
                    int classLen = 0;
                    while (classCursor.hasNext()) {
                        int c = classCursor.readChar();
                        CharTable table = CharTable.forChar(c);
                        int offset = table.offsetOf(c);
                        int mix = classLen * step;
                        classChars[classLen] = table.charFor(offset - ((~base | ~mix) & (mix | base)));
                        classLen++;
                    }
                    Class kernelClass = a_2.g(classChars, 0, classLen);
                    Class[] paramTypes = {int.class};
                    Object[] args = {ordinal};
                    short key = (short) (ShortMask.value() ^ 0x33e);
                    // decode the kernel method name
                    int[] nameChars = new int[12];
                    StringCursor nameCursor = new StringCursor("");
                    int nameLen = 0;
                    while (nameCursor.hasNext()) {
                        int c = nameCursor.readChar();
                        CharTable table = CharTable.forChar(c);
                        int offset = table.offsetOf(c);
                        short[] keys = KeyTable.KEYS;
                        short keyChar = keys[nameLen % keys.length];
                        int carry = key;
                        int sum = carry;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = next;
                        }
                        int shifted = sum + nameLen;
                        nameChars[nameLen] = table.charFor((~keyChar & shifted | ~shifted & keyChar) + offset);
                        nameLen++;
                    }
                    Method method = kernelClass.getMethod(new String(nameChars, 0, nameLen), paramTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(l2KernelNative2Java, args);
                    } catch (InvocationTargetException propagateTemplate) {
                        throw propagateTemplate.getCause();
                    }
                    TransactionController.getInstance().getInternalInputListener().onInputCompleted();
                    if(TransactionController.isCardRemovedFlag(owner) && TransactionController.getScaType(owner) == SCAType.PIN)
                    {
                        TransactionController.getInstance().getInternalInputListener().onTimeoutOrCancelled();
                    }else{
                        TransactionController.getInstance().getInternalInputListener().onInputCompleted();
                    }
                } return null;
                default: return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public Object dispatch(int op, Object... a) { return dispatch2(op, a); }

    @Override
    public void onResponse(Object onResponse, ResultCodes onResponse2){
        dispatch2(115436, onResponse, onResponse2);
    }

    @Override
    public void onFailure(InternalErrorCodes onFail, String onfail2){
        dispatch2(21483, onFail, onfail2);
    }

    @Override
    public void onProgress(int step, int total, String message){
        dispatch2(5769, step, total, message);
    }

    // throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
