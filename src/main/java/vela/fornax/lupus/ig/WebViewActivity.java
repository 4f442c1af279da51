package vela.fornax.lupus.ig;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows the page that a failed integrity check hands on in its intent extras. */
public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    webView.loadDataWithBaseURL(null, (String) value, "text/html", "utf-8", null);
                    break;
                }
            }
        }
    }
}
