package eu.sydania.lite.common.core;

import checks.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click callback on AppErrorHandler. Action 0 restarts the app, 1 marks it retrying, 2 dismisses,
 * and any other action logs and then restarts.
 */
public final class RestartClickHandler implements Function0 {
    public final int action;
    public final AppErrorHandler handler;

    public RestartClickHandler(AppErrorHandler handler, int action) {
        this.action = action;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                handler.provider.restartApp();
                return Unit.INSTANCE;
            case 1:
                handler.setRetrying(true);
                return Unit.INSTANCE;
            case 2:
                handler.dismiss();
                return Unit.INSTANCE;
            default:
                Logger2.log(null, 3, "on restart app clicked", null);
                handler.provider.restartApp();
                return Unit.INSTANCE;
        }
    }
}
