package app.result

/** A result screen holding its view model lazily (CaptureFunction kind 5 dismisses through it). */
interface ResultStateHolder {
    val viewModelLazy: Lazy<ResultViewModel>
}
