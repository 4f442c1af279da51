package com.pelnelin.pin.ui;

import android.content.Intent;

import vela.fornax.lupus.trace.Codec;
import vela.fornax.lupus.trace.CharCursor;
import vela.fornax.lupus.trace.KeyVault;
import vela.fornax.lupus.trace.MersenneRandom;
import vela.fornax.lupus.trace.RandomSource;
import vela.fornax.lupus.trace.ReflectionHelper;
import vela.fornax.lupus.trace.StringDecoder;

public class NativeUiLib {
    public static MainActivity activity ;

    public NativeUiLib(MainActivity activity) {
        NativeUiLib.activity = activity;
    }

    static public void LoadLib() {
        System.loadLibrary(ReflectionHelper.decodeString("",(short)(KeyVault.getCachedInt()^0x06C5D)));
    }

    static public native void AndroidUIAdepterOnRenderSurfaceCreated(String filepath, String font_filename, int kDefaultiType, boolean bEmulator);
    static public native void AndroidUIAdepterOnRenderSurfaceChanged(int width, int height);
    static public native void AndroidUIAdepterOnRenderDrawFrame();

    static public native void AndroidUIAdepterOnViewTouchDown(float x, float y);
    static public native void AndroidUIAdepterOnViewTouchMove(float x, float y);
    static public native void AndroidUIAdepterOnViewTouchUp(float x, float y);
    static public native void AndroidUIAdepterOnActivityResume();
    static public native void AndroidUIAdepterOnActivityPause();
    static public native void AndroidUIAdepterOnActivityCreate(int width, int height);

    static public void killActivity() {
        Intent intent = new Intent();
        short k = (short) (MersenneRandom.nextInt() ^ 0xFFFF850B);
        short step = (short) (MersenneRandom.nextInt() ^ 0xFFFFED12);
        int[] c = new int[3];
        CharCursor cc = new CharCursor("");
        int i = 0;
        while (cc.hasMore()) {
            int ch = cc.nextChar();
            Codec codec = Codec.forValue(ch);
            c[i] = codec.reduce((i * step ^ k) + codec.scramble(ch));
            i++;
        }
        intent.putExtra(new String(c, 0, i),
                StringDecoder.decodeWithKey("",(short)(RandomSource.nextInt()^0xFFFF879E)));
        activity.setResult(-1, intent);
        activity.killActivity();
    }

}
