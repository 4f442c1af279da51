package com.pelnelin.pin.ui;

import checks.AnalyticsUtils;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.hardware.camera2.CameraManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.activity.EdgeToEdge;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelnelin.pin.crypto.CryptoEngineAndroid;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.ExecutorService;

import vela.fornax.lupus.trace.ActivityKiller;
import vela.fornax.lupus.trace.ActivityProbe;
import vela.fornax.lupus.trace.AppLog;
import vela.fornax.lupus.trace.ByteLoader;
import vela.fornax.lupus.trace.CameraAvailabilityHelper;
import vela.fornax.lupus.trace.CameraAvailabilityListener;
import vela.fornax.lupus.trace.CameraCallbacks;
import vela.fornax.lupus.trace.CameraManagerCast;
import vela.fornax.lupus.trace.CharCursor;
import vela.fornax.lupus.trace.Codec;
import vela.fornax.lupus.trace.CutoutInsets;
import vela.fornax.lupus.trace.DisplayCutoutHelper;
import vela.fornax.lupus.trace.DisplayCutoutKt;
import vela.fornax.lupus.trace.ExceptionFactory;
import vela.fornax.lupus.trace.ImmersiveModeListener;
import vela.fornax.lupus.trace.InsetsListener;
import vela.fornax.lupus.trace.KeyTable;
import vela.fornax.lupus.trace.KeyVault;
import vela.fornax.lupus.trace.KeyedDecoder;
import vela.fornax.lupus.trace.KillProcessTask;
import vela.fornax.lupus.trace.KillProcessTask2;
import vela.fornax.lupus.trace.LabelDecoder;
import vela.fornax.lupus.trace.LazyRandomSource;
import vela.fornax.lupus.trace.LogFile;
import vela.fornax.lupus.trace.MainActivityTask;
import vela.fornax.lupus.trace.MersenneRandom;
import vela.fornax.lupus.trace.MixDecoder;
import vela.fornax.lupus.trace.NameDecoder;
import vela.fornax.lupus.trace.NativeBridge5;
import vela.fornax.lupus.trace.NativeLibLoader;
import vela.fornax.lupus.trace.NfcTagListener;
import vela.fornax.lupus.trace.OrientationMode;
import vela.fornax.lupus.trace.PairDecoder;
import vela.fornax.lupus.trace.PcgRandom;
import vela.fornax.lupus.trace.RandomSource;
import vela.fornax.lupus.trace.ReflectiveInvokeThread;
import vela.fornax.lupus.trace.SeededRandom;
import vela.fornax.lupus.trace.SeededRandom2;
import vela.fornax.lupus.trace.ShiftDecoder;
import vela.fornax.lupus.trace.StringDecoder;
import vela.fornax.lupus.trace.TableDecoder;
import vela.fornax.lupus.trace.TextDecoder;
import vela.fornax.lupus.trace.TouchGlView;
import vela.fornax.lupus.trace.WindowInsetsHelper;
import vela.fornax.lupus.trace.WindowInsetsHelper2;
import vela.fornax.lupus.trace.WindowLayoutParamsHelper;

public class MainActivity extends AppCompatActivity {
    private static final IntentFilter[] techFilters = {new IntentFilter(PairDecoder.decode("",
            (short) (KeyVault.getCachedInt() ^ 0xfffff744), (short) (KeyVault.getCachedInt() ^ 0xffff9925)))};
    private static final String[][] techLists = {{IsoDep.class.getName()}};
    private TouchGlView glView;
    final String logTag = TableDecoder.decode("", (short) (KeyTable.getCachedSeed() ^ 0xffff9a32));
    String extraData = "";
    String extraValue = "";
    OrientationMode orientation = OrientationMode.PORTRAIT;
    boolean extraFlag = false;
    long timeoutMillis = 30000L;
    int extraInt = -1;
    Handler handler = new Handler();
    Runnable timeoutRunnable = new ActivityKiller(this);
    private int tapCount = 3;

    public static WindowInsetsCompat onApplyInsets(MainActivity activity, View v, WindowInsetsCompat insets) {
        return activity.applySystemGestureInsets(v, insets);
    }

    private CameraManager.AvailabilityCallback cameraCallback;
    private CameraManager cameraManager;

    boolean killRequested = false;

    private static void onTagHandled(Tag tag) {
    }

    private static int readerFlags = 131;
    private PendingIntent pendingIntent;

    @Override
    public void onBackPressed() {
        short key = (short) (LazyRandomSource.nextInt() ^ 0x695d);
        int[] chars = new int[34];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasMore()) {
            int ch = cursor.nextChar();
            Codec codec = Codec.forValue(ch);
            int scrambled = codec.scramble(ch);
            short[] keys = TableDecoder.keys;
            chars[index] = codec.reduce((keys[index % keys.length] ^ key + key + index) + scrambled);
            index++;
        }
        AppLog.log(new String(chars, 0, index));
        super.onBackPressed();
        jKillActivity(true);
        short key2 = (short) (SeededRandom2.nextInt() ^ 0xffff89ef);
        short step2 = (short) (SeededRandom2.nextInt() ^ 0xffffc9f2);
        int[] chars2 = new int[32];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasMore()) {
            int ch = cursor2.nextChar();
            Codec codec = Codec.forValue(ch);
            int scrambled = codec.scramble(ch);
            short[] keys = TableDecoder.keys;
            chars2[index2] = codec.reduce(scrambled - (keys[index2 % keys.length] ^ index2 * step2 + key2));
            index2++;
        }
        AppLog.log(new String(chars2, 0, index2));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            short key = (short) (RandomSource.nextInt() ^ 0xffffc6d2);
            short step = (short) (RandomSource.nextInt() ^ 0xffffa22a);
            int[] chars = new int[23];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasMore()) {
                int ch = cursor.nextChar();
                Codec codec = Codec.forValue(ch);
                int scrambled = codec.scramble(ch);
                short[] keys = TableDecoder.keys;
                chars[index] = codec.reduce(scrambled - (keys[index % keys.length] ^ index * step + key));
                index++;
            }
            Class setupClass = androidx.compose.ui.focus.a_2.g(chars, 0, index);
            short key2 = (short) (LazyRandomSource.nextInt() ^ 0x4e30);
            short step2 = (short) (LazyRandomSource.nextInt() ^ 0xd97);
            int[] chars2 = new int[2];
            CharCursor cursor2 = new CharCursor("");
            int index2 = 0;
            while (cursor2.hasMore()) {
                int ch = cursor2.nextChar();
                Codec codec = Codec.forValue(ch);
                int scrambled = codec.scramble(ch);
                short[] keys = TableDecoder.keys;
                chars2[index2] = codec.reduce((keys[index2 % keys.length] ^ index2 * step2 + (key2 + key2)) + scrambled);
                index2++;
            }
            Method setupMethod = androidx.compose.ui.focus.a_2.p(chars2, 0, index2, setupClass, null);
            try {
                setupMethod.setAccessible(true);
                setupMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ByteLoader.init();
            short key3 = (short) (SeededRandom2.nextInt() ^ 0xffffe15b);
            int[] chars3 = new int[23];
            CharCursor cursor3 = new CharCursor("");
            int index3 = 0;
            while (cursor3.hasMore()) {
                int ch = cursor3.nextChar();
                Codec codec = Codec.forValue(ch);
                chars3[index3] = codec.reduce(PathIndexUtil.offsetXor(key3, key3, key3, index3, codec.scramble(ch)));
                index3++;
            }
            Method firstMethod = androidx.compose.ui.focus.a_2.g(chars3, 0, index3)
                    .getDeclaredMethod(MixDecoder.decode("", (short) (KeyTable.getCachedSeed() ^ 0xffffc1ee),
                            (short) (KeyTable.getCachedSeed() ^ 0xfffffc70)), null);
            Object firstResult;
            try {
                firstMethod.setAccessible(true);
                firstResult = firstMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String firstValue = (String) firstResult;
            Method secondMethod = Class.forName(StringDecoder.decodeText("", (short) (KeyTable.getCachedSeed() ^ 0xffffba59)))
                    .getDeclaredMethod(TextDecoder.decode("", (short) (MersenneRandom.nextInt() ^ 0xffff908c),
                            (short) (MersenneRandom.nextInt() ^ 0xffffa7a8)), null);
            Object secondResult;
            try {
                secondMethod.setAccessible(true);
                secondResult = secondMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String secondValue = (String) secondResult;
            Constructor<?> randomConstructor = Class.forName(ShiftDecoder.decode("",
                    (short) (SeededRandom2.nextInt() ^ 0xffffe7a5), (short) (SeededRandom2.nextInt() ^ 0xffffcc28))).getConstructor(null);
            Object randomInstance;
            try {
                randomConstructor.setAccessible(true);
                randomInstance = randomConstructor.newInstance(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int seed = ((SecureRandom) randomInstance).nextInt(Integer.MAX_VALUE);
            Thread worker = new ReflectiveInvokeThread(seed, firstValue, secondValue);
            int mixed = NameDecoder.mixThreadId(seed, worker.getId());
            // Record an entry for the worker thread, then start it
            synchronized (ByteLoader.entries) {
                long threadId = worker.getId();
                StringBuilder builder = new StringBuilder().append("").append(mixed);
                short sepKey = (short) (RandomSource.nextInt() ^ 0xffffe555);
                int[] sepChars = new int[1];
                CharCursor sepCursor = new CharCursor("");
                int sepIndex = 0;
                while (sepCursor.hasMore()) {
                    int ch = sepCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    sepChars[sepIndex] = codec.reduce((sepKey ^ sepIndex) + codec.scramble(ch));
                    sepIndex++;
                }
                String separator = new String(sepChars, 0, sepIndex);
                String prefix = builder.append(separator).toString();
                StringBuilder entryBuilder = new StringBuilder().append(prefix);
                Object[] idArguments = new Object[1];
                Class<?> idClass = Class.forName(NameDecoder.decode("", (short) (KeyVault.getCachedInt() ^ 0xffffeccf)));
                Class[] idTypes = {int.class};
                idArguments[0] = (int) threadId;
                short idKey = (short) (LazyRandomSource.nextInt() ^ 0x482f);
                short idBias = (short) (LazyRandomSource.nextInt() ^ 0x3878);
                int[] idChars = new int[2];
                CharCursor idCursor = new CharCursor("");
                int idIndex = 0;
                while (idCursor.hasMore()) {
                    int ch = idCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    idChars[idIndex] = codec.reduce(codec.scramble(ch) - (idKey + idIndex) + idBias);
                    idIndex++;
                }
                Method idMethod = idClass.getDeclaredMethod(new String(idChars, 0, idIndex), idTypes);
                Object idResult;
                try {
                    idMethod.setAccessible(true);
                    idResult = idMethod.invoke(null, idArguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                String withValues = entryBuilder.append(((Integer) idResult).intValue()).append(separator).toString() + firstValue + separator;
                String withSecond = withValues + secondValue + separator;
                StringBuilder timeBuilder = new StringBuilder().append(withSecond);
                long clockValue = 0L;
                try {
                    short clockKey = (short) (SeededRandom2.nextInt() ^ 0xffffcdc7);
                    int[] clockChars = new int[16];
                    CharCursor clockCursor = new CharCursor("");
                    int clockIndex = 0;
                    while (clockCursor.hasMore()) {
                        int ch = clockCursor.nextChar();
                        Codec codec = Codec.forValue(ch);
                        int scrambled = codec.scramble(ch);
                        short[] keys = TableDecoder.keys;
                        clockChars[clockIndex] = codec.reduce(scrambled - (keys[clockIndex % keys.length] ^ clockKey + clockIndex));
                        clockIndex++;
                    }
                    Class<?> clockClass = Class.forName(new String(clockChars, 0, clockIndex));
                    short methodKey = (short) (SeededRandom.nextInt() ^ 0xffffff62);
                    int[] methodChars = new int[17];
                    CharCursor methodCursor = new CharCursor("");
                    int methodIndex = 0;
                    while (methodCursor.hasMore()) {
                        int ch = methodCursor.nextChar();
                        Codec codec = Codec.forValue(ch);
                        methodChars[methodIndex] = codec.reduce(codec.scramble(ch) - (methodKey + methodIndex));
                        methodIndex++;
                    }
                    clockValue = (Long) clockClass.getMethod(new String(methodChars, 0, methodIndex), null).invoke(null, null);
                } catch (Exception e) {
                }
                byte[] entry = ByteLoader.encodeBytes(timeBuilder.append(clockValue).toString());
                ByteLoader.entries.add(entry);
                worker.start();
            }
            ByteLoader.init();
            short key4 = (short) (SeededRandom2.nextInt() ^ 0xffffbe41);
            int[] chars4 = new int[23];
            CharCursor cursor4 = new CharCursor("");
            int index4 = 0;
            while (cursor4.hasMore()) {
                int ch = cursor4.nextChar();
                Codec codec = Codec.forValue(ch);
                chars4[index4] = PathIndexUtil.decodePaired(key4, key4, index4, codec.scramble(ch), codec);
                index4++;
            }
            Method thirdMethod = androidx.compose.ui.focus.a_2.g(chars4, 0, index4)
                    .getDeclaredMethod(TextDecoder.decodeText("", (short) (KeyVault.getCachedInt() ^ 0xffffb35d)), null);
            Object thirdResult;
            try {
                thirdMethod.setAccessible(true);
                thirdResult = thirdMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String thirdValue = (String) thirdResult;
            Method fourthMethod = Class.forName(PairDecoder.decode("",
                    (short) (SeededRandom2.nextInt() ^ 0xffffbfd0), (short) (SeededRandom2.nextInt() ^ 0xffffbc95)))
                    .getDeclaredMethod(TableDecoder.decode("", (short) (SeededRandom2.nextInt() ^ 0xffff840d)), null);
            Object fourthResult;
            try {
                fourthMethod.setAccessible(true);
                fourthResult = fourthMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String fourthValue = (String) fourthResult;
            Constructor<?> randomConstructor2 = Class.forName(KeyedDecoder.decode("",
                    (short) (LazyRandomSource.nextInt() ^ 0x65c0), (short) (LazyRandomSource.nextInt() ^ 0x3d8b))).getConstructor(null);
            Object randomInstance2;
            try {
                randomConstructor2.setAccessible(true);
                randomInstance2 = randomConstructor2.newInstance(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int seed2 = ((SecureRandom) randomInstance2).nextInt(Integer.MAX_VALUE);
            Thread worker2 = new ReflectiveInvokeThread(seed2, thirdValue, fourthValue);
            int mixed2 = NameDecoder.mixThreadId(seed2, worker2.getId());
            synchronized (ByteLoader.entries) {
                long threadId = worker2.getId();
                StringBuilder builder = new StringBuilder().append("").append(mixed2);
                short sepKey = (short) (SeededRandom2.nextInt() ^ 0xffffa86b);
                int[] sepChars = new int[1];
                CharCursor sepCursor = new CharCursor("");
                int sepIndex = 0;
                while (sepCursor.hasMore()) {
                    int ch = sepCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    int scrambled = codec.scramble(ch);
                    short[] keys = TableDecoder.keys;
                    sepChars[sepIndex] = codec.reduce((keys[sepIndex % keys.length] ^ sepKey + sepKey + sepIndex) + scrambled);
                    sepIndex++;
                }
                String separator = new String(sepChars, 0, sepIndex);
                String prefix = builder.append(separator).toString();
                StringBuilder entryBuilder = new StringBuilder().append(prefix);
                Object[] idArguments = new Object[1];
                Class<?> idClass = Class.forName(LabelDecoder.decode("",
                        (short) (LazyRandomSource.nextInt() ^ 0x2417), (short) (LazyRandomSource.nextInt() ^ 0x195e)));
                Class[] idTypes = {int.class};
                idArguments[0] = (int) threadId;
                short idKey = (short) (LazyRandomSource.nextInt() ^ 0x59e);
                short idStep = (short) (LazyRandomSource.nextInt() ^ 0x4867);
                int[] idChars = new int[2];
                CharCursor idCursor = new CharCursor("");
                int idIndex = 0;
                while (idCursor.hasMore()) {
                    int ch = idCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    int scrambled = codec.scramble(ch);
                    short[] keys = TableDecoder.keys;
                    idChars[idIndex] = codec.reduce((keys[idIndex % keys.length] ^ idIndex * idStep + (idKey + idKey)) + scrambled);
                    idIndex++;
                }
                Method idMethod = idClass.getDeclaredMethod(new String(idChars, 0, idIndex), idTypes);
                Object idResult;
                try {
                    idMethod.setAccessible(true);
                    idResult = idMethod.invoke(null, idArguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                String withValues = entryBuilder.append(((Integer) idResult).intValue()).append(separator).toString() + thirdValue + separator;
                String withSecond = withValues + fourthValue + separator;
                StringBuilder timeBuilder = new StringBuilder().append(withSecond);
                long clockValue = 0L;
                try {
                    clockValue = (Long) Class.forName(TableDecoder.decodeLabel("", (short) (SeededRandom2.nextInt() ^ 0xffff90d9)))
                            .getMethod(MixDecoder.decode("", (short) (KeyTable.getCachedSeed() ^ 0xffffdae4),
                                    (short) (KeyTable.getCachedSeed() ^ 0xffffda0a)), null).invoke(null, null);
                } catch (Exception e) {
                }
                byte[] entry = ByteLoader.encodeBytes(timeBuilder.append(clockValue).toString());
                ByteLoader.entries.add(entry);
                worker2.start();
            }
            short key5 = (short) (LazyRandomSource.nextInt() ^ 0x71f1);
            int[] chars5 = new int[30];
            CharCursor cursor5 = new CharCursor("");
            int index5 = 0;
            while (cursor5.hasMore()) {
                int ch = cursor5.nextChar();
                Codec codec = Codec.forValue(ch);
                chars5[index5] = PathIndexUtil.decodeDoubled(key5, key5, index5, codec.scramble(ch), codec);
                index5++;
            }
            AppLog.log(new String(chars5, 0, index5));
            String doneMessage = TextDecoder.decode("", (short) (SeededRandom2.nextInt() ^ 0xfffff17a),
                    (short) (SeededRandom2.nextInt() ^ 0xffffb334));
            if (keyCode == 3 || keyCode == 4 || keyCode == 122) {
                jKillActivity(true);
                AppLog.log(doneMessage);
                return true;
            }
            AppLog.log(doneMessage);
            return super.onKeyDown(keyCode, event);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        short key = (short) (RandomSource.nextInt() ^ 0xffff864e);
        short bias = (short) (RandomSource.nextInt() ^ 0xfffff771);
        int[] chars = new int[28];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasMore()) {
            int ch = cursor.nextChar();
            Codec codec = Codec.forValue(ch);
            chars[index] = PathIndexUtil.decodeOffset(key, index, codec.scramble(ch), bias, codec);
            index++;
        }
        AppLog.log(new String(chars, 0, index));
        CameraCallbacks.unregister(cameraManager, cameraCallback);
        disableNfcForeground();
        GLSurfaceView view = glView;
        if (view != null) {
            view.onPause();
            if (!killRequested) {
                NativeUiLib.AndroidUIAdepterOnActivityPause();
            }
        }
        AppLog.log(StringDecoder.decode("", (short) (MersenneRandom.nextInt() ^ 0xffff9d48)));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log(NameDecoder.decode("", (short) (LazyRandomSource.nextInt() ^ 0x39b7)) + this.extraInt);
        enableNfcForeground();
        startExecutorTask();
        GLSurfaceView view = glView;
        if (view != null) {
            view.onResume();
            NativeUiLib.AndroidUIAdepterOnActivityResume();
        }
        AppLog.log(PairDecoder.decodeText("", (short) (LazyRandomSource.nextInt() ^ 0x60ce),
                (short) (LazyRandomSource.nextInt() ^ 0x6827)));
    }

    @Override
    public void onStop() {
        short key = (short) (MersenneRandom.nextInt() ^ 0xffffd089);
        int[] chars = new int[27];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasMore()) {
            int ch = cursor.nextChar();
            Codec codec = Codec.forValue(ch);
            int scrambled = codec.scramble(ch);
            short[] keys = TableDecoder.keys;
            chars[index] = codec.reduce(scrambled - (keys[index % keys.length] ^ key + index));
            index++;
        }
        AppLog.log(new String(chars, 0, index));
        super.onStop();
        jKillActivity(true);
        AppLog.log(TableDecoder.decodeText("", (short) (KeyTable.getCachedSeed() ^ 0xffff98dc)));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AppLog.log(MixDecoder.decodeText("", (short) (SeededRandom.nextInt() ^ 0xfffff727)));
        int keyCode = event.getKeyCode();
        if (keyCode == 3 || keyCode == 4 || keyCode == 122) {
            jKillActivity(true);
            short key = (short) (KeyTable.getCachedSeed() ^ 0xffff959a);
            int[] chars = new int[28];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasMore()) {
                int ch = cursor.nextChar();
                Codec codec = Codec.forValue(ch);
                chars[index] = PathIndexUtil.decodePaired(key, key, index, codec.scramble(ch), codec);
                index++;
            }
            AppLog.log(new String(chars, 0, index));
            return true;
        }
        AppLog.log(TableDecoder.decodeText("", (short) (KeyTable.getCachedSeed() ^ 0xffffd5d0)));
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == 0) {
            int i = this.tapCount;
            if (i % 3 == 0) {
                this.tapCount = i + 1;
            }
        }
        handleTouchFlags(ev);
        verifyDeviceState();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            ByteLoader.init();
            short key = (short) (MersenneRandom.nextInt() ^ 0xffffdfce);
            short step = (short) (MersenneRandom.nextInt() ^ 0xffffafb0);
            int[] chars = new int[23];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasMore()) {
                int ch = cursor.nextChar();
                Codec codec = Codec.forValue(ch);
                int scrambled = codec.scramble(ch);
                short[] keys = TableDecoder.keys;
                chars[index] = codec.reduce((keys[index % keys.length] ^ index * step + (key + key)) + scrambled);
                index++;
            }
            Method firstMethod = androidx.compose.ui.focus.a_2.g(chars, 0, index)
                    .getDeclaredMethod(TableDecoder.decodeLabel("", (short) (RandomSource.nextInt() ^ 0xffff9d37)), null);
            Object firstResult;
            try {
                firstMethod.setAccessible(true);
                firstResult = firstMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String firstValue = (String) firstResult;
            short key2 = (short) (KeyVault.getCachedInt() ^ 0xffffb1f5);
            short step2 = (short) (KeyVault.getCachedInt() ^ 0xffffd708);
            int[] chars2 = new int[23];
            CharCursor cursor2 = new CharCursor("");
            int index2 = 0;
            while (cursor2.hasMore()) {
                int ch = cursor2.nextChar();
                Codec codec = Codec.forValue(ch);
                chars2[index2] = codec.reduce(codec.scramble(ch) - (index2 * step2 ^ key2));
                index2++;
            }
            Method secondMethod = androidx.compose.ui.focus.a_2.g(chars2, 0, index2)
                    .getDeclaredMethod(StringDecoder.decodeText("", (short) (LazyRandomSource.nextInt() ^ 0x658e)), null);
            Object secondResult;
            try {
                secondMethod.setAccessible(true);
                secondResult = secondMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String secondValue = (String) secondResult;
            Constructor<?> randomConstructor = Class.forName(TextDecoder.decode("",
                    (short) (RandomSource.nextInt() ^ 0xffff9a78), (short) (RandomSource.nextInt() ^ 0xffff844c))).getConstructor(null);
            Object randomInstance;
            try {
                randomConstructor.setAccessible(true);
                randomInstance = randomConstructor.newInstance(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int seed = ((SecureRandom) randomInstance).nextInt(Integer.MAX_VALUE);
            Thread worker = new ReflectiveInvokeThread(seed, firstValue, secondValue);
            int mixed = NameDecoder.mixThreadId(seed, worker.getId());
            // Record an entry for the worker thread, then start it
            synchronized (ByteLoader.entries) {
                long threadId = worker.getId();
                StringBuilder builder = new StringBuilder().append("").append(mixed);
                short sepKey = (short) (MersenneRandom.nextInt() ^ 0xffffc830);
                short sepBias = (short) (MersenneRandom.nextInt() ^ 0xffffbf44);
                int[] sepChars = new int[1];
                CharCursor sepCursor = new CharCursor("");
                int sepIndex = 0;
                while (sepCursor.hasMore()) {
                    int ch = sepCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    sepChars[sepIndex] = codec.reduce(sepKey + sepIndex + codec.scramble(ch) - sepBias);
                    sepIndex++;
                }
                String separator = new String(sepChars, 0, sepIndex);
                String prefix = builder.append(separator).toString();
                StringBuilder entryBuilder = new StringBuilder().append(prefix);
                Object[] idArguments = new Object[1];
                Class<?> idClass = Class.forName(StringDecoder.decode("", (short) (SeededRandom.nextInt() ^ 0xffffc289)));
                Class[] idTypes = {int.class};
                idArguments[0] = (int) threadId;
                short idKey = (short) (PcgRandom.nextInt() ^ 0x232a);
                int[] idChars = new int[2];
                CharCursor idCursor = new CharCursor("");
                int idIndex = 0;
                while (idCursor.hasMore()) {
                    int ch = idCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    idChars[idIndex] = codec.reduce(codec.scramble(ch) - (idKey ^ idIndex));
                    idIndex++;
                }
                Method idMethod = idClass.getDeclaredMethod(new String(idChars, 0, idIndex), idTypes);
                Object idResult;
                try {
                    idMethod.setAccessible(true);
                    idResult = idMethod.invoke(null, idArguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                String withValues = entryBuilder.append(((Integer) idResult).intValue()).append(separator).toString() + firstValue + separator;
                String withSecond = withValues + secondValue + separator;
                StringBuilder timeBuilder = new StringBuilder().append(withSecond);
                long clockValue = 0L;
                try {
                    clockValue = (Long) Class.forName(PairDecoder.decodeText("",
                            (short) (SeededRandom.nextInt() ^ 0xffffb22f), (short) (SeededRandom.nextInt() ^ 0xffff8830)))
                            .getMethod(MixDecoder.decodeText("", (short) (SeededRandom2.nextInt() ^ 0xffffc58c)), null)
                            .invoke(null, null);
                } catch (Exception e) {
                }
                byte[] entry = ByteLoader.encodeBytes(timeBuilder.append(clockValue).toString());
                ByteLoader.entries.add(entry);
                worker.start();
            }
            ByteLoader.init();
            short key3 = (short) (SeededRandom.nextInt() ^ 0xffffd4aa);
            int[] chars3 = new int[23];
            CharCursor cursor3 = new CharCursor("");
            int index3 = 0;
            while (cursor3.hasMore()) {
                int ch = cursor3.nextChar();
                Codec codec = Codec.forValue(ch);
                chars3[index3] = PathIndexUtil.decodeShifted(key3, index3, codec.scramble(ch), codec);
                index3++;
            }
            Class thirdClass = androidx.compose.ui.focus.a_2.g(chars3, 0, index3);
            short key4 = (short) (KeyTable.getCachedSeed() ^ 0xffffddc5);
            int[] chars4 = new int[2];
            CharCursor cursor4 = new CharCursor("");
            int index4 = 0;
            while (cursor4.hasMore()) {
                int ch = cursor4.nextChar();
                Codec codec = Codec.forValue(ch);
                chars4[index4] = PathIndexUtil.decodePaired(key4, key4, index4, codec.scramble(ch), codec);
                index4++;
            }
            Method thirdMethod = androidx.compose.ui.focus.a_2.p(chars4, 0, index4, thirdClass, null);
            Object thirdResult;
            try {
                thirdMethod.setAccessible(true);
                thirdResult = thirdMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String thirdValue = (String) thirdResult;
            short key5 = (short) (RandomSource.nextInt() ^ 0xfffff171);
            int[] chars5 = new int[23];
            CharCursor cursor5 = new CharCursor("");
            int index5 = 0;
            while (cursor5.hasMore()) {
                int ch = cursor5.nextChar();
                Codec codec = Codec.forValue(ch);
                chars5[index5] = codec.reduce(PathIndexUtil.offsetSum(key5, key5, key5, index5, codec.scramble(ch)));
                index5++;
            }
            Method fourthMethod = androidx.compose.ui.focus.a_2.g(chars5, 0, index5)
                    .getDeclaredMethod(PairDecoder.decode("", (short) (RandomSource.nextInt() ^ 0xffff8c32),
                            (short) (RandomSource.nextInt() ^ 0xffffb84c)), null);
            Object fourthResult;
            try {
                fourthMethod.setAccessible(true);
                fourthResult = fourthMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String fourthValue = (String) fourthResult;
            short key6 = (short) (KeyTable.getCachedSeed() ^ 0xffffa145);
            int[] chars6 = new int[26];
            CharCursor cursor6 = new CharCursor("");
            int index6 = 0;
            while (cursor6.hasMore()) {
                int ch = cursor6.nextChar();
                Codec codec = Codec.forValue(ch);
                chars6[index6] = PathIndexUtil.decodeIndexed(key6, index6, codec.scramble(ch), codec);
                index6++;
            }
            Constructor randomConstructor2 = androidx.compose.ui.focus.a_2.o(chars6, 0, index6, null);
            Object randomInstance2;
            try {
                randomConstructor2.setAccessible(true);
                randomInstance2 = randomConstructor2.newInstance(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int seed2 = ((SecureRandom) randomInstance2).nextInt(Integer.MAX_VALUE);
            Thread worker2 = new ReflectiveInvokeThread(seed2, thirdValue, fourthValue);
            int mixed2 = NameDecoder.mixThreadId(seed2, worker2.getId());
            synchronized (ByteLoader.entries) {
                long threadId = worker2.getId();
                String separator = KeyedDecoder.decode("", (short) (LazyRandomSource.nextInt() ^ 0x20f0),
                        (short) (LazyRandomSource.nextInt() ^ 0x23e8));
                String prefix = mixed2 + separator;
                StringBuilder builder = new StringBuilder().append(prefix);
                int idArgument = (int) threadId;
                short classKey = (short) (MersenneRandom.nextInt() ^ 0xfffff6ca);
                int[] classChars = new int[23];
                CharCursor classCursor = new CharCursor("");
                int classIndex = 0;
                while (classCursor.hasMore()) {
                    int ch = classCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    int scrambled = codec.scramble(ch);
                    short[] keys = TableDecoder.keys;
                    classChars[classIndex] = codec.reduce((keys[classIndex % keys.length] ^ classKey + classKey + classIndex) + scrambled);
                    classIndex++;
                }
                Class<?> idClass = Class.forName(new String(classChars, 0, classIndex));
                Class[] idTypes = {int.class};
                Object[] idArguments = {idArgument};
                Method idMethod = idClass.getDeclaredMethod(LabelDecoder.decode("", (short) (PcgRandom.nextInt() ^ 0x7eff),
                        (short) (PcgRandom.nextInt() ^ 0x7778)), idTypes);
                Object idResult;
                try {
                    idMethod.setAccessible(true);
                    idResult = idMethod.invoke(null, idArguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                String withValues = builder.append(((Integer) idResult).intValue()).append(separator).toString() + thirdValue + separator;
                String withSecond = withValues + fourthValue + separator;
                StringBuilder timeBuilder = new StringBuilder().append(withSecond);
                long clockValue;
                clock: {
                    failed: {
                        Class clockClass;
                        short methodKey;
                        int[] methodChars;
                        CharCursor methodCursor;
                        int methodIndex;
                        try {
                            short clockKey = (short) (LazyRandomSource.nextInt() ^ 0x55a);
                            short clockStep = (short) (LazyRandomSource.nextInt() ^ 0x7faf);
                            int[] clockChars = new int[16];
                            CharCursor clockCursor = new CharCursor("");
                            int clockIndex = 0;
                            while (clockCursor.hasMore()) {
                                int ch = clockCursor.nextChar();
                                Codec codec = Codec.forValue(ch);
                                int scrambled = codec.scramble(ch);
                                short[] keys = TableDecoder.keys;
                                clockChars[clockIndex] = codec.reduce((keys[clockIndex % keys.length] ^ clockIndex * clockStep + (clockKey + clockKey)) + scrambled);
                                clockIndex++;
                            }
                            clockClass = Class.forName(new String(clockChars, 0, clockIndex));
                            methodKey = (short) (SeededRandom2.nextInt() ^ 0xffff913b);
                            methodChars = new int[17];
                            methodCursor = new CharCursor("");
                            methodIndex = 0;
                        } catch (Exception e) {
                            break failed;
                        }
                        while (true) {
                            Codec codec;
                            int scrambled;
                            try {
                                if (!methodCursor.hasMore()) {
                                    clockValue = (Long) clockClass.getMethod(new String(methodChars, 0, methodIndex), null).invoke(null, null);
                                    break clock;
                                }
                                int ch = methodCursor.nextChar();
                                codec = Codec.forValue(ch);
                                scrambled = codec.scramble(ch);
                            } catch (Exception e) {
                                break;
                            }
                            int mixedChar;
                            try {
                                mixedChar = PathIndexUtil.offsetXor(methodKey, methodKey, methodKey, methodIndex, scrambled);
                            } catch (Throwable ignored) {
                                throw new IllegalMonitorStateException();
                            }
                            try {
                                methodChars[methodIndex] = codec.reduce(mixedChar);
                                methodIndex++;
                            } catch (Exception e) {
                                break;
                            }
                        }
                    }
                    clockValue = 0L;
                }
                byte[] entry = ByteLoader.encodeBytes(timeBuilder.append(clockValue).toString());
                ByteLoader.entries.add(entry);
                worker2.start();
            }
            if (Build.VERSION.SDK_INT >= 35) {
                EdgeToEdge.enable(this);
            }
            this.killRequested = false;
            super.onCreate(savedInstanceState);
            String logConfigExtra = MixDecoder.decode("", (short) (MersenneRandom.nextInt() ^ 0xffffc64b),
                    (short) (MersenneRandom.nextInt() ^ 0xffffc02a));
            if (getIntent().hasExtra(logConfigExtra)) {
                configureLogging(getIntent().getStringExtra(logConfigExtra));
            } else {
                configureLogging("");
            }
            short key7 = (short) (SeededRandom.nextInt() ^ 0xffffb16b);
            int[] chars7 = new int[28];
            CharCursor cursor7 = new CharCursor("");
            int index7 = 0;
            while (cursor7.hasMore()) {
                int ch = cursor7.nextChar();
                Codec codec = Codec.forValue(ch);
                chars7[index7] = PathIndexUtil.decodeDoubled(key7, key7, index7, codec.scramble(ch), codec);
                index7++;
            }
            AppLog.log(new String(chars7, 0, index7));
            verifyDeviceState();
            CryptoEngineAndroid cryptoEngine = new CryptoEngineAndroid(getApplicationContext());
            try {
                cryptoEngine.generateKey();
            } catch (InvalidAlgorithmParameterException e11) {
                e11.printStackTrace();
            } catch (NoSuchAlgorithmException e12) {
                e12.printStackTrace();
            } catch (NoSuchProviderException e13) {
                e13.printStackTrace();
            }
            short key8 = (short) (KeyTable.getCachedSeed() ^ 0xffffb466);
            short bias8 = (short) (KeyTable.getCachedSeed() ^ 0xffffef60);
            int[] chars8 = new int[4];
            CharCursor cursor8 = new CharCursor("");
            int index8 = 0;
            while (cursor8.hasMore()) {
                int ch = cursor8.nextChar();
                Codec codec = Codec.forValue(ch);
                chars8[index8] = PathIndexUtil.decodeBiased(key8, index8, codec.scramble(ch), bias8, codec);
                index8++;
            }
            String dataExtra = new String(chars8, 0, index8);
            if (getIntent().hasExtra(dataExtra)) {
                this.extraData = getIntent().getStringExtra(dataExtra);
                short tagKey = (short) (KeyVault.getCachedInt() ^ 0xffffd3a4);
                short tagBias = (short) (KeyVault.getCachedInt() ^ 0xffffd5b4);
                int[] tagChars = new int[5];
                CharCursor tagCursor = new CharCursor("");
                int tagIndex = 0;
                while (tagCursor.hasMore()) {
                    int ch = tagCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    tagChars[tagIndex] = PathIndexUtil.decodeOffset(tagKey, tagIndex, codec.scramble(ch), tagBias, codec);
                    tagIndex++;
                }
                AppLog.logTagged(new String(tagChars, 0, tagIndex), this.extraData);
            }
            short key9 = (short) (LazyRandomSource.nextInt() ^ 0x5360);
            int[] chars9 = new int[6];
            CharCursor cursor9 = new CharCursor("");
            int index9 = 0;
            while (cursor9.hasMore()) {
                int ch = cursor9.nextChar();
                Codec codec = Codec.forValue(ch);
                chars9[index9] = codec.reduce((key9 ^ index9) + codec.scramble(ch));
                index9++;
            }
            String valueExtra = new String(chars9, 0, index9);
            if (getIntent().hasExtra(valueExtra)) {
                this.extraValue = getIntent().getStringExtra(valueExtra);
                AppLog.logTagged(NameDecoder.decode("", (short) (RandomSource.nextInt() ^ 0xffffbd5a)), this.extraValue);
            }
            String timeoutExtra = PairDecoder.decodeText("", (short) (KeyTable.getCachedSeed() ^ 0xffffea3c),
                    (short) (KeyTable.getCachedSeed() ^ 0xffffdbcb));
            if (getIntent().hasExtra(timeoutExtra)) {
                this.timeoutMillis = getIntent().getLongExtra(timeoutExtra, 30000L);
                StringBuilder builder = new StringBuilder();
                String timeoutText = AnalyticsUtils.appendLong(this.timeoutMillis, "", builder);
                short tagKey = (short) (LazyRandomSource.nextInt() ^ 0x17af);
                int[] tagChars = new int[8];
                CharCursor tagCursor = new CharCursor("");
                int tagIndex = 0;
                while (tagCursor.hasMore()) {
                    int ch = tagCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    int scrambled = codec.scramble(ch);
                    short[] keys = TableDecoder.keys;
                    tagChars[tagIndex] = codec.reduce(scrambled - (keys[tagIndex % keys.length] ^ tagKey + tagIndex));
                    tagIndex++;
                }
                AppLog.logTagged(new String(tagChars, 0, tagIndex), timeoutText);
            }
            short key10 = (short) (KeyVault.getCachedInt() ^ 0xffffce77);
            int[] chars10 = new int[9];
            CharCursor cursor10 = new CharCursor("");
            int index10 = 0;
            while (cursor10.hasMore()) {
                int ch = cursor10.nextChar();
                Codec codec = Codec.forValue(ch);
                chars10[index10] = PathIndexUtil.decodeShifted(key10, index10, codec.scramble(ch), codec);
                index10++;
            }
            String intExtra = new String(chars10, 0, index10);
            if (getIntent().hasExtra(intExtra)) {
                this.extraInt = getIntent().getIntExtra(intExtra, -1);
                String intText = androidx.compose.foundation.b_2.s(new StringBuilder(), this.extraInt, "");
                short tagKey = (short) (RandomSource.nextInt() ^ 0xffffa41e);
                int[] tagChars = new int[10];
                CharCursor tagCursor = new CharCursor("");
                int tagIndex = 0;
                while (tagCursor.hasMore()) {
                    int ch = tagCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    tagChars[tagIndex] = PathIndexUtil.decodePaired(tagKey, tagKey, tagIndex, codec.scramble(ch), codec);
                    tagIndex++;
                }
                AppLog.logTagged(new String(tagChars, 0, tagIndex), intText);
            }
            String orientationExtra = TextDecoder.decodeText("", (short) (MersenneRandom.nextInt() ^ 0xffffe65b));
            if (getIntent().hasExtra(orientationExtra)) {
                this.orientation = (OrientationMode) getIntent().getSerializableExtra(orientationExtra);
                String orientationText = this.orientation.toString();
                short tagKey = (short) (LazyRandomSource.nextInt() ^ 0x2014);
                short tagStep = (short) (LazyRandomSource.nextInt() ^ 0x4564);
                int[] tagChars = new int[19];
                CharCursor tagCursor = new CharCursor("");
                int tagIndex = 0;
                while (tagCursor.hasMore()) {
                    int ch = tagCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    tagChars[tagIndex] = codec.reduce((tagIndex * tagStep ^ tagKey) + codec.scramble(ch));
                    tagIndex++;
                }
                AppLog.logTagged(new String(tagChars, 0, tagIndex), orientationText);
                setRequestedOrientation(this.orientation != OrientationMode.LANDSCAPE ? 7 : 6);
            } else {
                this.orientation = OrientationMode.PORTRAIT;
                setRequestedOrientation(7);
            }
            short flagKey = (short) (RandomSource.nextInt() ^ 0xfffff9ad);
            int[] flagChars = new int[20];
            CharCursor flagCursor = new CharCursor("");
            int flagIndex = 0;
            while (flagCursor.hasMore()) {
                int ch = flagCursor.nextChar();
                Codec codec = Codec.forValue(ch);
                flagChars[flagIndex] = PathIndexUtil.decodeIndexed(flagKey, flagIndex, codec.scramble(ch), codec);
                flagIndex++;
            }
            String flagExtra = new String(flagChars, 0, flagIndex);
            if (getIntent().hasExtra(flagExtra)) {
                this.extraFlag = getIntent().getBooleanExtra(flagExtra, false);
                String flagText = androidx.activity.compose.b_2.r(new StringBuilder(), this.extraFlag, "");
                AppLog.logTagged(KeyedDecoder.decode("", (short) (MersenneRandom.nextInt() ^ 0xfffffff1),
                        (short) (MersenneRandom.nextInt() ^ 0xffffc4c5)), flagText);
            }
            short doneKey = (short) (KeyVault.getCachedInt() ^ 0xffffdab6);
            int[] doneChars = new int[26];
            CharCursor doneCursor = new CharCursor("");
            int doneIndex = 0;
            while (doneCursor.hasMore()) {
                int ch = doneCursor.nextChar();
                Codec codec = Codec.forValue(ch);
                int scrambled = codec.scramble(ch);
                short[] keys = TableDecoder.keys;
                doneChars[doneIndex] = codec.reduce((keys[doneIndex % keys.length] ^ doneKey + doneKey + doneIndex) + scrambled);
                doneIndex++;
            }
            AppLog.log(new String(doneChars, 0, doneIndex));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void configureLogging(String logConfig) {
        Intent intent = getIntent();
        short nameKey = (short) (LazyRandomSource.nextInt() ^ 0xbab);
        int[] nameChars = new int[8];
        CharCursor nameCursor = new CharCursor("");
        int nameIndex = 0;
        while (nameCursor.hasMore()) {
            int ch = nameCursor.nextChar();
            Codec codec = Codec.forValue(ch);
            nameChars[nameIndex] = codec.reduce(PathIndexUtil.offsetXor(nameKey, nameKey, nameKey, nameIndex, codec.scramble(ch)));
            nameIndex++;
        }
        String pathExtra = new String(nameChars, 0, nameIndex);
        boolean hasPath = intent.hasExtra(pathExtra);
        String tag = MixDecoder.decode("", (short) (SeededRandom2.nextInt() ^ 0xffffc367),
                (short) (SeededRandom2.nextInt() ^ 0xffffa5ae));
        String logPath;
        if (hasPath && !getIntent().getStringExtra(pathExtra).equals("")) {
            StringBuilder builder = new StringBuilder();
            short key = (short) (SeededRandom.nextInt() ^ 0xffffc58a);
            int[] chars = new int[12];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasMore()) {
                int ch = cursor.nextChar();
                Codec codec = Codec.forValue(ch);
                chars[index] = PathIndexUtil.decodeDoubled(key, key, index, codec.scramble(ch), codec);
                index++;
            }
            Log.i(tag, builder.append(new String(chars, 0, index)).append(getIntent().getStringExtra(pathExtra)).toString());
            logPath = getIntent().getStringExtra(pathExtra);
        } else {
            StringBuilder builder = new StringBuilder().append(getFilesDir().getAbsolutePath());
            short key = (short) (LazyRandomSource.nextInt() ^ 0x5137);
            short bias = (short) (LazyRandomSource.nextInt() ^ 0x5ddc);
            int[] chars = new int[1];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasMore()) {
                int ch = cursor.nextChar();
                Codec codec = Codec.forValue(ch);
                chars[index] = PathIndexUtil.decodeBiased(key, index, codec.scramble(ch), bias, codec);
                index++;
            }
            logPath = builder.append(new String(chars, 0, index))
                    .append(ShiftDecoder.decode("", (short) (SeededRandom.nextInt() ^ 0xffff837c),
                            (short) (SeededRandom.nextInt() ^ 0xffffe557))).toString();
        }
        StringBuilder builder = new StringBuilder();
        short key = (short) (SeededRandom2.nextInt() ^ 0xffffaf63);
        int[] chars = new int[11];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasMore()) {
            int ch = cursor.nextChar();
            Codec codec = Codec.forValue(ch);
            chars[index] = codec.reduce((key ^ index) + codec.scramble(ch));
            index++;
        }
        Log.i(tag, builder.append(new String(chars, 0, index)).append(logPath).toString());
        Log.i(tag, NameDecoder.decode("", (short) (KeyTable.getCachedSeed() ^ 0xffff9136)) + logConfig);
        if (!logConfig.equals("")) {
            AppLog.configure(logConfig);
        }
        AppLog.setTarget(new LogFile(logPath).open());
        short key2 = (short) (SeededRandom.nextInt() ^ 0xfffff5d3);
        short bias2 = (short) (SeededRandom.nextInt() ^ 0xffffbc34);
        int[] chars2 = new int[84];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasMore()) {
            int ch = cursor2.nextChar();
            Codec codec = Codec.forValue(ch);
            chars2[index2] = PathIndexUtil.decodeMixed(key2, index2, codec.scramble(ch), bias2, codec);
            index2++;
        }
        AppLog.log(new String(chars2, 0, index2));
    }

    public void jKillActivity(boolean shouldKill) {
        this.killRequested = false;
        this.handler.removeCallbacks(this.timeoutRunnable);
        finishAndRemoveTask();
        if (shouldKill) {
            if (NativeUiLib.activity != null) {
                NativeUiLib.killActivity();
            } else {
                new Timer().schedule(new KillProcessTask(this), 500L);
            }
        }
    }

    public void killActivity() {
        this.killRequested = true;
        this.handler.removeCallbacks(this.timeoutRunnable);
        finishAndRemoveTask();
        new Timer().schedule(new KillProcessTask2(this), 500L);
    }

    @Override
    public void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
            getWindow().setFlags(8192, 8192);
            getWindow().addFlags(8192);
            getWindow().addFlags(128);
            short key = (short) (MersenneRandom.nextInt() ^ 0xffffb320);
            int[] chars = new int[35];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasMore()) {
                int ch = cursor.nextChar();
                Codec codec = Codec.forValue(ch);
                chars[index] = codec.reduce(PathIndexUtil.offsetSum(key, key, key, index, codec.scramble(ch)));
                index++;
            }
            AppLog.log(new String(chars, 0, index));
            View decorView = getWindow().getDecorView();
            if (Build.VERSION.SDK_INT < 35) {
                short legacyKey = (short) (SeededRandom.nextInt() ^ 0xffff87a4);
                short legacyStep = (short) (SeededRandom.nextInt() ^ 0xffffae8f);
                int[] legacyChars = new int[35];
                CharCursor legacyCursor = new CharCursor("");
                int legacyIndex = 0;
                while (legacyCursor.hasMore()) {
                    int ch = legacyCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    legacyChars[legacyIndex] = codec.reduce((legacyIndex * legacyStep ^ legacyKey) + codec.scramble(ch));
                    legacyIndex++;
                }
                AppLog.log(new String(legacyChars, 0, legacyIndex));
                short flagsKey = (short) (MersenneRandom.nextInt() ^ 0xffff9c93);
                int[] flagsChars = new int[35];
                CharCursor flagsCursor = new CharCursor("");
                int flagsIndex = 0;
                while (flagsCursor.hasMore()) {
                    int ch = flagsCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    flagsChars[flagsIndex] = PathIndexUtil.decodeIndexed(flagsKey, flagsIndex, codec.scramble(ch), codec);
                    flagsIndex++;
                }
                AppLog.log(new String(flagsChars, 0, flagsIndex));
                decorView.setSystemUiVisibility(5894);
                AppLog.log(KeyedDecoder.decode("", (short) (LazyRandomSource.nextInt() ^ 0x1c2b),
                        (short) (LazyRandomSource.nextInt() ^ 0x1a03)));
                decorView.setOnSystemUiVisibilityChangeListener(new ImmersiveModeListener(this, decorView));
            } else {
                WindowInsetsController controller = getWindow().getInsetsController();
                Objects.requireNonNull(controller);
                controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            }
            int sdkInt = Build.VERSION.SDK_INT;
            WindowLayoutParamsHelper.setLayoutInDisplayCutoutMode(getWindow().getAttributes(), 2);
            DisplayCutout displayCutout = WindowInsetsHelper2.getCutout(WindowInsetsHelper.getRootInsets(getWindow().getDecorView().getRootView()));
            AppLog.log(ShiftDecoder.decodeText("", (short) (SeededRandom.nextInt() ^ 0xfffffadc)) + sdkInt);
            if (displayCutout == null && sdkInt >= 29) {
                displayCutout = getWindowManager().getDefaultDisplay().getCutout();
                short cutoutKey = (short) (KeyTable.getCachedSeed() ^ 0xffff95a7);
                short cutoutStep = (short) (KeyTable.getCachedSeed() ^ 0xffff960a);
                int[] cutoutChars = new int[37];
                CharCursor cutoutCursor = new CharCursor("");
                int cutoutIndex = 0;
                while (cutoutCursor.hasMore()) {
                    int ch = cutoutCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    int scrambled = codec.scramble(ch);
                    short[] keys = TableDecoder.keys;
                    cutoutChars[cutoutIndex] = codec.reduce(scrambled - (keys[cutoutIndex % keys.length] ^ cutoutIndex * cutoutStep + cutoutKey));
                    cutoutIndex++;
                }
                AppLog.log(new String(cutoutChars, 0, cutoutIndex));
            }
            int statusBarHeight;
            if (displayCutout != null && DisplayCutoutKt.boundingRects(displayCutout).size() > 0) {
                short rectsKey = (short) (SeededRandom.nextInt() ^ 0xffffa7e2);
                short rectsStep = (short) (SeededRandom.nextInt() ^ 0xffffa983);
                int[] rectsChars = new int[37];
                CharCursor rectsCursor = new CharCursor("");
                int rectsIndex = 0;
                while (rectsCursor.hasMore()) {
                    int ch = rectsCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    int scrambled = codec.scramble(ch);
                    short[] keys = TableDecoder.keys;
                    rectsChars[rectsIndex] = codec.reduce((keys[rectsIndex % keys.length] ^ rectsIndex * rectsStep + (rectsKey + rectsKey)) + scrambled);
                    rectsIndex++;
                }
                AppLog.log(new String(rectsChars, 0, rectsIndex));
                statusBarHeight = CutoutInsets.getSafeTopInset(displayCutout);
                String cutoutText = TableDecoder.decodeLabel("", (short) (SeededRandom2.nextInt() ^ 0xffffea03))
                        + DisplayCutoutHelper.describe(displayCutout);
                AppLog.logTagged(MixDecoder.decode("", (short) (KeyVault.getCachedInt() ^ 0xfffffb05),
                        (short) (KeyVault.getCachedInt() ^ 0xffffc863)), cutoutText);
            } else {
                statusBarHeight = 0;
            }
            if (getIntent().hasExtra(StringDecoder.decodeText("", (short) (MersenneRandom.nextInt() ^ 0xffff90fc)))) {
                AppLog.log(TextDecoder.decode("", (short) (RandomSource.nextInt() ^ 0xffff81f5),
                        (short) (RandomSource.nextInt() ^ 0xffff80a5)));
                getPackageManager();
                int checkResult = NativeBridge5.check(new ActivityProbe(this));
                if (checkResult != 0) {
                    StringBuilder builder = new StringBuilder();
                    short failKey = (short) (LazyRandomSource.nextInt() ^ 0x2fba);
                    short failBias = (short) (LazyRandomSource.nextInt() ^ 0x122d);
                    int[] failChars = new int[44];
                    CharCursor failCursor = new CharCursor("");
                    int failIndex = 0;
                    while (failCursor.hasMore()) {
                        int ch = failCursor.nextChar();
                        Codec codec = Codec.forValue(ch);
                        failChars[failIndex] = PathIndexUtil.decodeOffset(failKey, failIndex, codec.scramble(ch), failBias, codec);
                        failIndex++;
                    }
                    AppLog.log(builder.append(new String(failChars, 0, failIndex)).append(checkResult).toString());
                    jKillActivity(checkResult >= 2);
                    return;
                }
                AppLog.log(StringDecoder.decode("", (short) (KeyTable.getCachedSeed() ^ 0xffffb2a6)));
                NativeLibLoader.loadNativeLib(this);
                AppLog.log(NameDecoder.decode("", (short) (LazyRandomSource.nextInt() ^ 0x3f1f)));
                this.glView = new TouchGlView(this, this.extraData, this.extraValue, this.orientation, this.extraFlag, statusBarHeight);
                Point point = new Point(960, 540);
                this.glView.setSecure(true);
                short viewKey = (short) (KeyTable.getCachedSeed() ^ 0xffffebd1);
                short viewBias = (short) (KeyTable.getCachedSeed() ^ 0xffffdf71);
                int[] viewChars = new int[35];
                CharCursor viewCursor = new CharCursor("");
                int viewIndex = 0;
                while (viewCursor.hasMore()) {
                    int ch = viewCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    viewChars[viewIndex] = PathIndexUtil.decodeMixed(viewKey, viewIndex, codec.scramble(ch), viewBias, codec);
                    viewIndex++;
                }
                AppLog.log(new String(viewChars, 0, viewIndex));
                setContentView(this.glView);
                AppLog.log(MixDecoder.decodeText("", (short) (KeyVault.getCachedInt() ^ 0xffffa152)));
                getWindowManager().getDefaultDisplay().getRealSize(point);
                StringBuilder sizeBuilder = new StringBuilder();
                short sizeKey = (short) (KeyTable.getCachedSeed() ^ 0xfffff30a);
                int[] sizeChars = new int[31];
                CharCursor sizeCursor = new CharCursor("");
                int sizeIndex = 0;
                while (sizeCursor.hasMore()) {
                    int ch = sizeCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    sizeChars[sizeIndex] = PathIndexUtil.decodeShifted(sizeKey, sizeIndex, codec.scramble(ch), codec);
                    sizeIndex++;
                }
                androidx.compose.ui.focus.a_2.s(sizeChars, 0, sizeIndex, sizeBuilder);
                AppLog.log(sizeBuilder.append(point.x).append(TableDecoder.decodeName("", (short) (RandomSource.nextInt() ^ 0xffffefdb)))
                        .append(point.y - statusBarHeight).toString());
                NativeUiLib.AndroidUIAdepterOnActivityCreate(point.x, point.y - statusBarHeight);
                short postKey = (short) (SeededRandom2.nextInt() ^ 0xffffcf03);
                int[] postChars = new int[27];
                CharCursor postCursor = new CharCursor("");
                int postIndex = 0;
                while (postCursor.hasMore()) {
                    int ch = postCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    postChars[postIndex] = codec.reduce(PathIndexUtil.offsetSum(postKey, postKey, postKey, postIndex, codec.scramble(ch)));
                    postIndex++;
                }
                AppLog.log(new String(postChars, 0, postIndex));
                // Schedule the timeout runnable on the handler through reflection
                Handler timeoutHandler = this.handler;
                Object[] scheduleArguments = new Object[2];
                scheduleArguments[0] = this.timeoutRunnable;
                long delay = this.timeoutMillis;
                Class<?> scheduleClass = Class.forName(PairDecoder.decode("", (short) (MersenneRandom.nextInt() ^ 0xffffc866),
                        (short) (MersenneRandom.nextInt() ^ 0xfffff326)));
                Class[] scheduleTypes = {Class.forName(TableDecoder.decode("",
                        (short) (SeededRandom2.nextInt() ^ 0xffffeef6))), long.class};
                scheduleArguments[1] = delay;
                Method scheduleMethod = scheduleClass.getMethod(KeyedDecoder.decode("",
                        (short) (MersenneRandom.nextInt() ^ 0xffffd576), (short) (MersenneRandom.nextInt() ^ 0xffffcd57)), scheduleTypes);
                try {
                    scheduleMethod.setAccessible(true);
                    scheduleMethod.invoke(timeoutHandler, scheduleArguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                applyStatusBarStyle();
            } else {
                jKillActivity(true);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void applyStatusBarStyle() {
        TouchGlView glView = this.glView;
        if (glView == null) {
            String tag = LabelDecoder.decode("", (short) (LazyRandomSource.nextInt() ^ 0x396e),
                    (short) (LazyRandomSource.nextInt() ^ 0x2de0));
            short key = (short) (MersenneRandom.nextInt() ^ 0xffff9d29);
            short step = (short) (MersenneRandom.nextInt() ^ 0xffffbef4);
            int[] chars = new int[31];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasMore()) {
                int ch = cursor.nextChar();
                Codec codec = Codec.forValue(ch);
                int scrambled = codec.scramble(ch);
                short[] keys = TableDecoder.keys;
                chars[index] = codec.reduce((keys[index % keys.length] ^ index * step + (key + key)) + scrambled);
                index++;
            }
            Log.i(tag, new String(chars, 0, index));
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(glView, new InsetsListener(this));
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(false);
    }

    private WindowInsetsCompat applySystemGestureInsets(View view, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemGestures());
        this.glView.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    private void enableNfcForeground() {
        this.pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(536870912), 201326592);

        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            adapter.enableForegroundDispatch(this, this.pendingIntent, techFilters, techLists);

            Bundle options = new Bundle();
            options.putInt(KeyedDecoder.decode("", (short) (LazyRandomSource.nextInt() ^ 0x2527),
                    (short) (LazyRandomSource.nextInt() ^ 0x6ad9)), 200);

            adapter.enableReaderMode(this, new NfcTagListener(), readerFlags, options);
            String simpleName = getClass().getSimpleName();
            short key = (short) (KeyVault.getCachedInt() ^ 0xffffa2ab);
            int[] chars = new int[30];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasMore()) {
                int ch = cursor.nextChar();
                Codec codec = Codec.forValue(ch);
                int scrambled = codec.scramble(ch);
                short[] keys = TableDecoder.keys;
                chars[index] = codec.reduce((keys[index % keys.length] ^ key + key + index) + scrambled);
                index++;
            }
            AppLog.logTagged(simpleName, new String(chars, 0, index));
        }
    }

    private void disableNfcForeground() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            adapter.disableForegroundDispatch(this);
            adapter.disableReaderMode(this);
            AppLog.logTagged(getClass().getSimpleName(),
                    TableDecoder.decode("", (short) (SeededRandom2.nextInt() ^ 0xffff82e2)));
        }
    }

    private void verifyDeviceState() {
        try {
            ContentResolver resolver = getContentResolver();
            short key = (short) (KeyVault.getCachedInt() ^ 0xffffb305);
            short step = (short) (KeyVault.getCachedInt() ^ 0xffffb074);
            int[] chars = new int[28];
            CharCursor cursor = new CharCursor("");
            Integer defaultValue = 0;
            int index = 0;
            while (cursor.hasMore()) {
                int ch = cursor.nextChar();
                Codec codec = Codec.forValue(ch);
                chars[index] = codec.reduce(codec.scramble(ch) - (index * step ^ key));
                index++;
            }
            String lookupName = new String(chars, 0, index);
            short classKey = (short) (SeededRandom.nextInt() ^ 0xffffe7e7);
            int[] classChars = new int[32];
            CharCursor classCursor = new CharCursor("");
            int classIndex = 0;
            while (classCursor.hasMore()) {
                int ch = classCursor.nextChar();
                Codec codec = Codec.forValue(ch);
                classChars[classIndex] = PathIndexUtil.decodeDoubled(classKey, classKey, classIndex, codec.scramble(ch), codec);
                classIndex++;
            }
            Class lookupClass = androidx.compose.ui.focus.a_2.g(classChars, 0, classIndex);
            Class[] lookupTypes = {Class.forName(TextDecoder.decode("", (short) (PcgRandom.nextInt() ^ 0x4583),
                    (short) (PcgRandom.nextInt() ^ 0x6262))),
                    Class.forName(ShiftDecoder.decode("", (short) (PcgRandom.nextInt() ^ 0x3d3c), (short) (PcgRandom.nextInt() ^ 0x237e))),
                    int.class};
            Object[] lookupArguments = {resolver, lookupName, defaultValue};
            Method lookupMethod = lookupClass.getDeclaredMethod(StringDecoder.decode("", (short) (KeyVault.getCachedInt() ^ 0xffffbfa1)), lookupTypes);
            Object lookupResult;
            try {
                lookupMethod.setAccessible(true);
                lookupResult = lookupMethod.invoke(null, lookupArguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (((Integer) lookupResult).intValue() != 1) {
                ContentResolver secondResolver = getContentResolver();
                String secondName = NameDecoder.decode("", (short) (LazyRandomSource.nextInt() ^ 0x276d));
                short secondKey = (short) (MersenneRandom.nextInt() ^ 0xffffb781);
                short secondBias = (short) (MersenneRandom.nextInt() ^ 0xffff997b);
                int[] secondChars = new int[32];
                CharCursor secondCursor = new CharCursor("");
                int secondIndex = 0;
                while (secondCursor.hasMore()) {
                    int ch = secondCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    secondChars[secondIndex] = PathIndexUtil.decodeMixed(secondKey, secondIndex, codec.scramble(ch), secondBias, codec);
                    secondIndex++;
                }
                Class secondClass = androidx.compose.ui.focus.a_2.g(secondChars, 0, secondIndex);
                short typeKey = (short) (RandomSource.nextInt() ^ 0xffffceed);
                int[] typeChars = new int[31];
                CharCursor typeCursor = new CharCursor("");
                int typeIndex = 0;
                while (typeCursor.hasMore()) {
                    int ch = typeCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    int scrambled = codec.scramble(ch);
                    short[] keys = TableDecoder.keys;
                    typeChars[typeIndex] = codec.reduce(scrambled - (keys[typeIndex % keys.length] ^ typeKey + typeIndex));
                    typeIndex++;
                }
                Class[] secondTypes = {androidx.compose.ui.focus.a_2.g(typeChars, 0, typeIndex),
                        Class.forName(TableDecoder.decodeText("", (short) (SeededRandom2.nextInt() ^ 0xffffd274))), int.class};
                Object[] secondArguments = {secondResolver, secondName, defaultValue};
                Method secondMethod = secondClass.getDeclaredMethod(TableDecoder.decodeName("", (short) (SeededRandom.nextInt() ^ 0xffff8d4f)), secondTypes);
                Object secondResult;
                try {
                    secondMethod.setAccessible(true);
                    secondResult = secondMethod.invoke(null, secondArguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (((Integer) secondResult).intValue() != 1 && Settings.System.getInt(getContentResolver(),
                        TextDecoder.decodeText("", (short) (SeededRandom2.nextInt() ^ 0xffffc15f)), 0) != 1) {
                    return;
                }
            }
            AppLog.report(PairDecoder.decode("",
                    (short) (MersenneRandom.nextInt() ^ 0xffffc238), (short) (MersenneRandom.nextInt() ^ 0xffffd1f7)));
            failIntegrityCheck();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void handleTouchFlags(MotionEvent event) {
        // Close when the touch went through a window drawn on top of this one
        if ((event.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
            jKillActivity(true);
        }
    }

    private void registerCameraCallback() {
        CameraAvailabilityHelper.registerAvailabilityCallback(cameraManager, cameraCallback, new Handler());
    }

    private void noOpHookF() {
    }

    private void noOpHookL() {
    }

    private void noOpHookO() {
    }

    @RequiresApi(api = 21)
    private void startExecutorTask() {
        try {
            short key = (short) (SeededRandom.nextInt() ^ 0xffff8a9d);
            short bias = (short) (SeededRandom.nextInt() ^ 0xffffea8c);
            int[] chars = new int[3];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasMore()) {
                int ch = cursor.nextChar();
                Codec codec = Codec.forValue(ch);
                chars[index] = PathIndexUtil.decodeScaled(key, index, codec.scramble(ch), bias, codec);
                index++;
            }
            AppLog.logDetail(new String(chars, 0, index),
                    ShiftDecoder.decodeText("", (short) (KeyVault.getCachedInt() ^ 0xffffa962)));
            this.cameraManager = CameraManagerCast.cast(getSystemService(LabelDecoder.decode("", (short) (SeededRandom2.nextInt() ^ 0xffffeb17),
                    (short) (SeededRandom2.nextInt() ^ 0xffffd2b6))));

            this.cameraCallback = new CameraAvailabilityListener(this);
            short key2 = (short) (LazyRandomSource.nextInt() ^ 0x6035);
            short step2 = (short) (LazyRandomSource.nextInt() ^ 0x62e4);
            int[] chars2 = new int[30];
            CharCursor cursor2 = new CharCursor("");
            int index2 = 0;
            while (cursor2.hasMore()) {
                int ch = cursor2.nextChar();
                Codec codec = Codec.forValue(ch);
                int scrambled = codec.scramble(ch);
                short[] keys = TableDecoder.keys;
                chars2[index2] = codec.reduce((keys[index2 % keys.length] ^ index2 * step2 + (key2 + key2)) + scrambled);
                index2++;
            }
            Method executorMethod = androidx.compose.ui.focus.a_2.g(chars2, 0, index2)
                    .getDeclaredMethod(TableDecoder.decodeLabel("", (short) (LazyRandomSource.nextInt() ^ 0x6a9e)), null);
            Object executor;
            try {
                executorMethod.setAccessible(true);
                executor = executorMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ((ExecutorService) executor).submit(new MainActivityTask(this));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void onTagDiscovered(Tag tag) {
        onTagHandled(tag);
    }

    public static void triggerCameraRegistration(MainActivity activity) {
        activity.registerCameraCallback();
    }

    public static Intent createLaunchIntent(Context parentActivity, Bundle customBundle) {
        Intent intent = new Intent(parentActivity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (customBundle != null && !customBundle.isEmpty()) {
            intent.putExtras(customBundle);
        }
        return intent;
    }

    private void failIntegrityCheck() throws Throwable {
        throw new ExceptionFactory().create();
    }

    public static CameraManager getCameraManager(MainActivity activity) {
        return activity.cameraManager;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
