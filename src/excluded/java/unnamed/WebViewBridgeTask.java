/*
 * Implements four suspendable jobs in one class, chosen by the type byte that the constructor used
 * sets. The coroutine machinery calls invoke with a scope and a completion. invoke goes through
 * create, which copies the four argument slots into a fresh instance with the new continuation;
 * for types 0 and 3 it also stores the scope in receiver. invoke then runs invokeSuspend on that
 * copy. The slots hold different objects for each type, so create and invokeSuspend must cast them
 * in the order the matching constructor stored them.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;

import java.util.ArrayList;
import java.util.UUID;

import ads_mobile_sdk.d61;
import ads_mobile_sdk.f42;
import ads_mobile_sdk.is2;
import ads_mobile_sdk.t42;

/**
 * Coroutine body whose work depends on {@code type}: 0 collects status strings, 1 evaluates a
 * script in the web view, 2 loads data into the web view and 3 launches the follow-up jobs.
 */
public final class WebViewBridgeTask extends jj2 implements ku0 {

    /**
     * Selects the branch in create, invoke and invokeSuspend; any value other than 0, 1 and 2 acts
     * as 3.
     */
    public final byte type;

    /**
     * For types 1 and 2 this is the web view from the constructor; for 0 and 3 it is the scope set
     * by create, and it is null on an instance built directly.
     */
    public Object receiver;

    /**
     * The meaning of each slot depends on type: arg0 is the fallback status for type 0 but the
     * base URL for type 2.
     */
    public final Object arg0;

    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    public WebViewBridgeTask(ArrayList checks, cl2 statuses, String fallbackStatus,
                             BluetoothAdapter bluetoothAdapter, h20 continuation) {
        super(2, continuation);
        this.type = 0;
        this.arg1 = checks;
        this.arg2 = statuses;
        // Type 0 stores its arguments out of parameter order; create reads them back by slot, not
        // by position.
        this.arg0 = fallbackStatus;
        this.arg3 = bluetoothAdapter;
    }

    public WebViewBridgeTask(d61 webView, String scriptPrefix, UUID uuid,
                             String args, String useJavascriptInterface, h20 continuation) {
        super(2, continuation);
        this.type = 1;
        this.receiver = webView;
        this.arg0 = scriptPrefix;
        this.arg1 = uuid;
        this.arg2 = args;
        this.arg3 = useJavascriptInterface;
    }

    public WebViewBridgeTask(d61 webView, h20 continuation, String baseUrl, String data,
                             String mimeType, String encoding) {
        super(2, continuation);
        this.type = 2;
        this.receiver = webView;
        this.arg0 = baseUrl;
        this.arg1 = data;
        this.arg2 = mimeType;
        this.arg3 = encoding;
    }

    public WebViewBridgeTask(is2 service,
                             f42 handler,
                             t42 contextHolder,
                             i41 params,
                             h20 continuation) {
        super(2, continuation);
        this.type = 3;
        // Type 3 also stores out of order: the service goes to arg3 and the params to arg0.
        this.arg1 = contextHolder;
        this.arg2 = handler;
        this.arg0 = params;
        this.arg3 = service;
    }

    @Override
    public final h20 create(h20 continuation, Object value) {
        switch (type) {
            case 0: {
                // Types 0 and 3 keep the passed scope value, while types 1 and 2 ignore it and
                // reuse the stored web view.
                final WebViewBridgeTask task = new WebViewBridgeTask((ArrayList) arg1,
                        (cl2) arg2,
                        (String) arg0,
                        (BluetoothAdapter) arg3,
                        continuation);
                task.receiver = value;
                return task;
            }
            case 1:
                return new WebViewBridgeTask((d61) receiver,
                        (String) arg0,
                        (UUID) arg1, (String) arg2, (String) arg3, continuation);
            case 2:
                return new WebViewBridgeTask((d61) receiver,
                        continuation,
                        (String) arg0, (String) arg1, (String) arg2, (String) arg3);
            default: {
                final WebViewBridgeTask task = new WebViewBridgeTask((is2) arg3,
                        (f42) arg2,
                        (t42) arg1,
                        (i41) arg0,
                        continuation);
                task.receiver = value;
                return task;
            }
        }
    }

    @Override
    public final Object invoke(Object scopeArg,
                               Object completion) {
        switch (type) {
            case 0: {
                f30 scope = (f30) scopeArg;
                // Types 0 and 3 return what invokeSuspend returns, which for type 3 is the last
                // launch result; types 1 and 2 discard it and return ft2.a.
                return ((WebViewBridgeTask) create((h20) completion,
                        scope)).invokeSuspend(ft2.a);
            }
            case 1: {
                f30 scope = (f30) scopeArg;
                ((WebViewBridgeTask) create((h20) completion,
                        scope)).invokeSuspend(ft2.a);
                return ft2.a;
            }
            case 2: {
                f30 scope = (f30) scopeArg;
                ((WebViewBridgeTask) create((h20) completion,
                        scope)).invokeSuspend(ft2.a);
                return ft2.a;
            }
            default: {
                f30 scope = (f30) scopeArg;
                return ((WebViewBridgeTask) create((h20) completion,
                        scope)).invokeSuspend(ft2.a);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        switch (this.type) {
            case 0: {
                // Every branch passes the resumed result to u11.B before doing any work.
                u11.B(result);
                final ArrayList checks = (ArrayList) this.arg1;
                final cl2 statuses = (cl2) this.arg2;
                final ArrayList results = new ArrayList(hy.c0(checks,
                        10));
                final int count = checks.size();
                int index = 0;
                while (index < count) {
                    final Object entry = checks.get(index);
                    ++index;
                    // Each entry is an rr1 whose field b is the check; a check returning TRUE adds
                    // g0, while false, null, a q32 or a throw all add h0.
                    final ut0 check = (ut0) ((rr1) entry).b;
                    Object outcome;
                    try {
                        outcome = check.invoke();
                    } catch (Throwable e) {
                        outcome = new q32(e);
                    }
                    if (outcome instanceof q32) {
                        outcome = null;
                    }
                    results.add(u11.d(outcome,
                            Boolean.TRUE) ? statuses.g0 : statuses.h0);
                }
                Object bluetoothStatus = null;
                // Below API 33 the bluetooth status stays null in the returned pair.
                if (Build.VERSION.SDK_INT >= 33) {
                    final BluetoothAdapter bluetoothAdapter = (BluetoothAdapter) this.arg3;
                    Object queried;
                    // A null adapter or a failing x1.B call leaves the code null, which then
                    // selects the fallback string.
                    if (bluetoothAdapter != null) {
                        try {
                            queried = Integer.valueOf(x1.B(bluetoothAdapter));
                        } catch (Throwable e) {
                            queried = new q32(e);
                        }
                    } else {
                        queried = null;
                    }
                    if (!(queried instanceof q32)) {
                        bluetoothStatus = queried;
                    }
                    // Status codes 10 and 11 map to the two status strings, anything else to the fallback.
                    final Integer code = (Integer) bluetoothStatus;
                    if (code != null && code.intValue() == 10) {
                        bluetoothStatus = statuses.g0;
                    } else if (code != null && code.intValue() == 11) {
                        bluetoothStatus = statuses.h0;
                    } else {
                        bluetoothStatus = (String) this.arg0;
                    }
                }
                // Returns the per-check strings, in the order of checks, paired with the bluetooth
                // status.
                return new rr1(results, bluetoothStatus);
            }
            case 1: {
                u11.B(result);
                final d61 webView = (d61) this.receiver;
                final String scriptPrefix = (String) this.arg0;
                final UUID uuid = (UUID) this.arg1;
                final String args = (String) this.arg2;
                final String useJavascriptInterface = (String) this.arg3;
                // Builds one script string from the prefix, uuid, args and interface flag through
                // tk2.t, and passes a null callback, so any script result is dropped.
                webView.evaluateJavascript(tk2.t(new StringBuilder().append(scriptPrefix).append("").append(uuid)
                                .append("\", \"args\": ").append(args),
                        ", \"use_javascript_interface\": \"", useJavascriptInterface, ""), null);
                return ft2.a;
            }
            case 2: {
                u11.B(result);
                final d61 webView = (d61) this.receiver;
                // Loads the data only when q's value is false or flag l is unset; when both are
                // true the load is skipped.
                if (!(Boolean) webView.q.getValue() || !webView.l.get()) {
                    ((d61) this.receiver).loadDataWithBaseURL((String) this.arg0,
                            (String) this.arg1,
                            (String) this.arg2,
                            (String) this.arg3, null);
                }
                return ft2.a;
            }
            default: {
                u11.B(result);
                // Type 3 must run on a copy made by create, since only create sets receiver to the
                // scope.
                final f30 scope = (f30) this.receiver;
                final t42 contextHolder = (t42) this.arg1;
                final v20 context = contextHolder.b;
                final f42 handler = (f42) this.arg2;
                final i41 params = (i41) this.arg0;
                // Launches eight jobs on the same scope and context, each given the handler, the
                // holder and the params; the four i42 jobs differ only by their byte code, 0 to 3.
                j43.v(scope, context, null, new ads_mobile_sdk.i42(handler, contextHolder, params, null, (byte) 0), 2);
                j43.v(scope, context, null, new ads_mobile_sdk.i42(handler, contextHolder, params, null, (byte) 1), 2);
                j43.v(scope, context, null, new ads_mobile_sdk.i42(handler, contextHolder, params, null, (byte) 2), 2);
                j43.v(scope, context, null, new ads_mobile_sdk.i42(handler, contextHolder, params, null, (byte) 3), 2);
                final is2 service = (is2) this.arg3;
                j43.v(scope, context, null, new ads_mobile_sdk.g13(service, handler, contextHolder, params, null), 2);
                j43.v(scope, context, null, new ads_mobile_sdk.d3(handler, contextHolder, params, null), 2);
                j43.v(scope, context, null, new ads_mobile_sdk.pj(handler, contextHolder, params, null, (byte) 9, false), 2);
                // Only the last launch result is returned, and the earlier jobs are not awaited
                // here.
                return j43.v(scope, context, null, new ads_mobile_sdk.o7(params, handler, null, (byte) 17), 2);
            }
        }
    }
}
