package e3;

import android.os.Parcelable;
import app.deeplink.DeeplinkUriFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the navigation backstack library (an outside library whose names are minified): the backstack that
 * the activity sets up (its setup is inlined in MainActivity). Its history lives in the core {@link #j}; the
 * navigator's operations (push, back, replace) come from {@link navigator.Backstack}. Each key's services are
 * registered before its screen shows ({@link #p}) and dropped once it has left the history ({@link #d}).
 */
public class e_2 extends navigator.Backstack {
    /** The user's state changer, and whether it is attached. */
    public Y1.u_2 q;
    public boolean r;
    /** Whether the first state change has been asked for (a scope provider must be set before). */
    public boolean s;
    /** The back handling model (1). */
    public int f;
    public i5.b_2 g_2;
    public x6.c h;
    /** The state clear strategy: which keys' services go after a change. */
    public Z0.e_2 i;
    /** The core; null until set up. */
    public i_2 j;
    /** Where the scoped services ({@code l.m}) are kept. */
    public final Scopes l = new Scopes();

    /** The state changer the core calls: hands each change on to {@link #q} while it is attached. */
    public final a_2 c = change -> {
        if (this.r && this.q != null) {
            this.q.a(change);
        }
    };

    /** Before a change: each key new to the history registers its services. */
    public final a_2 p = change -> {
        Map<Object, DeeplinkUriFactory> services = getServices();
        for (Object key : change.getNext().a) {
            if (!services.containsKey(key) && this.l.m != null) {
                DeeplinkUriFactory factory = new DeeplinkUriFactory();
                this.l.m.bind(key, factory);
                services.put(key, factory);
            }
        }
    };

    /** After a change: the services of keys that left the history go. */
    public final a_2 d = change -> {
        if (this.i != null) {
            this.i.clear(change.getNext().a, getServices());
        }
    };

    public static final class Scopes {
        public Z0.e_2 m;
    }

    /** Throws {@code message} unless the backstack has been set up. */
    public void c(String message) {
        if (j == null) {
            throw new IllegalStateException(message);
        }
    }

    /** Forgets the services of the history that a replaced core held. */
    public void d() {
        getServices().clear();
    }

    /** Takes the history saved in {@code state} (a {@link k3.b_2}), before the first state change. */
    public void e(Parcelable state) {
        if (!(state instanceof k3.b_2)) {
            return;
        }
        List<Object> keys = new ArrayList<>();
        for (Parcelable key : ((k3.b_2) state).a) {
            keys.add(h.fromParcelable(key));
        }
        keys = g_2.filter(keys);
        if (!keys.isEmpty()) {
            j.restore(keys);
        }
    }

    /** The history as a parcel, for the host's saved state. */
    public k3.b_2 saveState() {
        ArrayList<Parcelable> keys = new ArrayList<>();
        for (Object key : j.getHistory().a) {
            keys.add(h.toParcelable(key));
        }
        return new k3.b_2(keys);
    }

    /** The top key. */
    @Override
    public Object l() {
        return j.getHistory().a.get(j.getHistory().a.size() - 1);
    }

    /** The root key. */
    @Override
    public Object i() {
        return j.getHistory().a.get(0);
    }

    /** The current history (its Java name). */
    public g getHistory() {
        return f();
    }

    @Override
    public g f() {
        return j.getHistory();
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void change(List next, int direction) {
        j.change(next, direction);
    }
}
