/*
 * Formats a diagnostic for a frame whose LRC byte did not match: the received value in hex, the
 * frame length, one entry per LrcMode rendered by a CaptureFunction over the bytes, and a hex
 * dump. The work happens only when invoke is called.
 */
package app.ecr;

import app.deferred.CaptureFunction;
import app.deferred.ListSortUtils;
import kotlin.jvm.functions.Function0;

import java.util.Arrays;

public final class LrcMismatchMessage implements Function0 {
    public final byte[] $bytes;
    public final int $gTrx;

    public LrcMismatchMessage(byte[] bytes, int received) {
        this.$bytes = bytes;
        this.$gTrx = received;
    }

    @Override
    public final Object invoke() {
        Integer received = this.$gTrx;
        String candidates = ListSortUtils.joinToString(LrcMode.getEntries(),
                null, null, null, (kotlin.jvm.functions.Function1) new CaptureFunction(this.$bytes, 13), 31);
        String hex = "LRC mismatch: received=0x%02X len=" + this.$bytes.length + " candidates=[" + candidates + "] bytes=%s";
        // The dump is capped at 256 bytes; for example, a 300-byte frame prints 256 hex pairs
        // followed by " …(+44)".
        var limit = Math.min(this.$bytes.length, 256);
        // Each byte takes two hex digits plus a separating space, with 12 characters left over for
        // the suffix.
        var capacity = 12 + limit * 3;
        var builder = new StringBuilder(capacity);
        for (var index = 0; index < limit; index++) {
            if (index > 0) builder.append(' ');
            builder.append(String.format("%02X", Arrays.copyOf(new Object[]{(this.$bytes[index] & 0xFF)}, 1)));
        }
        if (this.$bytes.length > 256) builder.append(" …(+" + (this.$bytes.length - 256) + ")");
        String dump = builder.toString();
        // The placeholders are filled in order: received goes into %02X and the dump into %s.
        return String.format(hex, Arrays.copyOf(new Object[]{received, dump}, 2));
    }
}
