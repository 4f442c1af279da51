/*
 * Turns a boolean connection result into a session update. onResult passes the flag to invoke, and
 * when the selector passes its check, invoke hands owner, state and the flag to
 * ConnectionHelper.updateSession.
 */
package orion.acquila.libra.core;

public final class ChangeNotifier implements BooleanCallback {
    public final ConnectionHelper owner;
    public final ResultCallback2 state;

    public ChangeNotifier(ConnectionHelper owner, ResultCallback2 state) {
        this.owner = owner;
        this.state = state;
    }

    public Object invoke(int method, Object... args) {
        // The selector is divided by a value derived at runtime from ConstantPool.getKey(). Only a
        // remainder of 90 goes on to the update; any other remainder returns null without touching
        // the session.
        if (method % (0x1b01ea8 ^ ConstantPool.getKey()) != 90) {
            return null;
        }
        boolean connected = (Boolean) args[0];
        ConnectionHelper.updateSession(this.owner, this.state, connected);
        return null;
    }

    @Override
    public final void onResult(boolean connected) {
        this.invoke(100704, connected);
    }

}
