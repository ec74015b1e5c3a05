/*
 * Binds a status view model's UI state to a card-based status panel. bind() collects the state
 * flow under the fragment's view lifecycle. For each emitted state it first sets the shared
 * visibility from the state type, then fills the labels and icons for that state. Loading shows
 * the primary card and the loading indicator. Error and Ready show the secondary card, and only
 * Ready shows the action button. Each branch writes every view it touches, so nothing from an
 * earlier state stays visible.
 */
package unnamed

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.loadingindicator.LoadingIndicator
import com.obdevia.deviceinfo.R

internal class StatusCardBinder(
    private val owner: CpuInfoFragment,
    private val viewModel: StatusViewModel,
    private val primaryCard: MaterialCardView,
    private val secondaryCard: MaterialCardView,
    private val loadingIndicator: LoadingIndicator,
    private val actionButton: MaterialButton,
    private val titleLabel: TextView,
    private val valueLabel: ImageView,
    private val subtitleLabel: TextView,
    private val pillLabel: TextView,
    private val stateIcon: ImageView,
    private val actionLabel: TextView,
    private val refreshButton: TextView
) {
    // Renders the view model's state while the view is at least started.
    suspend fun bind() {
        // repeatOnLifecycle suspends until the view lifecycle is destroyed. It cancels the
        // collection when the view drops below STARTED and starts a fresh collection when it
        // returns, so bind() needs launching only once from a coroutine tied to the view.
        owner.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect { state ->
                primaryCard.isVisible = state is StatusUiState.Loading
                secondaryCard.isVisible = state !is StatusUiState.Loading
                loadingIndicator.isVisible = state is StatusUiState.Loading
                actionButton.isVisible = state is StatusUiState.Ready
                when (state) {
                    StatusUiState.Loading -> {
                        titleLabel.setText(R.string.cpu_status_loading)
                        valueLabel.setImageDrawable(null)
                        subtitleLabel.text = ""
                        // The pill's text and colors are left stale here and in Error, which is
                        // harmless because the pill stays hidden until Ready sets all three before
                        // showing it.
                        pillLabel.isVisible = false
                        stateIcon.isVisible = false
                        actionLabel.text = ""
                        refreshButton.isEnabled = false
                    }

                    is StatusUiState.Error -> {
                        titleLabel.text = state.title
                        valueLabel.setImageResource(R.drawable.cpu_status_unavailable_icon)
                        subtitleLabel.text = state.subtitle
                        pillLabel.isVisible = false
                        stateIcon.isVisible = false
                        actionLabel.text = ""
                        refreshButton.isEnabled = true
                    }

                    is StatusUiState.Ready -> {
                        titleLabel.text = state.title
                        valueLabel.setImageDrawable(null)
                        subtitleLabel.text = state.subtitle
                        pillLabel.text = state.pillText
                        // The pill and icon colors are wrapped as single-color tint lists, so the
                        // same color applies in every view state, such as pressed or disabled.
                        pillLabel.backgroundTintList = ColorStateList.valueOf(state.pillBackgroundColor)
                        pillLabel.setTextColor(state.pillTextColor)
                        pillLabel.isVisible = true
                        stateIcon.setImageResource(state.iconRes)
                        stateIcon.imageTintList = ColorStateList.valueOf(state.iconTintColor)
                        stateIcon.isVisible = true
                        actionLabel.text = state.actionText
                        refreshButton.isEnabled = true
                    }
                }
            }
        }
    }
}
