package app.events;

import state.ViewState;

/**
 * Common base for UI events; it adds nothing to the ViewState contract.
 */
public abstract class UiEvent implements ViewState {
}
