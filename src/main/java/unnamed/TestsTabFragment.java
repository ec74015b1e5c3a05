package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevia.deviceinfo.R;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

public final class TestsTabFragment extends BaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    public TestListAdapter adapter;
    public ads_mobile_sdk.y42 resource;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View rootView = layoutInflater.inflate(R.layout.tab_tests, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerTests);
        Context context = getContext();
        TestListAdapter newAdapter;
        if (context != null) {
            TestListAdapter adapterContext = new TestListAdapter(context);

            newAdapter = adapterContext;
        } else {
            newAdapter = null;
        }

        adapter = newAdapter;
        recyclerView.setLayoutManager(getContext() != null ? new LinearLayoutManager() : null);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (adapter != null) {
            try {
                adapter.setNativeAd(null);
                adapter.viewModelHolder = null;
                adapter.promptInfo = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        adapter = null;
        if (resource != null) {
            resource.destroy();
        }

        this.resource = null;
        called = true;
    }

    @Override
    public void onResume() {
        called = true;
        CoroutineLauncher.launch(LifecycleScopes.getLifecycleScope(this), null, null, new CoroutineTaskRunner(this, null, (byte) 29), 3);
        Map<String, ?> dataCatchEditor = this.requireActivity().getSharedPreferences("tests", 0).getAll();
        if (!dataCatchEditor.isEmpty()) {
            Iterator entries = dataCatchEditor.entrySet().iterator();

            // Only the first test stored with status 1 is handled.
            while (entries.hasNext()) {
                Map.Entry value = (Map.Entry) entries.next();
                String k = (String) value.getKey();
                Object entryValue = value.getValue();
                if (StringChecks.endsWith(k, "_test_status", false) && ResultUtils.areEqual(entryValue, 1)) {
                    LinkedHashSet registry = TestStatusHandler.registry;
                    TestStatusHandler.handle(requireContext());
                    return;
                }
            }
        }
    }

    @Override
    public void onStart() {
        called = true;
        Context context = this.getContext();
        SharedPreferences sp;
        if (context != null) {
            sp = context.getSharedPreferences("tests", 0);
        } else {
            sp = null;
        }

        if (sp != null) {
            sp.registerOnSharedPreferenceChangeListener(this);
        }

    }

    @Override
    public void onStop() {
        Context context = getContext();
        SharedPreferences sp;
        if (context != null) {
            sp = context.getSharedPreferences("tests", 0);
        } else {
            sp = null;
        }

        if (sp != null) {
            sp.unregisterOnSharedPreferenceChangeListener(this);
        }

        called = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = getContext();
        if (context != null && !PurchaseStatus.shared.forContext(context).isAdFree() && StateHolder.instance.get(context).state.isReady()) {
            CoroutineLauncher.launch(LifecycleScopes.getLifecycleScope(getViewLifecycleOwner()), null, null, new CoroutineTaskRunner(context, this, null, (byte) 28), 3);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (ResultUtils.areEqual(key, "fingerprint_test_status")) {
            CoroutineLauncher.launch(LifecycleScopes.getLifecycleScope(this), null, null, new CoroutineTaskRunner(this, null, (byte) 29), 3);
        }

    }
}
