/*
 * Holds one request's configuration as mapped by Moshi from JSON keys: a signature and hash,
 * transaction parameters, currencies, tap configuration, app profile, permissions and two flags.
 * Fields are reached through ordinary getters and setters, or through dispatch, which reduces a
 * code modulo a key-derived divisor and reads or writes the field for the resulting case. A static
 * hook decodes a class and a method name and invokes that method; it touches no instance state.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.model.AppProfile;
import com.pelriren.pelnelin.model.entity.TerminalCurrency;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class RequestInfo {
    @Json(name = "signature")
    private String signature;
    @Json(name = "sha")
    private String sha;
    @Json(name = "parameter")
    private TransactionConfig parameter;
    @Json(name = "multiCurrencies")
    private List<TerminalCurrency> multiCurrencies;

    /**
     * Returns the stored list itself, the same object as getMultiCurrencies, so a caller's changes
     * to it are seen by this instance.
     */
    public List<TerminalCurrency> getAvailableCurrencies() {
        return multiCurrencies;
    }

    @Json(name = "standaloneAllowed")
    private Boolean standaloneAllowed;

    @Json(name = "scaSupported")
    private boolean scaSupported;

    /**
     * Returns the standaloneAllowed field, not scaSupported; isScaSupported is the getter that
     * reads scaSupported.
     */
    public Boolean getScaSupported(){
        return standaloneAllowed;
    }


    public void setScaSupported(boolean scaEnabled){
        this.scaSupported = scaEnabled;
    }

    @Json(name = "tapConfig")
    private String tapConfig;

    public void setTapConfig(String tapConfig) {
        this.tapConfig = tapConfig;
    }

    public String getTapConfig() {
        return tapConfig;
    }

    @Json(name = "appProfile")
    private AppProfile appProfile;

    @Json(name = "permissions")
    private Map<String, Boolean> permissions;

    public RequestInfo() {
    }

    // Reads (1-11) or writes (12-20) a field selected by the decoded key.
    @SuppressWarnings("unchecked")
    private Object dispatch(int method, Object... args) {
        // Some read codes return the same field: remainders 2 and 8 both give multiCurrencies, and
        // 6 and 11 both give standaloneAllowed.
        switch (method % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1:
                return appProfile;
            case 2:
                return multiCurrencies;
            case 3:
                return parameter;
            case 4:
                return sha;
            case 5:
                return signature;
            case 6:
                return standaloneAllowed;
            case 7:
                return tapConfig;
            case 8:
                return multiCurrencies;
            case 9:
                return permissions;
            case 10:
                // Autoboxed to Boolean because dispatch returns Object.
                return scaSupported;
            case 11:
                return standaloneAllowed;
            case 12:
                appProfile = (AppProfile) args[0];
                return null;
            case 13:
                parameter = (TransactionConfig) args[0];
                return null;
            case 14:
                // Unboxing the cast argument throws NullPointerException if args[0] is null,
                // unlike case 17, which stores the boxed value.
                scaSupported = (Boolean) args[0];
                return null;
            case 15:
                sha = (String) args[0];
                return null;
            case 16:
                signature = (String) args[0];
                return null;
            case 17:
                standaloneAllowed = (Boolean) args[0];
                return null;
            case 18:
                tapConfig = (String) args[0];
                return null;
            case 19:
                // Unchecked cast: element types are not checked here, so a list of the wrong type
                // fails only when an element is read.
                multiCurrencies = (List<TerminalCurrency>) args[0];
                return null;
            case 20:
                permissions = (Map<String, Boolean>) args[0];
                return null;
            default:
                return null;
        }
    }

    // Decodes a class and a no-arg static method name, then invokes that method.
    public static void invokeStaticHook() throws Throwable {
        int key = RandomSource3.nextInt();
        // The constants are bitwise complements, so mixed equals key XOR 0x690e16ef. The next line
        // XORs it with the ConstantPool key and cuts it to 16 bits.
        int mixed = (~key | 0x96f1e910) & (0x690e16ef | key);
        int key1 = ConstantPool.getKey();
        short classKey = (short) (mixed & ~key1 | ~mixed & key1);
        int[] classCodes = new int[25];
        CharCursor2 classCursor = new CharCursor2("");
        int classLength = 0;
        while (classCursor.hasNext()) {
            int ch = classCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // Each character is reduced by its position XORed with the class key.
            classCodes[classLength] = codec.encode(codec.decode(ch) - (~classLength & classKey | ~classKey & classLength));
            classLength++;
        }
        Class targetClass = a_2.g(classCodes, 0, classLength);
        int key2 = RandomSource.nextInt2();
        short methodKey = (short) (~key2 & 0x4a41 | ~0x4a41 & key2);
        short methodStep = (short) (RandomSource.nextInt2() ^ 0x767c);
        int[] methodCodes = new int[6];
        CharCursor2 methodCursor = new CharCursor2("");
        int methodLength = 0;
        while (methodCursor.hasNext()) {
            int ch = methodCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            int decoded = codec.decode(ch);
            int step = methodLength * methodStep;
            // The added offset is position times step XORed with the method key, since
            // (~a|~b)&(a|b) equals a XOR b.
            methodCodes[methodLength] = codec.encode(((~step | ~methodKey) & (step | methodKey)) + decoded);
            methodLength++;
        }
        Method method = a_2.p(methodCodes, 0, methodLength, targetClass, null);
        try {
            method.setAccessible(true);
            // A static call with no arguments. An exception from the hook is unwrapped and
            // rethrown below.
            method.invoke(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }


    public String getSha() {
        return sha;
    }

    public void setSha(String sha) {
        this.sha = sha;
    }

    public TransactionConfig getParameter() {
        return parameter;
    }

    public void setParameter(TransactionConfig parameter) {
        this.parameter = parameter;
    }

    public List<TerminalCurrency> getMultiCurrencies() {
        return multiCurrencies;
    }

    public void setMultiCurrencies(List<TerminalCurrency> multiCurrencies) {
        this.multiCurrencies = multiCurrencies;
    }

    public Boolean getStandaloneAllowed() {
        return standaloneAllowed;
    }

    public void setStandaloneAllowed(Boolean standaloneAllowed) {
        this.standaloneAllowed = standaloneAllowed;
    }

    public void setAppProfile(AppProfile appProfile) {
        this.appProfile = appProfile;
    }

    public AppProfile getAppProfile() {
        return appProfile;
    }


    public void setPermissions(Map<String, Boolean> permissions) {
        this.permissions = permissions;
    }

    public Map<String, Boolean> getPermissions() {
        return permissions;
    }

    /**
     * Reads the primitive flag written by setScaSupported and by dispatch case 14.
     */
    public boolean isScaSupported() {
        return scaSupported;
    }

    /**
     * Public entry into dispatch. It returns null for writes and for unmatched codes.
     */
    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }
}
