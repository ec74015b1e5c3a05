/*
 * Shows the details of one media codec. onCreate needs the codec_name and codec_mime extras and
 * finishes at once if either is missing. Otherwise it launches a MultiActionCoroutine in the
 * activity's lifecycle scope with this activity, the name and the MIME type. showCodecDetails
 * takes a CodecDetail and fills the title, info card, stats row, acceleration badge and property
 * list, plus the frame-rate, profile and color-format cards. An empty stats list hides the stats
 * row, and an empty list of frame rates, profiles or color formats hides that card.
 */
package com.obdevia.deviceinfo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import unnamed.AccessChecker;
import unnamed.AppUtils;
import unnamed.CodecDetail;
import unnamed.CodecInfo;
import unnamed.CoroutineLauncher;
import unnamed.MultiActionCoroutine;
import unnamed.SwitchingCallback;
import unnamed.ViewUtils;

public final class CodecDetailActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    @Override
    public final void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        // A false result from ensureReady stops creation before any layout is set.
        if (!AppUtils.ensureReady(this)) return;
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_codec_detail);
        View view = findViewById(R.id.cordCodecDetail);
        ViewCompat.setOnApplyWindowInsetsListener(view, new SwitchingCallback((byte) 21));
        setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));
        final String codecName = getIntent().getStringExtra("codec_name");
        final String codecMime = getIntent().getStringExtra("codec_mime");
        // Both extras are required; without either one the activity closes and no background work
        // is started.
        if (codecName == null || codecMime == null) {
            finish();
            return;
        }
        // Because the coroutine runs in the activity's lifecycle scope, it is cancelled when the
        // activity is destroyed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null,
                (scope, cont) -> new MultiActionCoroutine(0, this, codecName, codecMime, null).invoke(scope, (kotlin.coroutines.Continuation) cont), 3);
    }

    /**
     * Needs setContentView to have run, since every view is fetched by id and used without a null
     * check. Rows are added to the existing children of each container, so a second call appends
     * another full set of stats, properties and frame rates.
     */
    public final void showCodecDetails(CodecDetail detail) {
        CodecInfo info = detail.info;
        List<? extends Pair> properties = detail.properties;
        List<? extends Pair> frameRates = detail.frameRates;
        List<String> profiles = detail.profiles;
        List<String> colorFormats = detail.colorFormats;
        
        // This locale is used only to upper-case the acceleration badge text, so case mapping
        // follows it rather than the device default.
        Locale locale = AccessChecker.getLocale(this);
        
        // Header
        String typeLabel = getString(info.isEncoder ? R.string.codec_encoder : R.string.codec_decoder);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The title is the codec format, a space, then the localized encoder or decoder label.
            StringBuilder header = new StringBuilder(info.format);
            header.append(" ").append(typeLabel);
            supportActionBar.setTitle(header.toString());
        }
        
        // Info card
        TextView txtFormat = findViewById(R.id.txtFormat);
        txtFormat.setText(info.format);
        
        TextView txtCodecName = findViewById(R.id.txtCodecName);
        txtCodecName.setText(info.name);
        
        // Stats row
        LinearLayout layoutStats = findViewById(R.id.layoutStats);
        List<? extends Pair> stats = detail.stats;
        if (stats.isEmpty()) {
            layoutStats.setVisibility(View.GONE);
        } else {
            // All stat tiles share one background: the theme's colorOnPrimary, or the given
            // fallback if the attribute cannot be resolved, with alpha set to 31 of 255, about 12%
            // opacity.
            int statBackgroundColor = ColorUtils.setAlphaComponent(MaterialColors.getColor(layoutStats.getContext(), R.attr.colorOnPrimary, -7829368), 31);
            // A 6 dp gap is converted to pixels and then truncated by the int cast; at density
            // 2.75 this is 16.5, giving a 16 px margin.
            float statGapPx = 6.0F * getResources().getDisplayMetrics().density;
            int margin = (int) statGapPx;
            int index = 0;
            for (Pair statItem : stats) {
                String value = (String) statItem.getFirst();
                String label = (String) statItem.getSecond();
                View statView = getLayoutInflater().inflate(R.layout.item_codec_stat, layoutStats, false);
                Drawable statBackgroundDrawable = ViewUtils.roundedBackground(statView, statBackgroundColor, 8.0F, null);
                statView.setBackground(statBackgroundDrawable);
                
                TextView txtStatValue = statView.findViewById(R.id.txtStatValue);
                txtStatValue.setText(value);
                TextView txtStatLabel = statView.findViewById(R.id.txtStatLabel);
                txtStatLabel.setText(label);
                
                // Zero width with weight 1 and wrap-content height gives every stat tile an equal
                // share of the row's width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
                
                // Space between stat items, none before the first one
                if (index > 0) {
                    layoutParams.setMarginStart(margin);
                }
                
                statView.setLayoutParams(layoutParams);
                layoutStats.addView(statView);
                index++;
            }
        }

        // Acceleration Badge
        TextView txtAcceleration = findViewById(R.id.txtAcceleration);
        String accelerationText = info.isHardwareAccelerated
            ? getString(R.string.Hardware)
            : getString(R.string.codec_software);
        String accelerationUpper = accelerationText.toUpperCase(locale);
        txtAcceleration.setText(accelerationUpper);
        // Badge background and text colors come from two theme attributes, each falling back to
        // the same default color when unresolved.
        int badgeBackground = MaterialColors.getColor(txtAcceleration.getContext(), R.attr.colorOnPrimary, -7829368);
        int badgeText = MaterialColors.getColor(txtAcceleration.getContext(), R.attr.colorOnPrimaryContainer, -7829368);
        ViewUtils.styleBadge(txtAcceleration, badgeBackground, badgeText, 8.0F);
        
        // Properties
        LinearLayout layoutProperties = findViewById(R.id.layoutProperties);
        // Properties are added in list order with no empty check, so an empty list leaves this
        // container blank but still visible.
        for (Pair property : properties) {
            String title = (String) property.getFirst();
            String value = (String) property.getSecond();
            View propertyView = getLayoutInflater().inflate(R.layout.item_codec_property, layoutProperties, false);
            TextView txtPropertyTitle = propertyView.findViewById(R.id.txtPropertyTitle);
            TextView txtPropertyValue = propertyView.findViewById(R.id.txtPropertyValue);
            txtPropertyTitle.setText(title);
            txtPropertyValue.setText(value);
            ViewUtils.applyPropertyStyle(this, txtPropertyTitle, txtPropertyValue);
            layoutProperties.addView(propertyView);
        }
        
        // Frame rates
        View cardFrameRates = findViewById(R.id.cardFrameRates);
        if (frameRates.isEmpty()) {
            cardFrameRates.setVisibility(View.GONE);
        } else {
            LinearLayout layoutFrameRates = findViewById(R.id.layoutFrameRates);
            Iterator<? extends Pair> iterator = frameRates.iterator();

            // Highest frame rate, used to scale the progress bars
            int maxFps = ((Number) iterator.next().getSecond()).intValue();
            while (iterator.hasNext()) {
                int fps = ((Number) iterator.next().getSecond()).intValue();
                if (maxFps < fps) {
                    maxFps = fps;
                }
            }
            
            // Clamping to at least 1 keeps the division below from dividing by zero when every
            // rate is 0 or negative.
            int maxFpsValue = maxFps < 1 ? 1 : maxFps;
            
            String fpsLabel = getString(R.string.fps);
            
            for (Pair frameRate : frameRates) {
                String resolution = (String) frameRate.getFirst();
                int fps = ((Number) frameRate.getSecond()).intValue();
                
                View fpsView = getLayoutInflater().inflate(R.layout.item_codec_fps, layoutFrameRates, false);
                
                TextView txtResolution = fpsView.findViewById(R.id.txtResolution);
                txtResolution.setText(resolution);
                
                TextView txtFps = fpsView.findViewById(R.id.txtFps);
                String fpsText = fps + " " + fpsLabel;
                txtFps.setText(fpsText);
                
                LinearProgressIndicator progressFps = fpsView.findViewById(R.id.progressFps);
                // Each bar shows its rate as a percentage of the highest rate, truncated by
                // integer division: with a maximum of 120, 60 fps gives 50 and 59 fps gives 49,
                // and the top entry gets 100 whenever it is at least 1.
                int progress = (fps * 100) / maxFpsValue;
                progressFps.setProgress(progress);
                
                layoutFrameRates.addView(fpsView);
            }
        }
        
        // Profiles
        View cardProfiles = findViewById(R.id.cardProfiles);
        if (profiles.isEmpty()) {
            cardProfiles.setVisibility(View.GONE);
        } else {
            TextView txtProfiles = findViewById(R.id.txtProfiles);
            // Profiles are joined one per line into a single text view; the color formats below
            // follow the same scheme.
            String profilesText = String.join("\n", profiles);
            txtProfiles.setText(profilesText);
        }
        
        // Color Formats
        View cardColorFormats = findViewById(R.id.cardColorFormats);
        if (colorFormats.isEmpty()) {
            cardColorFormats.setVisibility(View.GONE);
        } else {
            TextView txtColorFormats = findViewById(R.id.txtColorFormats);
            String colorFormatsText = String.join("\n", colorFormats);
            txtColorFormats.setText(colorFormatsText);
        }
    }
}
