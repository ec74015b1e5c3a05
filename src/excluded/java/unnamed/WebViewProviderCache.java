/*
 * Hands out a provider adapter for a WebView, built from the shared provider factory. When the
 * per-view feature is supported, adapters are cached weakly by WebView, so each view reuses one
 * adapter until the view is collected. Otherwise a new adapter is made on every call.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import java.util.WeakHashMap;

public abstract class WebViewProviderCache {
    public static final WeakHashMap providerCache;

    static {
        Uri.parse("*");
        Uri.parse("");
        providerCache = new WeakHashMap();
    }

    public static WebViewProviderAdapter getProvider(WebView webView) {
        WebViewProviderAdapter provider;
        if (WebViewFeatures.PER_VIEW_PROVIDER.isSupported()) {
            WeakHashMap weakHashMap = providerCache;
            provider = (WebViewProviderAdapter) weakHashMap.get(webView);
            if (provider == null) {
                provider = new WebViewProviderAdapter(ProviderFactoryHolder.factory.createWebView(webView));
                weakHashMap.put(webView, provider);
            }
        } else {
            provider = new WebViewProviderAdapter(ProviderFactoryHolder.factory.createWebView(webView));
        }
        return provider;
    }
}
