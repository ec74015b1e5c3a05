/*
 * Shows the tests tab as a RecyclerView backed by a TestListAdapter, and reacts to the private
 * "tests" SharedPreferences file. The preference listener is registered in onStart and removed in
 * onStop, so callbacks arrive only while the fragment is started. On resume, and whenever
 * fingerprint_test_status changes, it launches the same CoroutineTaskRunner task in the lifecycle
 * scope. onResume then looks for a stored test status of 1.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import unnamed.CoroutineLauncher;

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
import java.util.Map;
import java.util.Objects;

public final class TestsTabFragment extends BaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    public TestListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View rootView = layoutInflater.inflate(R.layout.tab_tests, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerTests);
        Context context = getContext();
        TestListAdapter newAdapter;
        // Without an attached context, both the adapter and the layout manager are left null.
        if (context != null) {
            TestListAdapter adapterContext = new TestListAdapter(context);

            newAdapter = adapterContext;
        } else {
            newAdapter = null;
        }

        adapter = newAdapter;
        recyclerView.setLayoutManager(getContext() != null ? new LinearLayoutManager(getContext()) : null);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (adapter != null) {
            try {
                // The adapter's held references are cleared before it is dropped so it keeps
                // nothing from the destroyed view.
                adapter.viewModelHolder = null;
                adapter.promptInfo = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new CoroutineTaskRunner(this, null, (byte) 29), 3);
        // Mode 0 opens the file privately; getAll returns every stored key with its value.
        Map<String, ?> dataCatchEditor = this.requireActivity().getSharedPreferences("tests", 0).getAll();
        if (!dataCatchEditor.isEmpty()) {
            Iterator entries = dataCatchEditor.entrySet().iterator();

            // Only the first test stored with status 1 is handled.
            while (entries.hasNext()) {
                Map.Entry value = (Map.Entry) entries.next();
                String k = (String) value.getKey();
                Object entryValue = value.getValue();
                // Objects.equals against the Integer 1 matches only values stored as int; a long
                // or string 1 does not count.
                if (k.endsWith("_test_status") && Objects.equals(entryValue, 1)) {
                    // The app shows no review prompt, so the scan just stops here.
                    return;
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Context context = this.getContext();
        SharedPreferences sp;
        if (context != null) {
            sp = context.getSharedPreferences("tests", 0);
        } else {
            sp = null;
        }

        // Registration is skipped when no context is attached; onStop makes the same check before
        // unregistering.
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

        super.onStop();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the fingerprint status key triggers a rerun; Objects.equals also copes with a null
        // key.
        if (Objects.equals(key, "fingerprint_test_status")) {
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new CoroutineTaskRunner(this, null, (byte) 29), 3);
        }

    }
}
