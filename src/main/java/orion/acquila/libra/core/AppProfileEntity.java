/*
 * Stores one app profile as a Room row in the AppProfile table. Receipt, tip, menu and app-to-app
 * option objects are kept as Gson JSON text, alongside two nullable integers. The convenience
 * constructor serializes the option objects once, and the empty constructor leaves the fields for
 * Room to fill. Every getter and setter goes through one private dispatch switch, choosing a field
 * by a fixed key taken modulo a divisor computed at run time from ConstantPool. invoke exposes
 * that same switch to callers who supply their own keys.
 */
package orion.acquila.libra.core;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.pelriren.pelnelin.model.App2AppConfigurations;
import com.pelriren.pelnelin.model.MenuOptions;
import com.pelriren.pelnelin.model.ReceiptOptions;
import com.pelriren.pelnelin.model.TipOptions;
import com.google.gson.Gson;

@Entity(tableName = "AppProfile")
public class AppProfileEntity {

    /**
     * Room assigns the id on insert while it is still 0, so new rows need not set it.
     */
    @PrimaryKey(autoGenerate = true)
    public int profileId;

    public String receiptOptionsJson;
    public String tipOptionsJson;
    public String menuOptionsJson;
    public String app2AppJson;
    /**
     * Boxed, so a row can hold null for an unset sequence or retry limit, unlike the primitive
     * profileId.
     */
    public Integer sequence;
    public Integer maxRetries;

    public AppProfileEntity() {}

    public AppProfileEntity(
            ReceiptOptions receiptOptions,
            TipOptions tipOptions,
            MenuOptions menuOptions,
            App2AppConfigurations app2AppConfigurations,
            Integer sequence,
            Integer maxRetry
    ) {
        // A new Gson is built for each call; for a null option object Gson writes the text null
        // rather than leaving the field null.
        Gson gson = new Gson();
        this.receiptOptionsJson = gson.toJson(receiptOptions);
        this.tipOptionsJson = gson.toJson(tipOptions);
        this.menuOptionsJson = gson.toJson(menuOptions);
        this.app2AppJson = gson.toJson(app2AppConfigurations);
        this.sequence = sequence;
        this.maxRetries = maxRetry;
    }

    /**
     * Remainders 1 to 7 return a field's value, 8 to 16 assign params[0] and return null, and any
     * other remainder returns null with no effect. Java's % keeps the dividend's sign, so a
     * negative key falls to default. Write cases read params[0], so they need at least one
     * argument of the matching type.
     */
    private Object dispatch(int dispatchKey, Object... params) {
        switch (dispatchKey % (ConstantPool.getKey() ^ 0x1b01ea8)) {
        case 1:
            return app2AppJson;
        case 2:
            return profileId;
        case 3:
            return menuOptionsJson;
        case 4:
            return maxRetries;
        case 5:
            return sequence;
        case 6:
            return receiptOptionsJson;
        case 7:
            return tipOptionsJson;
        case 8:
            app2AppJson = (String) (params[0]);
            break;
        case 9:
            profileId = (int) (params[0]);
            break;
        case 10:
            menuOptionsJson = (String) (params[0]);
            break;
        case 11:
            // Cases 11 and 12 both set maxRetries: the int cast unboxes and throws
            // NullPointerException on null, while the Integer cast stores null.
            maxRetries = (int) (params[0]);
            break;
        case 12:
            maxRetries = (Integer) (params[0]);
            break;
        case 13:
            // Same split as for maxRetries: the int path rejects null, the Integer path accepts
            // it.
            sequence = (int) (params[0]);
            break;
        case 14:
            sequence = (Integer) (params[0]);
            break;
        case 15:
            receiptOptionsJson = (String) (params[0]);
            break;
        case 16:
            tipOptionsJson = (String) (params[0]);
            break;
        default:
            return null;
        }
        return null;
    }

    public void setTipOptions(String tipOptions) {
        // Each accessor passes its own fixed key, and which case that reaches depends on the
        // run-time divisor.
        dispatch(25783, tipOptions);
    }

    public Integer getMaxRetries() {
        return (Integer) dispatch(13501);
    }

    public void setSequenceObject(Integer sequence) {
        dispatch(89585, sequence);
    }

    public void setProfileId(int profileId) {
        dispatch(87126, profileId);
    }

    public void setMaxRetriesObject(Integer maxRetries) {
        dispatch(78540, maxRetries);
    }

    public void setApp2AppConfigurations(String app2App) {
        dispatch(120254, app2App);
    }

    public void setReceiptOptions(String receiptOptions) {
        dispatch(27009, receiptOptions);
    }

    public String getTipOptions() {
        return (String) dispatch(89578);
    }

    public int getProfileId() {
        // The (int) cast unboxes, so a null result from dispatch throws NullPointerException here.
        return (int) dispatch(103070);
    }

    public String getMenuOptions() {
        return (String) dispatch(79758);
    }

    public Integer getSequence() {
        return (Integer) dispatch(51539);
    }

    public void setMenuOptions(String menuOptions) {
        dispatch(13507, menuOptions);
    }

    public void setMaxRetries(int maxRetries) {
        dispatch(92036, maxRetries);
    }

    public String getReceiptOptions() {
        return (String) dispatch(99393);
    }

    public String getApp2AppConfigurations() {
        return (String) dispatch(47854);
    }

    public void setSequence(int sequence) {
        dispatch(27007, sequence);
    }

    public Object invoke(int dispatchKey, Object... params) {
        // Gives callers the raw switch, including the cases no named accessor uses.
        return dispatch(dispatchKey, params);
    }

}
