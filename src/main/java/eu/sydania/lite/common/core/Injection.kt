package eu.sydania.lite.common.core

import android.content.Context
import org.koin.core.context.GlobalContext

/** The app's object of type [T], from the Koin context that SydaniaApplication starts with the container's objects. */
inline fun <reified T : Any> inject(): T = GlobalContext.get().get()

/** [inject], on first use (workers and services read the container this way). */
@Suppress("UnusedReceiverParameter")
inline fun <reified T : Any> Context.lazyInject(): Lazy<T> = lazy { inject<T>() }
