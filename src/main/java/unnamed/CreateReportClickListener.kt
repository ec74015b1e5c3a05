/*
 * Drives the share sheet's main button from the sheet's current state. In READY or ERROR it
 * switches the UI to CREATING through ShareBottomSheet.updateUi, then starts a ShareReportUpdater
 * on the sheet's lifecycle scope with the same views. In LOCKED or LIMIT it dismisses the sheet.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlinx.coroutines.launch

/**
 * The share sheet's main button: READY or ERROR start creating the report (ShareReportUpdater),
 * LOCKED and LIMIT close the sheet.
 */
class CreateReportClickListener(
    val sheet: ShareBottomSheet,
    val hiddenViews: List<View>,
    val visibleViews: List<View>,
    val titleView: TextView,
    val progressBar: LinearProgressIndicator,
    val stepOne: TextView,
    val stepOneLabel: TextView,
    val stepTwo: TextView,
    val stepTwoLabel: TextView,
    val errorView: TextView,
    val button: MaterialButton,
    val linkView: TextView,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A tap in any other state, such as CREATING, does nothing.
        when (sheet.state) {
            // ERROR is handled like READY, so after a failure the same button starts a fresh
            // attempt.
            CreationState.READY, CreationState.ERROR -> {
                ShareBottomSheet.updateUi(sheet, hiddenViews, visibleViews, titleView, progressBar, stepOne, stepOneLabel,
                    stepTwo, stepTwoLabel, errorView, button, CreationState.CREATING, 0)
                val updater = ShareReportUpdater(sheet, linkView, hiddenViews, visibleViews, titleView, progressBar,
                    stepOne, stepOneLabel, stepTwo, stepTwoLabel, errorView, button)
                // The job runs in the sheet's lifecycle scope, so it is cancelled when the sheet
                // is destroyed.
                sheet.lifecycleScope.launch { updater.run() }
            }
            CreationState.LOCKED, CreationState.LIMIT -> sheet.dismiss()
            else -> {}
        }
    }
}
