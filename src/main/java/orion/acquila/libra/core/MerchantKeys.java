package orion.acquila.libra.core;

import com.squareup.moshi.Json;

/** The host's answer to sec/pinRKI: the PIN keys that the PIN app loads by remote key injection. */
public class MerchantKeys {
    @Json(name = "mpaik") String mpaik;
    @Json(name = "mpaikData") String mpaikData;
    @Json(name = "mppk") String mppk;
    @Json(name = "mppkData") String mppkData;
    @Json(name = "mppkKsn") String mppkKsn;
    @Json(name = "mpak") String mpak;
    @Json(name = "mpakData") String mpakData;
    @Json(name = "mppik") String mppik;
    @Json(name = "mppikData") String mppikData;

    public String getMpaik() { return mpaik; }
    public String getMpaikData() { return mpaikData; }
    public String getMppk() { return mppk; }
    public String getMppkData() { return mppkData; }
    public String getMppkKsn() { return mppkKsn; }
    public String getMpak() { return mpak; }
    public String getMpakData() { return mpakData; }
    public String getMppik() { return mppik; }
    public String getMppikData() { return mppikData; }
}
