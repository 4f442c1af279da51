/*
 * Holds the data captured from one card read as a Room entity: the PAN, the track 1 and track 2
 * bytes, ICC data, a cryptogram, raw tag bytes, a sequence number and three flags (signed, online,
 * encrypted). Every public getter and setter passes a fixed int selector to one private dispatch
 * method, which reduces the selector to a remainder and switches on it to read or write a single
 * field. invoke exposes that same entry point for any selector. Because id starts at 1, new
 * records share primary key 1 unless id is assigned.
 */
package orion.acquila.libra.core;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class CardRecord {
    private boolean online;
    private byte[] icc;
    private boolean signed;
    private byte[] pan;
    private byte[] track2;
    private int sequence;
    private byte[] tags;
    private byte[] track1;
    private boolean encrypted;
    private byte[] cryptogram;
    /**
     * Public and set to 1 at construction, so storing several records without changing id gives
     * them the same key.
     */
    @PrimaryKey
    public int id = 1;

    /**
     * Remainders 1 to 10 return a field, boxing the boolean and int ones, and remainders 11 to 20
     * store args[0] into a field. Any other remainder returns null and changes nothing. Boolean
     * and int setters unbox args[0], so a null or wrongly typed argument throws
     * NullPointerException or ClassCastException.
     */
    private Object dispatch(int i, Object... args) {
        // The divisor is recomputed from ConstantPool.getKey() on every call. Java's % keeps the
        // sign of the dividend, so a negative selector gives a negative remainder and lands in
        // default.
        int k = i % (ConstantPool.getKey() ^ 0x1b01ea8);

        switch (k) {
            case 1:
                return pan;
            case 2:
                return track1;
            case 3:
                return cryptogram;
            case 4:
                return icc;
            case 5:
                return track2;
            case 6:
                return sequence;
            case 7:
                return tags;
            case 8:
                return signed;
            case 9:
                return online;
            case 10:
                return encrypted;

            case 11:
                this.pan = (byte[]) args[0];
                return null;

            case 12:
                this.track1 = (byte[]) args[0];
                return null;

            case 13:
                this.cryptogram = (byte[]) args[0];
                return null;

            case 14:
                this.signed = (Boolean) args[0];
                return null;

            case 15:
                this.online = (Boolean) args[0];
                return null;

            case 16:
                this.icc = (byte[]) args[0];
                return null;

            case 17:
                this.track2 = (byte[]) args[0];
                return null;

            case 18:
                this.encrypted = (Boolean) args[0];
                return null;

            case 19:
                this.sequence = (Integer) args[0];
                return null;

            case 20:
                this.tags = (byte[]) args[0];
                return null;

            default:
                return null;
        }
    }
    public byte[] getCryptogram() {
        // Each accessor's constant only reaches its field if its remainder under the divisor
        // matches the intended case. Changing a constant or the key breaks that mapping without
        // any compile error.
        return (byte[]) dispatch(7365, new Object[0]);
    }
    public int getSequence() {
        // The result is unboxed, so a selector that lands in default (which returns null) throws
        // NullPointerException here rather than returning 0.
        return (Integer) dispatch(68718, new Object[0]);
    }
    public void setPan(byte[] bytes) {
        dispatch(35594, new Object[]{bytes});
    }
    public void setEncrypted(boolean z) {
        dispatch(20877, new Object[]{z});
    }
    public byte[] getTrack1() {
        return (byte[]) dispatch(60125, new Object[0]);
    }
    public boolean getOnline() {
        return (Boolean) dispatch(58905, new Object[0]);
    }
    public void setCryptogram(byte[] bytes) {
        dispatch(78541, new Object[]{bytes});
    }
    public void setSequence(int i) {
        dispatch(98179, new Object[]{i});
    }
    public void setSigned(boolean z) {
        dispatch(13511, new Object[]{z});
    }
    public void setTags(byte[] bytes) {
        dispatch(87137, new Object[]{bytes});
    }
    public byte[] getIcc() {
        return (byte[]) dispatch(40495, new Object[0]);
    }
    public void setTrack2(byte[] bytes) {
        dispatch(24557, new Object[]{bytes});
    }
    public void setOnline(boolean z) {
        dispatch(17193, new Object[]{z});
    }
    public void setIcc(byte[] bytes) {
        dispatch(24556, new Object[]{bytes});
    }
    public byte[] getTags() {
        return (byte[]) dispatch(78535, new Object[0]);
    }
    public byte[] getTrack2() {
        return (byte[]) dispatch(15956, new Object[0]);
    }
    public boolean getEncrypted() {
        return (Boolean) dispatch(3691, new Object[0]);
    }
    /**
     * Lets callers reach any case with their own selector and arguments, including the setters,
     * with no type checks beyond the casts inside dispatch.
     */
    public Object invoke(int i, Object... args) {
        return dispatch(i, args);
    }
    public boolean getSigned() {
        return (Boolean) dispatch(103076, new Object[0]);
    }
    public void setTrack1(byte[] bytes) {
        dispatch(66270, new Object[]{bytes});
    }
    public byte[] getPan() {
        return (byte[]) dispatch(31903, new Object[0]);
    }
}
