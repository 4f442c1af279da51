package orion.acquila.libra.core;

import com.squareup.moshi.Json;

// terminal parameters, bound by their JSON names
public class TerminalConfig4 {
    @Json(name = "KernelId")        private String kernelId           ;
    @Json(name = "TrnxType")        private String trnxType           ;
    @Json(name = "KernelFormat")    private String kernelFormat       ;
    @Json(name = "KernelFormatSCA") private String kernelFormatSca    ;
    @Json(name = "EmvTerminalType") private String emvTerminalType    ;
    @Json(name = "CntlsCVMLimit"  ) private String cntlsCvmLimit      ;
    @Json(name = "CntlsFloorLimit") private String cntlsFloorLimit    ;
    @Json(name = "CntlsTrnLimit"  ) private String cntlsTrnLimit      ;
    @Json(name = "CntlsTermCap"   ) private String cntlsTermCap       ;
    @Json(name = "CntlsAddCap"    ) private String cntlsAddCap        ;
    @Json(name = "TermFlag1"      ) private String termFlag1          ;
    @Json(name = "TermFlag2"      ) private String termFlag2          ;
    @Json(name = "TermFlag3"      ) private String termFlag3          ;
    @Json(name = "DefCurCode"     ) private String defCurCode         ;
    @Json(name = "DefCountryCode" ) private String defCountryCode     ;
    @Json(name = "CurBatNo"       ) private String curBatNo           ;
    @Json(name = "MaxAutoSettleTry"  )private String maxAutoSettleTry  ;
    @Json(name = "AutoSetlTime"      )private String autoSetlTime      ;
    @Json(name = "TimeOut_Connection")private String timeoutConnection;
    @Json(name = "Retry_Connection"  )private String retryConnection  ;
    @Json(name = "AID"            ) private String aid;
    @Json(name = ""               ) private String extraValue;

    // codes 1..22 read a field, 23..44 write the same fields in the same order
    private Object dispatch(int code, Object... args) {
        int m = code % (ConstantPool.getKey() ^ 0x1b01ea8);
        String res = null;
        switch (m) {
            case 1:  res = this.aid; break;
            case 2:  res = this.autoSetlTime; break;
            case 3:  res = this.cntlsAddCap; break;
            case 4:  res = this.cntlsCvmLimit; break;
            case 5:  res = this.cntlsFloorLimit; break;
            case 6:  res = this.cntlsTermCap; break;
            case 7:  res = this.cntlsTrnLimit; break;
            case 8:  res = this.extraValue; break;
            case 9:  res = this.curBatNo; break;
            case 10: res = this.defCountryCode; break;
            case 11: res = this.defCurCode; break;
            case 12: res = this.emvTerminalType; break;
            case 13: res = this.kernelFormat; break;
            case 14: res = this.kernelFormatSca; break;
            case 15: res = this.kernelId; break;
            case 16: res = this.maxAutoSettleTry; break;
            case 17: res = this.retryConnection; break;
            case 18: res = this.termFlag1; break;
            case 19: res = this.termFlag2; break;
            case 20: res = this.termFlag3; break;
            case 21: res = this.timeoutConnection; break;
            case 22: res = this.trnxType; break;
            case 23: this.aid = (String) args[0]; break;
            case 24: this.autoSetlTime = (String) args[0]; break;
            case 25: this.cntlsAddCap = (String) args[0]; break;
            case 26: this.cntlsCvmLimit = (String) args[0]; break;
            case 27: this.cntlsFloorLimit = (String) args[0]; break;
            case 28: this.cntlsTermCap = (String) args[0]; break;
            case 29: this.cntlsTrnLimit = (String) args[0]; break;
            case 30: this.extraValue = (String) args[0]; break;
            case 31: this.curBatNo = (String) args[0]; break;
            case 32: this.defCountryCode = (String) args[0]; break;
            case 33: this.defCurCode = (String) args[0]; break;
            case 34: this.emvTerminalType = (String) args[0]; break;
            case 35: this.kernelFormat = (String) args[0]; break;
            case 36: this.kernelFormatSca = (String) args[0]; break;
            case 37: this.kernelId = (String) args[0]; break;
            case 38: this.maxAutoSettleTry = (String) args[0]; break;
            case 39: this.retryConnection = (String) args[0]; break;
            case 40: this.termFlag1 = (String) args[0]; break;
            case 41: this.termFlag2 = (String) args[0]; break;
            case 42: this.termFlag3 = (String) args[0]; break;
            case 43: this.timeoutConnection = (String) args[0]; break;
            case 44: this.trnxType = (String) args[0]; break;
            default:
                return null;
        }
        return res;
    }

    // getters
    public String getAid()                { return (String) dispatch(6136); }
    public String getAutoSetlTime(){ return (String) dispatch(51536); }
    public String getCntlsAddCap() { return (String) dispatch(51537);    }
    public String getCntlsCvmLimit() { return (String) dispatch(111661);  }
    public String getCntlsFloorLimit() { return (String) dispatch(95711);}
    public String getCntlsTermCap() { return (String) dispatch(69945);   }
    public String getCntlsTrnLimit() { return (String) dispatch(40498);   }
    public String getExtraValue()         { return (String) dispatch(106757);}
    public String getCurBatNo()      { return (String) dispatch(74856);}
    public String getDefCountryCode()     { return (String) dispatch(53998);}
    public String getDefCurCode()        { return (String) dispatch(72404);}
    public String getEmvTerminalType()    { return (String) dispatch(19644);}
    public String getKernelFormat()        { return (String) dispatch(66271);}
    public String getKernelFormatSca()     { return (String) dispatch(67499);}
    public String getKernelId()           { return (String) dispatch(114126);}
    public String getMaxAutoSettleTry()        { return (String) dispatch(121489);}
    public String getRetryConnection()      { return (String) dispatch(17);}
    public String getTermFlag1()            { return (String) dispatch(29466);}
    public String getTermFlag2()            { return (String) dispatch(55234);}
    public String getTermFlag3()        { return (String) dispatch(33149);}
    public String getTimeoutConnection() { return (String) dispatch(121494);}
    public String getTrnxType()           { return (String) dispatch(89593);}
    // setters
    public void setAid(String aid) { dispatch(73643, aid);}
    public void setAutoSetlTime(String autoSetlTime) { dispatch(71190, autoSetlTime);}
    public void setCntlsAddCap(String cntlsAddCap) { dispatch(96958, cntlsAddCap);}
    public void setCntlsCvmLimit(String cntlsCvmLimit) { dispatch(66284, cntlsCvmLimit);}
    public void setCntlsFloorLimit(String cntlsFloorLimit) { dispatch(60150, cntlsFloorLimit);}
    public void setCntlsTermCap(String cntlsTermCap) { dispatch(3709, cntlsTermCap);}
    public void setCntlsTrnLimit(String cntlsTrnLimit) { dispatch(29, cntlsTrnLimit);}
    public void setExtraValue(String extraValue) { dispatch(58926, extraValue);}
    public void setCurBatNo(String curBatNo) { dispatch(24571, curBatNo);}
    public void setDefCountryCode(String defCountryCode) { dispatch(47885, defCountryCode);}
    public void setDefCurCode(String defCurCode) { dispatch(71199, defCurCode);}
    public void setEmvTerminalType(String emvTerminalType) { dispatch(98194, emvTerminalType);}
    public void setKernelFormat(String kernelFormat) { dispatch(121508, kernelFormat);}
    public void setKernelFormatSca(String kernelFormatSca) { dispatch(103104, kernelFormatSca);}
    public void setKernelId(String kernelId) { dispatch(104332, kernelId);}
    public void setMaxAutoSettleTry(String maxAutoSettleTry) { dispatch(98198, maxAutoSettleTry);}
    public void setRetryConnection(String retryConnection) { dispatch(41757, retryConnection);}
    public void setTermFlag1(String termFlag1) { dispatch(78568, termFlag1);}
    public void setTermFlag2(String termFlag2) { dispatch(17219, termFlag2);}
    public void setTermFlag3(String termFlag3) { dispatch(40533, termFlag3);}
    public void setTimeoutConnection(String timeoutConnection) { dispatch(119062, timeoutConnection);}
    public void setTrnxType(String trnxType) { dispatch(11087, trnxType);}

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
