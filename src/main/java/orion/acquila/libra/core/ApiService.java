/*
 * Declares the HTTP endpoints of a Retrofit client for a payment backend. Device attestation,
 * registration and event calls live under init paths, while keys, parameters, transactions,
 * receipts and settlement live under sec paths. Each method returns an unexecuted Call, so nothing
 * is sent until the caller runs execute or enqueue. Relative paths resolve against the base URL of
 * the Retrofit instance that builds this interface. Methods returning ResponseBody hand back the
 * raw body for the caller to read, while the typed ones rely on the converter registered with
 * Retrofit.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.model.response.CustomUIResponse;
import com.pelriren.pelnelin.model.response.SettleResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    @POST("sec/approval")
    Call<ResponseBody> approval(@Body TransactionInfo approvalRequest);

    @POST("init/checkDeviceAsync")
    Call<ResponseBody> attestation(@Body EncryptedPayload attestationPayload);

    @POST("init/checkDeviceInitAsync")
    Call<ResponseBody> attestationInit(@Body EncryptedPayload attestationPayload);

    @POST("init/checkAppVersion")
    Call<ResponseBody> checkAppVersion(@Body AppInfo appInfo);

    @POST("sec/checkPOSAsync")
    Call<DeviceConfigResponse> checkPOS(@Body ApprovalResponse approvalResponse);

    @POST("init/createSecureChannelAsync")
    Call<EncryptedAuthData> createSecureChannel(@Body AuthRequest authRequest);

    @POST("init/event")
    Call<ResponseBody> event(@Body EventRecord eventObject);

    @POST("init/getCertifications")
    Call<CertificateBundle> getCertifications(@Body AppInfo appInfo);

    @GET("sec/getCustomUIParameters")
    Call<CustomUIResponse> getCustomUIParameters();

    /**
     * Retrofit URL-encodes both values into their path segments and appends version as a query
     * parameter; a null version leaves the query parameter out.
     */
    @GET("sec/getKeys/{pkFingerprint}/{clientExchangeKey}")
    Call<DeviceKeys> getKeys(@Path("pkFingerprint") String pkFingerprint, @Path("clientExchangeKey") String clientExchangeKey, @Query("version") String version);

    @Headers({"Cache-Control: no-cache", "Content-Type: application/json; charset=UTF-8"})
    @POST("init/nonce")
    Call<AttestationResult> getNonce(@Body DeviceInfo4 deviceInfo);

    @POST("sec/getParameters")
    Call<RequestInfo> getParameters(@Body TerminalInfo terminalInfo);

    @POST("sec/pinRKI")
    Call<MerchantKeys> getPinKeys(@Body AppKeyParams str);

    @POST("sec/getReceipt")
    Call<ReceiptResponse> getReceipt(@Body TransactionMessage transactionMessage);

    /**
     * Both the body and the result are plain strings, so the caller builds and parses the JSON
     * itself.
     */
    @Headers({"Content-Type: application/json; charset=UTF-8"})
    @POST("sec/getSeeds")
    Call<String> getSeeds(@Body String str);

    /**
     * Two overloads post to the same path with different body types, and Java picks one by the
     * static type of the argument.
     */
    @POST("init/registerAsync")
    Call<TerminalConfig2> register(@Body EncryptedPayload encryptedPayload);

    @POST("init/registerAsync")
    Call<TerminalConfig2> register(@Body TerminalRequest terminalInfo);

    /**
     * Each of base and customPath fills exactly one path segment, and Retrofit encodes a slash
     * inside either value instead of letting it split the path.
     */
    @Headers({"Content-Type: application/json; charset=UTF-8"})
    @POST("{base}/{customPath}")
    Call<String> sendCustomRequest(@Path("base") String baseUrl, @Path("customPath") String customPath, @Body String jsonPayload);

    /**
     * Same endpoint as the overload above; bearerToken becomes the whole Authorization header
     * value as given, so any scheme prefix must already be in it.
     */
    @Headers({"Content-Type: application/json; charset=UTF-8"})
    @POST("{base}/{customPath}")
    Call<String> sendCustomRequest(@Path("base") String baseUrl, @Path("customPath") String customPath, @Header("Authorization") String bearerToken, @Body String jsonPayload);

    @POST("sec/manuelSettlement")
    Call<SettleResponse> sendManuelSettlement(@Body TerminalConfig5 terminalInfo);

    @POST("sec/startQRTransactionAsync")
    Call<ApiResponse> sendQRTransaction(@Body QrPaymentData qrTransactionInfo);

    @POST("sec/refundAsync")
    Call<ApiResponse> sendRefundTransaction(@Body PaymentRequest cardInfoTransaction);

    @POST("sec/reversalAsync")
    Call<ApiResponse> sendReversal(@Body PaymentRequest reverseInfo);

    @POST("sec/secondTap")
    Call<ResponseBody> sendSecondTapData(@Body SecureTransactionData secondTapRequest);

    @POST("sec/transactionAsync")
    Call<ApiResponse> sendTransaction(@Body PaymentRequest encryptedPayload);

    /**
     * Same path as the PaymentRequest overload; the static type of the argument selects which body
     * is serialised.
     */
    @POST("sec/transactionAsync")
    Call<ApiResponse> sendTransaction(@Body CardDataPayload encryptedPayload);

    @POST("sec/voidAsync")
    Call<ApiResponse> sendVoidTransaction(@Body PaymentRequest voidInfo);

    @POST("sec/updateDevice")
    Call<ResponseBody> updateDevice(@Body DeviceInfo5 deviceInfo);

    /**
     * The given url replaces the base-relative path: an absolute URL is used as it is, and a
     * relative one resolves against the base URL.
     */
    @POST
    Call<ResponseBody> sendTokenRequest(@Url String url, @Body String payload);
}
