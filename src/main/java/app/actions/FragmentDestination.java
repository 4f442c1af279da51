/*
 * Base for parcelable navigation targets: each subclass supplies a route, builds its Fragment and
 * produces a pair of state strings from a Context and a string. The overridable flags default to a
 * reusable, saveable screen that is not a dialog, not floating and not single-top. getArguments
 * defaults to null rather than an empty map.
 */
package app.actions;

import android.content.Context;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.util.Map;

public abstract class FragmentDestination implements Parcelable {
    public FragmentDestination() {
    }

    public FragmentDestination(int i) {
    }

    public abstract String getRoute();

    public abstract Fragment createFragment();

    public abstract kotlin.Pair<String, String> createDestinationState(Context context, String str);

    public Map getArguments() {
        return null;
    }

    public boolean isReusable() {
        return true;
    }

    public boolean isDialog() {
        return false;
    }

    public boolean isFloating() {
        return false;
    }

    public boolean isSingleTop() {
        return false;
    }

    public boolean isSaveable() {
        return true;
    }

    public void configure(app.deeplink.DeeplinkUriFactory deeplinkUriFactory) {
    }
}
