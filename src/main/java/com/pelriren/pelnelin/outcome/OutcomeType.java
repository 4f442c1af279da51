package com.pelriren.pelnelin.outcome;

/** The Status outcome parameter of the EMV contactless kernel; {@code i} is its code. */
public enum OutcomeType {
    Outcome_type_Approved(0),
    Outcome_type_Declined(1),
    Outcome_type_OnlineRequest(2),
    Outcome_type_EndApplication(3),
    Outcome_type_SelectNext(4),
    Outcome_type_TryAnotherInterface(5),
    Outcome_type_TryAgain(6),
    Outcome_type_NA(7);

    public final int i;

    OutcomeType(int i) {
        this.i = i;
    }
}
