/*
 * Passes binary messages from the messenger to MessengerService for MainActivity, logging each
 * step. mcbReceiveSend logs a header and the received bytes in hex, then returns the reply from
 * MessengerService.processRequest; when there is no reply, it shows a long toast through the
 * activity's application context. mcbSend logs the same way, hands the bytes to
 * MessengerService.dispatchMessage and returns nothing. Every log and toast text is built at run
 * time from code points: a Codec is picked for each character, and its value is mixed with a mask
 * made from random-source seeds. Exceptions from the service call are caught, logged, printed and
 * handed to AppLog.swallow.
 */
package vela.fornax.lupus.trace;

import android.content.Context;
import android.widget.Toast;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelnelin.pin.ui.IMessengerCallback;
import com.pelnelin.pin.ui.MainActivity;
import com.pelnelin.pin.ui.MessengerService;

public class ActivityMessengerCallback implements IMessengerCallback {
     /**
      * Used only to reach the application context for the toast shown when no reply is produced.
      */
     final MainActivity activity;

     public ActivityMessengerCallback(MainActivity activityMainActivity) {
        this.activity = activityMainActivity;
    }

    @Override // com.pelnelin.pin.ui.IMessengerCallback
    public byte[] mcbReceiveSend(byte[] binaryPartRcvd) throws Throwable {
        byte[] binaryPartToSend = null;
        final short seed = (short) (0xFFFF8581 ^ RandomSource.nextInt());
        short step = (short) (0xFFFFBBFB  ^RandomSource.nextInt());
        // There is room for 35 characters; a longer cursor input would throw
        // ArrayIndexOutOfBoundsException.
        int[] codePoints = new int[35];
        int xi = 0;
        CharCursor cursor = new CharCursor("");
        while (cursor.hasMore()) {
            int c = cursor.nextChar();
            Codec codec = Codec.forValue(c);
            int scrambled = codec.scramble(c);
            short[] keys = StringDecoder.keys;
            // Because + binds tighter than ^, the mask is (xi*step + seed) XOR the key, and xi %
            // keys.length wraps the key table so later indexes reuse earlier keys.
            final int mask = xi * step + seed ^ (int) keys[xi % (keys.length)];
            int shifted = scrambled - mask;
            codePoints[xi] = codec.reduce(shifted);
            xi++;
        }
        // Only the first xi slots were filled, so only those become the string.
        String s = new String(codePoints, 0, xi);
        AppLog.infoEncoded(s);
        StringBuilder stringBuilderAppend = new StringBuilder();
        short logSeed = (short) (PcgRandom.nextInt()  ^0x4FBE);
        short logStep = (short) (0x5C6B^PcgRandom.nextInt());
        int[] logCodePoints = new int[53];
        int logIndex = 0;
        CharCursor logCursor = new CharCursor("");
        while (logCursor.hasMore()) {
            int logChar = logCursor.nextChar();
            Codec logCodec = Codec.forValue(logChar);
            int logScrambled = logCodec.scramble(logChar);
            short[] logKeys = StringDecoder.keys;
            // Here the seed counts twice and the mask is added rather than subtracted, unlike the
            // header loop above.
            int logMix = logIndex * logStep + (logSeed + logSeed);
            int logKey = (int) logKeys[logIndex % (logKeys.length)];
            logCodePoints[logIndex] = logCodec.reduce(logScrambled + (logMix ^ logKey));
            logIndex++;
        }
        String logPrefix = new String(logCodePoints, 0, logIndex);
        try {
            // The log call sits inside the try, so a failure while logging also skips
            // processRequest and ends in the catch branch.
            AppLog.infoEncoded(stringBuilderAppend.append(logPrefix).append(AppLog.toHex(binaryPartRcvd)).toString());
            binaryPartToSend = MessengerService.processRequest(binaryPartRcvd);
        } catch (Exception e) {
             final short errorSeed = (short) (SeedProvider.nextInt()  ^0xFFFFCCD7);
             String errorMessage = StringDecoder.decodeShifted("", errorSeed);
            AppLog.errorEncoded(errorMessage);
            e.printStackTrace();
            AppLog.swallow(e, false);
        }
        // Null here covers both a null reply from processRequest and any exception caught above,
        // because binaryPartToSend starts as null.
        if (binaryPartToSend == null) {
            Context applicationContext = this.activity.getApplicationContext();
            short toastSeed = (short) (0xFFFFA030  ^SeededRandom.nextSeed());
            short toastStep = (short) (SeededRandom.nextSeed() ^0xFFFFAC80);
            int[] toastCodePoints = new int[49];
            int toastIndex = 0;
            CharCursor toastCursor = new CharCursor("");
            while (toastCursor.hasMore()) {
                int toastChar = toastCursor.nextChar();
                Codec toastCodec = Codec.forValue(toastChar);
                int toastScrambled = toastCodec.scramble(toastChar);
                int toastMask = toastIndex * toastStep ^ toastSeed;
                toastCodePoints[toastIndex] = toastCodec.reduce(toastScrambled - toastMask);
                toastIndex++;
            }
            String toastText = new String(toastCodePoints, 0, toastIndex);
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(applicationContext, toastText, 1).show();
        }
        short doneSeed = (short) (0xFFFF8C56 ^MersenneRandom.nextInt());
        String doneMessage = TextDecoder.decodeString("", doneSeed);
        AppLog.infoEncoded(doneMessage);
        // The caller can receive null; the closing log line is written in either case.
        return binaryPartToSend;
    }

    @Override // com.pelnelin.pin.ui.IMessengerCallback
    public void mcbSend(byte[] binaryPartRcvd) {
        final short seed = (short) (0xFFFFC1EB^SeededRandom2.secureInt());
        short step = (short) (SeededRandom2.secureInt() ^0xFFFFF279);
        int[] codePoints = new int[29];
        int xi = 0;
        CharCursor cursor = new CharCursor("");
        while (cursor.hasMore()) {
            int c = cursor.nextChar();
            Codec codec = Codec.forValue(c);
            int x = codec.scramble(c);
            // PathIndexUtil.codecAtOffsetSubLast produces each code point from the seed, the
            // index, the scrambled value, the step and the codec.
            codePoints[xi] = PathIndexUtil.codecAtOffsetSubLast(seed, xi, x, step, codec);
            xi++;
        }
        String s = new String(codePoints, 0, xi);
        AppLog.infoEncoded(s);
        StringBuilder stringBuilderAppend = new StringBuilder();
        short logSeed = (short) (RandomSource.nextInt()  ^0xFFFFC3A7);
        short logStep = (short) (0xFFFF97F9^RandomSource.nextInt());
        int[] logCodePoints = new int[46];
        int logIndex = 0;
        CharCursor logCursor = new CharCursor("");
        while (logCursor.hasMore()) {
            int logChar = logCursor.nextChar();
            Codec logCodec = Codec.forValue(logChar);
            int logScrambled = logCodec.scramble(logChar);
            logCodePoints[logIndex] = PathIndexUtil.codecAtSumMinusLast(logSeed, logIndex, logScrambled, logStep, logCodec);
            logIndex++;
        }
        String logPrefix = new String(logCodePoints, 0, logIndex);
        try {
            AppLog.infoEncoded(stringBuilderAppend.append(logPrefix).append(AppLog.toHex(binaryPartRcvd)).toString());
            // Unlike mcbReceiveSend, no reply is collected and no toast is shown on failure.
            MessengerService.dispatchMessage(binaryPartRcvd);
        } catch (Exception e) {
            final short errorSeed = (short) (0x44DE  ^KeyVault.getCachedInt());
            String errorMessage = TextDecoder.decodeLiteral("", errorSeed);
            AppLog.errorEncoded(errorMessage);
            e.printStackTrace();
            AppLog.swallow(e, false);
        }
        short doneSeed = (short) (KeyVault.getCachedInt() ^0x4FF0);
        int[] doneCodePoints = new int[27];
        int doneIndex = 0;
        CharCursor doneCursor = new CharCursor("");
        while (doneCursor.hasMore()) {
            int doneChar = doneCursor.nextChar();
            Codec doneCodec = Codec.forValue(doneChar);
            int doneScrambled = doneCodec.scramble(doneChar);
            // The mask is just the seed XOR the index, subtracted from the scrambled value.
            doneCodePoints[doneIndex] = doneCodec.reduce(doneScrambled - (doneSeed ^ doneIndex));
            doneIndex++;
        }
        String doneMessage = new String(doneCodePoints, 0, doneIndex);
        AppLog.infoEncoded(doneMessage);
    }
}
