package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class TransactionMessage {

    @Json(name = "transactionId")
    private String transactionId;

    @Json(name = "mti")
    private String mti;

    @Json(name = "transactionMti")
    private String transactionMti;

    private Object accessField(int aa, Object... args) {
        int type = aa % (ConstantPool.getKey() ^ 0x1B01EA8);
        String load = null;
        switch (type) {
            case 1:
                load = this.mti;
                break;
            case 2:
                load = this.transactionId;
                break;
            case 3:
                load = this.transactionMti;
                break;
            case 4:
                this.mti = (String) args[0];
                break;
            case 5:
                this.transactionId = (String) args[0];
                break;
            case 6:
                this.transactionMti = (String) args[0];
                break;
            default:
                break;
        }
        return load;
    }

    public Object invokeAccessor(int a, Object... args) { return accessField(a, args); }


    public void setMti(String mti) { accessField(0x132C4, mti); }

    public void setTransactionId(String transactionId) { accessField(0x816E, transactionId); }

    public void setTransactionMti(String transactionMti) { accessField(0x1591E, transactionMti); }

    public String getMti() {
        return (String) accessField(0x5B12);
    }
    public String getTransactionId() {
        return (String) accessField(0x1843D);
    }
    public String getTransactionMti() {
        return (String) accessField(0x999);
    }
}
