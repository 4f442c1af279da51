package app.base

/**
 * What a screen shows at one moment; a [BaseViewModel] emits these and its [MviFragment] renders them.
 */
interface ViewState
