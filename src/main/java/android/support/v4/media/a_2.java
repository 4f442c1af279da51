package android.support.v4.media;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the app's plain UI events (name edits, history clicks), and a few shared helpers.
 */
public abstract class a_2 {
    /** Whether the analytics client found its traffic blocked on this device. */
    public static boolean a_3;

    /** Rethrows the exception of a failed coroutine result; any other value passes. */
    public static void E(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** All the bytes the channel still delivers, as a packet (the byte-packet library's readRemaining). */
    public static s6.d A(io.ktor.utils.io.u_2 channel) {
        return new s6.d(channel.readRemaining());
    }

    /** Encodes text[start, end) with the encoder and appends the bytes to the packet being written. */
    public static void f(java.nio.charset.CharsetEncoder encoder, s6.c builder, CharSequence text, int start, int end) {
        java.nio.ByteBuffer bytes;
        try {
            bytes = encoder.encode(java.nio.CharBuffer.wrap(text, start, end));
        } catch (java.nio.charset.CharacterCodingException e) {
            throw new IllegalArgumentException(e);
        }
        t6.a_2 chunk = null;
        while (bytes.hasRemaining()) {
            chunk = t6.b_2.f(builder, 1, chunk);
            int count = Math.min(bytes.remaining(), chunk.e - chunk.c);
            bytes.get(chunk.a, chunk.c, count);
            chunk.a(count);
        }
        builder.c();
    }

    /** Reads the rest of the input and decodes it, at most maxChars characters of it. */
    public static String d(java.nio.charset.CharsetDecoder decoder, s6.h_2 input, int maxChars) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (t6.a_2 chunk : input.chunks) {
            out.write(chunk.a, chunk.b, chunk.c - chunk.b);
            chunk.b = chunk.c;
        }
        input.chunks.clear();
        String text;
        try {
            text = decoder.decode(java.nio.ByteBuffer.wrap(out.toByteArray())).toString();
        } catch (java.nio.charset.CharacterCodingException e) {
            throw new IllegalArgumentException(e);
        }
        return text.length() > maxChars ? text.substring(0, maxChars) : text;
    }

    /** The bytes as upper-case hex, two digits each, for example {0x0A, 0xFF} as "0AFF". */
    public static String z(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }

    /** A read-only copy of the map, in its iteration order. */
    public static Map G(Map map) {
        return Collections.unmodifiableMap(new LinkedHashMap(map));
    }

    /** The message followed by the value, as a check failure's text. */
    public static String x(String message, Object value) {
        return message + value;
    }

    /** A read-only copy of the list, in its order. */
    public static <T> java.util.List<T> F(java.util.List<T> list) {
        return Collections.unmodifiableList(new java.util.ArrayList<>(list));
    }

    /** The web-to-app payment id of a card request (the tap screen's processing update): domain's wtaPaymentId. */
    public static String p(app.payment.TransactionRequest request) {
        return domain.TransactionRequestsKt.wtaPaymentId(request);
    }
}
