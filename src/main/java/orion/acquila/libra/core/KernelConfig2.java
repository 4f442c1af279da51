/*
 * Holds a kernel configuration as five strings that Moshi maps from the JSON names in the
 * annotations: two kernel formats, an AID, a transaction type and a kernel id. Every accessor
 * passes a fixed selector to a private dispatch method, which switches on the selector's remainder
 * to read or write one field. invoke opens that same path to any selector.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class KernelConfig2 {
    @Json(name = "KernelFormatSCA")
    private String kernelFormatSca;
    @Json(name = "KernelFormat")
    private String kernelFormat;
    @Json(name = "AID")
    private String aid;
    @Json(name = "TrnxType")
    private String trnxType;
    @Json(name = "KernelId")
    private String kernelId;

    /**
     * Remainders 1 to 5 return a field and 6 to 10 store args[0], cast to String, so a non-String
     * argument throws ClassCastException. Any other remainder returns null without side effects. A
     * getter whose selector reduces to the wrong case silently returns another field or null.
     */
    private Object dispatch(int i, Object... args) {
        int k = i % (ConstantPool.getKey() ^ 0x1b01ea8);

        switch (k) {
            case 1:
                return aid;
            case 2:
                return kernelFormat;
            case 3:
                return kernelFormatSca;
            case 4:
                return kernelId;
            case 5:
                return trnxType;

            case 6:
                this.aid = (String) args[0];
                return null;

            case 7:
                this.kernelFormat = (String) args[0];
                return null;

            case 8:
                this.kernelFormatSca = (String) args[0];
                return null;

            case 9:
                this.kernelId = (String) args[0];
                return null;

            case 10:
                this.trnxType = (String) args[0];
                return null;

            default:
                return null;
        }
    }

    public void setAid(String str) {
        dispatch(76080, new Object[]{str});
    }

    public void setKernelFormatSca(String str) {
        dispatch(3689, new Object[]{str});
    }

    public String getTrnxType() {
        return (String) dispatch(87122, new Object[0]);
    }


    public String getAid() {
        return (String) dispatch(104296, new Object[0]);
    }

    public void setKernelId(String str) {
        dispatch(61359, new Object[]{str});
    }

    public String getKernelFormatSca() {
        return (String) dispatch(101844, new Object[0]);
    }

    public String getKernelFormat() {
        return (String) dispatch(72395, new Object[0]);
    }

    public void setTrnxType(String str) {
        dispatch(105532, new Object[]{str});
    }

    /**
     * Reaches any case directly, including the setters.
     */
    public Object invoke(int i, Object... args) {
        return dispatch(i, args);
    }

    public String getKernelId() {
        return (String) dispatch(112888, new Object[0]);
    }

    public void setKernelFormat(String str) {
        dispatch(41725, new Object[]{str});
    }
}
