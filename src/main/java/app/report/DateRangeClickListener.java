/*
 * One click-listener class shared by several controls on CreateReportFragment; kind decides which
 * intent goes to the fragment's view model. Kinds 0–2 refresh or reset the start or end date.
 * Kinds 3–5 pick the Today, Yesterday and LastMonth periods, and any other kind picks Custom.
 * Every branch calls getViewModel() when clicked, so the fragment must be able to supply its view
 * model at that moment.
 */
package app.report;

import android.view.View;

import app.report.events.RefreshIntent;
import app.report.events.SetCustomTimeFrame;
import app.report.events.SetEndDateDefault;
import app.report.events.SetStartDateDefault;
import app.reportoptions.ReportPeriod;

public final class DateRangeClickListener implements View.OnClickListener {
    public final int kind;
    public final CreateReportFragment owner;

    public DateRangeClickListener(CreateReportFragment createReportFragment, int kind) {
        this.kind = kind;
        this.owner = createReportFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind is fixed at construction; any value outside 0–5 falls to the default branch and
        // selects the custom period instead of failing.
        switch (this.kind) {
            case 0:
                CreateReportFragment.Companion companion = CreateReportFragment.Companion;
                this.owner.getViewModel().dispatch(RefreshIntent.INSTANCE);
                return;
            case 1:
                CreateReportFragment.Companion companion2 = CreateReportFragment.Companion;
                this.owner.getViewModel().dispatch(SetStartDateDefault.INSTANCE);
                return;
            case 2:
                CreateReportFragment.Companion companion3 = CreateReportFragment.Companion;
                this.owner.getViewModel().dispatch(SetEndDateDefault.INSTANCE);
                return;
            case 3:
                CreateReportFragment.Companion companion4 = CreateReportFragment.Companion;
                // Preset periods are sent through the same SetCustomTimeFrame intent as the custom
                // one, differing only in the ReportPeriod value.
                this.owner.getViewModel().dispatch(new SetCustomTimeFrame(ReportPeriod.Today));
                return;
            case 4:
                CreateReportFragment.Companion companion5 = CreateReportFragment.Companion;
                this.owner.getViewModel().dispatch(new SetCustomTimeFrame(ReportPeriod.Yesterday));
                return;
            case 5:
                CreateReportFragment.Companion companion6 = CreateReportFragment.Companion;
                this.owner.getViewModel().dispatch(new SetCustomTimeFrame(ReportPeriod.LastMonth));
                return;
            default:
                CreateReportFragment.Companion companion7 = CreateReportFragment.Companion;
                this.owner.getViewModel().dispatch(new SetCustomTimeFrame(ReportPeriod.Custom));
                return;
        }
    }
}
