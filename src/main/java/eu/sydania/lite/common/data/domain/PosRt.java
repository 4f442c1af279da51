// Hand-written in place of protoc's Java-lite output: the POS-RT (fiscal register) settings of a user that BraveDorViewModel
// and StateBuilder read. The backend's user data (BusinessDataDto) carries none, so every user has the default, empty ones.
package eu.sydania.lite.common.data.domain;

public final class PosRt {
    private static final PosRt DEFAULT_INSTANCE = new PosRt();

    private PosRt() {
    }

    public static PosRt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getPortalUrl() {
        return "";
    }

    public String getMid() {
        return "";
    }

    public String getAcquirerCountry() {
        return "";
    }

    public String getAcquirerFiscalCode() {
        return "";
    }

    public String getAcquirerLegalName() {
        return "";
    }

    public boolean getShowPosRTButton() {
        return false;
    }
}
