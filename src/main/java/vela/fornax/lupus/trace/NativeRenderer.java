/*
 * GLSurfaceView renderer that forwards each GL callback to NativeUiLib. Surface creation passes on
 * the two texts, the mode's ordinal and the flag captured by the constructor. Size changes pass
 * the width and height, and every frame calls the native draw hook. The surface callbacks log a
 * decoded message before and after their native call.
 */
package vela.fornax.lupus.trace;

import android.opengl.GLSurfaceView;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelnelin.pin.ui.NativeUiLib;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class NativeRenderer implements GLSurfaceView.Renderer {

    private String primaryText;
    private String secondaryText;
    private OrientationMode mode;
    private boolean enabled;

    public NativeRenderer(
            String primaryText, String secondaryText,
            OrientationMode mode, boolean enabled
    ) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.mode = mode;
        this.enabled = enabled;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        NativeUiLib.AndroidUIAdepterOnRenderDrawFrame();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        AppLog.infoEncoded(ReflectionLoader.decodeLiteral("",
                (short) (KeyTable.getCachedSeed() ^ 0xfffffa0c)));
        NativeUiLib.AndroidUIAdepterOnRenderSurfaceChanged(width, height);
        AppLog.infoEncoded(NativeBridge2.decodeString("",
                (short) (MersenneRandom.nextInt() ^ 0xffff877c)));
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Decode the log message shown before surface creation
        short first = (short) (KeyVault.getCachedInt() ^ 0x9d6);
        short second = (short) (KeyVault.getCachedInt() ^ 0x50c);
        // Holds one entry per decoded character. A message longer than 39 code points would
        // overflow this array.
        int[] codes = new int[39];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            Codec codec = Codec.getCodec(ch);
            // Each code point is scrambled by its codec and then mixed with both keys and its
            // position.
            codes[index] = PathIndexUtil.mixCodePoint(first, index, codec.scramble(ch), second, codec);
            index++;
        }
        AppLog.infoEncoded(new String(codes, 0, index));
        NativeUiLib.AndroidUIAdepterOnRenderSurfaceCreated(
                this.primaryText,
                this.secondaryText,
                this.mode.ordinal(),
                this.enabled
        );
        AppLog.infoEncoded(PortProbe.decodeWithKey("",
                (short) (SeededRandom.nextSeed() ^ 0xffff9828)));
    }
}
