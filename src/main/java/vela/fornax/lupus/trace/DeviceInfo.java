package vela.fornax.lupus.trace;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @SerializedName("remainingBatteryPercentage")
    private Long remainingBatteryPercentage;

    @SerializedName("usingMemoryPercentage")
    private Double usingMemoryPercentage;

    @SerializedName("availableExternalStoragePercentage")
    private Double availableExternalStoragePercentage;

    @SerializedName("availableInternalStoragePercentage")
    private Double availableInternalStoragePercentage;

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("imei")
    private String imei;

    @SerializedName("osVersion")
    private String osVersion;

    @SerializedName("osName")
    private String osName;

    @SerializedName("fingerprint")
    private String fingerprint;

    @SerializedName("model")
    private String model;


    public Double getAvailableInternalStoragePercentage() {
        return availableInternalStoragePercentage;
    }

    public Long getRemainingBatteryPercentage() {
        return remainingBatteryPercentage;
    }

    public String getImei() {
        return imei;
    }

    public String getOsName() {
        return osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public Double getUsingMemoryPercentage() {
        return usingMemoryPercentage;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public Double getAvailableExternalStoragePercentage() {
        return availableExternalStoragePercentage;
    }

    public void setRemainingBatteryPercentage(Long remainingBatteryPercentage) {
        this.remainingBatteryPercentage = remainingBatteryPercentage;
    }

    public void setUsingMemoryPercentage(Double usingMemoryPercentage) {
        this.usingMemoryPercentage = usingMemoryPercentage;
    }

    public void setAvailableExternalStoragePercentage(Double availableExternalStoragePercentage) {
        this.availableExternalStoragePercentage = availableExternalStoragePercentage;
    }

    public void setAvailableInternalStoragePercentage(Double availableInternalStoragePercentage) {
        this.availableInternalStoragePercentage = availableInternalStoragePercentage;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setModel(String model) {
        this.model = model;
    }

}
