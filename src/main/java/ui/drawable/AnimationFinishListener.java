/*
 * Tracks an animation and keeps the owner's finished flag in step with whether its progress is
 * exactly 1. Intermediate value changes cost only the comparison.
 */
package ui.drawable;

import animation.ValueChangeListener;

public final class AnimationFinishListener implements ValueChangeListener {
    public final AmountStrikeContent owner;

    public AnimationFinishListener(AmountStrikeContent amountStrikeContent) {
        this.owner = amountStrikeContent;
    }

    // Redraws only when the animation reaches or leaves its end.
    @Override
    public final void onValueChanged() {
        AmountStrikeContent amountStrikeContent = this.owner;
        // The float comparison is exact, so a progress of 0.999 still counts as not finished.
        boolean finished = amountStrikeContent.progressAnimation.getProgress() == 1.0f;
        if (finished != amountStrikeContent.finished) {
            amountStrikeContent.finished = finished;
            amountStrikeContent.drawable.invalidateSelf();
        }
    }
}
