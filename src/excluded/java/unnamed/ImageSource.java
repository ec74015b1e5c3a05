/*
 * Mutable holder for an image Uri and a Drawable icon; both constructors leave icon null.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public final class ImageSource {
    public Drawable icon;
    public Uri imageUri;

    public ImageSource(Uri imageUri){
        this.imageUri = imageUri;
    }

    public ImageSource() {}
}
