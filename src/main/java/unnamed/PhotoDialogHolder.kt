package unnamed

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** The Device tab's photo card views and the photo dialog opened from it. */
class PhotoDialogHolder(
    @JvmField val imageView: ImageView,
    @JvmField val loadingView: View,
    @JvmField val placeholderView: View,
    @JvmField val titleView: TextView?,
    @JvmField val subtitleView: TextView?,
) {
    @JvmField var dialog: Dialog? = null
}
