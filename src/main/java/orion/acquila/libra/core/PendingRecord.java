package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class PendingRecord {
    @PrimaryKey(autoGenerate = true)
    public int recordId;
    @NonNull
    public String label;
    @NonNull
    public Boolean flagged;

    public PendingRecord(@NonNull String label, @NonNull Boolean flagged) {
        this.label = label;
        this.flagged = flagged;
    }

    // Reads or writes the field selected by the key-dependent code.
    private Object dispatch(int code, Object... args) {
        int selector = code % (ConstantPool.getKey() ^ 0x1b01ea8);
        switch (selector) {
            case 1:
                return recordId;
            case 2:
                return label;
            case 3:
                return flagged;
            case 4:
                label = (String) args[0];
                return null;
            case 5:
                flagged = (Boolean) args[0];
                return null;
            default:
                return null;
        }
    }

    public int getRecordId() {
        // A code that misses case 1 returns null, and unboxing it to int throws
        // NullPointerException; isFlagged unboxes the same way.
        return (Integer) dispatch(76075);
    }

    @NonNull
    public String getLabel() {
        return (String) dispatch(96935);
    }

    public void setLabel(@NonNull String label) {
        // 4 % m is 4 for any modulus above 4 in magnitude, so this setter reaches case 4 without
        // depending on the exact key.
        dispatch(4, label);
    }

    public boolean isFlagged() {
        return (Boolean) dispatch(8592);
    }

    public void setFlagged(boolean flagged) {
        dispatch(77306, flagged);
    }

    public Object handle(int code, Object... args) {
        return dispatch(code, args);
    }
}
