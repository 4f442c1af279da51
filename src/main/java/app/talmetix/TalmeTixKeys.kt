package app.talmetix

import app.navigation.requireKey

/** The screen's navigation key, read from the fragment on first use (its request feeds the view model). */
internal fun TransactionFragment.movedContentToLazyInitializer(): Lazy<TalmeTixKey> = lazy { requireKey<TalmeTixKey>() }
