/*
 * Holds nineteen contactless EMV terminal parameters, all as strings. Moshi's @Json maps each one
 * to a JSON key spelled differently from the Java field, such as DDOLLength to ddolLength. Values
 * are kept exactly as given, and nothing here parses or checks them. Every getter and setter goes
 * through one private dispatch with a fixed code, and execute lets callers reach the same dispatch
 * with a code of their own.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

/**
 * EMV terminal parameters for contactless card processing.
 *
 * <p>Contains AID-specific parameters and kernel ID configuration.</p>
 */
public class EmvTerminalParams {

    /**
     * Moshi matches these key spellings exactly when reading or writing, so they must stay as
     * written; renaming only the Java field does not change the JSON.
     */
    @Json(name="DDOLLength")
    private String ddolLength;
    @Json(name="IccTACDef")
    private String iccTacDefault;
    @Json(name="TAIDLen")
    private String taidLength;
    @Json(name="IccVisaTTQ")
    private String iccVisaTtq;
    @Json(name="CntlsTrnLimit")
    private String cntlsTrnLimit;
    @Json(name="TAIDVal")
    private String taidValue;
    @Json(name="DefaultTDOL")
    private String defaultTdol;
    @Json(name="TAIDVer3")
    private String taidVersion3;
    @Json(name="IccTACDen")
    private String iccTacDenial;
    @Json(name="TDOLLength")
    private String tdolLength;
    @Json(name="CntlsFloorLimit")
    private String cntlsFloorLimit;
    @Json(name="CntlsCVMLimit")
    private String cntlsCvmLimit;
    @Json(name="IccTACOnl")
    private String iccTacOnline;
    @Json(name="TAIDVer1")
    private String taidVersion1;
    @Json(name="EmvAppFlag1")
    private String emvAppFlag1;
    @Json(name="KernelId")
    private String kernelId;
    @Json(name="DefaultDDOL")
    private String defaultDdol;
    @Json(name="TAIDVer2")
    private String taidVersion2;
    /**
     * Declaration order has no effect on dispatch, which orders its cases by field name instead.
     */
    @Json(name="EmvAppTabID")
    private String emvAppTabId;

    /**
     * Creates empty EmvTerminalParams.
     */
    public EmvTerminalParams() {

    }

    /**
     * Reduces the code modulo a key from ConstantPool. Cases 1 to 19 read the fields in
     * alphabetical order of field name, and cases 20 to 38 write args[0] into the same fields in
     * the same order, so read case k and write case k + 19 touch one field. Each accessor's code
     * must reduce to its own case.
     */
    private Object dispatch(int code, Object... args) {
        int index = code % (ConstantPool.getKey() ^ 0x1b01ea8);
        // Typed as String because every field is. A write case leaves it null, so setters called
        // through execute return null.
        String value = null;
        switch (index) {
            case 1:
                value = cntlsCvmLimit;
                break;
            case 2:
                value = cntlsFloorLimit;
                break;
            case 3:
                value = cntlsTrnLimit;
                break;
            case 4:
                value = ddolLength;
                break;
            case 5:
                value = defaultDdol;
                break;
            case 6:
                value = defaultTdol;
                break;
            case 7:
                value = emvAppFlag1;
                break;
            case 8:
                value = emvAppTabId;
                break;
            case 9:
                value = iccTacDefault;
                break;
            case 10:
                value = iccTacDenial;
                break;
            case 11:
                value = iccTacOnline;
                break;
            case 12:
                value = iccVisaTtq;
                break;
            case 13:
                value = kernelId;
                break;
            case 14:
                value = taidLength;
                break;
            case 15:
                value = taidValue;
                break;
            case 16:
                value = taidVersion1;
                break;
            case 17:
                value = taidVersion2;
                break;
            case 18:
                value = taidVersion3;
                break;
            case 19:
                value = tdolLength;
                break;
            case 20:
                // Setters pass their single argument as args[0]. Getters pass an empty array, so a
                // getter code that reached a write case would throw
                // ArrayIndexOutOfBoundsException, and a non-String argument throws
                // ClassCastException.
                cntlsCvmLimit = (String) args[0];
                break;
            case 21:
                cntlsFloorLimit = (String) args[0];
                break;
            case 22:
                cntlsTrnLimit = (String) args[0];
                break;
            case 23:
                ddolLength = (String) args[0];
                break;
            case 24:
                defaultDdol = (String) args[0];
                break;
            case 25:
                defaultTdol = (String) args[0];
                break;
            case 26:
                emvAppFlag1 = (String) args[0];
                break;
            case 27:
                emvAppTabId = (String) args[0];
                break;
            case 28:
                iccTacDefault = (String) args[0];
                break;
            case 29:
                iccTacDenial = (String) args[0];
                break;
            case 30:
                iccTacOnline = (String) args[0];
                break;
            case 31:
                iccVisaTtq = (String) args[0];
                break;
            case 32:
                kernelId = (String) args[0];
                break;
            case 33:
                taidLength = (String) args[0];
                break;
            case 34:
                taidValue = (String) args[0];
                break;
            case 35:
                taidVersion1 = (String) args[0];
                break;
            case 36:
                taidVersion2 = (String) args[0];
                break;
            case 37:
                taidVersion3 = (String) args[0];
                break;
            case 38:
                tdolLength = (String) args[0];
                break;
            // Any other index changes nothing and returns null, including zero and the negative
            // remainders that negative codes yield.
            default:
                return null;
        }
        return value;
    }

    /**
     * Getter and setter codes are tied to their fields only through the modulus. To add a field,
     * append new read and write cases after 38, because inserting a case shifts every later number
     * and breaks the existing codes.
     */
    public String getCntlsCvmLimit() { return (String) dispatch(90799, new Object[0]); }

    /**
     * Stores the string as passed; null is accepted and is later returned by the getter.
     */
    public void setCntlsCvmLimit(String cntlsCvmLimit) { dispatch(33149, cntlsCvmLimit); }

    public String getCntlsFloorLimit() { return (String) dispatch(115340, new Object[0]); }

    public void setCntlsFloorLimit(String cntlsFloorLimit) { dispatch(4929, cntlsFloorLimit); }

    public String getCntlsTrnLimit() { return (String) dispatch(101844, new Object[0]); }

    public void setCntlsTrnLimit(String cntlsTrnLimit) { dispatch(61372, cntlsTrnLimit); }

    public String getDdolLength() { return (String) dispatch(84667, new Object[0]); }

    /**
     * The parameter name follows the JSON key, but the value is stored in ddolLength.
     */
    public void setDdolLength(String DDOLLength) { dispatch(81005, DDOLLength); }

    public String getDefaultDdol() { return (String) dispatch(34361, new Object[0]); }

    public void setDefaultDdol(String defaultDdol) { dispatch(14748, defaultDdol); }

    public String getDefaultTdol() { return (String) dispatch(112890, new Object[0]); }

    public void setDefaultTdol(String defaultTdol) { dispatch(47878, defaultTdol); }

    public String getEmvAppFlag1() { return (String) dispatch(14731, new Object[0]); }

    public void setEmvAppFlag1(String emvAppFlag1) { dispatch(39290, emvAppFlag1); }

    public String getEmvAppTabId() { return (String) dispatch(83444, new Object[0]); }

    public void setEmvAppTabId(String emvAppTabId) { dispatch(60150, emvAppTabId); }

    public String getIccTacDefault() { return (String) dispatch(12279, new Object[0]); }

    public void setIccTacDefault(String iccTacDefault) { dispatch(30703, iccTacDefault); }

    public String getIccTacDenial() { return (String) dispatch(65041, new Object[0]); }

    public void setIccTacDenial(String iccTacDenial) { dispatch(115367, iccTacDenial); }

    public String getIccTacOnline() { return (String) dispatch(1238, new Object[0]); }

    public void setIccTacOnline(String iccTacOnline) { dispatch(6165, iccTacOnline); }

    public String getIccVisaTtq() { return (String) dispatch(90810, new Object[0]); }

    public void setIccVisaTtq(String iccVisaTtq) { dispatch(44203, iccVisaTtq); }

    public String getKernelId() { return (String) dispatch(58909, new Object[0]); }

    public void setKernelId(String kernelId) { dispatch(6167, kernelId); }

    public String getTaidLength() { return (String) dispatch(94493, new Object[0]); }

    public void setTaidLength(String taidLen) { dispatch(93285, taidLen); }

    public String getTaidValue() { return (String) dispatch(13512, new Object[0]); }

    public void setTaidValue(String taidVal) { dispatch(87151, taidVal); }

    public String getTaidVersion1() { return (String) dispatch(8605, new Object[0]); }

    public void setTaidVersion1(String taidVer1) { dispatch(99422, taidVer1); }

    public String getTaidVersion2() { return (String) dispatch(72410, new Object[0]); }

    public void setTaidVersion2(String taidVer2) { dispatch(58932, taidVer2); }

    public String getTaidVersion3() { return (String) dispatch(84681, new Object[0]); }

    public void setTaidVersion3(String taidVer3) { dispatch(68749, taidVer3); }

    public String getTdolLength() { return (String) dispatch(62596, new Object[0]); }

    public void setTdolLength(String tdolLength) { dispatch(52799, tdolLength); }

    /**
     * Passes a caller-chosen code straight to dispatch. Callers must supply a code that reduces to
     * a case from 1 to 38, plus one argument for a write.
     */
    public Object execute(int code, Object... args) { return dispatch(code, args); }
}
