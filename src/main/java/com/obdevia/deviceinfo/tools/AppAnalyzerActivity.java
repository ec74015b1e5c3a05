/*
 * Builds a tabbed analysis screen for an app. After the base setup and a readiness check, it draws
 * the layout edge to edge, installs the toolbar, and links a pager to a tab strip. Each tab's
 * caption comes from the static tab list, looked up by page position.
 */
package com.obdevia.deviceinfo.tools;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obdevia.deviceinfo.R;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import unnamed.AppUtils;
import unnamed.MainPagerAdapter;
import unnamed.SwitchingCallback;
import unnamed.ThemedActivity;

public final class AppAnalyzerActivity extends ThemedActivity {

    /**
     * Each pair holds a key and a string resource id. This activity reads only the second element,
     * as a tab caption. The mediator indexes this list by page position, so it needs at least as
     * many entries as the adapter has pages.
     */
    public static final List<Pair<String, Integer>> tabs = CollectionsKt.listOf(
            new Pair<>("installer", Integer.valueOf(R.string.installer)),
            new Pair<>("target", Integer.valueOf(R.string.target)),
            new Pair<>("minimum", Integer.valueOf(R.string.minimum)),
            new Pair<>("signature", Integer.valueOf(R.string.signature)),
            new Pair<>("platform", Integer.valueOf(R.string.platform)),
            new Pair<>("library", Integer.valueOf(R.string.library)),
            new Pair<>("storage", Integer.valueOf(R.string.storage))
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the readiness check fails, setup stops here and no layout is set.
        if (!AppUtils.ensureReady(this)) return;
        EdgeToEdge.enable(this);

        this.setContentView(R.layout.activity_app_analyzer);
        View mainView = this.findViewById(R.id.cordAppAnalyzer);
        // Installs the window insets listener on the root view, which edge-to-edge drawing relies
        // on.
        ViewCompat.setOnApplyWindowInsetsListener(mainView, new SwitchingCallback((byte) 7));

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);

        ViewPager2 pager = findViewById(R.id.viewPagerAppAnalyzer);
        pager.setAdapter(new MainPagerAdapter(this, (byte) 0));
        TabLayout tabLayout = findViewById(R.id.tabAppAnalyzer);
        new TabLayoutMediator(
                tabLayout,
                pager,
                (tab, position) -> tab.setText(tabs.get(position).getSecond())
        ).attach();

    }
}
