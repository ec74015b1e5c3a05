/*
 * Shows one app's icon, name and package, then starts loading its usage for a chosen day range.
 * The package name, display name and range code come from the launching intent. If the package
 * name is missing, setup stops after the toolbar. If the package cannot be resolved, the activity
 * finishes. Otherwise it fills the header, works out a window from a local midnight some days back
 * up to now, and launches a coroutine in the lifecycle scope with the activity and both bounds.
 */
package com.obdevia.deviceinfo.tools;

import androidx.lifecycle.LifecycleOwnerKt;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.obdevia.deviceinfo.R;

import java.util.Calendar;
import java.util.Locale;

import unnamed.AppUsageUiCoroutine;
import unnamed.AppUtils;
import unnamed.ClickHandler2;
import unnamed.SwitchingCallback;
import unnamed.ThemedActivity;
import unnamed.CoroutineLauncher;

public final class AppScreenTimeActivity extends ThemedActivity {

    /**
     * Range code used when the intent has no "date_range" extra. Code 0 selects today only.
     */
    public static final int DEFAULT_DATE_RANGE = 0;

    public final Locale locale = Locale.US;
    public String appPackageName;
    public String appName;
    /**
     * Range code: 0 means today, 1 means the last seven calendar days including today, and any
     * other value means the last thirty.
     */
    public int dateRange;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppUtils.ensureReady(this)) return;
        EdgeToEdge.enable(this);

        this.setContentView(R.layout.activity_app_screen_time);
        View mainView = this.findViewById(R.id.cordScreenTime);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, new SwitchingCallback((byte) 7));

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);

        String packageName = this.getIntent().getStringExtra("package_name");
        // Without a package name the activity stays open with an empty header, and no usage load
        // is started.
        if (packageName == null) {

            return;
        }

        this.appPackageName = packageName;
        String name = this.getIntent().getStringExtra("app_name");
        // A missing app name becomes an empty string, which the header then shows as is.
        this.appName = name == null ? "" : name;
        this.dateRange = this.getIntent().getIntExtra("date_range", DEFAULT_DATE_RANGE);

        ApplicationInfo appInfo;
        // Any failure here, such as an unknown package, finishes the activity before any view is
        // filled.
        try {
            PackageManager packageManager = this.getPackageManager();
            appInfo = packageManager.getApplicationInfo(this.appPackageName, 0);
        } catch (Throwable e) {
            this.finish();
            return;
        }

        ImageView appIcon = findViewById(R.id.imgAppIcon);
        TextView appNameText = findViewById(R.id.txtAppName);
        TextView packageNameText = findViewById(R.id.txtPackageName);
        ConstraintLayout appLayout = findViewById(R.id.constraintAppInfo);

        appLayout.setOnClickListener(new ClickHandler2(this, (byte) 1));

        String displayName = this.appName;

        appNameText.setText(displayName);

        packageNameText.setText(this.appPackageName);

        appIcon.setImageDrawable(appInfo.loadIcon(this.getPackageManager()));

        Calendar cal = Calendar.getInstance();

        // The end bound is read before the calendar is changed, so the window always ends at the
        // current moment.
        long endTime = cal.getTimeInMillis();
        long startTime;
        switch(this.dateRange) {
            case 0:
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                startTime = cal.getTimeInMillis();
                break;
            case 1:
                // Example: at 15:30 on the 10th, going back six days and zeroing the time gives
                // 00:00 on the 4th. The window then covers the 4th through the 10th, which is
                // seven calendar days.
                cal.add(Calendar.DAY_OF_YEAR, -6);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                startTime = cal.getTimeInMillis();
                break;
            default:
                // Going back 29 days plus today gives thirty calendar days. For instance, from the
                // 30th the window starts at 00:00 on the 1st.
                cal.add(Calendar.DAY_OF_YEAR, -29);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                startTime = cal.getTimeInMillis();
        }

        // Because the work runs in the lifecycle scope, it is cancelled when the activity is
        // destroyed. The coroutine receives this activity and both bounds in epoch milliseconds.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new AppUsageUiCoroutine(this, startTime, endTime, null, (byte) 1), 3);
    }
}
