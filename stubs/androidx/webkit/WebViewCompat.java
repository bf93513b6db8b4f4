// Stand-in for androidx.webkit.WebViewCompat's start-up notification.
package androidx.webkit;

public class WebViewCompat {
    public static void a(WebViewStartUpCallback cb) {
        cb.onSuccess(new WebViewStartUpResult());
    }

    public interface WebViewStartUpCallback {
        void onSuccess(WebViewStartUpResult result);
    }

    // Start-up result; the stand-in has no timing data to report.
    public static class WebViewStartUpResult {
    }
}
