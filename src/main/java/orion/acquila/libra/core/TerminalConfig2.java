/*
 * Terminal configuration mapped to JSON keys with Moshi's @Json, extending DeviceKeys with feature
 * flags, an encrypted URL, mutual-sign values and session fields. The constructor passes sixteen
 * key and identity strings to DeviceKeys and stores the two mutual-sign strings. The URL, flag and
 * mutual-sign accessors go through a dispatcher keyed by a fixed code modulo a
 * ConstantPool-derived divisor, which falls back to DeviceKeys.call for other remainders. The
 * remaining getters read their fields directly, with seed and challenge decoded from hex.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class TerminalConfig2 extends DeviceKeys {
    /**
     * The JSON key is encryptedURL, spelled unlike the field, so Moshi matches on the annotation
     * rather than the field name.
     */
    @Json(name = "encryptedURL")
    private String encryptedUrl;
    @Json(name = "forcePin")
    private boolean forcePin;
    @Json(name = "partialRefundSupport")
    private boolean partialRefundSupport;
    @Json(name = "issuerIdNumExtendedSupport")
    private boolean issuerIdNumExtendedSupport;
    @Json(name = "mutualSignData")
    private String mutualSignData;
    @Json(name = "pinEnabled")
    private boolean pinEnabled;
    @Json(name = "mutualSign")
    private String mutualSign;
    @Json(name = "partialVoidSupport")
    private boolean partialVoidSupport;
    // Whether the terminal works online and whether the host has paused it; the seed and challenge that the
    // device signs (hex) and the references that its session request carries back (DeviceInfoCollector.buildRequest).
    @Json(name = "online")
    private boolean online;
    @Json(name = "paused")
    private boolean paused;
    @Json(name = "seed")
    private String seed;
    @Json(name = "challenge")
    private String challenge;
    @Json(name = "transactionRef")
    private String transactionRef;
    @Json(name = "terminalRef")
    private String terminalRef;
    @Json(name = "merchantRef")
    private String merchantRef;

    public TerminalConfig2(String platformPublicKey, String versionPublicKey,
                           String platformKeyId, String versionKeyId,
                           String deviceIdPublicKey, String deviceCertPublicKey,
                           String hostPublicKey, String hostRandom,
                           String terminalId, String merchantId,
                           String apiVersion, String protocolVersion,
                           String deviceType, String serialNumber,
                           String imei, String cid,
                           String mutualSign, String mutualSignData) {
        super(platformPublicKey, versionPublicKey, platformKeyId, versionKeyId,
              deviceIdPublicKey, deviceCertPublicKey, hostPublicKey, hostRandom,
              terminalId, merchantId, apiVersion, protocolVersion,
              deviceType, serialNumber, imei, cid);
        this.encryptedUrl = encryptedUrl;
        this.mutualSign = mutualSign;
        this.mutualSignData = mutualSignData;
    }

    private Object dispatchAccessor(int opCode, Object ... args) {
        // Cases 1 to 8 read the URL converted by CodecUtil.textToBytes, the mutual-sign strings
        // and the five flags; case 9 sets issuerIdNumExtendedSupport from args[0], where a null
        // Boolean throws on unboxing.
        int action = opCode % (ConstantPool.getKey() ^ 0x1b01ea8);
        Object result;
        switch (action) {
            case 1:
                result = CodecUtil.textToBytes(this.encryptedUrl);
                break;
            case 2:
                result = mutualSign;
                break;
            case 3:
                result = mutualSignData;
                break;
            case 4:
                result = forcePin;
                break;
            case 5:
                result = issuerIdNumExtendedSupport;
                break;
            case 6:
                result = partialRefundSupport;
                break;
            case 7:
                result = partialVoidSupport;
                break;
            case 8:
                result = pinEnabled;
                break;
            case 9:
                issuerIdNumExtendedSupport = (Boolean) args[0];
                result = null;
                break;
            default:
                // The fallback passes the reduced remainder, not the original code, to DeviceKeys;
                // super.call runs DeviceKeys' own body rather than this override, so it does not
                // loop back here.
                return super.call(action, args);
        }
        return result;
    }

    public String getEncryptedUrl() {
        return (String)dispatchAccessor(77304);
    }

    public boolean isForcePin() {
       // Unboxing a null result from the dispatcher throws NullPointerException.
       return (Boolean)dispatchAccessor(121479);
    }

    public boolean isPartialRefundSupport() {
        return (Boolean)dispatchAccessor(52769);
    }

    public void setIssuerIdNumExtendedSupport(boolean value) {
        dispatchAccessor(38046, value);
    }

    public boolean isIssuerIdNumExtendedSupport() {
        return (Boolean)dispatchAccessor(20863);
    }

    public byte[] getMutualSignData() {
        return (byte[]) dispatchAccessor(104296);
    }

    public boolean isPinEnabled() {
        return (Boolean)dispatchAccessor(57674);
    }

    public String getMutualSign() {
        return (String)dispatchAccessor(47855);
    }

    /**
     * Overriding call makes any caller using DeviceKeys.call on this object reach the dispatcher
     * above first.
     */
    @Override
    public Object call(int opCode, Object... args) {
        return dispatchAccessor(opCode, args);
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * hexToBytes turns the hex seed string into bytes on every call; getChallenge does the same
     * for challenge.
     */
    public byte[] getSeed() {
        return CodecUtil.hexToBytes(seed);
    }

    public byte[] getChallenge() {
        return CodecUtil.hexToBytes(challenge);
    }

    public String getTransactionRef() {
        return transactionRef;
    }

    public String getTerminalRef() {
        return terminalRef;
    }

    public String getMerchantRef() {
        return merchantRef;
    }

    public boolean isPartialVoidSupport() {
        return (Boolean)dispatchAccessor(56449);
    }
}
