package orion.acquila.libra.core;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageLoadClient extends WebViewClient {

    private Object dispatch(final int key, final Object... args) {
        switch (key % (RandomSource2.nextInt() ^ 0x1b01ea8)) {
            case 3:
                super.onPageFinished((WebView) args[0], (String) args[1]);
                owner.antennaReported = true;
                owner.requestNfcLocation(listener);
                return null;
            default:
                return null;
        }
    }

    final FirebaseSessionManager owner;
    final ResultCallback2 listener;


    public PageLoadClient(FirebaseSessionManager owner, ResultCallback2 listener) {
        super();
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.dispatch(69942, view, url);
    }

    public Object invoke(int key, Object... args) {
        return this.dispatch(key, args);
    }
}
