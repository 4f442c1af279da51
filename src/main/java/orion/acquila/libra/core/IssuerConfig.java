/*
 * Holds issuer settings bound to JSON through Moshi's @Json names, together with a static helper
 * that reads a text file into lines. Each getter and setter sends a selector to accessField, which
 * maps the selector's remainder to a read or a write of one of the six fields. readLines is
 * independent of the instance state.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import java.io.BufferedReader;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class IssuerConfig {

    @Json(name = "IssuerName")
    private String issuerName;

    @Json(name = "KernelId")
    private String kernelId;

    @Json(name = "IssTabId")
    private String issTabId;

    @Json(name = "IssIccTabId")
    private String issIccTabId;

    @Json(name = "IssAcqTabId")
    private String issAcqTabId;

    @Json(name = "IssFlag1")
    private String issFlag1;

    /**
     * Returns null rather than an empty array when the file cannot be opened or read. A file that
     * opens but is empty gives a zero-length array.
     */
    public static String[] readLines(final String path) {

        final ArrayList<String> list = new ArrayList<String>();
        try {
            // Try-with-resources closes the reader even when readLine throws, before the outer
            // catch turns the failure into null.
            try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // getBytes() uses the platform default charset and the bytes are then decoded
                    // as UTF-8. On a platform whose default is UTF-8 the line comes back
                    // unchanged; on others, non-ASCII text can change.
                    line = new String(line.getBytes(), StandardCharsets.UTF_8);
                    list.add(line);
                }
            }
        } catch (final Exception e) {
            return null;
        }
        // trimToSize is followed by a copy into an exactly sized array, so the returned array has
        // no spare slots.
        list.trimToSize();
        final String[] lines = new String[list.size()];
        list.toArray(lines);
        return lines;
    }

    /**
     * Remainders 1 to 6 return the current value of one field. Remainders 7 to 12 store args[0]
     * into a field and return null, because currentValue is never set on those paths. Any other
     * remainder changes nothing and returns null. Write cases need at least one argument.
     */
    private Object accessField(int operation, Object... args) {
        String currentValue = null;
        switch (operation % (0x1b01ea8 ^ ConstantPool.getKey())) {
            case 1:
                currentValue = this.issAcqTabId;
                break;
            case 2:
                currentValue = this.issFlag1;
                break;
            case 3:
                currentValue = this.issIccTabId;
                break;
            case 4:
                currentValue = this.issTabId;
                break;
            case 5:
                currentValue = this.issuerName;
                break;
            case 6:
                currentValue = this.kernelId;
                break;
            case 7:
                this.issAcqTabId = (String) args[0];
                break;
            case 8:
                this.issFlag1 = (String) args[0];
                break;
            case 9:
                this.issIccTabId = (String) args[0];
                break;
            case 10:
                this.issTabId = (String) args[0];
                break;
            case 11:
                this.issuerName = (String) args[0];
                break;
            case 12:
                this.kernelId = (String) args[0];
                break;
        }
        return currentValue;
    }

    /**
     * Passes any selector straight through, so callers can reach every read and write case, not
     * only the ones the named accessors use.
     */
    public Object invoke(int method, Object... args) {
        return this.accessField(method, args);
    }

    public void setFlag1(String flag) {
        this.accessField(90810, flag);
    }

    public void setIssuerName(String issuerName) {
        this.accessField(84673, issuerName);
    }

    public void setAcqTabId(String acqTabId) {
        this.accessField(73628, acqTabId);
    }

    public String getKernelId() {
        return (String) this.accessField(28225);
    }

    public void setIssTabId(String issTabId) {
        this.accessField(62584, issTabId);
    }

    public String getIssTabId() {
        return (String) this.accessField(35586);
    }

    public String getIssuerName() {
        return (String) this.accessField(99389);
    }

    public String getFlag1() {
        return (String) this.accessField(42951);
    }

    public void setIccTabId(String iccTabId) {
        this.accessField(28232, iccTabId);
    }

    public String getAcqTabId() {
        return (String) this.accessField(121478);
    }

    public void setKernelId(String kernelId) {
        this.accessField(82218, kernelId);
    }

    public String getIssIccTabId() {
        return (String) this.accessField(109204);
    }
}
