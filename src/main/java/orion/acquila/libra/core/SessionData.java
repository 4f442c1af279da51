package orion.acquila.libra.core;

public class SessionData {
    private String label;
    private boolean active;
    private String sessionKey;
    private TransactionMode cardInfo;
    private byte[] payload;
    private long timestamp;
    private int retryCount;
    private boolean approved;
    private String token;
    private boolean cancelled;

    private Object dispatch(int op, Object... a) {
        switch (op % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1: return sessionKey;
            case 2: return timestamp;
            case 3: return payload;
            case 4: return retryCount;
            case 5: return label;
            case 6: return cardInfo;
            case 7: return token;
            case 8: return approved;
            case 9: return cancelled;
            case 10: return active;
            case 11: sessionKey = (String) a[0]; return null;
            case 12: timestamp = (long) a[0]; return null;
            case 13: payload = (byte[]) a[0]; return null;
            case 14: approved = (boolean) a[0]; return null;
            case 15: cancelled = (boolean) a[0]; return null;
            case 16: retryCount = (int) a[0]; return null;
            case 17: label = (String) a[0]; return null;
            case 18: active = (boolean) a[0]; return null;
            case 19: cardInfo = (TransactionMode) a[0]; return null;
            case 20: token = (String) a[0]; return null;
            default: return null;
        }
    }

    public static int scrambleKey(int value) {
        int high = SettingsEntity.swapBytes((short) value) << 16;
        short low = SettingsEntity.swapBytes((short) (value >>> 16));
        int mix = PcgRandom.getInt();
        return -1 - (-1 - (-1 - (-1 - low | -1 - ((~mix | 0xb82057c4) & (0x47dfa83b | mix)))) & -1 - high);
    }
    public Object dispatch2(int op, Object... a) { return dispatch(op, a); }
    public boolean isActive() { return (boolean) dispatch(44181); }
    public long getTimestamp() { return (long) dispatch(7364); }
    public byte[] getPayload() { return (byte[]) dispatch(6138); }
    public void setApproved(boolean approved) { dispatch(61364, approved); }
    public void setLabel(String label) { dispatch(83447, label); }
    public String getToken() { return (String) dispatch(112885); }
    public void setToken(String token) { dispatch(56459, token); }
    public String getSessionKey() { return (String) dispatch(33136); }
    public void setSessionKey(String sessionKey) { dispatch(14744, sessionKey); }
    public void setActive(boolean active) { dispatch(74862, active); }
    public void setRetryCount(int retryCount) { dispatch(92041, retryCount); }
    public String getLabel() { return (String) dispatch(100619); }
    public TransactionMode getCardInfo() { return (TransactionMode) dispatch(69945); }
    public boolean isApproved() { return (boolean) dispatch(62587); }
    public void setPayload(byte[] payload) { dispatch(9829, payload); }
    public void setTimestamp(long timestamp) { dispatch(36822, timestamp); }
    public boolean isCancelled() { return (boolean) dispatch(89579); }
    public void setCancelled(boolean cancelled) { dispatch(109221, cancelled); }
    public void setCardInfo(TransactionMode cardInfo) { dispatch(25786, cardInfo); }
    public int getRetryCount() { return (int) dispatch(31906); }

    // Its key serial number and log level as the host's answers set them.
    private byte[] ksn;
    private int logLevel;
    public void updateKsn(byte[] ksn) { this.ksn = ksn; }
    public void setLogLevel(int logLevel) { this.logLevel = logLevel; }

    // As the session request that DeviceInfoCollector.buildRequest answers the host's challenge with.
    private byte[] seed;
    private String deviceHash;
    private String transactionRef;
    private String terminalRef;
    private String merchantRef;
    public void setSeed(byte[] seed) { this.seed = seed; }
    public void setDeviceHash(String deviceHash) { this.deviceHash = deviceHash; }
    public void setTransactionRef(String transactionRef) { this.transactionRef = transactionRef; }
    public void setTerminalRef(String terminalRef) { this.terminalRef = terminalRef; }
    public void setMerchantRef(String merchantRef) { this.merchantRef = merchantRef; }
}
