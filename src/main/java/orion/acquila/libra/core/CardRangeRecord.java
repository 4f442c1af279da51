package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class CardRangeRecord {
  @Json(name = "BINHigh")

  private String binHigh;
  @Json(name = "CardIssTabID")
  private String cardIssuerTabId;
  @Json(name = "CardFlag1")

  private String cardFlag1;
  @Json(name = "CardTabID")
  private String cardTabId;
  @Json(name = "CardFlag2")
  private String cardFlag2;
  @Json(name = "PANLength")
  private String panLength;
  @Json(name = "KernelId")
  private String kernelId;
  @Json(name = "Range Low")
  private String rangeLow;

  private Object dispatch(int code,Object... objects) {
    switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
      case 1:
        return binHigh;
      case 2:
        return cardFlag1;
      case 3:
        return cardFlag2;
      case 4:
        return cardIssuerTabId;
      case 5:
        return cardTabId;
      case 6:
        return kernelId;
      case 7:
        return panLength;
      case 8:
        return rangeLow;
      case 9:
        binHigh = (String) objects[0];
        break;
      case 10:
        cardFlag1 = (String) objects[0];
        break;
      case 11:
        cardFlag2 = (String) objects[0];
        break;
      case 12:
        cardIssuerTabId = (String) objects[0];
        break;
      case 13:
        cardTabId = (String) objects[0];
        break;
      case 14:
        kernelId = (String) objects[0];
        break;
      case 15:
        panLength = (String) objects[0];
        break;
      case 16:
        rangeLow = (String) objects[0];
        break;
    }
    return null;
  }

  public void setCardFlag1(String cardFlag1) {
     this.dispatch(9826,cardFlag1);
  }

  public void setCardFlag2(String cardFlag2) {
    this.dispatch(107991,cardFlag2);
  }

  public void setKernelId(String kernelId) {
    this.dispatch(54001,kernelId);
  }

  public String getCardFlag1() {
    return (String) this.dispatch(46629);
  }

  public String getCardFlag2() {
    return (String) this.dispatch(18411);
  }

  public String getKernelId() {
    return (String) this.dispatch(15959);
  }

  public String getBinHigh() {
    return (String) this.dispatch(46633);
  }

  public String getCardTabId() {
    return (String) this.dispatch(17183);
  }

  public String getPanLength() {
    return (String) this.dispatch(12272);
  }

  public void setBinHigh(String binHigh) {
    this.dispatch(17190,binHigh);
  }

  public String getRangeLow() {
    return (String) this.dispatch(112888);
  }

  public void setCardTabId(String cardTabId) {
    this.dispatch(40500,cardTabId);
  }

  public void setPanLength(String panLength) {
    this.dispatch(42956,panLength);
  }

  public void setRangeLow(String rangeLow) {
    this.dispatch(77317,rangeLow);
  }

  public Object dispatchCall(int code,Object ... params){
    return dispatch(code,params);
  }

  public void setIssuerTabId(String cardIssTabId) {

    this.dispatch(17192,cardIssTabId);
  }



  public String getIssuerTabId() {
    return (String) this.dispatch(63805);
  }
}
