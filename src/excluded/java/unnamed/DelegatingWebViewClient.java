package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;
import java.util.Objects;

public final class DelegatingWebViewClient extends WebViewClient {
    // 0: consent wall, 1: wraps another WebViewClient, 2: hands URLs to the ads client
    public final byte mode;
    /**
     * Each constructor pairs this with the matching mode, and every callback casts it by mode
     * without a check, so the two must always agree.
     */
    public final Object delegate;

    public DelegatingWebViewClient(WebViewClient webViewClient) {
        this.mode = 1;
        this.delegate = webViewClient;
    }

    public DelegatingWebViewClient(ConsentWall wall) {
        this.mode = 0;
        // Only this constructor rejects null: requireNonNull throws NullPointerException at
        // construction instead of on the first callback.
        this.delegate = Objects.requireNonNull(wall);
    }

    public DelegatingWebViewClient(ads_mobile_sdk.z41 adsClient) {
        this.mode = 2;
        this.delegate = adsClient;
    }

    public final void doUpdateVisitedHistory(WebView webView, String str, boolean z) {
        switch (this.mode) {
            case 1:
                ((WebViewClient) this.delegate).doUpdateVisitedHistory(webView, str, z);
                return;
            default:
                // Modes 0 and 2 both land in this branch and get the stock WebViewClient
                // behaviour; the same holds for every other method that has only a case 1.
                super.doUpdateVisitedHistory(webView, str, z);
                return;
        }
    }

    public final void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        switch (this.mode) {
            case 1:
                ((WebViewClient) this.delegate).onFormResubmission(webView, dontResend, resend);
                return;
            default:
                super.onFormResubmission(webView, dontResend, resend);
                return;
        }
    }

    public final void onLoadResource(WebView webView, String str) {
        switch (this.mode) {
            case 0:
                ConsentWall wall = (ConsentWall) this.delegate;
                int i = ConsentWall.flags;
                if (str != null && str.startsWith("consent://")) {
                    wall.bridge.handleConsentUrl(str);
                    return;
                }
                return;
            case 1:
                ((WebViewClient) this.delegate).onLoadResource(webView, str);
                return;
            default:
                super.onLoadResource(webView, str);
                return;
        }
    }

    public final void onPageCommitVisible(WebView webView, String str) {
        switch (this.mode) {
            case 1:
                ((WebViewClient) this.delegate).onPageCommitVisible(webView, str);
                return;
            default:
                super.onPageCommitVisible(webView, str);
                return;
        }
    }

    public final void onPageFinished(WebView webView, String str) {
        switch (this.mode) {
            case 0:
                ConsentWall wall = (ConsentWall) this.delegate;
                // htmlLoaded turns true on the first finished page only; any later page finish
                // neither logs nor changes state.
                if (!wall.htmlLoaded) {
                    Log.d("UserMessagingPlatform", "Wall html loaded.");
                    wall.htmlLoaded = true;
                    return;
                }
                return;
            case 1:
                ((WebViewClient) this.delegate).onPageFinished(webView, str);
                return;
            default:
                super.onPageFinished(webView, str);
                return;
        }
    }

    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        switch (this.mode) {
            case 1:
                ((WebViewClient) this.delegate).onPageStarted(webView, str, bitmap);
                return;
            default:
                super.onPageStarted(webView, str, bitmap);
                return;
        }
    }

    public final void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        switch (this.mode) {
            case 1:
                ((WebViewClient) this.delegate).onReceivedClientCertRequest(webView, clientCertRequest);
                return;
            default:
                super.onReceivedClientCertRequest(webView, clientCertRequest);
                return;
        }
    }

    /**
     * In mode 0 only this older four-argument overload reports errors. The WebResourceRequest
     * overload below falls through to the default handler for that mode.
     */
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        switch (this.mode) {
            case 0:
                ConsentBridge bridge = ((ConsentWall) this.delegate).bridge;
                Locale locale = Locale.US;
                // For example, errorCode -2, failingUrl "u" and description "d" give
                // "WebResourceError(-2, u): d".
                String message = "WebResourceError(" + errorCode + ", " + failingUrl + "): " + description;
                // The message is wrapped with code 2 and given to the bridge's listener, which is
                // cast to ErrorReporter without a check.
                ConsentError error = new ConsentError(2, message);
                ((ErrorReporter) bridge.listener).report(error);
                return;
            case 1:
                ((WebViewClient) this.delegate).onReceivedError(webView, errorCode, description, failingUrl);
                return;
            default:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                return;
        }
    }

    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (this.mode) {
            case 1:
                ((WebViewClient) this.delegate).onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
        }
    }

    public final void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        switch (this.mode) {
            case 1:
                ((WebViewClient) this.delegate).onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
                return;
            default:
                super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
                return;
        }
    }

    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        switch (this.mode) {
            case 1:
                ((WebViewClient) this.delegate).onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
            default:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
        }
    }

    public final void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        switch (this.mode) {
            case 1:
                ((WebViewClient) this.delegate).onReceivedLoginRequest(webView, realm, account, args);
                return;
            default:
                super.onReceivedLoginRequest(webView, realm, account, args);
                return;
        }
    }

    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        switch (this.mode) {
            case 1:
                ((WebViewClient) this.delegate).onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
            default:
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
        }
    }

    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        switch (this.mode) {
            case 0:
                // Only a non-null WebView is logged, detached and destroyed; true is still
                // returned when it is null.
                if (webView != null) {
                    // The true != test picks "was stopped by system" when didCrash() is false and
                    // "crashed" when it is true.
                    Log.w("UserMessagingPlatform", "WebView render process " + (true != renderProcessGoneDetail.didCrash() ? "was stopped by system" : "crashed") + ". Renderer priority at exit: " + renderProcessGoneDetail.rendererPriorityAtExit());
                    // The view is taken out of its parent before destroy(), so no view tree keeps
                    // holding a destroyed WebView; a null parent means it is already detached and
                    // removal is skipped.
                    ViewGroup viewGroup = (ViewGroup) webView.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(webView);
                    }
                    webView.destroy();
                }
                // Returning true reports the renderer loss as handled, so WebView keeps the app
                // process alive instead of killing it.
                return true;
            case 1:
                return ((WebViewClient) this.delegate).onRenderProcessGone(webView, renderProcessGoneDetail);
            default:
                return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
    }

    public final void onSafeBrowsingHit(WebView webView, WebResourceRequest webResourceRequest, int i, SafeBrowsingResponse safeBrowsingResponse) {
        switch (this.mode) {
            case 1:
                ((WebViewClient) this.delegate).onSafeBrowsingHit(webView, webResourceRequest, i, safeBrowsingResponse);
                return;
            default:
                super.onSafeBrowsingHit(webView, webResourceRequest, i, safeBrowsingResponse);
                return;
        }
    }

    public final void onScaleChanged(WebView webView, float oldScale, float newScale) {
        switch (this.mode) {
            case 1:
                ((WebViewClient) this.delegate).onScaleChanged(webView, oldScale, newScale);
                return;
            default:
                super.onScaleChanged(webView, oldScale, newScale);
                return;
        }
    }

    public final void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        switch (this.mode) {
            case 1:
                ((WebViewClient) this.delegate).onUnhandledKeyEvent(webView, keyEvent);
                return;
            default:
                super.onUnhandledKeyEvent(webView, keyEvent);
                return;
        }
    }

    public final WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        switch (this.mode) {
            case 1:
                return ((WebViewClient) this.delegate).shouldInterceptRequest(webView, str);
            default:
                return super.shouldInterceptRequest(webView, str);
        }
    }

    public final boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        switch (this.mode) {
            case 1:
                return ((WebViewClient) this.delegate).shouldOverrideKeyEvent(webView, keyEvent);
            default:
                return super.shouldOverrideKeyEvent(webView, keyEvent);
        }
    }

    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (this.mode) {
            case 0:
                ConsentWall wall = (ConsentWall) this.delegate;
                int i = ConsentWall.flags;
                if (str == null || !str.startsWith("consent://")) {
                    return false;
                }
                wall.bridge.handleConsentUrl(str);
                return true;
            case 1:
                // A URL that UrlFilter matches is consumed here and never reaches the wrapped
                // client.
                if (UrlFilter.matches(str)) {
                    return true;
                }
                return ((WebViewClient) this.delegate).shouldOverrideUrlLoading(webView, str);
            default:
                // Mode 2 does not hand URLs off in this older overload; it takes the default
                // answer.
                return super.shouldOverrideUrlLoading(webView, str);
        }
    }

    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 1:
                return ((WebViewClient) this.delegate).shouldInterceptRequest(webView, webResourceRequest);
            default:
                return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }

    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 0:
                String uri = webResourceRequest.getUrl().toString();
                ConsentWall wall = (ConsentWall) this.delegate;
                int i = ConsentWall.flags;
                if (uri == null || !uri.startsWith("consent://")) {
                    return false;
                }
                wall.bridge.handleConsentUrl(uri);
                return true;
            case 1:
                if (UrlFilter.matches(webResourceRequest.getUrl().toString())) {
                    return true;
                }
                return ((WebViewClient) this.delegate).shouldOverrideUrlLoading(webView, webResourceRequest);
            default:
                // Mode 2 passes the request's Uri to the ads client's handler and returns true, so
                // the WebView never navigates itself for this overload.
                ads_mobile_sdk.s61 handler = ((ads_mobile_sdk.z41) this.delegate).a;
                Uri url = webResourceRequest.getUrl();
                handler.a(url);
                return true;
        }
    }
}
