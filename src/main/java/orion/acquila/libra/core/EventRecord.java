package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class EventRecord {
  @Json(name = "Description")
  private String description;
  @Json(name = "DeviceProperty")
  private DeviceInfo3 deviceProperty;
  @Json(name = "EventId")
  private String eventId;

  private Object dispatch(int code,Object ... objects){

    switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
      case 1: {
        return description;
      }
      case 2:
        return deviceProperty;
      case 3:
        return eventId;
      case 4:
        description = (String) objects[0];
        break;
      case 5:
        deviceProperty = (DeviceInfo3) objects[0];
        break;
      case 6:
        eventId = (String) objects[0];
        break;
    }
    return null;
  }


  public DeviceInfo3 getDeviceProperty() {
    return (DeviceInfo3) dispatch(2456);
  }

  public void setDeviceProperty(DeviceInfo3 deviceProperty) {
    this.dispatch(79760,deviceProperty);
  }

  public void setEventId(String eventId) {
    this.dispatch(42951, eventId);
  }

  public String getEventId() {
    return (String) dispatch(114112);
  }

  public String getDescription() {
    return (String) dispatch(96936);
  }

  public void setDescription(String description) {
    this.dispatch(14728,description);
  }

  public Object dispatchCall(int code,Object ... params){
   return  dispatch(code,params);
  }

}
