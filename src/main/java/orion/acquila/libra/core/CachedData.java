package orion.acquila.libra.core;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

// One cached encrypted block of the SDK's database: the data with its key, IV, MAC and hash.
@Entity
public class CachedData {

    @PrimaryKey
    public int id = 1;

    private byte[] data;
    private byte[] key;
    private byte[] iv;
    private byte[] mac;
    private byte[] hash;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }

    public byte[] getKey() {
        return key;
    }

    public void setKey(byte[] value) {
        this.key = value;
    }

    public byte[] getIv() {
        return iv;
    }

    public void setIv(byte[] value) {
        this.iv = value;
    }

    public byte[] getMac() {
        return mac;
    }

    public void setMac(byte[] value) {
        this.mac = value;
    }

    public byte[] getHash() {
        return hash;
    }

    public void setHash(byte[] value) {
        this.hash = value;
    }
}
