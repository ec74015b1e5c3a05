package unnamed

import android.app.WallpaperManager
import android.widget.ImageView
import com.obdevia.deviceinfo.R
import com.obdevia.deviceinfo.widget.WidgetActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Background behind the widgets gallery's previews, as on the configuration screens: kind 0 (from
 * Android 13) the system accent gradient, kind 1 (older versions, once storage access is granted)
 * the wallpaper.
 */
class WidgetRefreshCoroutine(
    private val activity: WidgetActivity,
    completion: Continuation<Any?>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val background = if (kind.toInt() == 0) {
            AppUtils.createBackgroundDrawable(activity)
        } else {
            WallpaperManager.getInstance(activity).fastDrawable
        }
        withContext(Dispatchers.Main) {
            activity.findViewById<ImageView>(R.id.imgBackground)!!.setImageDrawable(background)
        }
    }
}
