package orion.acquila.libra.core;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "SecureAppProfile")
public class SecureAppProfile {

    @PrimaryKey(autoGenerate = true)
    public int profileId;

    private byte[] certificate;
    private byte[] sessionKey;
    private byte[] encryptedPin;
    private byte[] checksum;
    private byte[] salt;
    private byte[] hmac;

    private Object handle(int selector, Object...args) {
        int key = ConstantPool.getKey();
        switch (selector % (0x1b01ea8 ^ key)) {
            case 1:
                return certificate;
            case 2:
                return encryptedPin;
            case 3:
                return sessionKey;
            case 4:
                return hmac;
            case 5:
                return salt;
            case 6:
                return checksum;
            case 7:
                certificate = (byte[]) args[0];
                break;
            case 8:
                encryptedPin = (byte[]) args[0];
                break;
            case 9:
                sessionKey = (byte[]) args[0];
                break;
            case 10:
                hmac = (byte[]) args[0];
                break;
            case 11:
                salt = (byte[]) args[0];
                break;
            case 12:
                checksum = (byte[]) args[0];
                break;
        }
        return null;
    }

    public byte[] getCertificate() {
        return (byte[]) handle(94480);
    }

    public void setHmac(byte[] value) {
        handle(78538, value);
    }

    public byte[] getSessionKey() {
        return (byte[]) handle(26997);
    }

    public byte[] getEncryptedPin() {
        return (byte[]) handle(120248);
    }

    public byte[] getChecksum() {
        return (byte[]) handle(28227);
    }

    public void setSalt(byte[] value) {
        handle(87128, value);
    }

    public void setChecksum(byte[] value) {
        handle(94491, value);
    }

    public void setSessionKey(byte[] value) {
        handle(63813, value);
    }

    public byte[] getSalt() {
        return (byte[]) handle(89576);
    }

    public void setCertificate(byte[] value) {
        handle(63811, value);
    }

    public void setEncryptedPin(byte[] value) {
        handle(2462, value);
    }

    public Object dispatch(int selector, Object...args) {
        return handle(selector, args);
    }

    public byte[] getHmac() {
        return (byte[]) handle(3685);
    }
}
