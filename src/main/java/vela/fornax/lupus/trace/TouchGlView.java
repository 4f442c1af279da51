package vela.fornax.lupus.trace;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.pelnelin.pin.ui.NativeUiLib;

public class TouchGlView extends GLSurfaceView {

    private int yOffset = 0;
    private NativeRenderer renderer;


    public TouchGlView(Context context, String pathParameter, String language, OrientationMode mode, boolean enabled, int yOffset2) {
        super(context);
        setEGLContextClientVersion(2);
        renderer = new NativeRenderer(pathParameter, language, mode, enabled);

        setRenderer(renderer);

        this.yOffset = yOffset2;

        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {

            case (MotionEvent.ACTION_DOWN): {


                NativeUiLib.AndroidUIAdepterOnViewTouchDown(motionEvent.getX(), motionEvent.getY() - yOffset);
                requestRender();

                break;
            }
            case (MotionEvent.ACTION_MOVE): {
                NativeUiLib.AndroidUIAdepterOnViewTouchMove(motionEvent.getX(), motionEvent.getY() - yOffset);
                break;
            }
            case (MotionEvent.ACTION_UP): {
                NativeUiLib.AndroidUIAdepterOnViewTouchUp(motionEvent.getX(), motionEvent.getY() - yOffset);
                break;
            }
        }

        return true;
    }

}
