// Ad code of the tests tab and the automatic test (native ad row, ad loading and release), moved out of
// TestListAdapter, TestsTabFragment and tests/AutomaticTestActivity unchanged: it is written against the ads SDK,
// which is not in the build (the ads stand-in loads no ad). Not compiled.
// from unnamed/TestListAdapter.java
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

// from unnamed/TestListAdapter.java
    public ads_mobile_sdk.y42 nativeAd;

// from unnamed/TestListAdapter.java (onCreateViewHolder, row type 2)
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_ad, parent, false);
                holder = new NativeAdViewHolder(Objects.requireNonNull(view));
                break;

// from unnamed/TestListAdapter.java (onBindViewHolder)
        } else if (holder instanceof NativeAdViewHolder) {
            try {

                // With no ad, the slot is emptied and hidden and the old ad view is released, so a
                // later ad is built from scratch.
                if (this.nativeAd == null) {
                    ((NativeAdViewHolder) holder).cardView.removeAllViews();
                    ((NativeAdViewHolder) holder).cardView.setVisibility(View.GONE);
                    AdViewHandle handle = ((NativeAdViewHolder) holder).nativeAdView;
                    if(handle!=null){
                        handle.release();
                    }
                    ((NativeAdViewHolder) holder).nativeAdView = null;
                    ((NativeAdViewHolder) holder).adHolder = null;
                    return;
                }

                // Inflates and populates only when this holder shows a different ad object.
                // Binding the same ad again just shows the card.
                if (((NativeAdViewHolder) holder).adHolder != this.nativeAd) {
                    AdViewHandle handle = ((NativeAdViewHolder) holder).nativeAdView;
                    if(handle!=null){
                        handle.release();
                    }
                    NativeAdView adView = (NativeAdView) LayoutInflater.from(context)
                            .inflate(R.layout.ad_tests, ((NativeAdViewHolder) holder).cardView, false);
                    Tasks.populateNativeAdView(this.nativeAd, adView);

                    ((NativeAdViewHolder) holder).cardView.removeAllViews();
                    ((NativeAdViewHolder) holder).cardView.addView(adView);
                    ((NativeAdViewHolder) holder).cardView.setVisibility(View.VISIBLE);

                    ((NativeAdViewHolder) holder).nativeAdView = adView;
                    ((NativeAdViewHolder) holder).adHolder = this.nativeAd;
                } else {
                    ((NativeAdViewHolder) holder).cardView.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

// from unnamed/TestListAdapter.java (setNativeAd)
    public void setNativeAd(ads_mobile_sdk.y42 ad) {
        // Passing the same ad again does nothing.
        if (this.nativeAd != ad) {
            this.nativeAd = ad;

            int index = -1;

            // Only the first item of type 2 is refreshed. With no such row nothing is notified,
            // and the ad shows on the next bind.
            for(int i = 0; i < this.items.size(); ++i) {
                if (((TestInfo)this.items.get(i)).itemType == 2) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                notifyItemChanged(index);
            }

        }

    }

// from unnamed/TestsTabFragment.java
    public ads_mobile_sdk.y42 resource;

// from unnamed/TestsTabFragment.java
                adapter.setNativeAd(null);

// from unnamed/TestsTabFragment.java
        if (resource != null) {
            resource.destroy();
        }

        this.resource = null;

// from unnamed/TestsTabFragment.java
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = getContext();
        if (context != null && !AdFreeStatus.Companion.getInstance(context).isAdFree() && AdConsentManager.Companion.getInstance(context).consentInformation.canRequestAds()) {
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null, new CoroutineTaskRunner(context, this, null, (byte) 28), 3);
        }
    }


// from com/obdevia/deviceinfo/tests/AutomaticTestActivity.java
import ads_mobile_sdk.or1;

// from com/obdevia/deviceinfo/tests/AutomaticTestActivity.java
import ads_mobile_sdk.y42;

// from com/obdevia/deviceinfo/tests/AutomaticTestActivity.java
import unnamed.AdConsent;

// from com/obdevia/deviceinfo/tests/AutomaticTestActivity.java
import unnamed.AdPreferenceStore;

// from com/obdevia/deviceinfo/tests/AutomaticTestActivity.java
import unnamed.AdPreferences;

// from com/obdevia/deviceinfo/tests/AutomaticTestActivity.java
import unnamed.AdTask;

// from com/obdevia/deviceinfo/tests/AutomaticTestActivity.java
import unnamed.ConsentManagerFactory;

// from com/obdevia/deviceinfo/tests/AutomaticTestActivity.java
import unnamed.Destroyable;

// from com/obdevia/deviceinfo/tests/AutomaticTestActivity.java
    public y42 adView;
    public or1 adManager;

// from com/obdevia/deviceinfo/tests/AutomaticTestActivity.java (onCreate)
                ConsentManagerFactory consentFactory = AdConsent.FACTORY;
                boolean canRequestAds = consentFactory.get(this).canRequestAds();

                AdPreferenceStore adPreferenceStore = AdPreferences.STORE;

                // Launches only when consent does not allow ad requests and the stored ad
                // preference is enabled.
                if (!canRequestAds) {
                    if (adPreferenceStore.get(this).state.isEnabled()) {
                        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new AdTask(this, null, (byte) 0), 3);
                    }
                }


// from com/obdevia/deviceinfo/tests/AutomaticTestActivity.java (onCreate)
                // The same condition is queried again rather than reusing canRequestAds, so this
                // launch sees any consent change made since the check above.
                if (!consentFactory.get(this).canRequestAds()) {
                    if (adPreferenceStore.get(this).state.isEnabled()) {
                        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new AdTask(this, null, (byte) 1), 3);
                    }
                }


// from com/obdevia/deviceinfo/tests/AutomaticTestActivity.java (onDestroy)
        // The ad is destroyed before super.onDestroy() and the field cleared, so nothing touches a
        // destroyed ad afterwards.
        Destroyable ad = adView;
        if (ad != null) {
            ad.destroy();
        }
        adView = null;

// from unnamed/BackCallback.java (kind 0: the automatic test's exit ad; without an ad manager it only finishes)
                ads_mobile_sdk.or1 manager = activity.adManager;
                if (manager == null) {
                    activity.finish();
                    return;
                } else {
                    ExitAdCallback callback = new ExitAdCallback(activity);
                    manager.c.setValue(manager, ads_mobile_sdk.or1.e[0], callback);
                    manager.b.a(activity);
                    return;
                }
