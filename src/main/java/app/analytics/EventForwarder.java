/*
 * Forwards each received value to a StateTracker as a CollectTask. Kind 0 expects EightKey values
 * and tags the task 4; any other kind expects CustomTipViewModel and tags it 5.
 */
package app.analytics;

public final class EventForwarder implements Receiver {

    public final int kind;
    public final StateTracker tracker;

    public EventForwarder(StateTracker stateTracker, int kind) {
        this.kind = kind;
        this.tracker = stateTracker;
    }

    @Override // app.analytics.Receiver
    public final void accept(Object value) {
        // If the value's type does not match the kind, the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                EightKey eightKey = (EightKey) value;
                this.tracker.submit(new CollectTask(4, this, eightKey));
                return;
            default:
                CustomTipViewModel customTipViewModel = (CustomTipViewModel) value;
                this.tracker.submit(new CollectTask(5, this, customTipViewModel));
                return;
        }
    }
}
