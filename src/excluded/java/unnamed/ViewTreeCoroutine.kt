package unnamed

import android.view.View
import android.view.ViewGroup

internal class ViewTreeCoroutine(private val view: View) {
    // The view itself first, then every view below it
    val allViews: Sequence<View>
        get() = sequence {
            yield(view)
            // A plain view has no children, so the sequence holds only it.
            if (view is ViewGroup) {
                yieldAll(ViewTreeIterator(ViewGroupChildIterator(view)))
            }
        }
}
