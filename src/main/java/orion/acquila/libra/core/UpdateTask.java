/*
 * Runnable that carries a DispatchOwner, an update listener and an error listener, and on run
 * hands all three to DispatchOwner.startUpdate by way of an opcode check.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.interfaces.CustomUpdateListener;

public final class UpdateTask implements Runnable {

    public final DispatchOwner owner;
    public final CustomUpdateListener listener;
    public final ErrorListener callback;

    public UpdateTask(DispatchOwner SdkInitializer, CustomUpdateListener CustomUpdateListener, ErrorListener errorListener) {
        this.owner = SdkInitializer;
        this.listener = CustomUpdateListener;
        this.callback = errorListener;
    }

    // Opcode dispatcher; only the run opcode starts the update.
    private Object runUpdate(int opcode, Object... args) {

        // Only remainder 995 under the ConstantPool-derived divisor starts the update. Every other
        // opcode does nothing and returns null.
        int e = opcode % (ConstantPool.getKey() ^ 0x1b01ea8);
        switch(e){
            case 995:
                DispatchOwner.startUpdate(this.owner,this.listener, this.callback);
                break;
        }
        return null;
    }

    @Override
    public final void run() { runUpdate(73388, new Object[0]); }

    public Object invoke(int num, Object... params) { return runUpdate(num, params); }
}
