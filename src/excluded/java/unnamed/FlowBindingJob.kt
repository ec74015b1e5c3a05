/*
 * Collects the view model's state flow into a new DeviceInfoBinder built from the fragment and two
 * views, restarting that collection each time the fragment's view lifecycle reaches STARTED.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class FlowBindingJob {
    suspend fun collectViewModelState(fragment: DeviceInfoFragment, viewModel: StatusViewModel, displayInfo: TextView, accessibilityInfo: View) {
        viewModel.stateHolder.flow.collect(DeviceInfoBinder(fragment, displayInfo, accessibilityInfo))
    }

    suspend fun bindViewModelState(fragment: DeviceInfoFragment, viewModel: StatusViewModel, displayInfo: TextView, accessibilityInfo: View) {
        // repeatOnLifecycle cancels the collect when the view drops below STARTED and starts a
        // fresh one when it returns.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectViewModelState(fragment, viewModel, displayInfo, accessibilityInfo) }
    }
}
