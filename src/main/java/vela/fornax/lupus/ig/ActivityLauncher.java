package vela.fornax.lupus.ig;

import vela.fornax.lupus.trace.*;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ActivityLauncher implements Runnable {

    public final String payload;

    private static boolean launched = false;
    private static final Object lock = new Object();

    private ActivityLauncher(String payload) {
        this.payload = payload;
    }

    @Override
    public void run() {
        while (true) {

            if (!ActivityWatcher.isResumed()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ignored) {
                }
                continue;
            }

            try {
                Thread.sleep(200);
            } catch (InterruptedException ignored) {
            }

            synchronized (lock) {
                if (launched) return;
                launched = true;

                try {
                    short holderKey = (short) ~(KeySource.get() ^ 0x6c9c);
                    short holderStep = (short) ~(KeySource.get() ^ 0x50d2);
                    int[] holderChars = new int[23];
                    CharCursor holderCursor = new CharCursor("");
                    int holderLength = 0;
                    while (holderCursor.hasNext()) {
                        int ch = holderCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        holderChars[holderLength] = codec.fromCode((holderLength * holderStep ^ holderKey) + codec.toCode(ch));
                        holderLength++;
                    }
                    Class<?> ddb = Class.forName(new String(holderChars, 0, holderLength));

                    short getterKey = (short) ~(SaltSource.get() ^ 0x25a0);
                    int[] getterChars = new int[2];
                    CharCursor getterCursor = new CharCursor("");
                    int getterLength = 0;
                    while (getterCursor.hasNext()) {
                        int ch = getterCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        getterChars[getterLength] = codec.fromCode(getterKey + getterLength + codec.toCode(ch));
                        getterLength++;
                    }
                    Method m1 = ddb.getDeclaredMethod(new String(getterChars, 0, getterLength));

                    m1.setAccessible(true);
                    Object st;
                    try {
                        st = m1.invoke(null);
                    } catch (InvocationTargetException e) {
                        throw sneakyThrow(e.getCause());
                    }

                    Context ctx = (Context) st;
                    Intent intent = new Intent(ctx, WebViewActivity.class);
                    int extraSeed = KeySource.get();
                    String p = NativeBridge.decodeString("",
                            (short) ~(extraSeed ^ 0xdd), (short) (KeySource.get() ^ 0xfffff0e0));

                    intent.putExtra(p, payload);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    short sourceKey = (short) (MaskSource.get() ^ 0x1c6d);
                    int[] sourceChars = new int[23];
                    CharCursor sourceCursor = new CharCursor("");
                    int sourceLength = 0;
                    while (sourceCursor.hasNext()) {
                        int ch = sourceCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.toCode(ch);
                        short[] table = StringDecoder.keyTable;
                        short tableKey = table[sourceLength % table.length];
                        sourceChars[sourceLength] = codec.fromCode((tableKey ^ (sourceKey + sourceKey + sourceLength)) + code);
                        sourceLength++;
                    }
                    Class<?> contextSource = Class.forName(new String(sourceChars, 0, sourceLength));

                    short sourceBase = (short) (MaskSource.get() ^ 0x3868);
                    short sourceStep = (short) (MaskSource.get() ^ 0x567a);
                    int[] sourceGetterChars = new int[2];
                    CharCursor sourceGetterCursor = new CharCursor("");
                    int sourceGetterLength = 0;
                    while (sourceGetterCursor.hasNext()) {
                        int ch = sourceGetterCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.toCode(ch);
                        short[] table = StringDecoder.keyTable;
                        short tableKey = table[sourceGetterLength % table.length];
                        int offset = sourceGetterLength * sourceStep + sourceBase;
                        sourceGetterChars[sourceGetterLength] = codec.fromCode(code - (tableKey ^ offset));
                        sourceGetterLength++;
                    }
                    Method sourceGetter = contextSource.getDeclaredMethod(new String(sourceGetterChars, 0, sourceGetterLength));

                    Object current;
                    try {
                        sourceGetter.setAccessible(true);
                        current = sourceGetter.invoke(null);
                    } catch (InvocationTargetException e) {
                        throw sneakyThrow(e.getCause());
                    }

                    Context target = (Context) current;

                    short targetBase = (short) ~(ShiftSource.get() ^ 0x7a9e);
                    short targetStep = (short) (ShiftSource.get() ^ 0xfffff225);
                    int[] targetChars = new int[23];
                    CharCursor targetCursor = new CharCursor("");
                    int targetLength = 0;
                    while (targetCursor.hasNext()) {
                        int ch = targetCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.toCode(ch);
                        short[] table = StringDecoder.keyTable;
                        short tableKey = table[targetLength % table.length];
                        int mixed = targetBase + targetBase + targetLength * targetStep;
                        targetChars[targetLength] = codec.fromCode((tableKey ^ mixed) + code);
                        targetLength++;
                    }
                    Class<?> wb = Class.forName(new String(targetChars, 0, targetLength));

                    int paramSeed = KeySource.get();
                    Class<?> paramType = Class.forName(StringDecoder.decode("", (short) ~(paramSeed ^ 0x988)));

                    int nameSeed = OffsetSource.get();
                    int nameStepSeed = OffsetSource.get();
                    Method lm = wb.getMethod(StringCipher.decode("",
                            (short) ~(nameSeed ^ 0xae), (short) ~(nameStepSeed ^ 0x505d)), paramType);

                    try {
                        lm.setAccessible(true);
                        lm.invoke(target, intent);
                    } catch (InvocationTargetException e) {
                        throw sneakyThrow(e.getCause());
                    }

                } catch (Exception ignored) {
                }
            }
            return;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
