/*
 * Runs unregistration by handing the caller's listener straight to the check service. Unlike the
 * other tasks, it checks no initialized flag and catches no exception, so an exception from
 * unregister leaves run.
 */
package com.pelriren.pelnelin;

import com.pelriren.pelnelin.interfaces.UnregisterListener;

import orion.acquila.libra.core.ConstantPool;

class PelneLinService$5 implements Runnable {
    public PelneLinService$5(PelneLinService self, UnregisterListener unregisterListener) {
        this.self = self;
        this.unregisterListener = unregisterListener;
    }

    private Object handle(int what, Object... args) {
        switch (what % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995:
                // Results reach the listener only through the check service; this task never calls
                // the listener itself.
                PelneLinService.getCheckService(this.self).unregister(
                        this.unregisterListener);
                break;
        }
        return null;
    }

    @Override
    public void run() {
        handle(30443);
    }

    final PelneLinService self;
    final UnregisterListener unregisterListener;

    public Object dispatch(int what, Object... args) {
        return handle(what, args);
    }
}
