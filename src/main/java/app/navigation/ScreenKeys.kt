package app.navigation

import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import navigation.FragmentNavigation
import navigator.FragmentNavigator

/** The key of the back stack that this fragment shows: the navigator tags each screen with its key ([FragmentNavigator.tagOf]). */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.requireKey(): T =
    FragmentNavigation.getBackstack(this).getStack().last { it is FragmentDestination && FragmentNavigator.tagOf(it) == tag } as T

fun <T> Fragment.getKey(): T = requireKey()

@JvmName("requireKeyOf")
fun requireKey(fragment: Fragment): Any = fragment.requireKey<Any>()

fun requireScreenArgs(fragment: Fragment): Any = requireKey(fragment)
