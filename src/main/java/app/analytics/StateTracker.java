/*
 * A ProviderBase that holds the current ActivityState. updateState maps an active flag to state 2
 * or 3. Only when the state changes does it replace the stored state and post a copy. In mode 1
 * each newly added listener also gets the current state replayed through a CollectTask. The state
 * must already be an ActivityState before either path runs.
 */
package app.analytics;

import java.util.HashMap;

import checks.AnalyticsUtils;

public final class StateTracker extends ProviderBase {
    public static final int UNSET = 0;
    public final int mode;
    public Object state;

    public StateTracker(int mode) {
        super();
        this.mode = mode;
    }

    public static void updateState(StateTracker stateTracker, boolean active) {
        int newState;
        Object obj;
        // Example: active true gives 2; if the current state is already 2, nothing is replaced or
        // posted.
        if (active) {
            newState = 2;
        } else {
            newState = 3;
        }
        int currentState = ((ActivityState) stateTracker.state).currentState;
        if (currentState != newState) {
            // The old current state becomes the previous one, so a change from 2 to 3 yields
            // previousState 2 and currentState 3.
            stateTracker.state = new ActivityState(currentState, newState);
            HashMap hashMap = new HashMap();
            hashMap.put("previous_state", AnalyticsUtils.stateName(((ActivityState) stateTracker.state).previousState));
            hashMap.put("current_state", AnalyticsUtils.stateName(((ActivityState) stateTracker.state).currentState));
            int payloadCount = ErrorLogger.invalidPayloadCount;
            obj = stateTracker.state;
            // A new ActivityState copy is posted rather than the stored object.
            stateTracker.post(new ActivityState(((ActivityState) obj).previousState, ((ActivityState) obj).currentState));
        }
    }

    @Override // app.analytics.ProviderBase
    public void addListener(Receiver receiver) {
        switch (this.mode) {
            case 1:
                super.addListener(receiver);
                ActivityState activityState = (ActivityState) this.state;
                submit(new CollectTask(receiver, activityState));
                return;
            default:
                super.addListener(receiver);
                return;
        }
    }
}
