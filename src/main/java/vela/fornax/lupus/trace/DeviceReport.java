package vela.fornax.lupus.trace;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * GSON data object describing a device report: root/emulator/debugger/hook/tamper flags,
 * identifiers and version info.
 */
public class DeviceReport {

    @SerializedName("root")
    @Expose
    private Boolean root;
    @SerializedName("emulator")
    @Expose
    private Boolean emulator;
    @SerializedName("debugger")
    @Expose
    private Boolean debugger;
    @SerializedName("instrumentation")
    @Expose
    private Boolean instrumentation;
    @SerializedName("hooks")
    @Expose
    private Boolean hooks;
    @SerializedName("env")
    @Expose
    private Boolean env;
    @SerializedName("kernel_tamper")
    @Expose
    private Boolean kernelTamper;
    @SerializedName("invalid_checksum")
    @Expose
    private Boolean invalidChecksum;
    @SerializedName("os")
    @Expose
    private String os;
    @SerializedName("os_ver")
    @Expose
    private String osVersion;
    @SerializedName("sender")
    @Expose
    private String sender;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("finger")
    @Expose
    private String finger;
    @SerializedName("device")
    @Expose
    private String device;
    @SerializedName("vendor")
    @Expose
    private String vendor;
    @SerializedName("pin")
    @Expose
    private ModuleInfo pin;
    @SerializedName("app")
    @Expose
    private PluginInfo appInfo;
    @SerializedName("config")
    @Expose
    private VersionInfo config;
    @SerializedName("z1")
    @Expose
    private String probe;
    @SerializedName("t1")
    @Expose
    private String token;
    @SerializedName("i1")
    @Expose
    private String idSource;
    @SerializedName("a1")
    @Expose
    private String attestation;
    @SerializedName("f1")
    @Expose
    private String fingerprint;
    @SerializedName("imei")
    @Expose
    private String imei;

    /**
     * @see DeviceReport#root
     * @return root flag
     */
    public Boolean getRoot() {
        return root;
    }

    /**
     * @param root see {@link DeviceReport#root}
     */
    public void setRoot(Boolean root) {
        this.root = root;
    }

    /**
     * @see DeviceReport#emulator
     * @return emulator flag
     */
    public Boolean getEmulator() {
        return emulator;
    }

    /**
     * @param emulator see {@link DeviceReport#emulator}
     */
    public void setEmulator(Boolean emulator) {
        this.emulator = emulator;
    }

    /**
     * @see DeviceReport#debugger
     * @return debugger flag
     */
    public Boolean getDebugger() {
        return debugger;
    }

    /**
     * @param debugger see {@link DeviceReport#debugger}
     */
    public void setDebugger(Boolean debugger) {
        this.debugger = debugger;
    }

    /**
     * @see DeviceReport#instrumentation
     * @return instrumentation flag
     */
    public Boolean getInstrumentation() {
        return instrumentation;
    }

    /**
     * @param instrumentation see {@link DeviceReport#instrumentation}
     */
    public void setInstrumentation(Boolean instrumentation) {
        this.instrumentation = instrumentation;
    }

    /**
     * @see DeviceReport#hooks
     * @return hooks flag
     */
    public Boolean getHooks() {
        return hooks;
    }

    /**
     * @param hooks see {@link DeviceReport#hooks}
     */
    public void setHooks(Boolean hooks) {
        this.hooks = hooks;
    }

    /**
     * @see DeviceReport#env
     * @return environment flag
     */
    public Boolean getEnv() {
        return env;
    }

    /**
     * @param env see {@link DeviceReport#env}
     */
    public void setEnv(Boolean env) {
        this.env = env;
    }

    /**
     * @see DeviceReport#kernelTamper
     * @return kernel tamper flag
     */
    public Boolean getKernelTamper() {
        return kernelTamper;
    }

    /**
     * @param kernelTamper see {@link DeviceReport#kernelTamper}
     */
    public void setKernelTamper(Boolean kernelTamper) {
        this.kernelTamper = kernelTamper;
    }

    /**
     * @see DeviceReport#invalidChecksum
     * @return invalid checksum flag
     */
    public Boolean getInvalidChecksum() {
        return invalidChecksum;
    }

    /**
     * @param invalidChecksum see {@link DeviceReport#invalidChecksum}
     */
    public void setInvalidChecksum(Boolean invalidChecksum) {
        this.invalidChecksum = invalidChecksum;
    }

    /**
     * @see DeviceReport#os
     * @return OS name
     */
    public String getOs() {
        return os;
    }

    /**
     * @param os see {@link DeviceReport#os}
     */
    public void setOs(String os) {
        this.os = os;
    }

    /**
     * @see DeviceReport#osVersion
     * @return OS version string
     */
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * @param osVersion see {@link DeviceReport#osVersion}
     */
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * @see DeviceReport#sender
     * @return sender
     */
    public String getSender() {
        return sender;
    }

    /**
     * @param sender see {@link DeviceReport#sender}
     */
    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * @see DeviceReport#timestamp
     * @return report timestamp
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * @param timestamp see {@link DeviceReport#timestamp}
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @see DeviceReport#finger
     * @return finger value
     */
    public String getFinger() {
        return finger;
    }

    /**
     * @param finger see {@link DeviceReport#finger}
     */
    public void setFinger(String finger) {
        this.finger = finger;
    }

    /**
     * @see DeviceReport#device
     * @return device string
     */
    public String getDevice() {
        return device;
    }

    /**
     * @param device see {@link DeviceReport#device}
     */
    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * @see DeviceReport#vendor
     * @return vendor name
     */
    public String getVendor() {
        return vendor;
    }

    /**
     * @param vendor see {@link DeviceReport#vendor}
     */
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * @see DeviceReport#pin
     * @return PIN info
     */
    public ModuleInfo getPin() {
        return pin;
    }

    /**
     * @param pin see {@link DeviceReport#pin}
     */
    public void setPin(ModuleInfo pin) {
        this.pin = pin;
    }

    /**
     * @see DeviceReport#appInfo
     * @return app info
     */
    public PluginInfo getAppInfo() {
        return appInfo;
    }

    /**
     * @param appInfo see {@link DeviceReport#appInfo}
     */
    public void setAppInfo(PluginInfo appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * @see DeviceReport#config
     * @return config info
     */
    public VersionInfo getConfig() {
        return config;
    }

    /**
     * @param config see {@link DeviceReport#config}
     */
    public void setConfig(VersionInfo config) {
        this.config = config;
    }

    /**
     * @see DeviceReport#probe
     * @return z1 value
     */
    public String getProbe() {
        return probe;
    }

    /**
     * @param probe see {@link DeviceReport#probe}
     */
    public void setProbe(String probe) {
        this.probe = probe;
    }

    /**
     * @see DeviceReport#token
     * @return t1 value
     */
    public String getToken() {
        return token;
    }

    /**
     * @param token see {@link DeviceReport#token}
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * @see DeviceReport#idSource
     * @return i1 value
     */
    public String getIdSource() {
        return idSource;
    }

    /**
     * @param idSource see {@link DeviceReport#idSource}
     */
    public void setIdSource(String idSource) {
        this.idSource = idSource;
    }

    /**
     * @see DeviceReport#attestation
     * @return a1 value
     */
    public String getAttestation() {
        return attestation;
    }

    /**
     * @param attestation see {@link DeviceReport#attestation}
     */
    public void setAttestation(String attestation) {
        this.attestation = attestation;
    }

    /**
     * @see DeviceReport#fingerprint
     * @return f1 value
     */
    public String getFingerprint() {
        return fingerprint;
    }

    /**
     * @param fingerprint see {@link DeviceReport#fingerprint}
     */
    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    /**
     * @see DeviceReport#imei
     * @return IMEI value
     */
    public String getImei() {
        return imei;
    }

    /**
     * @param imei see {@link DeviceReport#imei}
     */
    public void setImei(String imei) {
        this.imei = imei;
    }

}
