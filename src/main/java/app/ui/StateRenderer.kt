package app.ui

import app.base.ViewState

/** A screen that draws each state its view model emits (HomeViewCollector kind 1 hands the collected states to it). */
interface StateRenderer {
    fun render(viewState: ViewState)
}
