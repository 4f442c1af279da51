/*
 * A SafeRunnable that calls InitialRunTracker.recordStart with level fixed at 2 and forced false.
 * Kind 0 passes state 1 and any other kind passes state 2. Whichever task reaches recordStart
 * first sets the tracker's first-run timestamp.
 */
package app.analytics;

import checks.AnalyticsUtils;

public final class ReportTask extends SafeRunnable {
    public final int kind;
    public final int level;
    public final InitialRunTracker owner;
    public final boolean forced = false;

    public ReportTask(InitialRunTracker initialRunTracker, int kind) {
        this.kind = kind;
        this.owner = initialRunTracker;
        this.level = 2;
    }

    @Override // app.analytics.SafeRunnable
    public final void doRun() {
        switch (this.kind) {
            case 0:
                int firstLevel = this.level;
                AnalyticsUtils.checkValue(firstLevel);
                InitialRunTracker.recordStart(this.owner, firstLevel, 1, this.forced);
                return;
            default:
                int secondLevel = this.level;
                AnalyticsUtils.checkValue(secondLevel);
                InitialRunTracker.recordStart(this.owner, secondLevel, 2, this.forced);
                return;
        }
    }
}
