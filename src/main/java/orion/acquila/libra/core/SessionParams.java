package orion.acquila.libra.core;

public class SessionParams {

    public static SessionData current;

    private String deviceSerial;
    private String terminalId;
    private String operatorCode;
    private String merchantId;
    private String batchNumber;

    public SessionParams() { }

    public SessionParams(String deviceSerial, String terminalId,
                         String operatorCode, String merchantId, String batchNumber) {
        this.deviceSerial = deviceSerial;
        this.terminalId = terminalId;
        this.operatorCode = operatorCode;
        this.merchantId = merchantId;
        this.batchNumber = batchNumber;
    }

    private Object handle(int selector, Object...args) {
        int key = ConstantPool.getKey();
        switch (selector % (0x1b01ea8 ^ key)) {
            case 1:
                return operatorCode;
            case 2:
                return terminalId;
            case 3:
                return merchantId;
            case 4:
                return batchNumber;
            case 5:
                return deviceSerial;
            case 6:
                operatorCode = (java.lang.String) args[0];
                break;
            case 7:
                terminalId = (java.lang.String) args[0];
                break;
            case 8:
                merchantId = (java.lang.String) args[0];
                break;
            case 9:
                batchNumber = (java.lang.String) args[0];
                break;
            case 10:
                deviceSerial = (java.lang.String) args[0];
                break;
        }
        return null;
    }

    public void setMerchantId(String value) {
        handle(107984, value);
    }

    public void setTerminalId(String value) {
        handle(90805, value);
    }

    public String getMerchantId() {
        return (String) handle(114114);
    }

    public String getTerminalId() {
        return (String) handle(121475);
    }

    public String getBatchNumber() {
        return (String) handle(66262);
    }

    public void setDeviceSerial(String value) {
        handle(69949, value);
    }

    public void setBatchNumber(String value) {
        handle(71175, value);
    }

    public void setOperatorCode(String value) {
        handle(56448, value);
    }

    public String getDeviceSerial() {
        return (String) handle(98165);
    }

    public String getOperatorCode() {
        return (String) handle(90799);
    }

    public Object dispatch(int selector, Object...args) {
        return handle(selector, args);
    }
}
