/*
 * Builds the screen that lists the app's tools in a RecyclerView. After a readiness check,
 * onCreate enables edge-to-edge drawing, inflates the layout, attaches an insets listener and the
 * toolbar, builds eleven ToolItem entries from string resources, hands a copy of them to
 * ToolAdapter, and picks a grid or linear layout by orientation. Back presses go to a
 * ToolBackCallback. The setContentView call has to come before every findViewById, or the lookups
 * find no views.
 */
package com.obdevia.deviceinfo.tools;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.obdevia.deviceinfo.R;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AppUtils;
import unnamed.SwitchingCallback;
import unnamed.ThemedActivity;
import unnamed.ToolAdapter;
import unnamed.ToolBackCallback;
import unnamed.ToolItem;

public final class ToolsActivity extends ThemedActivity {

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When ensureReady returns false, onCreate stops right after super.onCreate, so no layout,
        // list or back callback is set up.
        if (!AppUtils.ensureReady(this)) return;
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_tools);
        View root = findViewById(R.id.cordTools);
        // The listener goes on the root view of the inflated layout; how it applies the insets
        // depends on SwitchingCallback and its byte argument.
        SwitchingCallback insetsCallback = new SwitchingCallback((byte) 7);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsCallback);
        setupToolbar((MaterialToolbar) findViewById(R.id.toolbar));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerTools);
        // Insertion order is display order. Each item holds a key, an icon, a title and a
        // description, and requireNonNull throws NullPointerException if getString returns null.
        List<ToolItem> mutableSet = new ArrayList<>();
        mutableSet.add(new ToolItem("app_analyzer", R.drawable.ic_tools_analyzer, Objects.requireNonNull(getString(R.string.app_analyzer)), Objects.requireNonNull(getString(R.string.app_analyzer_tool_description))));
        mutableSet.add(new ToolItem("floating_monitors", R.drawable.ic_tools_monitor, Objects.requireNonNull(getString(R.string.floating_monitor)), Objects.requireNonNull(getString(R.string.monitors_tool_description))));
        mutableSet.add(new ToolItem("permissions", R.drawable.ic_tools_permissions, Objects.requireNonNull(getString(R.string.permissions)), Objects.requireNonNull(getString(R.string.permissions_tool_description))));
        mutableSet.add(new ToolItem("wifi_analyzer", R.drawable.ic_tools_wifi_analyzer, Objects.requireNonNull(getString(R.string.wifi_analyzer)), Objects.requireNonNull(getString(R.string.wifi_analyzer_tool_description))));
        mutableSet.add(new ToolItem("network_mapper", R.drawable.ic_ethernet, Objects.requireNonNull(getString(R.string.network_mapper)), Objects.requireNonNull(getString(R.string.network_mapper_tool_description))));
        mutableSet.add(new ToolItem("data_usage", R.drawable.ic_tools_data_usage, Objects.requireNonNull(getString(R.string.data_usage)), Objects.requireNonNull(getString(R.string.data_usage_tool_description))));
        mutableSet.add(new ToolItem("screen_time", R.drawable.ic_tools_screen_time, Objects.requireNonNull(getString(R.string.screen_time)), Objects.requireNonNull(getString(R.string.screen_time_tool_description))));
        mutableSet.add(new ToolItem("ip_lookup", R.drawable.ic_tools_ip_lookup, Objects.requireNonNull(getString(R.string.ip_lookup)), Objects.requireNonNull(getString(R.string.ip_lookup_tool_description))));
        mutableSet.add(new ToolItem("widgets", R.drawable.ic_tools_widgets, Objects.requireNonNull(getString(R.string.widgets)), Objects.requireNonNull(getString(R.string.widgets_tool_description))));
        mutableSet.add(new ToolItem("compass", R.drawable.ic_tools_compass, Objects.requireNonNull(getString(R.string.compass)), Objects.requireNonNull(getString(R.string.compass_tool_description))));
        mutableSet.add(new ToolItem("export", R.drawable.ic_tools_export, Objects.requireNonNull(getString(R.string.export)), Objects.requireNonNull(getString(R.string.export_tool_description))));
        // The adapter gets its own ArrayList copy, so later changes to mutableSet would not reach
        // the adapter's list.
        List<ToolItem> copyOf = new ArrayList<>(mutableSet);
        ToolAdapter toolsAdapter = new ToolAdapter(copyOf);
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so landscape shows two columns and
        // any other orientation shows a single column. The choice is made in each onCreate, so a
        // rotation that recreates the activity also switches the layout.
        recyclerView.setLayoutManager(getResources().getConfiguration().orientation == 2 ? new GridLayoutManager(this, 2) : new LinearLayoutManager(this));
        recyclerView.setAdapter(toolsAdapter);
        // Passing this as the LifecycleOwner ties the callback to the activity's lifecycle, so the
        // dispatcher drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new ToolBackCallback(this));
    }
}
