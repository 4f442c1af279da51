package cart

import androidx.lifecycle.ViewModel

/** The cart screen's view model; built by app.realtime.ModuleInitializers kind 23 (factory.InitializerLambda kind 21). No file calls a member of it. */
class CartViewModel : ViewModel()
