// Stand-in for io.flutter.plugins.webviewflutter's WebView client bridge: records each report to Dart.
package io.flutter.plugins.webviewflutter;

import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The plugin's proxy API sends each of these reports to Dart over a channel; this stub only
 * appends it to calls, without synchronizing.
 */
public class WebViewClientProxyApi {
    /** Each report as {name, client, view, request}. */
    public final List<Object[]> calls = new ArrayList<>();

    public void requestLoading(WebViewClientImpl client, WebView view, WebResourceRequest request) {
        calls.add(new Object[] {"requestLoading", client, view, request});
    }

    public void onReceivedClientCertRequest(WebViewClientImpl client, WebView view, ClientCertRequest request) {
        calls.add(new Object[] {"onReceivedClientCertRequest", client, view, request});
    }

    public static class WebViewClientImpl extends WebViewClient {
        public final WebViewClientProxyApi api;

        public WebViewClientImpl(WebViewClientProxyApi api) {
            this.api = api;
        }

        public static void e(WebViewClientImpl client, WebView view, WebResourceRequest request) {
            client.api.requestLoading(client, view, request);
        }

        public static void s(WebViewClientImpl client, WebView view, ClientCertRequest request) {
            client.api.onReceivedClientCertRequest(client, view, request);
        }
    }
}
