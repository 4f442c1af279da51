package orion.acquila.libra.core;

import com.squareup.moshi.Json;

/**
 * The host's session challenge: its signed device keys (DeviceKeys, checked by DeviceInfoCollector.verifyRequest),
 * the seed and challenge that the device signs (hex) and the references that the session request carries back.
 */
public class SessionRequest extends DeviceKeys {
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

    public SessionRequest(String encryptedDeviceId, String mhek, String mkek, String mtik, String mtek, String mtak,
            String mtsk, String mmamk, String mkimk, String mtikKsn, String mtekKsn, String mtakKsn, String mtskKsn,
            String mmamkKsn, String mkimkKsn, String signature) {
        super(encryptedDeviceId, mhek, mkek, mtik, mtek, mtak, mtsk, mmamk, mkimk, mtikKsn, mtekKsn, mtakKsn,
                mtskKsn, mmamkKsn, mkimkKsn, signature);
    }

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
}
