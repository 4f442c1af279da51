/*
 * Empty abstract base that makes UI events usable as ViewState values.
 */
package app.events;

import app.base.ViewState;

public abstract class UiEvent implements ViewState {
}
