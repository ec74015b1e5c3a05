package unnamed;

import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;

/**
 * A holder for a native ad representation.
 */
public interface NativeAdHolder {
  /**
   * Returns the internal native ad representation.
   *
   * @return the internal native ad representation.
   */
  InternalNativeAd getNativeAd();
}
