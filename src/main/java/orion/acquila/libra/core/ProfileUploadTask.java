package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ProfileUploadTask implements Runnable {

    final HostManager service;
    final OperationListener listener;

    public ProfileUploadTask(HostManager service, OperationListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void run() {
        executeRequest(12038);
    }

    private Object executeRequest(int code, Object... args) {
        if (code % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        // Stays null while an earlier operation is still pending
        ApprovalResponse request = null;
        try {
            if (!DeviceReporter.enabled) {
                if (!HostManager.isRegisteredOf(service)) {
                    service.initialize(new ErrorReporter(this));
                    return null;
                }
                HostManager.pendingOf(service).clear();
                request = new ApprovalResponse();
                if (PelneLinInfo.isGeoCoordinates()) {
                    request.setLocation(HostManager.sessionOf(service).getLocation());
                }
            }
        } catch (Throwable e) {
            PelneLinLogger.e(e.getLocalizedMessage());
            listener.onError(InternalErrorCodes.E100, e.getLocalizedMessage());
            return null;
        }

        if (request == null) {
            // Pending state: reset the host and report the interrupted operation
            short pendingSeed = (short) (PcgRandom.getInt() ^ 0x33b3);
            int[] pendingChars = new int[44];
            CodeStream pendingStream = new CodeStream("");
            int pendingLength = 0;
            while (pendingStream.hasNext()) {
                int value = pendingStream.next();
                CharCodec codec = CharCodec.forCode(value);
                pendingChars[pendingLength] = codec.encode(pendingSeed + pendingSeed + pendingSeed + pendingLength + codec.decode(value));
                pendingLength++;
            }
            String pendingMessage = new String(pendingChars, 0, pendingLength);
            try {
                PelneLinLogger.i(pendingMessage);
                service.clearSession();
                DeviceReporter.enabled = false;
            } catch (Throwable e) {
                PelneLinLogger.e(e.getLocalizedMessage());
                listener.onError(InternalErrorCodes.E100, e.getLocalizedMessage());
                return null;
            }
            short reasonSeed = (short) (MixSource.next() ^ 0x6ff2);
            short reasonStep = (short) (MixSource.next() ^ 0x28ed);
            int[] reasonChars = new int[44];
            CodeStream reasonStream = new CodeStream("");
            int reasonLength = 0;
            while (reasonStream.hasNext()) {
                int value = reasonStream.next();
                CharCodec codec = CharCodec.forCode(value);
                int decoded = codec.decode(value);
                short key = KeyTable.values[reasonLength % KeyTable.values.length];
                reasonChars[reasonLength] = codec.encode((key ^ (reasonSeed + reasonSeed + reasonLength * reasonStep)) + decoded);
                reasonLength++;
            }
            String reason = new String(reasonChars, 0, reasonLength);
            try {
                listener.onError(InternalErrorCodes.E129, reason);
                return null;
            } catch (Throwable e) {
                PelneLinLogger.e(e.getLocalizedMessage());
                listener.onError(InternalErrorCodes.E100, e.getLocalizedMessage());
                return null;
            }
        }

        short shaOffset = (short) ~(SeedSource.next() ^ 0x228);
        short shaStep = (short) ~(SeedSource.next() ^ 0x4ca7);
        int[] shaChars = new int[18];
        CodeStream shaStream = new CodeStream("");
        int shaLength = 0;
        while (shaStream.hasNext()) {
            int value = shaStream.next();
            CharCodec codec = CharCodec.forCode(value);
            int decoded = codec.decode(value);
            short key = KeyTable.values[shaLength % KeyTable.values.length];
            shaChars[shaLength] = codec.encode(decoded - (key ^ (shaLength * shaStep + shaOffset)));
            shaLength++;
        }
        String shaMessage = new String(shaChars, 0, shaLength);
        try {
            PelneLinLogger.d(shaMessage);
            request.setSha(HostManager.getSessionData().getToken());
        } catch (Throwable e) {
            PelneLinLogger.e(e.getLocalizedMessage());
            listener.onError(InternalErrorCodes.E100, e.getLocalizedMessage());
            return null;
        }

        short paramsMask = (short) (PcgRandom.getInt() ^ 0x2c11);
        short paramsStep = (short) (PcgRandom.getInt() ^ 0x49bb);
        int[] paramsChars = new int[24];
        CodeStream paramsStream = new CodeStream("");
        int paramsLength = 0;
        while (paramsStream.hasNext()) {
            int value = paramsStream.next();
            CharCodec codec = CharCodec.forCode(value);
            paramsChars[paramsLength] = codec.encode(codec.decode(value) - (paramsLength * paramsStep ^ paramsMask));
            paramsLength++;
        }
        String paramsMessage = new String(paramsChars, 0, paramsLength);
        try {
            PelneLinLogger.d(paramsMessage);
            SessionParams params = HostManager.taskOwnerOf(service).getTerminalConfig();
            if (params != null) {
                TransactionInfo failedTransaction = new TransactionInfo();
                failedTransaction.setTerminalId(params.getDeviceSerial());
                failedTransaction.setTransactionDate(params.getOperatorCode());
                failedTransaction.setTransactionTime(params.getTerminalId());
                failedTransaction.setStan(params.getMerchantId());
                failedTransaction.setMerchantId(params.getBatchNumber());
                request.setFailedApprovalMessage(failedTransaction);
            }
            PosApi.checkPOS2(request).enqueue(
                    new TransferCallback(this, params));
            return null;
        } catch (Throwable e) {
            PelneLinLogger.e(e.getLocalizedMessage());
            listener.onError(InternalErrorCodes.E100, e.getLocalizedMessage());
            return null;
        }
    }

    public Object dispatch(int code, Object... args) {
        return executeRequest(code, args);
    }

    public static boolean checkReflectiveFlag() throws Throwable {
        int classSeed = ~(ConstantPool.getKey() ^ 0x1b00f0c);
        Class targetClass = Class.forName(StringDecoder2.decode("", (short) (classSeed ^ RandomSource.nextInt())));
        int offsetSeed = SecureRng.nextInt() ^ 0x2dacb5b6;
        int shiftSeed = RandomSource.nextInt() ^ 0x3ae55578;
        short offset = (short) (offsetSeed ^ RandomSource.nextInt());
        short shift = (short) (shiftSeed ^ RandomSource.nextInt());
        int[] encoded = new int[2];
        CodeStream stream = new CodeStream("");
        int length = 0;
        while (stream.hasNext()) {
            int value = stream.next();
            CharCodec codec = CharCodec.forCode(value);
            encoded[length] = codec.encode(offset + length + codec.decode(value) + shift);
            length++;
        }
        Method method = a_2.p(encoded, 0, length, targetClass, null);
        try {
            method.setAccessible(true);
            return (boolean) method.invoke(null, (Object[]) null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
