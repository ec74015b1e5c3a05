/*
 * Tab that lists installed apps. onCreateView inflates the layout, wires up the swipe layout, the
 * list, the adapter and the chips, and registers a menu provider. onStart then calls loadApps,
 * which launches AppsLoadTask in the fragment's lifecycle scope on every start. Views found here
 * are kept in fields, so those fields hold them only after onCreateView has run.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.obdevia.deviceinfo.utils.AppsGridLayoutManager;
import com.obdevia.deviceinfo.utils.AppsLinearLayoutManager;
import com.obdevia.deviceinfo.utils.ExpressiveSwipeRefreshLayout;

public final class AppsTabFragment extends BaseFragment {
    public AppsAdapter adapter;
    public byte filterType;
    public Chip countChip;
    public RecyclerView recyclerView;
    public ExpressiveSwipeRefreshLayout swipeRefreshLayout;
    public byte sortType;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        inflater.getClass();
        int layout = com.obdevia.deviceinfo.R.layout.tab_apps;
        View root = inflater.inflate(layout, container, false);
        int refreshId = com.obdevia.deviceinfo.R.id.swipeAppList;
        View viewById = root.findViewById(refreshId);
        // Calling getClass on a missing view throws NullPointerException here rather than at a
        // later use.
        viewById.getClass();
        ExpressiveSwipeRefreshLayout refreshLayout = (ExpressiveSwipeRefreshLayout) viewById;
        this.swipeRefreshLayout = refreshLayout;
        // Pull-to-refresh starts disabled.
        refreshLayout.setEnabled(false);
        int listId = com.obdevia.deviceinfo.R.id.recyclerInstalledApps;
        View recyclerView = root.findViewById(listId);
        recyclerView.getClass();
        this.recyclerView = (RecyclerView) recyclerView;
        Context context = this.getContext();
        // Without a context the adapter stays null, and the list is later given that null adapter.
        this.adapter = context != null ? new AppsAdapter(context) : null;
        // A Configuration orientation of 2 is landscape and 1 is portrait. Any other value leaves
        // the layout manager unset.
        if (this.getResources().getConfiguration().orientation == 2) {
            // Landscape gets the grid manager built with 2. A fragment with no context gets a null
            // manager.
            AppsGridLayoutManager layoutManager = this.getContext() != null ? new AppsGridLayoutManager(this.getContext(), 2) : null;
            RecyclerView recyclerView1 = this.recyclerView;
            if (recyclerView1 == null) {
                ResultUtils.throwUninitializedProperty("recyclerInstalledApps");
                throw null;
            }
            recyclerView1.setLayoutManager(layoutManager);
        } else if (this.getResources().getConfiguration().orientation == 1) {
            AppsLinearLayoutManager layoutManager = this.getContext() != null ? new AppsLinearLayoutManager(this.getContext()) : null;
            RecyclerView recyclerView1 = this.recyclerView;
            if (recyclerView1 == null) {
                ResultUtils.throwUninitializedProperty("recyclerInstalledApps");
                throw null;
            }
            recyclerView1.setLayoutManager(layoutManager);
        }
        RecyclerView recyclerView1 = this.recyclerView;
        if (recyclerView1 == null) {
            ResultUtils.throwUninitializedProperty("recyclerInstalledApps");
            throw null;
        }
        // The adapter is set whatever the orientation, null included.
        recyclerView1.setAdapter(this.adapter);
        int chipId = com.obdevia.deviceinfo.R.id.chipAppAnalyze;
        View analyze = root.findViewById(chipId);
        analyze.getClass();
        Chip analyzeChip = (Chip) analyze;
        int countId = com.obdevia.deviceinfo.R.id.chipAppCount;
        View countChip = root.findViewById(countId);
        countChip.getClass();
        this.countChip = (Chip) countChip;
        int typeId = com.obdevia.deviceinfo.R.id.chipGroupAppType;
        View typeGroup = root.findViewById(typeId);
        typeGroup.getClass();
        ChipGroupListener listener = new ChipGroupListener(this, (byte) 2);
        ChipGroup chipGroup = (ChipGroup) typeGroup;
        chipGroup.setOnCheckedStateChangeListener(listener);
        ClickHandler2 clickListener = new ClickHandler2(this, (byte) 13);
        analyzeChip.setOnClickListener(clickListener);
        FragmentMenuProvider obj = new FragmentMenuProvider(this, (byte) 3);
        // The menu shows while the tab's view is resumed; a view recreated registers it anew.
        this.requireActivity().addMenuProvider(obj, this.getViewLifecycleOwner(), Lifecycle.State.RESUMED);
        return root;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so returning to the tab reloads the list.
        this.loadApps();
    }

    public final void loadApps() {
        Context context = this.getContext();
        // A fragment with no context launches nothing.
        if (context != null) {
            // The task is tied to the fragment's lifecycle scope, so it is cancelled when that
            // lifecycle is destroyed.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new AppsLoadTask(this, context, null), 3);
        }
    }
}
