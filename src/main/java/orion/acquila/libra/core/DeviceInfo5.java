/*
 * Holds six device description strings that Moshi maps to JSON keys, plus a static lookup over a
 * line-oriented file. findEntryByFileName decodes a file path, parses each line into an
 * AccessEntry, and returns the first readable entry whose extras path ends in the requested name.
 * When no line matches, it throws an IOException with a decoded message. The instance fields are
 * reached only through dispatch, where each getter or setter passes a fixed seed that is reduced
 * modulo a runtime key to pick a case.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public class DeviceInfo5 {
    /**
     * Reads the file one line at a time; a missing or unreadable file surfaces as the IOException
     * thrown by FileReader.
     */
    public static AccessEntry findEntryByFileName(String fileName) throws IOException {
        int seed = ValueCache.getCachedValue();
        // 0x6cb1 and 0xffff934e are bitwise complements, so this equals seed ^ 0xffff934e cut to a
        // short.
        short xorMask = (short) ((~seed | 0x6cb1) & (seed | 0xffff934e));
        int index = 0;
        int[] temp = new int[15];
        StringCursor cursor = new StringCursor("");
        while (cursor.hasNext()) {
            int encoded = cursor.popEncoded();
            Strategy strategy = Strategy.forCode(encoded);
            // A bit identity for xorMask ^ index; e.g. mask 5 and index 3 give 7 & ~1 = 6 = 5^3.
            int val = (xorMask | index) & (~xorMask | ~index);
            int decoded = strategy.mapChar(val + strategy.offsetOf(encoded));
            temp[index] = decoded;
            index++;
        }
        String filePath = new String(temp, 0, index);
        File caminoArchivo = new File(filePath);
        // try-with-resources closes both readers, including when a match returns early.
        try (Reader f = new FileReader(caminoArchivo);
             BufferedReader br = new BufferedReader(f)) {
            String linea;
            while ((linea = br.readLine()) != null) {
                try {
                    // A line that fails to parse, or any Throwable in the check, is skipped
                    // instead of ending the scan; a null extras, for instance, lands in the catch.
                    AccessEntry entrada = new AccessEntry(linea);
                    // Matches only when readable is true and the last path component of extras
                    // equals fileName, so /a/b/x matches x; the first such line wins.
                    if (new File(entrada.extras).getName().equals(fileName) && (entrada.readable || (entrada.readable && entrada.executable))) {
                        return entrada;
                    }
                } catch (Throwable ex) {
                    continue;
                }
            }
        }
        // Mensaje de error
        int maskSeed1 = ConstantPool.getKey();
        // Each mask is a key XORed with a constant, written in the (~a & b) | (~b & a) form.
        short mask1 = (short) (~maskSeed1 & 0x0cd0 | ~0x0cd0 & maskSeed1);
        int maskSeed2 = ConstantPool.getKey();
        short mask2 = (short) (~maskSeed2 & 0x0882 | ~0x0882 & maskSeed2);
        int[] errorChars = new int[25];
        StringCursor errorCursor = new StringCursor("");
        int errorIndex = 0;
        while (errorCursor.hasNext()) {
            int encoded = errorCursor.popEncoded();
            Strategy strategy = Strategy.forCode(encoded);
            int offset = strategy.offsetOf(encoded);
            // The carry loop makes sum = mask1 + errorIndex. (sum & offset) + (offset | sum)
            // equals sum + offset, and the same identity then adds mask2, so each char is mapped
            // from mask1 + errorIndex + offset + mask2.
            int sum = mask1;
            int carry = errorIndex;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            int combined = (sum & offset) + (offset | sum);
            int resultChar = strategy.mapChar((combined & mask2) + (combined | mask2));
            errorChars[errorIndex] = resultChar;
            errorIndex++;
        }
        String errorMessage = new String(errorChars, 0, errorIndex);
        // Reached only after the whole file was read without a match.
        throw new IOException(errorMessage);
    }

    /**
     * Moshi reads and writes this field under the key given in the annotation.
     */
    @Json(name = "serialNumber")
    private String serialNumber;
    @Json(name = "sdkVersion")
    private String sdkVersion;
    @Json(name = "uiName")
    private String uiName;
    @Json(name = "uiVersion")
    private String uiVersion;
    @Json(name = "osVersion")
    private String osVersion;
    @Json(name = "osFmBuild")
    private String osFmBuild;

    // Field accessor selected by the seed modulo the runtime key
    private Object dispatch(int seed, Object... params) {
        // Java's % takes the sign of the seed, so a remainder of zero, a negative remainder or one
        // above 12 lands in default and returns null.
        switch (seed % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1:
                return this.osFmBuild;
            case 2:
                return this.osVersion;
            case 3:
                return this.sdkVersion;
            case 4:
                return this.serialNumber;
            case 5:
                return this.uiName;
            case 6:
                return this.uiVersion;
            // The setter cases read params[0], so reaching them with no argument throws
            // ArrayIndexOutOfBoundsException; the getter cases ignore params.
            case 7:
                this.osFmBuild = (String) params[0];
                return null;
            case 8:
                this.osVersion = (String) params[0];
                return null;
            case 9:
                this.sdkVersion = (String) params[0];
                return null;
            case 10:
                this.serialNumber = (String) params[0];
                return null;
            case 11:
                this.uiName = (String) params[0];
                return null;
            case 12:
                this.uiVersion = (String) params[0];
                return null;
            default:
                return null;
        }
    }

    public String getSerialNumber() {
        // The field returned is whichever case 36814 reduces to; changing any fixed seed changes
        // which field is read or written.
        return (String) dispatch(36814);
    }

    public String getSdkVersion() {
        return (String) dispatch(104298);
    }

    public String getUiName() {
        return (String) dispatch(4913);
    }

    public String getUiVersion() {
        return (String) dispatch(18411);
    }

    public String getOsVersion() {
        return (String) dispatch(65033);
    }

    public String getOsFmBuild() {
        return (String) dispatch(44173);
    }

    public void setSerialNumber(String serialNumber) {
        dispatch(51544, serialNumber);
    }

    public void setSdkVersion(String version) {
        dispatch(78537, version);
    }

    public void setUiName(String uiName) {
        dispatch(61361, uiName);
    }

    public void setUiVersion(String version) {
        dispatch(42957, version);
    }

    public void setOsVersion(String version) {
        dispatch(11051, version);
    }

    public void setOsFmBuild(String osFmBuild) {
        dispatch(31909, osFmBuild);
    }

    /**
     * Lets outside code pick a case by seed directly, with the same argument rules as dispatch.
     */
    public Object invoke(int seed, Object... params) {
        return dispatch(seed, params);
    }
}
