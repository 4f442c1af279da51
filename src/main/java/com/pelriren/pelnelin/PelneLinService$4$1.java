/*
 * Forwards registration results from the registration manager to the caller's listener and then
 * writes a log record through ResultBus. On error, it clears a pending registration when the
 * registration manager's static flag shows one in progress, passes the error on, logs a text built
 * around the merchant and terminal IDs, and logs the error's internal code, subcode and message as
 * an event. On success, it notifies first and then logs a text of the same shape.
 */
package com.pelriren.pelnelin;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.interfaces.RegisterListener;
import com.pelriren.pelnelin.results.PelneLinError;

import orion.acquila.libra.core.CharCursor2;
import orion.acquila.libra.core.CharDecoder2;
import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.ErrorReporter3;
import orion.acquila.libra.core.KeyTable;
import orion.acquila.libra.core.MersenneTwister;
import orion.acquila.libra.core.RandomSource3;
import orion.acquila.libra.core.ReceiverRegistrar;
import orion.acquila.libra.core.RegistrationManager;
import orion.acquila.libra.core.ResultBus;
import orion.acquila.libra.core.SecureRng;

class PelneLinService$4$1 implements RegisterListener {
    public PelneLinService$4$1(PelneLinService$4 self) {
        this.self = self;
    }

    private Object handle(int what, Object... args) {
        switch (what % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 813: {
                PelneLinError error = (PelneLinError) args[0];
                // The check service's registration is cleared only while the static registering
                // flag is set; otherwise the error is forwarded with nothing cleared.
                if (RegistrationManager.registering) {
                    PelneLinService.getCheckService(this.self.self).clearRegistration();
                }
                this.self.registerListener.onRegisterError(error);
                ResultBus bus = ResultBus.getInstance();
                // The event text is assembled from encoded literals and the credentials.
                StringBuilder builder = new StringBuilder();
                int key = SecureRng.getKey();
                // (~k & m) | (~m & k) is the bitwise form of XOR, so seed is key XOR 0x464 cut to
                // 16 bits.
                short seed = (short) (~key & 0x464 | ~0x464 & key);
                int key1 = SecureRng.getKey();
                // 0xffffe9a8 is ~0x1657, and (~k | ~m) & (k | m) is again k XOR m, so step is key1
                // XOR 0x1657 as a short.
                short step = (short) ((~key1 | 0xffffe9a8) & (key1 | 0x1657));
                int[] chars = new int[26];
                CharCursor2 cursor = new CharCursor2("");
                int count = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharDecoder2 decoder = CharDecoder2.of(c);
                    int code = decoder.toCode(c);
                    // The offset for each position is seed XOR (count * step), so the same input
                    // character at different positions yields different codes.
                    int mix = count * step;
                    int sum = ~seed & mix | ~mix & seed;
                    // Adds sum and code without +: XOR keeps the bits without carry, and AND
                    // shifted left is the carry; for sum 5 and code 3 the pairs run (6,2), (4,4),
                    // (0,8) and end at 8.
                    while (code != 0) {
                        int next = sum ^ code;
                        code = (sum & code) << 1;
                        sum = next;
                    }
                    chars[count] = decoder.fromCode(sum);
                    int carry = 1;
                    // The same carry loop started with carry 1 adds one to count, which serves
                    // both as the next slot and as the final length handed on.
                    while (carry != 0) {
                        int next = count ^ carry;
                        carry = (carry & count) << 1;
                        count = next;
                    }
                }
                a_2.s(chars, 0, count, builder);
                // The merchant ID from the enclosing task goes between the first and second
                // literal pieces, and the terminal ID goes after the second.
                builder.append(this.self.merchantId);
                int key2 = MersenneTwister.readInt();
                // By the same XOR identity, seed1 is key2 XOR 0x20b2.
                short seed1 = (short) (~key2 & 0x20b2 | ~0x20b2 & key2);
                int[] chars1 = new int[5];
                CharCursor2 cursor1 = new CharCursor2("");
                int count1 = 0;
                while (cursor1.hasNext()) {
                    int c = cursor1.next();
                    CharDecoder2 decoder = CharDecoder2.of(c);
                    chars1[count1] = a_2.w(seed1 & count1, seed1 | count1, decoder.toCode(c), decoder);
                    count1++;
                }
                a_2.s(chars1, 0, count1, builder);
                String message = builder.append(this.self.terminalId).toString();
                int key3 = KeyTable.getKey();
                // seed2 is key3 XOR 0x5067, by the same identity.
                short seed2 = (short) (~key3 & 0x5067 | ~0x5067 & key3);
                int[] chars2 = new int[8];
                CharCursor2 cursor2 = new CharCursor2("");
                int count2 = 0;
                while (cursor2.hasNext()) {
                    int c = cursor2.next();
                    CharDecoder2 decoder = CharDecoder2.of(c);
                    int code = decoder.toCode(c);
                    short[] table = ReceiverRegistrar.keyTable;
                    // In Java, + binds tighter than ^, so seed2 + count2 is formed first, XORed
                    // with the key-table entry at count2 modulo the table length, and then
                    // subtracted from the code.
                    chars2[count2] = decoder.fromCode(code - (table[count2 % table.length] ^ seed2 + count2));
                    // (c | 1) + (c & 1) equals c + 1 in both cases: for c = 2 it is 3 + 0, and for
                    // c = 3 it is 3 + 1.
                    count2 = (count2 | 1) + (count2 & 1);
                }
                // The tag string uses only the first count2 codes, so unused array slots are
                // ignored.
                bus.logError(2, new String(chars2, 0, count2), message);
                ResultBus.getInstance().logEvent(error.getInternalErrorCode(), error.getInternalErrorSubCode(), error.getInternalErrorMessage());
                break;
            }
            case 815: {
                // The listener hears of success before any logging runs, so a failure while
                // logging cannot withhold the callback.
                this.self.registerListener.onRegisterSuccess();
                ResultBus bus = ResultBus.getInstance();
                // The event text is assembled from encoded literals and the credentials.
                StringBuilder builder = new StringBuilder();
                int key = MersenneTwister.readInt();
                // seed is key XOR 0x2274 here and step is key1 XOR 0x3fb, both as shorts, by the
                // identities used on the error path.
                short seed = (short) (~key & 0x2274 | ~0x2274 & key);
                int key1 = MersenneTwister.readInt();
                short step = (short) ((~key1 | 0xfffffc04) & (key1 | 0x3fb));
                int[] chars = new int[28];
                CharCursor2 cursor = new CharCursor2("");
                int count = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharDecoder2 decoder = CharDecoder2.of(c);
                    chars[count] = a_2.y(seed & count, seed | count, decoder.toCode(c), step, decoder);
                    count++;
                }
                a_2.s(chars, 0, count, builder);
                builder.append(this.self.merchantId);
                int key2 = KeyTable.getKey();
                // 0xffffccd3 is ~0x332c, so seed1 is key2 XOR 0x332c; step1 is key3 XOR 0x5eb7.
                short seed1 = (short) ((~key2 | 0xffffccd3) & (key2 | 0x332c));
                int key3 = KeyTable.getKey();
                short step1 = (short) (~key3 & 0x5eb7 | ~0x5eb7 & key3);
                int[] chars1 = new int[5];
                CharCursor2 cursor1 = new CharCursor2("");
                int count1 = 0;
                while (cursor1.hasNext()) {
                    int c = cursor1.next();
                    CharDecoder2 decoder = CharDecoder2.of(c);
                    int code = decoder.toCode(c);
                    int sum = seed1;
                    int carry = count1;
                    // This carry loop makes sum equal seed1 + count1 for each position; with seed1
                    // 7 and count1 2 it gives 9.
                    while (carry != 0) {
                        int next = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = next;
                    }
                    chars1[count1] = a_2.A(sum, code, step1, decoder);
                    count1++;
                }
                a_2.s(chars1, 0, count1, builder);
                String message = builder.append(this.self.terminalId).toString();
                int key4 = RandomSource3.readInt();
                // The tag comes from ErrorReporter3 with a seed of key4 XOR 0x717; the message has
                // the same literal-and-IDs shape as on the error path.
                bus.logError(2, ErrorReporter3.decode("", (short) (~key4 & 0x717 | ~0x717 & key4)), message);
                break;
            }
        }
        return null;
    }

    @Override
    public void onRegisterError(PelneLinError error) {
        handle(33942, error);
    }

    @Override
    public void onRegisterSuccess() {
        handle(122288);
    }

    /**
     * The enclosing registration task, which supplies the listener and the merchant and terminal
     * IDs used in the log text.
     */
    final PelneLinService$4 self;

    public Object dispatch(int what, Object... args) {
        return handle(what, args);
    }
}
