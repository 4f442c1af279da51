package eu.sydania.lite.common.core;

import android.util.Log;
import checks.AppLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred action or click callback of the AlertController. Action 0 restarts the app, 1 shows the
 * card-processing dialog that was put off, 2 the timeout dialog that was put off, and any other action
 * logs and then restarts.
 */
public final class RestartClickHandler implements Function0<Unit> {
    public final int action;
    public final AlertController handler;

    public RestartClickHandler(AlertController handler, int action) {
        this.action = action;
        this.handler = handler;
    }

    @Override
    public final Unit invoke() {
        switch (action) {
            case 0:
                handler.provider.restartApp();
                return Unit.INSTANCE;
            case 1:
                handler.setCardProcessingDialog(true);
                return Unit.INSTANCE;
            case 2:
                handler.showTimeoutDialog();
                return Unit.INSTANCE;
            default:
                AppLogger.log(null, Log.DEBUG, "on restart app clicked", null);
                handler.provider.restartApp();
                return Unit.INSTANCE;
        }
    }
}
