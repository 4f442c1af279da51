package orion.acquila.libra.core;

/** The application block of the SDK's host requests: what runs on the terminal (DeviceInfoCollector.buildAppInfo). */
public class VersionInfo {
    private String platform;
    private String uiName;
    private String uiVersion;
    private String sdkName;
    private String sdkVersion;
    private String osVersion;
    private String hostIdentifier;
    private String pinVersion;

    public void setPlatform(String platform) { this.platform = platform; }
    public void setUiName(String uiName) { this.uiName = uiName; }
    public String getUiName() { return uiName; }
    public void setUiVersion(String uiVersion) { this.uiVersion = uiVersion; }
    public String getUiVersion() { return uiVersion; }
    public void setSdkName(String sdkName) { this.sdkName = sdkName; }
    public void setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; }
    public String getOsVersion() { return osVersion; }
    public void setHostIdentifier(String hostIdentifier) { this.hostIdentifier = hostIdentifier; }
    public void setPinVersion(String pinVersion) { this.pinVersion = pinVersion; }
}
