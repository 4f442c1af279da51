package orion.acquila.libra.core;

/** A payload that the SDK posts to a URL given at run time (TransactionController.sendRequest). */
public class TokenRequest {
    private String url;
    private String payload;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
