/*
 * Builds the about screen once AppUtils.ensureReady allows it. onCreate sets up edge-to-edge
 * display, an insets listener and the toolbar. It styles the ad-free label and shows or hides it
 * by premium status, fills in the package name and version, and gives every button its own
 * ActionClickListener keyed by a byte code. openSocialLink maps a known key to an app package, a
 * web URL and a deep link. It opens the deep link when that app is installed and enabled, and
 * otherwise opens the web URL through IntentUtils.
 */
package com.obdevia.deviceinfo;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import unnamed.ActionClickListener;
import unnamed.AppUtils;
import unnamed.IntentUtils;
import unnamed.PremiumManager;
import unnamed.SwitchingCallback;

public final class AboutActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // When ensureReady returns false, onCreate ends right after super.onCreate, so no layout
        // is set and none of the views below are looked up.
        if (!AppUtils.ensureReady(this)) {
            return;
        }

        // Edge-to-edge is turned on before setContentView so content can draw behind the system
        // bars; the insets listener installed on the coordinator layout then receives the window
        // insets.
        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_about);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        // Set insets.
        View coordinatorLayout = findViewById(R.id.cordAbout);
        ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout, new SwitchingCallback((byte) 0));

        setSupportActionBar(toolbar);

        final MaterialButton donateBtn = findViewById(R.id.btnDonate);
        TextView txtAdFree = findViewById(R.id.txtAdFree);

        // Rounded background for the ad-free label
        // Every corner of the label is rounded alike, 20 px each.
        ShapeAppearanceModel shapeAppearance = ShapeAppearanceModel.builder()
                .setAllCorners(CornerFamily.ROUNDED, 20.0F)
                .build();
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        // The fill is read from the static MainActivity.overlayColor at creation time, so it
        // takes whatever value that field holds then.
        shapeDrawable.setFillColor(ColorStateList.valueOf(MainActivity.overlayColor));
        txtAdFree.setBackground(shapeDrawable);
        // Premium status decides both the label and the button caption: premium users see the
        // ad-free label and a donate caption, others get the label removed from layout (GONE) and
        // a remove-ads caption, while the same listener is attached to donateBtn in both cases.
        if (PremiumManager.getInstance(this).isPremium()) {
            // Show Ad Free Text
            txtAdFree.setVisibility(View.VISIBLE);
            donateBtn.setText(getString(R.string.donate));
        } else {
            // Hide Ad Free Text
            txtAdFree.setVisibility(View.GONE);
            donateBtn.setText(getString(R.string.remove_ads));
        }

        TextView txtVersion = findViewById(R.id.txtVersion);
        TextView txtPackageName = findViewById(R.id.txtPackageName);

        // findViewById returns null when the id is absent from the inflated layout, so these two
        // views are filled only if present; the buttons around them are used without such a check.
        if (txtPackageName != null) {
            txtPackageName.setText(getApplicationContext().getPackageName());
        }

        if (txtVersion != null) {
            // The version shown is a fixed literal, not read from the package manager, so it
            // changes only when this line is edited.
            txtVersion.setText("3.4.4.7 (346)");
        }

        // Each button gets its own ActionClickListener holding this activity and a distinct byte
        // code; the codes 0 to 9 are each used exactly once, with the two Telegram buttons taking
        // 0 and 1.
        donateBtn.setOnClickListener(new ActionClickListener(this, (byte) 2));
        final MaterialButton translateBtn = findViewById(R.id.btnTranslate);
        translateBtn.setOnClickListener(new ActionClickListener(this, (byte) 3));
        final MaterialButton emailBtn = findViewById(R.id.btnEmail);
        emailBtn.setOnClickListener(new ActionClickListener(this, (byte) 4));
        final MaterialButton facebookBtn = findViewById(R.id.btnFacebook);
        facebookBtn.setOnClickListener(new ActionClickListener(this, (byte) 5));
        final MaterialButton twitterBtn = findViewById(R.id.btnTwitter);
        twitterBtn.setOnClickListener(new ActionClickListener(this, (byte) 6));
        final MaterialButton linkedinBtn = findViewById(R.id.btnLinkedIn);
        linkedinBtn.setOnClickListener(new ActionClickListener(this, (byte) 7));
        final MaterialButton webBtn = findViewById(R.id.btnWeb);
        webBtn.setOnClickListener(new ActionClickListener(this, (byte) 8));
        final MaterialButton xdaBtn = findViewById(R.id.btnXda);
        xdaBtn.setOnClickListener(new ActionClickListener(this, (byte) 9));
        final MaterialButton telegramBtn = findViewById(R.id.btnTelegram);
        telegramBtn.setOnClickListener(new ActionClickListener(this, (byte) 0));
        final MaterialButton telegramJoinBtn = findViewById(R.id.btnTelegramJoin);
        telegramJoinBtn.setOnClickListener(new ActionClickListener(this, (byte) 1));
    }

    /**
     * Only the keys "facebook", "twitter" and "telegram" are matched; any other key leaves all
     * three strings empty before the lookup below.
     */
    public final void openSocialLink(String socialMedia) {
        String httpsUrl = "";
        String pkgName = "";
        String deepLink = "";

        try {
            switch (socialMedia) {
                case "facebook":
                    pkgName = "com.faceb@@k.k@tana";
                    httpsUrl = "https://www.facebook.com/samplepage";
                    deepLink = "fb://page/100000000000000";
                    break;
                case "twitter":
                    pkgName = "com.twitter.android";
                    httpsUrl = "https://twitter.com/samplepage";
                    deepLink = "twitter://user?screen_name=samplepage";
                    break;
                case "telegram":
                    pkgName = "org.telegram.messenger";
                    httpsUrl = "https://t.me/SampleGroup";
                    deepLink = "tg://resolve?domain=SampleGroup";
                    break;
            }
            // Open the installed app if it is enabled, otherwise fall back to the web page
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(pkgName, 0);
            if (appInfo.enabled) {
                Uri uri = Uri.parse(deepLink);
                this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                // An app that is installed but disabled skips the deep link and goes straight to
                // the web page.
                IntentUtils.openUrl(this, httpsUrl);
            }
        } catch (Exception ignored) {
            // Any exception in the try block, including one thrown during the switch, falls back
            // to whatever web URL had been set before it was thrown.
            IntentUtils.openUrl(this, httpsUrl);
        }
    }

    public static final int DEFAULT_VALUE = 0;
}
