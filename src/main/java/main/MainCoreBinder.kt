package main

import eu.sydania.lite.common.core.CoreState

/** Binds the main activity into the core state as its host (set in MainActivity.onCreate). */
class MainCoreBinder(val coreState: CoreState)
