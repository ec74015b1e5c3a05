/*
 * Turns a fetched image response into a Bitmap, shrinking it to a target size when one is set.
 * parseNetworkResponse runs decodeBitmap under a class-wide lock, and decodeBitmap uses
 * scaleDimension to work out the output size. deliverResponse then passes the bitmap to the
 * listener. cancel clears both listeners under their own locks, so a bitmap delivered afterwards
 * is dropped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public final class ImageDecodeRequest extends NetworkRequest {
    /**
     * Static, so only one instance of this class decodes at a time, which limits peak bitmap
     * memory.
     */
    public static final Object DECODE_LOCK;
    /**
     * Guards listener alone; the inherited lock covers canceled and errorListener.
     */
    public final Object stateLock = new Object();
    public ResponseListener listener;
    public final int targetSize;

    static {
        ImageView.ScaleType name = ImageView.ScaleType.FIT_CENTER;
        Bitmap.Config decodeConfig = Bitmap.Config.ARGB_8888;
        DECODE_LOCK = new Object();
    }

    public ImageDecodeRequest(String url, ResponseListener imageListener, int targetSize, ErrorResponseListener errorListener) {
        super(0, url, errorListener);
        this.retryPolicy = new BackoffRetryPolicy(1000, 2.0f, 2);
        this.listener = imageListener;
        this.targetSize = targetSize;
    }

    /**
     * Returns a width for a requested box. If both requested sizes are zero, it keeps
     * originalWidth. If the width is zero, it scales originalWidth by the height ratio, e.g.
     * (0,100,400,200) gives 200. If the height is zero, it returns requestedWidth as is. Otherwise
     * it fits while keeping the aspect, e.g. (300,100,400,200) gives 200, since 300*0.5 exceeds
     * 100.
     */
    public static int scaleDimension(int requestedWidth, int requestedHeight, int originalWidth, int originalHeight) {
        ImageView.ScaleType name = ImageView.ScaleType.FIT_CENTER;
        if (requestedWidth == 0 && requestedHeight == 0) {
            return originalWidth;
        }
        ImageView.ScaleType fit_XY = ImageView.ScaleType.FIT_XY;
        if (requestedWidth == 0) {
            return (int) (originalWidth * ((double) requestedHeight / originalHeight));
        }
        if (requestedHeight == 0) {
            return requestedWidth;
        }
        double d = (double) originalHeight / originalWidth;
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        return requestedWidth * d > ((double) requestedHeight) ? (int) (requestedHeight / d) : requestedWidth;
    }

    @Override
    public final void cancel() {
        synchronized (this.lock) {
            this.canceled = true;
            this.errorListener = null;
        }
        synchronized (this.stateLock) {
            this.listener = null;
        }
    }

    @Override
    public final void deliverResponse(Object response) {
        ResponseListener imageListener;
        Bitmap response2 = (Bitmap) response;
        // Reads the listener under stateLock but calls it outside the lock; if cancel ran first,
        // the bitmap is simply dropped.
        synchronized (this.stateLock) {
            imageListener = this.listener;
        }
        if (imageListener != null) {
            imageListener.onResponse(response2);
        }
    }

    @Override
    public final int getPriorityLevel() {
        return 1;
    }

    @Override
    public final RequestResult parseNetworkResponse(RawResponse response) {
        RequestResult decodeBitmapResult;
        // An OutOfMemoryError is logged with byte count and url and returned as a failed result.
        synchronized (DECODE_LOCK) {
            try {
                decodeBitmapResult = decodeBitmap(response);
            } catch (OutOfMemoryError e) {
                RequestLog.error("Caught OOM for %d byte image, url=%s", new Object[]{Integer.valueOf(response.data.length), this.url});
                return new RequestResult(new ChainedException(e));
            }
        }
        return decodeBitmapResult;
    }

    public final RequestResult decodeBitmap(RawResponse networkResponse) {
        Bitmap decoded;
        ImageView.ScaleType name = ImageView.ScaleType.FIT_CENTER;
        byte[] data = networkResponse.data;
        BitmapFactory.Options options = new BitmapFactory.Options();
        int targetSize = this.targetSize;
        // With a target size, bounds are read first without allocating pixels. The real decode
        // then uses a power-of-two sample, with a final scale if the result is still too big. For
        // example, 1600x800 with target 400 gives a desired 800x400, a ratio of min(2,2)=2 and a
        // sample of 2, so the decode is 800x400 and needs no rescale.
        if (targetSize != 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int realWidth = options.outWidth;
            int realHeight = options.outHeight;
            int desiredWidth = scaleDimension(0, targetSize, realWidth, realHeight);
            int desiredHeight = scaleDimension(targetSize, 0, realHeight, realWidth);
            options.inJustDecodeBounds = false;
            double desiredAspect = Math.min((double) realWidth / desiredWidth, (double) realHeight / desiredHeight);
            float sampleSize = 1.0f;
            // Doubles while the next power of two stays within the ratio, keeping the decoded
            // bitmap at least the desired size.
            while (true) {
                float doubled = sampleSize * 2.0f;
                if (!(doubled <= desiredAspect)) {
                    break;
                } else {
                    sampleSize = doubled;
                }
            }
            options.inSampleSize = (int) sampleSize;
            Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight)) {
                decoded = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
                tempBitmap.recycle();
            } else {
                decoded = tempBitmap;
            }
        } else {
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            decoded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        // Null means the bytes could not be decoded; the failure wraps the whole response.
        if (decoded == null) {
            return new RequestResult(new ChainedException(networkResponse));
        }
        return new RequestResult(decoded, HeaderParser.parseCacheEntry(networkResponse));
    }
}
