package com.pelnelin.pin.ui;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelnelin.pin.utils.AndroidMobileDeviceInfo;
import com.pelnelin.pin.utils.NativeManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import vela.fornax.lupus.trace.ReflectionLoader;
import vela.fornax.lupus.trace.ServiceMessageHandler;
import vela.fornax.lupus.trace.ReflectionHelper;
import vela.fornax.lupus.trace.SeedSource;
import vela.fornax.lupus.trace.SeededRandom;
import vela.fornax.lupus.trace.Watchdog;
import vela.fornax.lupus.trace.Codec;
import vela.fornax.lupus.trace.TextDecoder;
import vela.fornax.lupus.trace.StringUnscrambler;
import vela.fornax.lupus.trace.Utils;
import vela.fornax.lupus.trace.StringDecoder;
import vela.fornax.lupus.trace.KeyTable;
import vela.fornax.lupus.trace.NativeBridge2;
import vela.fornax.lupus.trace.KeyVault;
import vela.fornax.lupus.trace.ExtraKeyDecoder;
import vela.fornax.lupus.trace.ResponseBuffer;
import vela.fornax.lupus.trace.MersenneRandom;
import vela.fornax.lupus.trace.CharCursor;
import vela.fornax.lupus.trace.OrientationMode;
import vela.fornax.lupus.trace.AppLog;
import vela.fornax.lupus.trace.PortProbe;
import vela.fornax.lupus.trace.RandomSource;
import vela.fornax.lupus.trace.SeededRandom2;
import vela.fornax.lupus.trace.PcgRandom;

public class MessengerService extends Service {

    private String title = "";
    private String caption = "";
    private String subtitle = "";
    private String message = "";
    private long timeoutMillis = 30000;
    private String prompt = "";
    private String language = "";
    private OrientationMode mode = OrientationMode.DEFAULT;
    private boolean enabled = false;

    private static Messenger messenger;
    private static ServiceMessageHandler serviceHandler;
    private static ResponseBuffer config = new ResponseBuffer();
    private int requestCode = -1;
    private Watchdog session;

    public MessengerService() {
        new NativeManager(this);
        AppLog.infoEncoded(PortProbe.decodeWithKey("", (short) (PcgRandom.nextInt() ^ 0x11f2)));
        AppLog.infoEncoded(StringDecoder.decodeSimple("", (short) (KeyVault.getCachedInt() ^ 0x6d6)));
        new AndroidMobileDeviceInfo(this);
        HandlerThread serviceHandlerThread = new HandlerThread(StringDecoder.decodeOffset("", (short) (KeyTable.getCachedSeed() ^ 0xffffb7aa)));
        serviceHandlerThread.start();

        Looper serviceLooper = serviceHandlerThread.getLooper();
        serviceHandler = new ServiceMessageHandler(this, serviceLooper);
        messenger = new Messenger(serviceHandler);
    }

    // Resolves a context reflectively and starts MainActivity with the values received in onBind.
    public void launchMainActivity() throws Throwable {
        Method getContext = Class.forName(
                        ReflectionLoader.decodeLiteral("",(short)(KeyVault.getCachedInt()^0x33CD)))
                .getMethod(
                        TextDecoder.decode("",(short)(RandomSource.nextInt()^0xFFFFFE1E)));
        Object contextObj;
        try {
            getContext.setAccessible(true);
            contextObj = getContext.invoke(this);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        Intent active = MainActivity.createLaunchIntent((Context) contextObj, null);
        active.putExtra(Utils.decodeWide("",(short)(PcgRandom.nextInt()^0x2500),(short)(PcgRandom.nextInt()^0x29CE)), message);
        active.putExtra(PortProbe.decodeWithKey("",(short)(PcgRandom.nextInt()^0x7982)), title);
        active.putExtra(StringDecoder.decodeSimple("",(short)(KeyVault.getCachedInt()^0x05AC4)), subtitle);
        active.putExtra(StringDecoder.decodeOffset("",(short)(KeyVault.getCachedInt()^0x05B4E)), timeoutMillis);
        active.putExtra(ReflectionHelper.decodeString("",(short)(KeyTable.getCachedSeed()^0xFFFFF102)), prompt);
        active.putExtra(Utils.decodeString("",(short)(PcgRandom.nextInt()^0x09F1),(short)(PcgRandom.nextInt()^0x019BF)),language);

        short modeSeed = (short) (KeyVault.getCachedInt() ^ 0x33ce);
        int[] modeChars = new int[17];
        CharCursor modeCursor = new CharCursor("");
        int modeLength = 0;
        while (modeCursor.hasMore()) {
            int ch = modeCursor.nextChar();
            Codec codec = Codec.forValue(ch);
            modeChars[modeLength] = PathIndexUtil.codecAtSumThree(modeSeed, modeLength, codec.scramble(ch), codec);
            modeLength++;
        }
        active.putExtra(new String(modeChars, 0, modeLength), mode);

        short enabledSeed = (short) (MersenneRandom.nextInt() ^ 0xffff8b7a);
        short enabledKey = (short) (MersenneRandom.nextInt() ^ 0xffff9bb9);
        int[] enabledChars = new int[20];
        CharCursor enabledCursor = new CharCursor("");
        int enabledLength = 0;
        while (enabledCursor.hasMore()) {
            int ch = enabledCursor.nextChar();
            Codec codec = Codec.forValue(ch);
            enabledChars[enabledLength] = PathIndexUtil.codecAtSumFour(enabledSeed, enabledLength, codec.scramble(ch), enabledKey, codec);
            enabledLength++;
        }
        active.putExtra(new String(enabledChars, 0, enabledLength), enabled);

        active.putExtra(ExtraKeyDecoder.decode("", (short) (SeededRandom2.secureInt() ^ 0xffffbb31)), requestCode);

        // Looks up the start method reflectively and invokes it with the prepared intent.
        Class<?> receiverClass = Class.forName(StringUnscrambler.decode("", (short) (KeyTable.getCachedSeed() ^ 0xfffffc1a),
                (short) (KeyTable.getCachedSeed() ^ 0xffff97ef)));
        short classSeed = (short) (KeyTable.getCachedSeed() ^ 0xffffa584);
        short classStep = (short) (KeyTable.getCachedSeed() ^ 0xffffcc82);
        int[] classChars = new int[22];
        CharCursor classCursor = new CharCursor("");
        int classLength = 0;
        while (classCursor.hasMore()) {
            int ch = classCursor.nextChar();
            Codec codec = Codec.forValue(ch);
            int value = codec.scramble(ch);
            short[] keys = StringDecoder.keys;
            classChars[classLength] = codec.reduce((keys[classLength % keys.length] ^ classLength * classStep + (classSeed + classSeed)) + value);
            classLength++;
        }
        Class[] parameterTypes = {androidx.compose.ui.focus.a_2.g(classChars, 0, classLength)};
        Object[] arguments = {active};
        short methodSeed = (short) (SeededRandom.nextSeed() ^ 0xffffe6a5);
        int[] methodChars = new int[13];
        CharCursor methodCursor = new CharCursor("");
        int methodLength = 0;
        while (methodCursor.hasMore()) {
            int ch = methodCursor.nextChar();
            Codec codec = Codec.forValue(ch);
            methodChars[methodLength] = codec.reduce(PathIndexUtil.mixFive(methodSeed, methodSeed, methodSeed, methodLength, codec.scramble(ch)));
            methodLength++;
        }
        Method startMethod = receiverClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
        try {
            startMethod.setAccessible(true);
            startMethod.invoke(this, arguments);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        short titleSeed = (short) (PcgRandom.nextInt() ^ 0x2c87);
        int[] titleChars = new int[4];
        CharCursor titleCursor = new CharCursor("");
        int titleLength = 0;
        while (titleCursor.hasMore()) {
            int ch = titleCursor.nextChar();
            Codec codec = Codec.forValue(ch);
            titleChars[titleLength] = codec.reduce(PathIndexUtil.sumFive(titleSeed, titleSeed, titleSeed, titleLength, codec.scramble(ch)));
            titleLength++;
        }
        String titleKey = new String(titleChars, 0, titleLength);
        if (intent.hasExtra(titleKey)) {
            title = intent.getStringExtra(titleKey);
        }
        String subtitleKey = Utils.decodeString("",(short)(MersenneRandom.nextInt()^0xFFFFBF23),(short)(MersenneRandom.nextInt()^0xFFFFA9F4));
        if (intent.hasExtra(subtitleKey)) {
            subtitle = intent.getStringExtra(subtitleKey);
        }
        String messageKey = StringDecoder.decodeWithKey("",(short)(SeededRandom.nextSeed()^0xFFFF9EA8));
        if (intent.hasExtra(messageKey)) {
            message = intent.getStringExtra(messageKey);
        }
        short timeoutSeed = (short) (KeyVault.getCachedInt() ^ 0x4f17);
        short timeoutMask = (short) (KeyVault.getCachedInt() ^ 0x5898);
        int[] timeoutChars = new int[7];
        CharCursor timeoutCursor = new CharCursor("");
        int timeoutLength = 0;
        while (timeoutCursor.hasMore()) {
            int ch = timeoutCursor.nextChar();
            Codec codec = Codec.forValue(ch);
            timeoutChars[timeoutLength] = PathIndexUtil.codecAtSumFour(timeoutSeed, timeoutLength, codec.scramble(ch), timeoutMask, codec);
            timeoutLength++;
        }
        String timeoutKey = new String(timeoutChars, 0, timeoutLength);
        if (intent.hasExtra(timeoutKey)) {
            timeoutMillis = intent.getLongExtra(timeoutKey, 30000L);
        }
        short promptSeed = (short) (RandomSource.nextInt() ^ 0xffffa892);
        int[] promptChars = new int[10];
        CharCursor promptCursor = new CharCursor("");
        int promptLength = 0;
        while (promptCursor.hasMore()) {
            int ch = promptCursor.nextChar();
            Codec codec = Codec.forValue(ch);
            int value = codec.scramble(ch);
            short[] keys = StringDecoder.keys;
            promptChars[promptLength] = codec.reduce((keys[promptLength % keys.length] ^ promptSeed + promptSeed + promptLength) + value);
            promptLength++;
        }
        String promptKey = new String(promptChars, 0, promptLength);
        if (intent.hasExtra(promptKey)) {
            prompt = intent.getStringExtra(promptKey);
        }
        short languageSeed = (short) (KeyTable.getCachedSeed() ^ 0xffff8df4);
        short languageStep = (short) (KeyTable.getCachedSeed() ^ 0xffff8fa3);
        int[] languageChars = new int[8];
        CharCursor languageCursor = new CharCursor("");
        int languageLength = 0;
        while (languageCursor.hasMore()) {
            int ch = languageCursor.nextChar();
            Codec codec = Codec.forValue(ch);
            int value = codec.scramble(ch);
            short[] keys = StringDecoder.keys;
            languageChars[languageLength] = codec.reduce(value - (keys[languageLength % keys.length] ^ languageLength * languageStep + languageSeed));
            languageLength++;
        }
        String languageKey = new String(languageChars, 0, languageLength);
        if (intent.hasExtra(languageKey)) {
            language = intent.getStringExtra(languageKey);
        }
        String modeKey = NativeBridge2.decodeString("",(short)(KeyVault.getCachedInt()^0x599A),(short)(KeyVault.getCachedInt()^0x73A4));
        if (intent.hasExtra(modeKey)) {
            int modeIndex = intent.getIntExtra(modeKey, OrientationMode.DEFAULT.ordinal());
            OrientationMode[] modes = OrientationMode.values();
            mode = modeIndex >= 0 && modeIndex < modes.length ? modes[modeIndex] : OrientationMode.DEFAULT;
        }
        short enabledSeed = (short) (SeedSource.nextInt() ^ 0xffffab67);
        int[] enabledChars = new int[20];
        CharCursor enabledCursor = new CharCursor("");
        int enabledLength = 0;
        while (enabledCursor.hasMore()) {
            int ch = enabledCursor.nextChar();
            Codec codec = Codec.forValue(ch);
            enabledChars[enabledLength] = codec.reduce(PathIndexUtil.mixFive(enabledSeed, enabledSeed, enabledSeed, enabledLength, codec.scramble(ch)));
            enabledLength++;
        }
        String enabledKey = new String(enabledChars, 0, enabledLength);
        if (intent.hasExtra(enabledKey)) {
            enabled = intent.getBooleanExtra(enabledKey, false);
        }
        String replyToKey = PortProbe.decodeWithKeys("",(short)(SeededRandom.nextSeed()^0xFFFFC027),(short)(SeededRandom.nextSeed()^0xFFFFB673));
        if (intent.hasExtra(replyToKey)) {
            serviceHandler.setReplyTo((Messenger) intent.getParcelableExtra(replyToKey));
        }
        short requestCodeSeed = (short) (RandomSource.nextInt() ^ 0xffffb707);
        int[] requestCodeChars = new int[9];
        CharCursor requestCodeCursor = new CharCursor("");
        int requestCodeLength = 0;
        while (requestCodeCursor.hasMore()) {
            int ch = requestCodeCursor.nextChar();
            Codec codec = Codec.forValue(ch);
            requestCodeChars[requestCodeLength] = PathIndexUtil.codecAtKeySum(requestCodeSeed, requestCodeSeed, requestCodeLength, codec.scramble(ch), codec);
            requestCodeLength++;
        }
        String requestCodeKey = new String(requestCodeChars, 0, requestCodeLength);
        if (intent.hasExtra(requestCodeKey)) {
            requestCode = intent.getIntExtra(requestCodeKey, -1);
        }

        ResponseBuffer.timeoutMillis = timeoutMillis;

        AppLog.debug(ReflectionHelper.decodeWithKeys("", (short) (SeedSource.nextInt() ^ 0xffff94f2),
                (short) (SeedSource.nextInt() ^ 0xffff865e)));
        String bindKey = ExtraKeyDecoder.decodeWithKeys("", (short) (KeyTable.getCachedSeed() ^ 0xfffffd18), (short) (KeyTable.getCachedSeed() ^ 0xffffa34b));
        if (!intent.hasExtra(bindKey) || intent.getIntExtra(bindKey, -1) != 0) {
            serviceHandler.sendBinder();
        }

        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_REDELIVER_INTENT;
    }

    // Quits the handler thread that this instance's constructor started.
    @Override
    public void onDestroy() {
        serviceHandler.getLooper().quitSafely();
        super.onDestroy();
    }

    public static ResponseBuffer getConfig() {
        return config;
    }

    public static byte[] processRequest(byte[] request) throws Throwable {
        return serviceHandler.exchange(request);
    }

    public static void dispatchMessage(byte[] request){
        serviceHandler.sendPayload(request);
    }

    public static Watchdog setSession(MessengerService m,Watchdog session){
        m.session = session;
        return session;
    }

    public static Messenger getMessenger() {
        return messenger;
    }

    public static Watchdog getSession(MessengerService M) {
        return M.session;
    }

    public static boolean getEnabled(MessengerService m) {
        return m.enabled;
    }

    public static long getTimeoutMillis(MessengerService m) {
        return m.timeoutMillis;
    }

    public static String getPrompt(MessengerService m) {
        return m.prompt;
    }

    public static String getLanguage(MessengerService m) {
        return m.language;
    }

    public static int getRequestCode(MessengerService m) {
        return m.requestCode;
    }

}
