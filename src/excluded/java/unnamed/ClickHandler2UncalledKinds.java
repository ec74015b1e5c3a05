// Kinds of the merged click listener unnamed.ClickHandler2 that no screen sets: 3 (holder callback), 4 (throttled codec
// click), 5 (device photo dialog), 22/23/default (ads SDK). Moved here unchanged; not
// compiled.
            case 3: {
                Holder holder = (Holder)target;
                Supplier0 callback = holder.callback;

                // A holder without a callback makes the click a no-op.
                if (callback != null) {
                    callback.invoke();
                }

                return;
            }
            case 4: {
                ThrottledListener throttledListener = (ThrottledListener)target;
                // elapsedRealtime is monotonic, so changes to the wall clock cannot break the
                // throttle.
                long now = SystemClock.elapsedRealtime();
                long delta = now - throttledListener.lastClickMillis;

                // Clicks within 600 ms of the last accepted one are dropped. For example, with the
                // last click at 10000, a click at 10500 is ignored and one at 10600 is accepted.
                // The time is recorded even when no info is selected.
                if (delta >= 600L) {
                    throttledListener.lastClickMillis = now;

                    CodecInfo info = throttledListener.selectedInfo;
                    if (info != null) {
                        throttledListener.onThrottledClick.invoke(info);
                    }
                }

                return;
            }
            case 5: {
                PhotoDialogHolder holder = (PhotoDialogHolder)target;
                holder.show();
                return;
            }
            case 22: {
                ads_mobile_sdk.c11 loader = (ads_mobile_sdk.c11)target;
                loader.a$1(2);
                return;
            }
            case 23: {
                ads_mobile_sdk.o22 holder = (ads_mobile_sdk.o22)target;
                holder.a(true);
                return;
            }

            // Every kind without its own case lands here, including negative bytes.
            default: {
                ((ads_mobile_sdk.ze3)target).g.set(true);
                return;
            }
