package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import com.pelriren.pelnelin.model.entity.CardAppInfo;

import java.util.List;

public class TransactionConfig {

   // Every accessor goes through this keyed dispatcher; getters map to 1..21, setters to 22..42.
   private Object dispatch(final int key, final Object... args) {
    switch (key % (RandomSource2.nextInt() ^ 0x1b01ea8)) {
      case 1: return acquirer;
      case 2: return acquirerPrivateTLV;
      case 3: return appList;
      case 4: return appList;
      case 5: return blacklist;
      case 6: return caKeyTable;
      case 7: return card;
      case 8: return cardAppInfo;
      case 9: return configEp;
      case 10: return emvApp;
      case 11: return entryPoint;
      case 12: return entryPointDrl;
      case 13: return icc;
      case 14: return issuer;
      case 15: return keyTable;
      case 16: return l2Manager;
      case 17: return online;
      case 18: return poi;
      case 19: return rdolClear;
      case 20: return revocationList;
      case 21: return terminal;
      case 22: acquirer = (java.util.List<TerminalConfig>) args[0]; return null;
      case 23: acquirerPrivateTLV = (KernelLauncher) args[0]; return null;
      case 24: appList = (java.util.List<FlagEntity>) args[0]; return null;
      case 25: appList = (java.util.List<FlagEntity>) args[0]; return null;
      case 26: blacklist = (java.util.List<KernelConfig>) args[0]; return null;
      case 27: caKeyTable = (java.util.List<KeyInfo>) args[0]; return null;
      case 28: card = (java.util.List<CardRangeRecord>) args[0]; return null;
      case 29: cardAppInfo = (java.util.List<com.pelriren.pelnelin.model.entity.CardAppInfo>) args[0]; return null;
      case 30: configEp = (java.util.List<FormatHolder>) args[0]; return null;
      case 31: emvApp = (java.util.List<EmvTerminalParams>) args[0]; return null;
      case 32: entryPoint = (java.util.List<KernelConfig2>) args[0]; return null;
      case 33: entryPointDrl = (java.util.List<KernelInfo>) args[0]; return null;
      case 34: icc = (java.util.List<TerminalConfig3>) args[0]; return null;
      case 35: issuer = (java.util.List<IssuerConfig>) args[0]; return null;
      case 36: keyTable = (java.util.List<CapkData>) args[0]; return null;
      case 37: l2Manager = (java.util.List<KernelFormatHolder>) args[0]; return null;
      case 38: online = (java.util.List<KernelInfo2>) args[0]; return null;
      case 39: poi = (java.util.List<KernelFormatHolder2>) args[0]; return null;
      case 40: rdolClear = (PatternScanner) args[0]; return null;
      case 41: revocationList = (java.util.List<KernelConfig3>) args[0]; return null;
      case 42: terminal = (java.util.List<TerminalConfig4>) args[0]; return null;
      default: return null;
    }
  }

  
  @Json(name = "card")
  private List<CardRangeRecord> card = null;
  
  @Json(name = "AppList")
  private List<FlagEntity> appList = null;
  
  @Json(name = "rdolClear")
  private PatternScanner rdolClear;
  
  @Json(name = "online")
  private List<KernelInfo2> online = null;
  
  @Json(name = "terminal")
  private List<TerminalConfig4> terminal = null;
  
  @Json(name = "acquirer")
  private List<TerminalConfig> acquirer = null;

  @Json(name = "poi")
  private List<KernelFormatHolder2> poi = null;

  @Json(name = "EntryPoint")
  private List<KernelConfig2> entryPoint = null;

  @Json(name = "L2Manager")
  private List<KernelFormatHolder> l2Manager = null;

  @Json(name = "ConfigEp")
  private List<FormatHolder> configEp = null;

  @Json(name = "EntryPointDRL")
  private List<KernelInfo> entryPointDrl = null;

  @Json(name = "icc")
  private List<TerminalConfig3> icc = null;

  @Json(name = "issuer")
  private List<IssuerConfig> issuer = null;

  @Json(name = "keyTable")
  private List<CapkData> keyTable = null;

  @Json(name = "emvApp")
  private List<EmvTerminalParams> emvApp = null;

  @Json(name = "RevocationList")
  private List<KernelConfig3> revocationList = null;

  @Json(name = "caKeyTable")
  private List<KeyInfo> caKeyTable = null;

  @Json(name = "CardAppInfo")
  private List<com.pelriren.pelnelin.model.entity.CardAppInfo> cardAppInfo = null;

  @Json(name = "acquirerPrivateTLV")
  private KernelLauncher acquirerPrivateTLV;

  @Json(name = "blacklist")
  private List<KernelConfig> blacklist = null;


  public PatternScanner getRdolClear() {
     return (PatternScanner) this.dispatch(73639);
  }

  public void setAppList(List<FlagEntity> appList) {
     this.dispatch(15975, appList);
  }

  public void setKeyTable(List<CapkData> keyTable) {
     this.dispatch(44208, keyTable);
  }

  public List<KeyInfo> getCaKeyTable() {
     return (List<KeyInfo>) this.dispatch(105528);
  }

  public List<TerminalConfig> getAcquirer() {
     return (List<TerminalConfig>) this.dispatch(35584);
  }

  public void setEntryPoint(List<KernelConfig2> entryPoint) {
     this.dispatch(72425, entryPoint);
  }

  public void setCaKeyTable(List<KeyInfo> caKeyTable) {
     this.dispatch(36837, caKeyTable);
  }

  public void setOnline(List<KernelInfo2> online) {
     this.dispatch(67523, online);
  }

  public List<FormatHolder> getConfigEp() {
     return (List<FormatHolder>) this.dispatch(106758);
  }

  public void setL2Manager(List<KernelFormatHolder> l2Manager) {
     this.dispatch(82246, l2Manager);
  }

  public List<CardAppInfo> getCardAppInfo() {
     return (List<CardAppInfo>) this.dispatch(39272);
  }

  public void setAcquirer(List<TerminalConfig> acquirer) {
     this.dispatch(28243, acquirer);
  }

  public void setTerminal(List<TerminalConfig4> terminal) {
     this.dispatch(85932, terminal);
  }

  public List<KernelInfo> getEntryPointDrl() {
     return (List<KernelInfo>) this.dispatch(116577);
  }

  public void setEntryPointDrl(List<KernelInfo> entryPointDrl) {
     this.dispatch(69972, entryPointDrl);
  }

  public void setConfigEp(List<FormatHolder> configEp) {
     this.dispatch(25797, configEp);
  }

  public List<FlagEntity> getAppList() {
     return (List<FlagEntity>) this.dispatch(112888);
  }

  public void setIcc(List<TerminalConfig3> icc) {
     this.dispatch(98194, icc);
  }

  public void setIssuer(List<IssuerConfig> issuer) {
     this.dispatch(19667, issuer);
  }

  public List<KernelConfig> getBlacklist() {
     return (List<KernelConfig>) this.dispatch(22091);
  }

  public List<IssuerConfig> getIssuer() {
     return (List<IssuerConfig>) this.dispatch(17192);
  }

  public List<KernelFormatHolder2> getPoi() {
     return (List<KernelFormatHolder2>) this.dispatch(98178);
  }

  public void setRdolClear(PatternScanner rdolClear) {
     this.dispatch(100654, rdolClear);
  }

  public void setEmvApp(List<EmvTerminalParams> emvApp) {
     this.dispatch(69970, emvApp);
  }

  public void setRevocationList(List<KernelConfig3> revocationList) {
     this.dispatch(25808, revocationList);
  }

  public List<KernelConfig2> getEntryPoint() {
     return (List<KernelConfig2>) this.dispatch(57680);
  }

  public List<CardRangeRecord> getCard() {
     return (List<CardRangeRecord>) this.dispatch(41725);
  }

  public List<KernelConfig3> getRevocationList() {
     return (List<KernelConfig3>) this.dispatch(78548);
  }

  public void setAcquirerPrivateTLV(KernelLauncher acquirerPrivateTLV) {
     this.dispatch(74870, acquirerPrivateTLV);
  }

  public List<TerminalConfig3> getIcc() {
     return (List<TerminalConfig3>) this.dispatch(8602);
  }

  public void setBlacklist(List<KernelConfig> blacklist) {
     this.dispatch(101867, blacklist);
  }

  public List<FlagEntity> getAppListAlt() {
     return (List<FlagEntity>) this.dispatch(66261);
  }

  public void setCard(List<CardRangeRecord> card) {
     this.dispatch(35611, card);
  }

  public void setCardAppInfo(List<CardAppInfo> cardAppInfo) {
     this.dispatch(92054, cardAppInfo);
  }

  public void setAppListAlt(List<FlagEntity> appListAlt) {
     this.dispatch(57694, appListAlt);
  }

  public KernelLauncher getAcquirerPrivateTLV() {
     return (KernelLauncher) this.dispatch(14726);
  }

  public List<TerminalConfig4> getTerminal() {
     return (List<TerminalConfig4>) this.dispatch(115359);
  }

  public List<KernelInfo2> getOnline() {
     return (List<KernelInfo2>) this.dispatch(77318);
  }

  public Object invoke(int key, Object... args) {
     return this.dispatch(key, args);
  }

  public List<CapkData> getKeyTable() {
     return (List<CapkData>) this.dispatch(50322);
  }

  public void setPoi(List<KernelFormatHolder2> poi) {
     this.dispatch(57708, poi);
  }

  public List<EmvTerminalParams> getEmvApp() {
     return (List<EmvTerminalParams>) this.dispatch(80992);
  }

  public List<KernelFormatHolder> getL2Manager() {
     return (List<KernelFormatHolder>) this.dispatch(23329);
  }
}
