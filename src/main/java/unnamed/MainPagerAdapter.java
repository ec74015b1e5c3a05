package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obdevia.deviceinfo.R;

/**
 * Pager adapter; kind 1 holds the main screen's tabs, kind 0 the app analyzer's pages (one
 * AppListHost per AppAnalyzerActivity tab, grouping by the tab's key). The order follows the report's section
 * order, with the dashboard first (back returns to page 0) and the tests last.
 */
public final class MainPagerAdapter extends FragmentStateAdapter {
    /** Main screen tab titles, in page order. */
    public static final int[] MAIN_TITLES = {
            R.string.dashboard, R.string.device, R.string.cpu, R.string.battery, R.string.network,
            R.string.connectivity, R.string.display, R.string.memory, R.string.thermal,
            R.string.sensors, R.string.apps, R.string.tests};

    public final FragmentActivity activity;
    public final byte kind;

    public MainPagerAdapter(FragmentActivity activity, byte kind) {
        super(activity);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        if (kind == 0) return com.obdevia.deviceinfo.tools.AppAnalyzerActivity.tabs.size();
        return MAIN_TITLES.length;
    }

    public CharSequence getPageTitle(int position) {
        return activity.getString(MAIN_TITLES[position]);
    }

    @Override
    public Fragment createFragment(int position) {
        if (kind == 0) return AppListHost.newInstance(com.obdevia.deviceinfo.tools.AppAnalyzerActivity.tabs.get(position).getFirst());
        switch (position) {
            case 0: return new DashboardFragment();
            case 1: return new DeviceInfoFragment();
            case 2: return new CpuInfoFragment();
            case 3: return new BatteryFragment();
            case 4: return new NetworkInfoFragment();
            case 5: return new ConnectivityTabFragment();
            case 6: return new DisplayInfoFragment();
            case 7: return new SensorsFragment();
            case 8: return new ThermalFragment();
            case 9: return new SensorFragment();
            case 10: return new AppsTabFragment();
            default: return new TestsTabFragment();
        }
    }
}
