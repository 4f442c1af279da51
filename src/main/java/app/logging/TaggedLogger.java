/*
 * Each logger fixes its tag, a message prefix and the lowest loggable level when it is
 * constructed, then applies that prefix and any String.format arguments to every message. Warning
 * and error calls do not consult the probed level.
 */
package app.logging;

import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Locale;

/**
 * Logs under one tag and puts an optional bracketed prefix before each message.
 * Verbose messages are only written when the tag is loggable at that level.
 */
public final class TaggedLogger {
    public final String tag;
    public final String prefix;
    public final int minLevel;

    public TaggedLogger(String tag, String... prefixes) {
        int length = prefixes.length;
        if (length == 0) {
            this.prefix = "";
        } else {
            var result = new StringBuilder();
            result.append('[');
            for (int i = 0; i < length; i++) {
                // A comma goes before every item except the first: ("a", "b") gives "[a,b] ",
                // while an empty first item leaves the length at 1, so ("", "b") gives "[b] ".
                if (result.length() > 1) {
                    result.append(",");
                }
                String arg = prefixes[i];
                result.append(arg);
            }
            result.append("] ");
            this.prefix = result.toString();
        }
        this.tag = tag;

        // A tag longer than 23 characters throws IllegalArgumentException here.
        Preconditions.checkArgument(
                this.tag.length() <= 23,
                "tag \"%s\" is longer than the %d character maximum", tag, 23);

        // lowest level from VERBOSE to ASSERT that is loggable for the tag
        int i = 2;
        // If no level up to ASSERT is loggable, minLevel ends at 8 and verbose logging stays off.
        while (i <= 7 && !Log.isLoggable(this.tag, i)) {
            i++;
        }
        minLevel = i;
    }

    public void logVerbose(String message, Object... args) {
        if (minLevel <= Log.VERBOSE) {
            Log.v(this.tag, format(message, args));
        }
    }

    public void logWarning(String message, Object... args) {
        Log.w(this.tag, format(message, args));
    }

    public void logError(String message, Object... args) {
        Log.e(this.tag, format(message, args));
    }
    public void logException(String message, Exception e, Object... args) {
        Log.e(this.tag, format(message, args), e);
    }

    public String format(String message, Object ... args) {
        if (args.length > 0) {
            // Without arguments the message is not formatted, so a literal % sign is kept as it
            // is.
            message = String.format(Locale.US, message, args);
        }
        return prefix.concat(message);
    }
}
