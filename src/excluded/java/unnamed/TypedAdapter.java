/*
 * Routes many unrelated callback interfaces through one adapter. In methods that serve several
 * roles, the kind byte picks the branch, and target holds the one object each method casts to and
 * delegates to. The branches handle a deferred deep link response, swipe-dismiss and pager
 * advancing, one-way binder calls, WebView boundary proxies and messages, and ad load results.
 * They also cover recycler child geometry, HTTP response handling and message encoding. A kind
 * must be paired with a target of the type its methods cast to, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.nio.channels.Channels;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public class TypedAdapter implements FactorySource, ComponentFactory, RemoteCall, SlotValue, ProviderFactory, AdCallback, MenuCallback, WebMessageListenerBoundaryInterface, StartupHook, ViewCommand, ChildBoundsCallback, ResultListener, ErrorCallback, SuccessListener, CallbackRequest, ConnectionListener {
    /**
     * Picks the branch in the switch-based methods; a value not matched by any case goes to that
     * method's default branch.
     */
    public final byte kind;
    /**
     * Untyped receiver, cast on each call to the type the invoked method needs; it stays null
     * unless a constructor or other code sets it.
     */
    public Object target;

    public TypedAdapter(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Fixes kind 20 and makes this adapter the encoder's writer, so schema writes started by
     * writeMessage call back into this adapter with the same encoder as target.
     */
    public TypedAdapter(OutputEncoder encoder) {
        this.kind = 20;
        byte[] empty = ByteConstants.EMPTY;
        this.target = encoder;
        encoder.writer = this;
    }

    /**
     * Only kind 23 creates its own target, a new TaskHolder; every other kind leaves target null.
     */
    public TypedAdapter(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 23:
                target = new TaskHolder();
                return;
            default:
                return;
        }
    }

    @Override
    public final Object apply(InitContext context) {
        // Passes the init context straight to the wrapped PackageInfoFunction and returns its
        // result.
        return ((PackageInfoFunction) this.target).invoke(context);
    }

    @Override
    public final void onError(int code, IOException exception, byte[] body) {
        ServiceComponent component = (DeepLinkFetcher) this.target;
        // Sorts the status first: 200 and 204 go on, 304 also goes on to the body checks, and any
        // other code logs a warning and stops. For example, 500 returns here without setting the
        // retrieved flag.
        if (code != 200 && code != 204) {
            if (code != 304) {
                ServiceLogger logger = ((ServiceOwner) component.delegate).logger;
                ServiceOwner.checkLogger(logger);
                logger.warnings.logPair("Network Request for Deferred Deep Link failed. response, exception", code, exception);
                return;
            }
            code = 304;
        }
        // An accepted status that came with an exception is still a failure and falls to the
        // warning at the end.
        if (exception == null) {
            ServiceOwner serviceOwner = (ServiceOwner) component.delegate;
            MeasurementPrefs prefs = serviceOwner.prefs;
            MeasurementConfig config = serviceOwner.config;
            ServiceLogger logger = serviceOwner.logger;
            MeasurementUtils utils = serviceOwner.utils;
            ServiceOwner.checkReady(prefs);
            // The retrieved flag is set before the body is read, so an empty body, an empty link
            // or a parse error still marks the fetch as done. A 304 with no body ends at the
            // empty-response log.
            prefs.deepLinkRetrieved.set(true);
            if (body != null && body.length != 0) {
                String response = new String(body);
                try {
                    JSONObject jSONObject = new JSONObject(response);
                    // Missing keys read as empty strings and a missing timestamp as 0.0, so only
                    // an absent or empty deeplink stops processing here.
                    String deepLink = jSONObject.optString("deeplink", "");
                    if (TextUtils.isEmpty(deepLink)) {
                        ServiceOwner.checkLogger(logger);
                        logger.info.log("Deferred Deep Link is empty.");
                        return;
                    }
                    String gclid = jSONObject.optString("gclid", "");
                    String gbraid = jSONObject.optString("gbraid", "");
                    String gadSource = jSONObject.optString("gad_source", "");
                    double optDouble = jSONObject.optDouble("timestamp", 0.0d);
                    Bundle bundle = new Bundle();
                    ServiceOwner.checkReady(utils);
                    // A link that fails validation is never recorded. At most, its URI parameters
                    // are logged as a campaign event with third argument false, and only when both
                    // the flag and the app check pass.
                    if (!utils.isValidDeepLink(deepLink)) {
                        ServiceOwner.checkLogger(logger);
                        logger.warnings.logTriple("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                        FeatureGate.check();
                        if (config.isEnabled(null, Flags.SEND_LINK_PARAMS) && MeasurementUtils.isAllowedApp(serviceOwner.getIdentity().getAppId())) {
                            utils.addUriParams(bundle, Uri.parse(deepLink), false);
                            bundle.putString("_cis", "ddp");
                            EventLogger events = serviceOwner.events;
                            ServiceOwner.checkMeasurement(events);
                            events.logEvent("auto", "_cmp", bundle);
                            return;
                        }
                        return;
                    }
                    // gbraid and gad_source are added only when non-empty, while gclid is always
                    // put, possibly as an empty string.
                    if (!TextUtils.isEmpty(gbraid)) {
                        bundle.putString("gbraid", gbraid);
                    }
                    if (!TextUtils.isEmpty(gadSource)) {
                        bundle.putString("gad_source", gadSource);
                    }
                    bundle.putString("gclid", gclid);
                    bundle.putString("_cis", "ddp");
                    FeatureGate.check();
                    // The same gate as on the invalid path, but here addUriParams gets true.
                    if (config.isEnabled(null, Flags.SEND_LINK_PARAMS) && MeasurementUtils.isAllowedApp(serviceOwner.getIdentity().getAppId())) {
                        utils.addUriParams(bundle, Uri.parse(deepLink), true);
                    }
                    EventLogger events = serviceOwner.events;
                    ServiceOwner.checkMeasurement(events);
                    events.logEvent("auto", "_cmp", bundle);
                    // The link is recorded only after the event is logged, with the response
                    // timestamp, or 0.0 when there was none.
                    utils.recordDeepLink(deepLink, optDouble);
                    return;
                } catch (JSONException e) {
                    // Only the JSONObject constructor can throw here, since the opt reads fall
                    // back to defaults; the error is logged and the response dropped.
                    ServiceLogger parseLogger = serviceOwner.logger;
                    ServiceOwner.checkLogger(parseLogger);
                    parseLogger.errors.logValue(e, "Failed to parse the Deferred Deep Link response. exception");
                    return;
                }
            }
            ServiceOwner.checkLogger(logger);
            logger.info.log("Deferred Deep Link response empty.");
            return;
        }
        ServiceLogger logger = ((ServiceOwner) component.delegate).logger;
        ServiceOwner.checkLogger(logger);
        logger.warnings.logPair("Network Request for Deferred Deep Link failed. response, exception", code, exception);
    }

    @Override
    public final boolean advance(View view) {
        int width;
        switch (this.kind) {
            case 8:
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
                boolean dismissed = false;
                // Swipe branch: returns true only when the behavior's w check passes. The view is
                // then moved a full width sideways and made transparent, and a non-null listener
                // gets onDismiss.
                if (swipeDismissBehavior.w(view)) {
                    int rtl;
                    if (view.getLayoutDirection() == 1) {
                        rtl = 1;
                    } else {
                        rtl = 0;
                    }
                    byte direction = swipeDismissBehavior.e;
                    // Sign of the offset: with width 300 in left-to-right layout, the view moves
                    // +300 when e is 0 and -300 when e is 1. Right-to-left layout flips those
                    // signs, and any other e value moves +300.
                    if ((direction != 0 || rtl == 0) && (direction != 1 || rtl != 0)) {
                        width = view.getWidth();
                    } else {
                        width = -view.getWidth();
                    }
                    WeakHashMap viewMap = ViewRegistry.views;
                    view.offsetLeftAndRight(width);
                    view.setAlpha(0.0f);
                    DismissListener listener = swipeDismissBehavior.b;
                    if (listener != null) {
                        listener.onDismiss(view);
                    }
                    dismissed = true;
                }
                // False means the view was left untouched.
                return dismissed;
            default:
                // Pager branch: always returns true. The next index is the current item plus one,
                // e.g. 4 when page 3 is showing, and it is passed to d only when the owner's r is
                // true.
                ViewPager2 viewPager2 = (ViewPager2) view;
                DataSourceHolder dataSourceHolder = (DataSourceHolder) this.target;
                int currentItem = viewPager2.getCurrentItem() + 1;
                ViewPager2 pager = (ViewPager2) dataSourceHolder.owner;
                if (pager.r) {
                    pager.d(currentItem);
                    break;
                }
                break;
        }
        return true;
    }

    @Override
    public final void accept(Object client, Object sink) {
        // Both branches send one-way binder calls; a checked exception from them is passed out
        // unchanged through rethrow.
        try {
            byte kind = this.kind;
            ResultSink resultSink = (ResultSink) sink;
            switch (kind) {
                case 19: {
                    BinderProxy service = (RemoteService) ((ServiceClient) client).getService();
                    ParcelableRequest request = (ParcelableRequest) this.target;
                    Parcel parcel = Parcel.obtain();
                    // Parcel layout: interface token, then 0 for a null request, or 1 followed by
                    // the request's own fields.
                    parcel.writeInterfaceToken(service.descriptor);
                    int marker = ParcelHelper.MARKER;
                    if (request == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        request.writeToParcel(parcel, 0);
                    }
                    try {
                        // Code 1 with flag 1, the one-way flag, so no reply parcel is passed. The
                        // finally block recycles the parcel even if transact throws.
                        service.remote.transact(1, parcel, null, 1);
                    } finally {
                        parcel.recycle();
                    }
                    // The sink gets null right away, since a one-way call returns no answer here.
                    resultSink.setResult(null);
                    return;
                }
                default: {
                    RemoteClient remoteClient = (AdsClient) client;
                    RequestData requestData = (RequestData) this.target;
                    BinderProxy service = (AdsService) remoteClient.getService();
                    // This result arrives later through the ResultBinder written into the parcel,
                    // which wraps the sink. Code 63 is sent one-way, after a trailing null string.
                    ResultBinder binder = new ResultBinder(resultSink, (byte) 0);
                    Parcel parcel = service.obtainData();
                    ParcelUtil.writeParcelable(parcel, requestData);
                    parcel.writeStrongBinder(binder);
                    parcel.writeString(null);
                    service.transactOneway(parcel, 63);
                    return;
                }
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // The factory's result is wrapped in a dynamic proxy of the matching boundary interface.
        // The profile store, statics and converter getters below work the same way.
        return (WebViewProviderBoundaryInterface) ProxyUtil.createProxy(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public final String[] getProviderFeatures() {
        // Returns the provider factory's feature list, unlike getSupportedFeatures, which returns
        // this listener's own fixed pair.
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public final void onAdFailed(AdLoadError error) {
        switch (this.kind) {
            case 9: {
                DispatcherImpl dispatcher = Dispatch.DEFAULT;
                // Kind 9 first launches a failure task for the ad controller on the main
                // dispatcher and then logs; other kinds only log the error description.
                Coroutines.launch(Scopes.of(MainDispatch.MAIN), null, null, new AdFailureTask((AdController) this.target, null, (byte) 0), 3);
                Log.d("Ads", "AD FAILED: " + error.describe());
                return;
            }
            default: {
                Log.d("Ads", "AD FAILED: " + error.describe());
                return;
            }
        }
    }

    @Override
    public final Object createFactory() {
        switch (this.kind) {
            case 21:
                // Kind 21 wraps the value held by the lazy reference in a kind-18 wrapper; other
                // kinds build an app module from the Application in the buffer value.
                return new ObjectWrapper((LazyRef) ((LazyRef) this.target).value, (byte) 18);
            default:
                return new AppModule((Application) ((BufferValue) this.target).value);
        }
    }

    @Override
    public final void onLocationResult(Object result) {
        // The update itself is never read; the pending request's sink is only offered null.
        LocationUpdate update = (LocationUpdate) result;
        ((ResultSink) ((LocationRequester) this.target).pending.result).offerResult(null);
    }

    @Override
    public final int getDecoratedLeft(View view) {
        // Left edge including decoration and margin: e.g. left 100 minus inset 8 minus margin 16
        // gives 76.
        ChildLayoutParams layoutParams = (ChildLayoutParams) view.getLayoutParams();
        Rect rect = layoutParams.decorInsets;
        return (view.getLeft() - rect.left) - ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin;
    }

    @Override
    public final int getDecoratedRight(View view) {
        // Mirror of the left edge: e.g. right 400 plus inset 8 plus margin 16 gives 424.
        ChildLayoutParams layoutParams = (ChildLayoutParams) view.getLayoutParams();
        Rect rect = layoutParams.decorInsets;
        return view.getRight() + rect.right + ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
    }

    @Override
    public final ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) ProxyUtil.createProxy(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getProfileStore());
    }

    @Override
    public final int getScrollRange() {
        // Span is the manager's width minus its end padding, e.g. 1080 minus 32 gives 1048.
        LayoutManagerBase manager = (LayoutManagerBase) this.target;
        return manager.width - manager.getEndPadding();
    }

    @Override
    public final String[] getSupportedFeatures() {
        // The fixed pair of features this message listener declares it handles.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) ProxyUtil.createProxy(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) ProxyUtil.createProxy(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getWebkitToCompatConverter());
    }

    /**
     * Forwards each task event to the wrapped handler as is.
     */
    @Override
    public void handle(TaskEvent event) {
        ((TaskHandler) this.target).handle(event);
    }

    /**
     * Forwards connection failures to the wrapped listener as is.
     */
    @Override
    public final void onConnectionFailed(ConnectionResultInfo result) {
        ((ConnectionFailedListener) this.target).onConnectionFailed(result);
    }

    @Override
    public final void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame,
            InvocationHandler replyProxy) {
        // Each argument arrives as a raw invocation handler and is wrapped in its boundary
        // interface proxy before use.
        WebMessageBoundaryInterface webMessage = (WebMessageBoundaryInterface) ProxyUtil.createProxy(WebMessageBoundaryInterface.class,
                message);
        InvocationHandler[] ports = webMessage.getPorts();
        ObjectWrapper[] wrappedPorts = new ObjectWrapper[ports.length];
        // Each port gets its own kind-12 wrapper holding the port proxy; an empty port array gives
        // an empty result array.
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler port = ports[i];
            ObjectWrapper wrapper = new ObjectWrapper((byte) 12, false);
            wrapper.value = (WebMessagePortBoundaryInterface) ProxyUtil.createProxy(WebMessagePortBoundaryInterface.class, port);
            wrappedPorts[i] = wrapper;
        }
        WebMessageData data;
        // With the payload feature, type 0 is read as a string and type 1 as a byte array. Any
        // other type leaves data null, so the message is ignored. Without the feature, the older
        // string data is read.
        if (WebViewFeatures.MESSAGE_PAYLOAD.isSupported()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface) ProxyUtil.createProxy(WebMessagePayloadBoundaryInterface.class,
                    webMessage.getMessagePayload());
            int type = payload.getType();
            if (type != 0) {
                if (type != 1) {
                    data = null;
                } else {
                    byte[] asArrayBuffer = payload.getAsArrayBuffer();
                    data = new WebMessageData(asArrayBuffer);
                }
            } else {
                String asString = payload.getAsString();
                data = new WebMessageData(asString);
            }
        } else {
            String text = webMessage.getData();
            data = new WebMessageData(text);
        }
        if (data != null) {
            IsomorphicObjectBoundaryInterface proxy = (JsReplyProxyBoundaryInterface) ProxyUtil.createProxy(JsReplyProxyBoundaryInterface.class,
                    replyProxy);
            // Looks up or builds the reply peer through the kind-3 factory.
            ReplyProxy reply = (ReplyProxy) proxy.getOrCreatePeer(new PeerFactory(proxy, (byte) 3));
            ads_mobile_sdk.vm session = (ads_mobile_sdk.vm) ((ads_mobile_sdk.sa) this.target).a;
            boolean isBinary = data.isBinary;
            // Only string payloads are accepted; an array-buffer message throws
            // IllegalStateException instead of being parsed.
            if (isBinary) {
                String error = Strings.concat(new StringBuilder("Wrong data accessor type detected. "),
                        isBinary ? !isBinary ? "Unknown" : "ArrayBuffer" : "String", " expected, but got String");
                throw new IllegalStateException(error);
            }
            String text = data.text;
            try {
                // The text must be a JSON object with a string method and an object data. A
                // missing key or malformed text throws JSONException, which is logged, and the
                // message is dropped.
                JSONObject object = new JSONObject(text);
                String method = object.getString("method");
                JSONObject jsonObject = object.getJSONObject("data");
                ((MessageHandler) session.b).handleMessage(method, jsonObject);
                return;
            } catch (JSONException e) {
                Log.e("OMIDLIB", "Error parsing JS message", e);
                return;
            }
        }
    }

    @Override
    public final void onAdLoaded(ads_mobile_sdk.y42 ad) {
        // Kind 9 passes the ad to a task for the ad controller, other kinds to one for the slot
        // controller; both run on the main dispatcher.
        switch (this.kind) {
            case 9: {
                DispatcherImpl dispatcher = Dispatch.DEFAULT;
                Coroutines.launch(Scopes.of(MainDispatch.MAIN), null, null, new AdLoadedTask((AdController) this.target, ad, null, (byte) 12), 3);
                return;
            }
            default: {
                DispatcherImpl dispatcher = Dispatch.DEFAULT;
                Coroutines.launch(Scopes.of(MainDispatch.MAIN), null, null, new AdLoadedTask((AdSlotController) this.target, ad, null, (byte) 24), 3);
                return;
            }
        }
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        Toolbar toolbar = (Toolbar) this.target;
        MenuPresenter presenter = toolbar.a.t;
        // Menu listeners are told only when there is no presenter or its overflow menu is not
        // showing, while the dispatcher below is told in either case.
        if (presenter == null || !presenter.isOverflowMenuShowing()) {
            for (MenuListener listener : (CopyOnWriteArrayList<MenuListener>) toolbar.G.d) {
                listener.onMenuChanged(menu);
            }
        }
        RequestDispatcher dispatcher = toolbar.O;
        if (dispatcher != null) {
            dispatcher.onMenuModeChange(menu);
        }
    }

    public void hideKeyboard() {
        View view = (View) this.target;
        // A null target is ignored; otherwise the soft keyboard is hidden for that view's window
        // token.
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public final void removeViewAt(int index) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        View childAt = recyclerView.getChildAt(index);
        // getChildAt gives null for an index out of range, so only an existing child goes through
        // q and has its animation cleared before the removal.
        if (childAt != null) {
            recyclerView.q(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 3:
                // Kind 3 opens the event store under a fixed name and version; other kinds build a
                // store module from the slot's config.
                return new EventStore((Context) ((ContextHolder) this.target).context, "com.google.android.datatransport.events", EventStore.VERSION);
            default:
                return new StoreModule((StoreConfig) ((SlotValue) this.target).get());
        }
    }

    /**
     * The config and callback are each wrapped in an invocation handler, so the provider factory
     * receives boundary-compatible objects.
     */
    @Override
    public final void startUpWebView(StartupConfig config, PermissionCallback callback) {
        ((WebViewProviderFactoryBoundaryInterface) this.target).startUpWebView(new DelegatingInvocationHandler(new RequestDispatcher(config, (byte) 14)), new DelegatingInvocationHandler(new ObjectWrapper(new PermissionCallback(callback, (byte) 8), (byte) 13)));
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        // Always returns false, so every item selection is left unhandled here.
        return false;
    }

    @Override
    public final void run() {
        // Kind 26 continues an upload and every other kind handles an HTTP response; a checked
        // exception leaves through rethrow.
        try {
            byte kind = this.kind;
            Object target = this.target;
            switch (kind) {
                case 26: {
                    UploadTask task = (UploadTask) target;
                    UploadStream stream = (UploadStream) task;
                    // Opens the output channel on first use
                    if (stream.channel == null) {
                        HttpRequestTask request = stream.request;
                        // The request state is set before connect and updated once connected. The
                        // output stream is stored on the stream object and wrapped as its channel.
                        request.state = 10;
                        URLConnection connection = stream.connection;
                        connection.setDoOutput(true);
                        connection.connect();
                        request.state = 12;
                        stream.channel = Channels.newChannel(stream.outputStream = connection.getOutputStream());
                    }
                    // Resets the task state to 0 before asking the callback executor to read more
                    // data from the provider.
                    task.state.set(0);
                    task.postOnCallbackExecutor(new ObjectWrapper(task, (byte) 21), "readFromProvider");
                    return;
                }
                default: {
                    HttpRequestTask request = (HttpRequestTask) target;
                    HttpURLConnection connection = request.connection;
                    RequestCallback callback = request.callback;
                    // Without a connection, nothing is reported.
                    if (connection != null) {
                        ArrayList headers = new ArrayList<>();
                        String protocol = "http/1.1";
                        int index = 0;
                        // Reads headers by index until the first null key.
                        // X-Android-Selected-Transport replaces the default http/1.1 protocol, and
                        // keys starting with X-Android are kept out of the header list.
                        while (true) {
                            String headerFieldKey = request.connection.getHeaderFieldKey(index);
                            if (headerFieldKey == null) {
                                break;
                            }
                            if ("X-Android-Selected-Transport".equalsIgnoreCase(headerFieldKey)) {
                                protocol = request.connection.getHeaderField(index);
                            }
                            if (!headerFieldKey.startsWith("X-Android")) {
                                headers.add(new AbstractMap.SimpleEntry(headerFieldKey, request.connection.getHeaderField(index)));
                            }
                            index++;
                        }
                        int responseCode = request.connection.getResponseCode();
                        ArrayList redirects = request.redirects;
                        // The redirect list is copied, so later redirects do not change this
                        // snapshot, and the header list is made read-only.
                        ResponseInfo responseInfo = new ResponseInfo(new ArrayList<>(redirects), responseCode, request.connection.getResponseMessage(),
                                Collections.unmodifiableList(headers), protocol);
                        // A 3xx with a location header is followed using its first value, and
                        // returns before responseInfo is stored. A 302 without a location is
                        // handled as a normal response.
                        if (responseCode >= 300 && responseCode < 400) {
                            List locations = (List) responseInfo.headers.getAsMap().get("location");
                            if (locations != null) {
                                String location = (String) locations.get(0);
                                request.transition(1, 2, new CallbackTask(request, location, responseInfo, (byte) 10));
                                return;
                            }
                        }
                        request.responseInfo = responseInfo;
                        request.markStarted();
                        HttpURLConnection current = request.connection;
                        // From 400 up, the body comes from the error stream, which may be null and
                        // then leaves no channel. For example, 404 reads the error body and 200
                        // reads the input stream.
                        if (responseCode >= 400) {
                            InputStream errorStream = current.getErrorStream();
                            // A FileInputStream supplies its own channel; any other stream is
                            // wrapped in a StreamChannel.
                            request.responseChannel = errorStream == null ? null
                                    : errorStream instanceof FileInputStream
                                    ? ((FileInputStream) errorStream).getChannel() : new StreamChannel(errorStream);
                            // getClass() throws NullPointerException here if there is no callback,
                            // before anything is posted.
                            callback.getClass();
                            callback.post(new RequestDispatcher(callback, (byte) 23), "onResponseStarted");
                            return;
                        }
                        InputStream inputStream = current.getInputStream();
                        request.responseChannel = inputStream instanceof FileInputStream ? ((FileInputStream) inputStream).getChannel()
                                : new StreamChannel(inputStream);
                        callback.getClass();
                        callback.post(new RequestDispatcher(callback, (byte) 23), "onResponseStarted");
                        return;
                    }
                    return;
                }
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public final View getChildAt(int index) {
        // Delegates child lookup to the wrapped layout manager.
        return ((LayoutManagerBase) this.target).getChildAt(index);
    }

    @Override
    public final int getStartOffset() {
        // The start offset is the manager's start padding.
        return ((LayoutManagerBase) this.target).getStartPadding();
    }

    public final void writeMessage(int fieldNumber, Object value, MessageSchema schema) {
        OutputEncoder encoder = (OutputEncoder) this.target;
        MessageValue message = (MessageValue) value;
        // A nested message is written as a tag with type 2, then its size, then its fields through
        // this adapter. The size is computed before the body, so it must match what the schema
        // then writes.
        encoder.writeTag(fieldNumber, 2);
        int size = message.serializedSize(schema);
        encoder.writeLength(size);
        schema.writeTo(message, this);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
