/*
 * Holds the JSON reply of the checkPOS call as Moshi reads it: a log level, a list of
 * certification hashes and a custom UI index. Each field is read through a getter, or through
 * invoke with selector remainder 1, 2 or 3.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import java.util.List;

public class DeviceConfigResponse {

    @Json(name = "logLevel")
    private String logLevel;

    @Json(name = "certificationHash")
    private List<String> certificationHashes;


    @Json(name = "customUIIndex")
    private int customUIIndex;

    public String getLogLevel() {
        return this.logLevel;
    }

    public List<String> getCertificationHashes() {
        return this.certificationHashes;
    }

    public int getCustomUIIndex() {
        return this.customUIIndex;
    }

    public Object invoke(int selector, Object... objects) {
        Object result;

        switch (selector % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1: {
                result = this.certificationHashes;
                break;
            }
            case 2: {
                // Boxed so the int fits the Object return value.
                result = (Integer) this.customUIIndex;
                break;
            }
            case 3: {
                result = this.logLevel;
                break;
            }
            default: {
                result = null;
            }
        }
        return result;
    }
}
