package vela.fornax.lupus.ig;

import vela.fornax.lupus.trace.*;
import android.app.Activity;
import android.util.Log;

import com.pelriren.pelnelin.CharMixer;

class IntegrityCheckTask implements Runnable {

    final Activity activity;

    public IntegrityCheckTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppIntegrityChecker checker = new AppIntegrityChecker(activity);
        boolean threated = checker.runCheck();
        short tagKey = (short) (SaltSource.get() ^ 0xfffff9dc);
        short tagStep = (short) (SaltSource.get() ^ 0xffffec60);
        int[] tagChars = new int[12];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.next();
            CharCodec codec = CharCodec.of(ch);
            tagChars[tagLength] = codec.fromCode((tagLength * tagStep ^ tagKey) + codec.toCode(ch));
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);
        if (threated) {
            Log.wtf(tag, StringDecoder.decodeWithKey("", (short) (OffsetSource.get() ^ 0xffffb55f)));
            ThreadLauncher.init();
        } else {
            short messageKey = (short) (KeySource.get() ^ 0xffff81cb);
            short messageStep = (short) (KeySource.get() ^ 0xffffdcda);
            int[] messageChars = new int[34];
            CharCursor messageCursor = new CharCursor("");
            int messageLength = 0;
            while (messageCursor.hasNext()) {
                int ch = messageCursor.next();
                CharCodec codec = CharCodec.of(ch);
                messageChars[messageLength] = CharMixer.mix(messageKey, messageLength, codec.toCode(ch), messageStep, codec);
                messageLength++;
            }
            Log.wtf(tag, new String(messageChars, 0, messageLength));
        }
    }
}
