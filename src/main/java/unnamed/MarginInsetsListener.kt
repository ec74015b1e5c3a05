/*
 * Moves a top bar's three views clear of the system bars and cutout on each inset pass. All three
 * get the same top margin; the start button also gets a left margin and the end button a right
 * margin, each being the inset plus marginOffset.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.button.MaterialButton

class MarginInsetsListener(
    val startButton: MaterialButton,
    val centerLabel: TextView,
    val endButton: MaterialButton,
    val marginOffset: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // System bars together with the display cutout
        val sysBars = insets.getInsets(647)

        // A 63 px status bar with a 16 px offset gives all three views a 79 px top margin.
        val topOffset = sysBars.top + marginOffset

        (startButton.layoutParams as ConstraintLayout.LayoutParams).also {
            it.topMargin = topOffset
            it.marginStart = sysBars.left + marginOffset
            // Reassigning layoutParams requests a new layout; changing the fields alone would not.
            startButton.layoutParams = it
        }

        (centerLabel.layoutParams as ConstraintLayout.LayoutParams).also {
            it.topMargin = topOffset
            centerLabel.layoutParams = it
        }

        (endButton.layoutParams as ConstraintLayout.LayoutParams).also {
            it.topMargin = topOffset
            it.marginEnd = sysBars.right + marginOffset
            endButton.layoutParams = it
        }

        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
