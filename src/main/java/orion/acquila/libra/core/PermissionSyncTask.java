/*
 * Applies a terminal configuration response. It verifies the response, stores the card mode,
 * permissions, app profile, currencies and SCA settings through HostManager and TaskOwner, and
 * then reports success or an error code to the listener. run and invoke both go through dispatch,
 * which switches on the call code modulo a runtime key and does work only in case 995. updateFlags
 * is a separate static helper. It validates a flag, asks a reflectively found static method about
 * it, and on a true answer writes the flag into a JsonSettingsStore through a JsonFieldWriter.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.enums.TerminalPermissionType;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class PermissionSyncTask implements Runnable {
    /**
     * Supplies the owner key for the HostManager lookups and the listener that receives the
     * outcome.
     */
    final ResponseCallback4 context;
    /**
     * The response being applied. Its signature is read, used during copyBlock and then written
     * back.
     */
    final RequestInfo request;

    public PermissionSyncTask(ResponseCallback4 context, RequestInfo request) {
        this.context = context;
        this.request = request;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Runs the apply step through dispatch with a fixed code. Work happens only when that code
        // falls into case 995 under the runtime modulus.
        dispatch(40259);
    }

    private Object dispatch(int i, Object... args) {
        // The modulus comes from ConstantPool.getKey() at call time. Any remainder other than 995
        // returns null with no effect and no listener call.
        switch (i % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995:
                try {
                    // The original signature is saved here and set back after copyBlock, so later
                    // steps see this value whatever the request holds during that call.
                    String signature = request.getSignature();
                    HostManager.repositoryOf(context.owner).copyBlock(ByteDecoder.decode(request.getSignature()).clone(), ByteDecoder.decode(request.getSha()).clone(), TypeCodes.typeThirteen);
                    request.setSignature(signature);
                    // A failed verification throws a bare Exception into the catch below. That
                    // catch reports E100 with the exception's localized message, which is null for
                    // an Exception built without a message.
                    if (!HostManager.sessionOf(context.owner).verify(request.getParameter())) {
                        throw new Exception();
                    }
                    // The app is deleted only after verification passes.
                    HostManager.taskOwnerOf(context.owner).deleteApp(request.getSignature());
                    // The session data is reloaded, given the transaction mode from the tap
                    // config, and saved back before the permissions are applied.
                    SessionData sessionData = HostManager.loadSessionData(true);
                    sessionData.setCardInfo(TransactionMode.from(request.getTapConfig()));
                    HostManager.saveSession(sessionData);
                    // A null permission map leaves stored permissions unchanged. An empty map
                    // still clears them, because clear and save then run with an empty list.
                    if (request.getPermissions() != null) {
                        ArrayList<PendingRecord> permissions = new ArrayList<>();
                        for (Map.Entry<String, Boolean> entry : request.getPermissions().entrySet()) {
                            // Each key is matched against every TerminalPermissionType name,
                            // ignoring case. Keys with no match are dropped, and one PendingRecord
                            // is added for each matching type.
                            for (TerminalPermissionType terminalPermissionType : TerminalPermissionType.values()) {
                                if (terminalPermissionType.getName().equalsIgnoreCase(entry.getKey())) {
                                    permissions.add(new PendingRecord(entry.getKey(), entry.getValue()));
                                    // Decoded text and entry values are computed but not used.
                                    int seed = SeedSource.nextInt();
                                    short key = (short) ((~seed | 0xffff9bb3) & (seed | 0x644c));
                                    int[] chars = new int[18];
                                    StringCursor cursor = new StringCursor("");
                                    int length = 0;
                                    while (cursor.hasNext()) {
                                        int code = cursor.readChar();
                                        Strategy strategy = Strategy.forCode(code);
                                        int offset = strategy.offsetOf(code);
                                        int doubled = key + key;
                                        chars[length] = a_2.v(doubled & key, doubled | key, length, offset, strategy);
                                        length = (length & 1) + (length | 1);
                                    }
                                    new String(chars, 0, length);
                                    entry.getKey();
                                    int seed2 = ConstantPool.getKey();
                                    short key2 = (short) ((~seed2 | 0xffffff50) & (seed2 | 0xaf));
                                    int[] chars2 = new int[1];
                                    StringCursor cursor2 = new StringCursor("");
                                    int length2 = 0;
                                    while (cursor2.hasNext()) {
                                        int code = cursor2.readChar();
                                        Strategy strategy = Strategy.forCode(code);
                                        int offset = strategy.offsetOf(code);
                                        int doubled = key2 + key2;
                                        chars2[length2] = a_2.w(doubled & length2, doubled | length2, offset, strategy);
                                        length2 = (length2 | 1) + (length2 & 1);
                                    }
                                    new String(chars2, 0, length2);
                                    Objects.toString(entry.getValue());
                                }
                            }
                        }
                        // Clear runs before save, so the stored set is replaced by the new list
                        // rather than merged with it.
                        HostManager.taskOwnerOf(context.owner).clearPermissions();
                        HostManager.taskOwnerOf(context.owner).saveTransactions(permissions);
                    }
                    if (request.getAppProfile() != null) {
                        // The profile is likewise cleared before it is saved. These calls go
                        // through TaskOwner.getInstance() rather than the owner-keyed HostManager
                        // lookup.
                        TaskOwner.getInstance().clearProfile();
                        TaskOwner.getInstance().saveProfile(request.getAppProfile());
                    }
                    // A null or empty currency list skips the save and leaves the stored
                    // currencies as they were.
                    if (request.getMultiCurrencies() != null && !request.getMultiCurrencies().isEmpty()) {
                        TaskOwner.getInstance().saveCurrencies(request.getMultiCurrencies());
                    }
                    // Keys are saved only when SCA is supported, but the config flag on the next
                    // line is set on every run, whichever way it goes.
                    if (request.isScaSupported()) {
                        HostManager.taskOwnerOf(context.owner).saveKeys(new TerminalProfile(request.getParameter().getTerminal(), request.getParameter().getEntryPoint()));
                    }
                    HostManager.taskOwnerOf(context.owner).getConfig().setScaSupported(request.getScaSupported());
                    // Completing a pending session comes before the activation check, so that
                    // check sees the session's state after completion.
                    if (HostManager.sessionOf(context.owner).isPending()) {
                        HostManager.sessionOf(context.owner).complete();
                    }
                    if (HostManager.sessionOf(context.owner).isActivated()) {
                        context.listener.onSuccess2(null);
                        return null;
                    }
                    // Reaching this line means every step ran but the session is not activated, so
                    // E106 is reported with an empty message.
                    context.listener.onError(InternalErrorCodes.E106, "");
                    return null;
                } catch (Throwable th) {
                    PelneLinLogger.logStackTrace(th, false);
                    context.listener.onError(InternalErrorCodes.E100, th.getLocalizedMessage());
                    return null;
                }
            default:
                return null;
        }
    }

    /**
     * Returns i2 with bit 2 always set, and also bits 0x85 when the flag passes validation and the
     * reflective check returns true. For example, i = 12 and i1 = 10 give flag 6; with i2 = 0 the
     * result is 0x87 on a true check and 2 otherwise. Any Throwable is rethrown unchecked.
     */
    public static int updateFlags(int i, int i1, int i2, JsonSettingsStore store, boolean z) {
        try {
            // The XOR of i and i1, written as (~i & i1) | (~i1 & i).
            int flag = ~i & i1 | ~i1 & i;
            if (!FlagValidator.isValid(flag)) {
                // -1 - x equals ~x, so this is ~(~i2 & ~2), which is i2 | 2.
                return -1 - (-1 - i2 & ~2);
            }
            Object settingKey = null;
            Object result;
            // z only picks how the class and method name are rebuilt. Both branches look up a
            // static method that takes one int and call it with flag.
            if (z) {
                int seed = RandomSource3.nextInt();
                int mask = (~seed | 0x96f1b9b7) & (0x690e4648 | seed);
                int seed2 = ConstantPool.getKey();
                short key = (short) ((~mask | ~seed2) & (seed2 | mask));
                int[] chars = new int[25];
                StringCursor cursor = new StringCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int code = cursor.readChar();
                    Strategy strategy = Strategy.forCode(code);
                    int offset = strategy.offsetOf(code);
                    short[] table = ReceiverRegistrar.keyTable;
                    // The table is read cyclically by position. An empty table would make the
                    // modulo throw ArithmeticException.
                    short tableKey = table[length % table.length];
                    int sum = key + key;
                    int carry = length;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    // The XOR of tableKey with 2 * key + position, which is then added to the
                    // offset through the (a & b) + (a | b) identity.
                    int mixed = ~tableKey & sum | ~sum & tableKey;
                    chars[length] = strategy.mapChar((mixed & offset) + (offset | mixed));
                    length = (length | 1) + (length & 1);
                }
                Class<?> cls = a_2.g(chars, 0, length);
                Class[] clsArr = {int.class};
                Object[] objArr = {flag};
                int seed3 = ConstantPool.getKey();
                int mask2 = ~seed3 & 0x1b003f7 | 0xfe4ffc08 & seed3;
                int seed4 = PcgRandom.getInt();
                short key2 = (short) (mask2 & ~seed4 | ~mask2 & seed4);
                int[] chars2 = new int[2];
                StringCursor cursor2 = new StringCursor("");
                int length2 = 0;
                while (cursor2.hasNext()) {
                    int code = cursor2.readChar();
                    Strategy strategy = Strategy.forCode(code);
                    chars2[length2] = strategy.mapChar(strategy.offsetOf(code) - (~key2 & length2 | ~length2 & key2));
                    length2++;
                }
                // getDeclaredMethod finds only methods declared on cls itself, not inherited ones.
                Method method = cls.getDeclaredMethod(new String(chars2, 0, length2), clsArr);
                try {
                    method.setAccessible(true);
                    // A null receiver requires the method to be static; otherwise invoke throws
                    // NullPointerException.
                    result = method.invoke(null, objArr);
                } catch (InvocationTargetException e) {
                    // Unwraps the invoked method's own exception, so callers see it rather than
                    // the reflective wrapper.
                    throw e.getCause();
                }
            } else {
                int seed = ConstantPool.getKey();
                int seed2 = ConstantPool.getKey();
                Class<?> cls = Class.forName(ClassNameDecoder.decode("",
                        (short) ((~seed | 0xffff90ae) & (seed | 0x6f51)), (short) ((~seed2 | 0xffffaad7) & (seed2 | 0x5528))));
                Class[] clsArr = {int.class};
                Object[] objArr = {flag};
                int seed3 = SecureRng.nextInt3();
                short key = (short) (~seed3 & 0x3b52 | ~0x3b52 & seed3);
                int[] chars = new int[2];
                StringCursor cursor = new StringCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int code = cursor.readChar();
                    Strategy strategy = Strategy.forCode(code);
                    int offset = strategy.offsetOf(code);
                    int sum = key;
                    int carry = length;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    // Subtracts key plus position from the character's offset.
                    chars[length] = strategy.mapChar(offset - sum);
                    length = (length | 1) + (length & 1);
                }
                Method method = cls.getDeclaredMethod(new String(chars, 0, length), clsArr);
                try {
                    method.setAccessible(true);
                    result = method.invoke(null, objArr);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            // The result must be a Boolean. A null or any other type throws here and leaves
            // through rethrow.
            if ((Boolean) result) {
                // Sets bits 0x85 on i2 by the same ~(~i2 & ~mask) identity.
                i2 = -1 - (-1 - i2 & ~0x85);
                int seed = MersenneTwister.nextInt();
                short key = (short) ((~seed | 0xfffff164) & (seed | 0xe9b));
                int[] chars = new int[25];
                StringCursor cursor = new StringCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int code = cursor.readChar();
                    Strategy strategy = Strategy.forCode(code);
                    int offset = strategy.offsetOf(code);
                    short[] table = ReceiverRegistrar.keyTable;
                    short tableKey = table[length % table.length];
                    int shifted = key + length;
                    chars[length] = strategy.mapChar(offset - (~tableKey & shifted | ~shifted & tableKey));
                    length++;
                }
                String className = new String(chars, 0, length);
                int seed2 = SecureRng.nextInt3();
                short key2 = (short) (~seed2 & 0x360d | ~0x360d & seed2);
                int seed3 = SecureRng.nextInt3();
                short key3 = (short) (~seed3 & 0x5ea5 | ~0x5ea5 & seed3);
                int[] chars2 = new int[2];
                StringCursor cursor2 = new StringCursor("");
                int length2 = 0;
                while (cursor2.hasNext()) {
                    int code = cursor2.readChar();
                    Strategy strategy = Strategy.forCode(code);
                    chars2[length2] = a_2.y(key2 & length2, key2 | length2, strategy.offsetOf(code), key3, strategy);
                    length2++;
                }
                String fieldName = new String(chars2, 0, length2);
                Object bindingValue = null;
                try {
                    Field declaredField = Class.forName(className).getDeclaredField(fieldName);
                    declaredField.setAccessible(true);
                    // get(null) reads a static field. A failed lookup leaves bindingValue null,
                    // and getWriter then throws on its toString.
                    bindingValue = declaredField.get(null);
                } catch (Throwable th) {
                }
                // getWriter returns null when the key is missing, which makes putObject below
                // throw.
                JsonFieldWriter writer = store.getWriter((BindingValue) bindingValue);
                int seed4 = SecureRng.nextInt3();
                short key4 = (short) ((~seed4 | 0xffff9ebf) & (seed4 | 0x6140));
                int seed5 = SecureRng.nextInt3();
                short key5 = (short) ((~seed5 | 0xffff8ceb) & (seed5 | 0x7314));
                int[] chars3 = new int[25];
                StringCursor cursor3 = new StringCursor("");
                int length3 = 0;
                while (cursor3.hasNext()) {
                    int code = cursor3.readChar();
                    Strategy strategy = Strategy.forCode(code);
                    int offset = strategy.offsetOf(code);
                    int shifted = key4 + length3;
                    chars3[length3] = a_2.A(shifted & offset, offset | shifted, key5, strategy);
                    length3++;
                }
                String className2 = new String(chars3, 0, length3);
                int seed6 = RandomSource3.nextInt();
                short key6 = (short) ((~seed6 | 0xffff8b71) & (seed6 | 0x748e));
                int[] chars4 = new int[2];
                StringCursor cursor4 = new StringCursor("");
                int length4 = 0;
                while (cursor4.hasNext()) {
                    int code = cursor4.readChar();
                    Strategy strategy = Strategy.forCode(code);
                    int offset = strategy.offsetOf(code);
                    int carry = key6;
                    // The three carry loops add key6, then the position, then the offset, starting
                    // from key6, so sum = 2 * key6 + position + offset.
                    int sum = carry;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    int carry2 = length4;
                    while (carry2 != 0) {
                        int partial = sum ^ carry2;
                        carry2 = (carry2 & sum) << 1;
                        sum = partial;
                    }
                    while (offset != 0) {
                        int partial = sum ^ offset;
                        offset = (offset & sum) << 1;
                        sum = partial;
                    }
                    chars4[length4] = strategy.mapChar(sum);
                    length4++;
                }
                String fieldName2 = new String(chars4, 0, length4);
                try {
                    Field declaredField = Class.forName(className2).getDeclaredField(fieldName2);
                    declaredField.setAccessible(true);
                    settingKey = declaredField.get(null);
                } catch (Throwable th) {
                }
                // Stores flag under the setting key in the nested object for bindingValue. A null
                // settingKey from a failed lookup is passed along as is.
                writer.putObject((BindingValue) settingKey, flag);
            }
            // Bit 2 is set on every normal return, whether or not the check passed.
            return i2 | 2;
        } catch (Throwable e) {
            // Throwing the result of rethrow only satisfies the compiler, since rethrow never
            // returns.
            throw rethrow(e);
        }
    }

    /**
     * The cast to the type variable T is unchecked and erased, so checked exceptions escape
     * without being declared. The RuntimeException return type lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Public entry to dispatch with any code, under the same modulus rule as run.
     */
    public Object invoke(int i, Object... args) {
        return dispatch(i, args);
    }
}
