/*
 * A page of the app analyzer that shows one grouping of the installed apps as a pie chart and a
 * list. onCreateView reads groupMode from the arguments and builds the views. It then either
 * redraws the cached groupResult or starts AppGroupLoader in the view lifecycle scope. applyResult
 * pushes a result into the adapter and chart, and onDestroyView drops the view references while
 * the fragment, its adapter and its cached result stay alive.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.obdevia.deviceinfo.R
import kotlinx.coroutines.launch

/**
 * One page of the app analyzer: the installed apps grouped by [groupMode] (installer, target,
 * minimum, signature, platform, library, storage) as a pie chart and a list (AppGroupLoader).
 */
class AppListHost : Fragment() {
    @JvmField var groupMode: String = ""
    @JvmField var progressView: View? = null
    /**
     * Survives onDestroyView, so a recreated view reuses it instead of loading again.
     */
    @JvmField var groupResult: AnalyzeResult? = null
    private var pieChart: PieChart? = null
    private var recycler: RecyclerView? = null
    private var adapter: AnalyzedAppsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        groupMode = arguments?.getString("groupMode") ?: ""
        val root = inflater.inflate(R.layout.fragment_app_analyzer, container, false)
        progressView = root.findViewById(R.id.progressAnalyzer)
        pieChart = root.findViewById(R.id.pieChartAnalyzer)
        recycler = root.requireViewById<RecyclerView>(R.id.recyclerAnalyzer).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            adapter = AnalyzedAppsAdapter(requireContext())
            it.adapter = adapter
        }
        val cached = groupResult
        // A cached result is drawn without scrolling back to the top.
        if (cached != null) applyResult(cached, scroll = false)
        else viewLifecycleOwner.lifecycleScope.launch { AppGroupLoader(this@AppListHost, 0).run() }
        return root
    }

    override fun onDestroyView() {
        progressView = null
        pieChart = null
        recycler = null
        super.onDestroyView()
    }

    /** Shows a grouping: the list of groups and the pie of their shares. */
    fun applyResult(result: AnalyzeResult, scroll: Boolean) {
        // The adapter is not cleared in onDestroyView, so this still updates it after the view is
        // gone; the chart and list are skipped then because they are null.
        adapter?.let {
            it.items = result.items
            it.notifyDataSetChanged()
        }
        pieChart?.let {
            it.data = result.category
            it.description.isEnabled = false
            it.invalidate()
        }
        if (scroll) recycler?.scrollToPosition(0)
    }

    companion object {
        @JvmStatic
        fun newInstance(groupMode: String) = AppListHost().apply {
            // Putting groupMode in the arguments lets the system recreate the page with its mode;
            // without it, groupMode reads as empty.
            arguments = Bundle().apply { putString("groupMode", groupMode) }
        }
    }
}
