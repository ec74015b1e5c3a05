/*
 * Supplies the main screen's options menu. It inflates R.menu.menu_main and hides the remove-ads
 * item for premium users each time the menu is prepared. Each selected item id maps to one action:
 * most start an activity from MainActivity, rate opens a store listing chosen by installer
 * package, and share-report shows a bottom sheet.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.view.MenuProvider;

import com.obdevia.deviceinfo.AboutActivity;
import com.obdevia.deviceinfo.DonateActivity;
import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.settings.SettingsActivity;
import com.obdevia.deviceinfo.tools.AppAnalyzerActivity;
import com.obdevia.deviceinfo.tools.DataUsageActivity;
import com.obdevia.deviceinfo.tools.ExportActivity;
import com.obdevia.deviceinfo.tools.PermissionActivity;
import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity;
import com.obdevia.deviceinfo.widget.WidgetActivity;

import java.util.Objects;

public final class MainMenuCallback implements MenuProvider {
    public final MainActivity activity;

    public MainMenuCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {

        // Each handled id returns true to consume the selection. Unknown ids return false, so
        // other menu handlers still get them.
        int id = menuItem.getItemId();

        if (id == R.id.action_about) {
            activity.startActivity(new Intent(activity, AboutActivity.class));
            return true;
        } else if (id == R.id.action_remove_ads) {
            activity.startActivity(new Intent(activity, DonateActivity.class));
            return true;
        } else if (id == R.id.action_rate) {
            PackageManager pm = activity.getPackageManager();
            // The app's own installer package is looked up, and equals is called on it, so the
            // result must be non-null.
            String sourceStore = PackageUtils.getInstallerPackage(pm, "com.obdevia.deviceinfo", activity);
            Intent intent;
            if (sourceStore.equals("com.sec.android.app.samsungapps")) {
                // When the installer matches that store package, a deep link to its product page
                // is used.
                intent = new Intent("android.intent.action.VIEW", Objects.requireNonNull(Uri.parse("samsungapps://ProductDetail/com.obdevia.deviceinfo")));
            } else {
                // Otherwise the web listing link is limited to one app package, so it opens in
                // that app rather than a browser.
                intent = new Intent("android.intent.action.VIEW", Objects.requireNonNull(Uri.parse("https://play.google.com/store/apps/details?id=com.obdevia.deviceinfo"))).setPackage("com.android.vending");
                intent.getClass();
            }
            PackageManager packageManager = activity.getPackageManager();
            // startActivity throws when no activity can take the intent, so resolveActivity is
            // checked first.
            if (intent.resolveActivity(packageManager) != null) {
                activity.startActivity(intent);
                return true;
            }
            // With no app to open the link, a short toast is shown, and the item still counts as
            // handled.
            Toast.makeText(activity, activity.getString(R.string.play_store_not_found), Toast.LENGTH_SHORT).show();
            return true;
        } else if (id == R.id.action_settings) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
            return true;
        } else if (id == R.id.action_export) {
            activity.startActivity(new Intent(activity, ExportActivity.class));
            return true;
        } else if (id == R.id.action_app_analyzer) {
            activity.startActivity(new Intent(activity, AppAnalyzerActivity.class));
            return true;
        } else if (id == R.id.action_wifi_analyzer) {
            activity.startActivity(new Intent(activity, WifiAnalyzerActivity.class));
            return true;
        } else if (id == R.id.action_permissions) {
            activity.startActivity(new Intent(activity, PermissionActivity.class));
            return true;
        } else if (id == R.id.action_data_usage) {
            activity.startActivity(new Intent(activity, DataUsageActivity.class));
            return true;
        } else if (id == R.id.action_widgets) {
            activity.startActivity(new Intent(activity, WidgetActivity.class));
            return true;
        } else if (id == R.id.action_share_report) {
            // The report bottom sheet is shown with the tag BottomShare through the activity's
            // support fragment manager.
            new ShareBottomSheet().show(activity.getSupportFragmentManager(), "BottomShare");
            return true;
        }

        return false;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        // getClass() on both arguments only forces a NullPointerException for null input before
        // inflating.
        menu.getClass();
        menuInflater.getClass();

        menuInflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        menu.getClass();
        // Premium status is read each time the menu is prepared. This code only hides the item;
        // for non-premium users it is left as inflated, and a missing item is tolerated.
        MenuItem donate = menu.findItem(R.id.action_remove_ads);
        if (PremiumManager.getInstance(activity).isPremium()) {
            if (donate != null) {
                donate.setVisible(false);
            }
        }
    }
}
