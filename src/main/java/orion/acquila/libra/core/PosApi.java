/*
 * Static facade that turns each typed request into a Retrofit Call from the service returned by
 * ServiceProvider.getService(). Every public method except sendTokenRequest passes a fixed code
 * and its arguments to dispatch. dispatch reduces the code modulo a value derived from
 * ConstantPool.getKey() and picks the matching service method. The case reached therefore depends
 * on that runtime value, and a remainder with no case gives null. Building a Call sends nothing;
 * the caller runs it with execute or enqueue.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.model.response.CustomUIResponse;
import com.pelriren.pelnelin.model.response.SettleResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PosApi {
    // Routes each call code to the matching service request.
    private static Object dispatch(int i, Object... objArr) {
        // Arguments are cast by position without checks. A wrong type throws ClassCastException,
        // and too few arguments throw ArrayIndexOutOfBoundsException.
        switch (i % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 2:
                EncryptedPayload perm = (EncryptedPayload) objArr[0];
                // Each case fetches the service anew rather than keeping it, so whatever
                // getService returns at the moment of the call is used.
                return ServiceProvider.getService().attestation(perm);
            case 3:
                EncryptedPayload perm2 = (EncryptedPayload) objArr[0];
                return ServiceProvider.getService().attestationInit(perm2);
            case 4:
                AppInfo perm3 = (AppInfo) objArr[0];
                return ServiceProvider.getService().checkAppVersion(perm3);
            case 5:
                ApprovalResponse perm4 = (ApprovalResponse) objArr[0];
                return ServiceProvider.getService().checkPOS(perm4);
            case 6:
                AuthRequest perm5 = (AuthRequest) objArr[0];
                return ServiceProvider.getService().createSecureChannel(perm5);
            case 7:
                EventRecord perm6 = (EventRecord) objArr[0];
                return ServiceProvider.getService().event(perm6);
            case 8:
                AppInfo perm7 = (AppInfo) objArr[0];
                return ServiceProvider.getService().getCertifications(perm7);
            case 9:
                return ServiceProvider.getService().getCustomUIParameters();
            case 10:
                String perm8 = (String) objArr[0];
                String perm9 = (String) objArr[1];
                ApiService service = ServiceProvider.getService();
                // The key is the RandomSource value XOR 0xffffce21, kept to 16 bits.
                short key = (short) (RandomSource.nextInt2() ^ 0xffffce21);
                int[] chars = new int[15];
                StringCursor cursor = new StringCursor("");
                int index = 0;
                // Decodes the third request argument.
                while (cursor.hasNext()) {
                    int code = cursor.readChar();
                    Strategy strategy = Strategy.forCode(code);
                    int offset = strategy.offsetOf(code);
                    // mixed is key ^ index, and (a & b) + (a | b) equals a + b, so mapChar
                    // receives mixed + offset.
                    int mixed = (key | index) & (~key | ~index);
                    chars[index] = strategy.mapChar((mixed & offset) + (offset | mixed));
                    // Adds 1 to the index with a carry loop, the same result as index++.
                    int carry = 1;
                    while (carry != 0) {
                        int partial = index ^ carry;
                        carry = (index & carry) << 1;
                        index = partial;
                    }
                }
                // The service gets the two caller strings plus the string just built, though the
                // public getKeys supplies only two.
                return service.getKeys(perm8, perm9, new String(chars, 0, index));
            case 11:
                TerminalInfo perm10 = (TerminalInfo) objArr[0];
                return ServiceProvider.getService().getParameters(perm10);
            case 12:
                AppKeyParams perm11 = (AppKeyParams) objArr[0];
                return ServiceProvider.getService().getPinKeys(perm11);
            case 13:
                TransactionMessage perm12 = (TransactionMessage) objArr[0];
                return ServiceProvider.getService().getReceipt(perm12);
            case 14:
                String perm13 = (String) objArr[0];
                return ServiceProvider.getService().getSeeds(perm13);
            case 15:
                DeviceInfo4 perm14 = (DeviceInfo4) objArr[0];
                return ServiceProvider.getService().getNonce(perm14);
            case 16:
                TerminalRequest perm15 = (TerminalRequest) objArr[0];
                // register is overloaded: case 16 sends a TerminalRequest and case 17 an
                // EncryptedPayload, and the argument's static type picks the overload.
                return ServiceProvider.getService().register(perm15);
            case 17:
                EncryptedPayload perm16 = (EncryptedPayload) objArr[0];
                return ServiceProvider.getService().register(perm16);
            case 18:
                String perm17 = (String) objArr[0];
                String perm18 = (String) objArr[1];
                String perm19 = (String) objArr[2];
                // The first argument moves to the end: sendCustomRequest2(a, b, c) calls the
                // service with (b, c, a).
                return ServiceProvider.getService().sendCustomRequest(perm18, perm19, perm17);
            case 19:
                String perm20 = (String) objArr[0];
                String perm21 = (String) objArr[1];
                String perm22 = (String) objArr[2];
                String perm23 = (String) objArr[3];
                // The same rotation with four arguments: (a, b, c, d) reaches the service as (b,
                // c, d, a).
                return ServiceProvider.getService().sendCustomRequest(perm21, perm22, perm23, perm20);
            case 20:
                TerminalConfig5 perm24 = (TerminalConfig5) objArr[0];
                return ServiceProvider.getService().sendManuelSettlement(perm24);
            case 21:
                QrPaymentData perm25 = (QrPaymentData) objArr[0];
                return ServiceProvider.getService().sendQRTransaction(perm25);
            case 22:
                PaymentRequest perm26 = (PaymentRequest) objArr[0];
                return ServiceProvider.getService().sendRefundTransaction(perm26);
            case 23:
                PaymentRequest perm27 = (PaymentRequest) objArr[0];
                return ServiceProvider.getService().sendReversal(perm27);
            case 24:
                SecureTransactionData perm28 = (SecureTransactionData) objArr[0];
                return ServiceProvider.getService().sendSecondTapData(perm28);
            case 25:
                PaymentRequest perm29 = (PaymentRequest) objArr[0];
                return ServiceProvider.getService().sendTransaction(perm29);
            case 26:
                CardDataPayload perm30 = (CardDataPayload) objArr[0];
                // The sendTransaction overload is chosen by the argument type: CardDataPayload
                // here, PaymentRequest in case 25.
                return ServiceProvider.getService().sendTransaction(perm30);
            case 27:
                PaymentRequest perm31 = (PaymentRequest) objArr[0];
                return ServiceProvider.getService().sendVoidTransaction(perm31);
            case 28:
                TransactionInfo perm32 = (TransactionInfo) objArr[0];
                return ServiceProvider.getService().approval(perm32);
            case 29:
                DeviceInfo5 perm33 = (DeviceInfo5) objArr[0];
                return ServiceProvider.getService().updateDevice(perm33);
            default:
                return null;
        }
    }

    public static Call<RequestInfo> getParameters2(TerminalInfo terminalInfo) {
        // Each wrapper returns dispatch's result through an unchecked cast. A null from dispatch
        // is passed on as null.
        return (Call) dispatch(93263, terminalInfo);
    }

    public static Call<String> sendCustomRequest2(String str, String str2, String str3) {
        return (Call) dispatch(82227, str, str2, str3);
    }

    public static Call<ApiResponse> sendReversal2(PaymentRequest paymentRequest) {
        return (Call) dispatch(18427, paymentRequest);
    }

    public static Call<ApiResponse> sendVoidTransaction2(PaymentRequest paymentRequest) {
        return (Call) dispatch(57692, paymentRequest);
    }

    public static Call<ResponseBody> event2(EventRecord eventRecord) {
        return (Call) dispatch(72400, eventRecord);
    }

    public static Call<ResponseBody> updateDevice2(DeviceInfo5 deviceInfo5) {
        return (Call) dispatch(62606, deviceInfo5);
    }

    public static Call<CertificateBundle> checkAppVersion2(AppInfo appInfo) {
        return (Call) dispatch(72401, appInfo);
    }

    public static Call<AttestationResult> getNonce2(DeviceInfo4 deviceInfo4) {
        return (Call) dispatch(116580, deviceInfo4);
    }

    public static Call<SettleResponse> sendManuelSettlement2(TerminalConfig5 terminalConfig5) {
        return (Call) dispatch(65051, terminalConfig5);
    }

    public static Call<ResponseBody> approval2(TransactionInfo transactionInfo) {
        return (Call) dispatch(58924, transactionInfo);
    }

    public static Call<CustomUIResponse> getCustomUIParameters2() {
        return (Call) dispatch(39273);
    }

    public static Call<ApiResponse> sendQRTransaction2(QrPaymentData qrPaymentData) {
        return (Call) dispatch(92046, qrPaymentData);
    }

    public static Call<String> sendCustomRequestWithType(String str, String str2, String str3, String str4) {
        return (Call) dispatch(115357, str, str2, str3, str4);
    }

    public static Call<DeviceConfigResponse> checkPOS2(ApprovalResponse approvalResponse) {
        return (Call) dispatch(67490, approvalResponse);
    }

    public static Call<ResponseBody> attestationInit2(EncryptedPayload encryptedPayload) {
        return (Call) dispatch(56444, encryptedPayload);
    }

    public static Call<ApiResponse> sendRefundTransaction2(PaymentRequest paymentRequest) {
        return (Call) dispatch(104320, paymentRequest);
    }

    /**
     * Only two arguments are passed; dispatch builds the third itself before calling the service.
     */
    public static Call<DeviceKeys> getKeys(String str, String str2) {
        return (Call) dispatch(73630, str, str2);
    }

    public static Call<String> getSeeds2(String str) {
        return (Call) dispatch(52775, str);
    }

    public static Call<ResponseBody> getCertifications2(AppInfo appInfo) {
        return (Call) dispatch(46630, appInfo);
    }

    public static Call<ResponseBody> sendSecondTapData2(SecureTransactionData secureTransactionData) {
        return (Call) dispatch(11067, secureTransactionData);
    }

    /**
     * registerKernel and registerDevice both yield TerminalConfig2 but send different request
     * types.
     */
    public static Call<TerminalConfig2> registerKernel(EncryptedPayload encryptedPayload) {
        return (Call) dispatch(14741, encryptedPayload);
    }

    public static Call<ResponseBody> attestation2(EncryptedPayload encryptedPayload) {
        return (Call) dispatch(95709, encryptedPayload);
    }

    public static Call<EncryptedAuthData> createSecureChannel2(AuthRequest authRequest) {
        return (Call) dispatch(18411, authRequest);
    }

    public static Call<ApiResponse> sendTransaction2(PaymentRequest paymentRequest) {
        return (Call) dispatch(63831, paymentRequest);
    }

    public static Call<MerchantKeys> getPinKeys2(AppKeyParams appKeyParams) {
        return (Call) dispatch(27006, appKeyParams);
    }

    public static Call<TerminalConfig2> registerDevice(TerminalRequest terminalRequest) {
        return (Call) dispatch(42961, terminalRequest);
    }

    public static Call<ApiResponse> sendSecureTransaction(CardDataPayload cardDataPayload) {
        return (Call) dispatch(65057, cardDataPayload);
    }

    public static Call<ReceiptResponse> getReceipt2(TransactionMessage transactionMessage) {
        // Like the other wrappers, code 13 is reduced modulo the ConstantPool-derived value before
        // a case is chosen.
        return (Call) dispatch(13, transactionMessage);
    }

    public static Call<ResponseBody> sendTokenRequest(TokenRequest request) {
        // Calls the service directly without dispatch, passing the request's URL and payload. A
        // null request throws NullPointerException.
        return ServiceProvider.getService().sendTokenRequest(request.getUrl(), request.getPayload());
    }
}
