package f3;

import android.os.Bundle;
import android.view.View;
import java.util.LinkedList;

/**
 * Stand-in for the navigation backstack library's host fragment (an outside library whose names are minified): a
 * retained platform fragment (the activity finds it through {@code getFragmentManager()}) without a view, under the tag NAVIGATOR_BACKSTACK_HOST, that keeps the backstack ({@link #j})
 * across activity re-creation and saves its history. The activity fills its fields on every create.
 */
@SuppressWarnings("deprecation")
public class a_2 extends android.app.Fragment {
    public static final String TAG = "NAVIGATOR_BACKSTACK_HOST";

    public Y1.u_2 a;
    public int b;
    public i5.b_2 c;
    public x6.c d;
    public Z0.e_2 e;
    public Z0.e_2 g;
    public LinkedList<e3.a_2> h;
    public boolean i;
    public e3.e_2 j;
    public e3.g k;
    public View l;
    /** The saved state this host was created with, if any. */
    public Bundle m;

    public a_2() {
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m = savedInstanceState;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (j != null && j.j != null) {
            outState.putParcelable("NAVIGATOR_STATE_BUNDLE", j.saveState());
        }
    }
}
