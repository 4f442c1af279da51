/*
 * Adapts initialization callbacks for the enclosing task by routing each InitializeListener method
 * through handle to the caller's listener, held by the enclosing PelneLinService$3. On the ready
 * path it reads the service's POS state and refreshes the initializer once if neither primary nor
 * fallback is ready. It sets the service's initialized flag before notifying, so calls that check
 * that flag succeed even from inside the callback.
 */
package com.pelriren.pelnelin;

import com.pelriren.pelnelin.interfaces.InitializeListener;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.util.ArrayList;

import orion.acquila.libra.core.ConstantPool;

class PelneLinService$3$1 implements InitializeListener {
    public PelneLinService$3$1(PelneLinService$3 self) {
        this.self = self;
    }

    // The call code is reduced by a runtime key to pick the branch to run.
    private Object handle(int what, Object... args) {
        // The branch reached depends on the key returned at run time; a remainder that matches no
        // case does nothing, and handle returns null.
        switch (what % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 769:
                this.self.initializeListener.onInitializeError((PelneLinError) args[0]);
                break;
            case 801:
                // Either flag is enough: primary ready, or else fallback ready, ends in
                // initialized plus onPOSReady without any refresh.
                if (!PelneLinService.getPosState(this.self.self).isPrimaryReady()) {
                    if (!PelneLinService.getPosState(this.self.self).isFallbackReady()) {
                        // Only when neither is ready is the initializer refreshed, once, and both
                        // flags read again; if still neither is ready, the listener gets E106 and
                        // the service is not marked initialized here.
                        PelneLinService.getInitializer(this.self.self).refresh();
                        if (PelneLinService.getPosState(this.self.self).isPrimaryReady() || PelneLinService.getPosState(this.self.self).isFallbackReady()) {
                            PelneLinService.setInitialized(this.self.self, true);
                            this.self.initializeListener.onPOSReady();
                            break;
                        }
                        PelneLinError pelneLinError = new PelneLinError();
                        pelneLinError.setErrorCode(InternalErrorCodes.E106);
                        this.self.initializeListener.onInitializeError(pelneLinError);
                        break;
                    }
                    PelneLinService.setInitialized(this.self.self, true);
                    this.self.initializeListener.onPOSReady();
                    break;
                }
                PelneLinService.setInitialized(this.self.self, true);
                this.self.initializeListener.onPOSReady();
                break;
            case 803:
                this.self.initializeListener.onPermissionNeed((ArrayList) args[0]);
                break;
            case 814:
                // The register-needed path also marks the service initialized, because
                // registration refuses to send credentials until that flag is set.
                PelneLinService.setInitialized(this.self.self, true);
                this.self.initializeListener.onRegisterNeed();
                break;
        }
        return null;
    }

    @Override
    public void onInitializeError(PelneLinError error) {
        handle(62119, error);
    }

    @Override
    public void onPOSReady() {
        handle(36384);
    }

    @Override
    public void onPermissionNeed(ArrayList<?> arrayList) {
        handle(6938, arrayList);
    }

    @Override
    public void onRegisterNeed() {
        handle(49894);
    }

    /**
     * Through this enclosing task, handle reaches both the caller's listener and the service
     * itself (self.self).
     */
    final PelneLinService$3 self;

    public Object dispatch(int what, Object... args) {
        return handle(what, args);
    }
}
