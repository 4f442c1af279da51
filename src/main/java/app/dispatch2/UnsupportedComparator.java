/*
 * Comparator whose compare passes its first argument to RequestHelpers.requireNull and then always
 * throws, so it never returns an ordering.
 */
package app.dispatch2;

import app.auth.remote.RequestHelpers;

import java.util.Comparator;

public final class UnsupportedComparator implements Comparator<Object> {

    @Override
    public final int compare(Object obj1, Object obj2) {
        RequestHelpers.requireNull(obj1);
        throw null;
    }

}
