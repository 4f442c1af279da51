/*
 * Holds one snapshot of device status: battery, memory and storage percentages, OS name and
 * version, IMEI, manufacturer, fingerprint and model. Moshi's @Json annotations give each field
 * its JSON key. Every public getter and setter goes through accessField with its own fixed opcode.
 * The remainder of that opcode under a key-derived modulus decides which field is read or written.
 * dispatch gives outside callers the same routing.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class DeviceInfo2 {
  @Json(
  name = "remainingBatteryPercentage"
 )
  private Long batteryPercentage;
  @Json(
  name = "usingMemoryPercentage"
 )
  private Double memoryUsagePercentage;
  @Json(
  name = "osName"
 )
  private String osName;
  @Json(
  name = "imei"
 )
  private String imei;
  @Json(
  name = "osVersion"
 )
  private String osVersion;
  @Json(
  name = "availableInternalStoragePercentage"
 )
  private Double internalStoragePercentage;
  @Json(
  name = "availableExternalStoragePercentage"
 )
  private Double externalStoragePercentage;
  @Json(
  name = "manufacturer"
 )
  private String manufacturer;
  @Json(
  name = "fingerprint"
 )
  private String fingerprint;
  @Json(
  name = "model"
 )
  private String model;

  /**
   * Getters pass an empty argument array and cast the Object they get back. The read case that is
   * reached must return a field of this exact type, or the cast throws ClassCastException.
   */
  public Double getExternalStoragePercentage() {
    return (Double) this.accessField(41719, new Object[0]);
  }

  /**
   * Setters pass the value as the only vararg, which accessField reads as args[0]. The null it
   * returns is discarded.
   */
  public void setExternalStoragePercentage(Double value) {
    this.accessField(101852, value);
  }

  public void setOsName(String value) {
    this.accessField(25784, value);
  }

  public Long getBatteryPercentage() {
    return (Long) this.accessField(62586, new Object[0]);
  }

  public String getImei() {
    return (String) this.accessField(33133, new Object[0]);
  }

  public String getOsVersion() {
    return (String) this.accessField(46634, new Object[0]);
  }

  public String getManufacturer() {
    return (String) this.accessField(77306, new Object[0]);
  }

  public void setBatteryPercentage(Long value) {
    this.accessField(112903, value);
  }

  public Double getInternalStoragePercentage() {
    return (Double) this.accessField(99389, new Object[0]);
  }

  public String getFingerprint() {
    return (String) this.accessField(85893, new Object[0]);
  }

  public String getOsName() {
    return (String) this.accessField(49087, new Object[0]);
  }

  public void setFingerprint(String value) {
    this.accessField(71179, value);
  }

  public Double getMemoryUsagePercentage() {
    return (Double) this.accessField(105532, new Object[0]);
  }

  public void setMemoryUsagePercentage(Double value) {
    this.accessField(114131, value);
  }

  public void setManufacturer(String value) {
    this.accessField(25782, value);
  }

  public void setImei(String value) {
    this.accessField(44186, value);
  }

  public void setInternalStoragePercentage(Double value) {
    this.accessField(4920, value);
  }

  public void setModel(String value) {
    this.accessField(71182, value);
  }

  public void setOsVersion(String value) {
    this.accessField(83454, value);
  }

  public String getModel() {
    return (String) this.accessField(106755, new Object[0]);
  }

  /**
   * The switch runs on the opcode modulo a value derived from ConstantPool.getKey(). Remainders 1
   * to 10 return a field, 11 to 20 assign args[0] to the matching field and return null, and any
   * other remainder returns null with no change.
   */
  private Object accessField(int opcode, Object... args) {
    Object result = null;
    switch(opcode % (ConstantPool.getKey() ^ 0x1b01ea8)) {
      case 1:
        result = this.externalStoragePercentage;
        return result;
      case 2:
        result = this.internalStoragePercentage;
        return result;
      case 3:
        result = this.fingerprint;
        return result;
      case 4:
        result = this.imei;
        return result;
      case 5:
        result = this.manufacturer;
        return result;
      case 6:
        result = this.model;
        return result;
      case 7:
        result = this.osName;
        return result;
      case 8:
        result = this.osVersion;
        return result;
      case 9:
        result = this.batteryPercentage;
        return result;
      case 10:
        result = this.memoryUsagePercentage;
        return result;
      // Write cases cast args[0] to the field's declared type, so a value of another type throws
      // ClassCastException. An empty args array throws ArrayIndexOutOfBoundsException.
      case 11:
        this.externalStoragePercentage = (Double)args[0];
        return result;
      case 12:
        this.internalStoragePercentage = (Double)args[0];
        return result;
      case 13:
        this.fingerprint = (String)args[0];
        return result;
      case 14:
        this.imei = (String)args[0];
        return result;
      case 15:
        this.manufacturer = (String)args[0];
        return result;
      case 16:
        this.model = (String)args[0];
        return result;
      case 17:
        this.osName = (String)args[0];
        return result;
      case 18:
        this.osVersion = (String)args[0];
        return result;
      case 19:
        this.batteryPercentage = (Long)args[0];
        return result;
      case 20:
        this.memoryUsagePercentage = (Double)args[0];
        return result;
      // An unmatched remainder leaves the fields alone, so a getter whose opcode lands here
      // reports null even when its field is set.
      default:
        return result;
    }
  }

  /**
   * Passes the opcode and arguments straight to accessField, so outside code takes the same path
   * as the getters and setters.
   */
  public Object dispatch(int opcode, Object... args) {
    return this.accessField(opcode, args);
  }
}
