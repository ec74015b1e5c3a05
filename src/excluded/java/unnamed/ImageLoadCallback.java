/*
 * Receives the result of an image request made for a DeviceInfoFragment and hands it to
 * DeviceInfoFragment.showImage with the target ImageView and two views. A result is used only
 * while the fragment still has its root view and its requestedImageKey still equals the key this
 * callback was built with, so a late answer for a replaced request is dropped. An error shows a
 * null bitmap and clears the requested key; a success shows the bitmap and leaves the key set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public final class ImageLoadCallback implements ResponseListener, ErrorListener {

    /**
     * Key of the request this callback answers, compared with the fragment's current key before
     * anything is shown.
     */
    public final String imageKey;

    public final DeviceInfoFragment fragment;
    public final ImageView imageView;
    public final View firstView;
    public final View secondView;

    public ImageLoadCallback(DeviceInfoFragment deviceInfoFragment, String str, ImageView imageView, View view, View view2) {
        this.fragment = deviceInfoFragment;
        this.imageKey = str;
        this.imageView = imageView;
        this.firstView = view;
        this.secondView = view2;
    }

    @Override
    public final void onError(LoadError loadError) {
        // The stack trace is printed even when the result is then ignored.
        loadError.printStackTrace();
        DeviceInfoFragment deviceInfoFragment = this.fragment;
        // Ignore results for a detached fragment or for an image that is no longer requested
        if (deviceInfoFragment.rootView == null || !Objects2.equals(this.imageKey, deviceInfoFragment.requestedImageKey)) {
            return;
        }
        ImageView image = this.imageView;
        DeviceInfoFragment.showImage(image, this.firstView, deviceInfoFragment, this.secondView, null);
        deviceInfoFragment.requestedImageKey = null;
    }

    @Override
    public final void onResponse(Object obj) {
        // The response object is cast to Bitmap before the checks, so a non-Bitmap response throws
        // ClassCastException even for a stale request.
        Bitmap bitmap = (Bitmap) obj;
        DeviceInfoFragment deviceInfoFragment = this.fragment;
        if (deviceInfoFragment.rootView == null || !Objects2.equals(this.imageKey, deviceInfoFragment.requestedImageKey)) {
            return;
        }
        ImageView image = this.imageView;
        DeviceInfoFragment.showImage(image, this.firstView, deviceInfoFragment, this.secondView, bitmap);
    }
}
