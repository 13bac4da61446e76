/*
 * Chrome client for the e_2 host's WebView. It watches JS prompts for a result marker, drives the
 * host's progress bar and copies page titles into the title view. Prompt and title handling lock
 * the same object, read from host.g.
 */
package app.webui;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.m.x.d_2;
import com.alipay.sdk.m.x.e_2;

public final class ResultWebChromeClient extends WebChromeClient {
    public final e_2 host;

    public ResultWebChromeClient(e_2 host) {
        this.host = host;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String result, JsPromptResult callback) {
        com.alipay.sdk.m.x.c_2 client = (d_2) this.host.g;
        synchronized (client) {
            // Only prompts that start with "<head>" and contain "sdk_result_code:" post the
            // runnable to client.a's UI thread; every prompt is cancelled and reported as handled,
            // so none shows a dialog.
            if (message.startsWith("<head>") && message.contains("sdk_result_code:")) {
                Runnable runnable = new android.support.v4.os.d_2(25, client);
                client.a.runOnUiThread(runnable);
            }

            callback.cancel();
            return true;
        }
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        e_2 host = this.host;
        // With host.f.b off the bar is GONE; otherwise progress 95 hides it as INVISIBLE, while 40
        // shows it at 40.
        if (host.f.b) {
            if (progress > 90) {
                host.d.setVisibility(View.INVISIBLE);
            } else {
                if (host.d.getVisibility() == View.INVISIBLE) {
                    host.d.setVisibility(View.VISIBLE);
                }

                host.d.setProgress(progress);
            }
        } else {
            host.d.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        e_2 host = this.host;
        d_2 client = (d_2) host.g;
        synchronized (client) {
            // Titles that begin with "http" or match the end of the current URL are skipped, so
            // URLs are not shown as titles.
            if (!title.startsWith("http") && !host.getUrl().endsWith(title)) {
                TextView titleText = client.i.getTitle();
                titleText.setText(title);
            }
        }
    }
}
