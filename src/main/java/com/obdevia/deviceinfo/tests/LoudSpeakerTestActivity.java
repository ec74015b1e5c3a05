/*
 * Runs a loudspeaker check: while the screen is resumed it loops a bundled test tone and asks the
 * player to use the built-in speaker when one is listed among the outputs. It shows which output
 * the sound is actually routed to, and tints that label with error colours when the route is not
 * the speaker. It also shows the music stream volume as a ring and a percentage, with step
 * buttons, and registers a settings observer on resume and removes it on pause. onCreate resolves
 * the views and theme colours and then sets the initialized flag, which gates the work in onResume
 * and onPause. onPause tears down the player and the breathing animation through stopPlayback, so
 * each resume builds a fresh player.
 */
package com.obdevia.deviceinfo.tests;

import unnamed.ContentChangeObserver;
import unnamed.TestInfo;
import unnamed.SwitchingCallback;

import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.color.MaterialColors;
import androidx.core.view.ViewCompat;
import androidx.activity.EdgeToEdge;
import unnamed.AppUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.VolumeRingView;

import unnamed.BaseActivity;

public final class LoudSpeakerTestActivity extends BaseActivity {

    public static final int DEFAULT_FLAGS = 0;

    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    public VolumeRingView volumeRing;
    public TextView volumePercentText;
    public TextView speakerRouteText;
    public MaterialButton volumeDownButton;
    public MaterialButton volumeUpButton;
    public AudioRouting.OnRoutingChangedListener routingChangedListener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Built with the main-thread handler, registered in onResume and unregistered in onPause, so
     * it is only watching while the screen is in front.
     */
    public final ContentChangeObserver settingsObserver = new ContentChangeObserver(this, mainHandler, (byte) 2);
    /**
     * Runs from 0 to 1 and back for as long as the tone plays, feeding the ring's breath value; it
     * is null whenever playback is stopped.
     */
    public ValueAnimator breathAnimator;

    public int onSurfaceVariantColor;
    public int surfaceContainerHighColor;
    public int errorContainerColor;
    public int onErrorContainerColor;
    public int primaryColor;
    public int errorColor;
    /**
     * Set only at the end of onCreate, so it stays false when ensureReady fails and onCreate
     * returns early; onResume and onPause then skip their work because no views or colours were
     * set up.
     */
    public boolean initialized;
    /**
     * The route label's pill background; updateRouteLabel recolours this one instance rather than
     * making a new drawable.
     */
    public final MaterialShapeDrawable backgroundDrawable;

    /**
     * Builds the pill shape before any view exists, so the final field is ready when onCreate
     * assigns it to the label.
     */
    public LoudSpeakerTestActivity() {
        // Rounded corners sized at half of the view, straight edges
        RelativeCornerSize halfCornerSize = new RelativeCornerSize(0.5f);
        ShapeAppearanceModel.Builder shape = ShapeAppearanceModel.builder();
        shape.setTopLeftCorner(new RoundedCornerTreatment());
        shape.setTopRightCorner(new RoundedCornerTreatment());
        shape.setBottomRightCorner(new RoundedCornerTreatment());
        shape.setBottomLeftCorner(new RoundedCornerTreatment());
        shape.setTopLeftCornerSize(halfCornerSize);
        shape.setTopRightCornerSize(halfCornerSize);
        shape.setBottomRightCornerSize(halfCornerSize);
        shape.setBottomLeftCornerSize(halfCornerSize);
        shape.setTopEdge(new EdgeTreatment());
        shape.setRightEdge(new EdgeTreatment());
        shape.setBottomEdge(new EdgeTreatment());
        shape.setLeftEdge(new EdgeTreatment());
        backgroundDrawable = new MaterialShapeDrawable(shape.build());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When ensureReady reports false, onCreate stops before any view or colour is set and
        // initialized stays false.
        if (!AppUtils.ensureReady(this)) {
            return;
        }
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_test_loudspeaker);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cordLoudSpeakerTest), new SwitchingCallback((byte) 18));

        setupToolbar(findViewById(R.id.toolbar));
        // Hardware volume keys on this screen then change the music stream, which is the stream
        // the media-usage tone plays on and the ring displays.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        MaterialButton imgBtnFailed = findViewById(R.id.imgBtnFailed);
        MaterialButton imgBtnSuccess = findViewById(R.id.imgBtnSuccess);

        // Fail stores 0 and pass stores 1, both under the same "loudspeaker" key.
        imgBtnFailed.setOnClickListener(v -> TestInfo.storeResult(this, "loudspeaker", 0));

        imgBtnSuccess.setOnClickListener(v -> TestInfo.storeResult(this, "loudspeaker", 1));

        // Volume
        volumeRing = findViewById(R.id.volumeRing);
        volumePercentText = findViewById(R.id.txtVolumePercent);
        speakerRouteText = findViewById(R.id.txtSpeakerRoute);
        volumeDownButton = findViewById(R.id.btnVolumeDown);
        volumeUpButton = findViewById(R.id.btnVolumeUp);
        // These views may be absent from the layout, so every later use of them checks for null.
        if (volumeDownButton != null) {
            volumeDownButton.setOnClickListener(v -> adjustVolume(AudioManager.ADJUST_LOWER));
        }

        if (volumeUpButton != null) {
            volumeUpButton.setOnClickListener(v -> adjustVolume(AudioManager.ADJUST_RAISE));
        }

        Object audioService = getSystemService(Context.AUDIO_SERVICE);
        // audioManager stays null if the service is missing or of another type, and every later
        // use of it is guarded.
        audioManager = audioService instanceof AudioManager
                ? (AudioManager) audioService
                : null;
        // Each theme colour falls back to a fixed ARGB value when the current theme does not
        // define the attribute.
        Integer colorOnSurfaceVariant = MaterialColors.getColorOrNull(this, R.attr.colorOnSurfaceVariant);
        onSurfaceVariantColor = colorOnSurfaceVariant != null ? colorOnSurfaceVariant : 0xFF44474E;

        Integer colorSurfaceContainerHigh = MaterialColors.getColorOrNull(this, R.attr.colorSurfaceContainerHigh);
        surfaceContainerHighColor = colorSurfaceContainerHigh != null ? colorSurfaceContainerHigh : 0xFFE7E8EE;

        Integer colorErrorContainer = MaterialColors.getColorOrNull(this, R.attr.colorErrorContainer);
        errorContainerColor = colorErrorContainer != null ? colorErrorContainer : 0xFFFFDAD6;

        Integer colorOnErrorContainer = MaterialColors.getColorOrNull(this, R.attr.colorOnErrorContainer);
        onErrorContainerColor = colorOnErrorContainer != null ? colorOnErrorContainer : 0xFF93000A;

        Integer colorPrimary = MaterialColors.getColorOrNull(this, R.attr.colorPrimary);
        primaryColor = colorPrimary != null ? colorPrimary : 0xFF415F91;

        Integer colorError = MaterialColors.getColorOrNull(this, R.attr.colorError);
        errorColor = colorError != null ? colorError : 0xFFBA1A1A;

        // Starts the label in the neutral speaker colour until the first routing report changes
        // it.
        backgroundDrawable.setFillColor(ColorStateList.valueOf(surfaceContainerHighColor));
        if (speakerRouteText != null) speakerRouteText.setBackground(backgroundDrawable);
        initialized = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!initialized) return;
        // notifyForDescendants is true, so changes under any Settings.System URI reach the
        // observer, not only changes to the root URI.
        getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI,
                true,
                settingsObserver
        );
        // Not animated, so the ring jumps straight to a volume the user may have changed while
        // away.
        updateVolumeUi(false);

        // Start a looping test tone, preferably through the built-in speaker
        if (mediaPlayer == null) {
            try {
                AudioAttributes attrs = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();

                AudioManager am = audioManager;
                // Session id 0 is passed when there is no AudioManager or generation returns a
                // non-positive value such as AudioManager.ERROR.
                int sessionId = 0;
                if (am != null) {
                    Integer generated = am.generateAudioSessionId();

                    sessionId = (generated != null && generated > 0)
                            ? generated
                            : 0;
                }

                // MediaPlayer.create returns null when the resource cannot be prepared; in that
                // case nothing plays and no animator starts.
                MediaPlayer mp = MediaPlayer.create(
                        this,
                        R.raw.test_tone,
                        attrs,
                        sessionId
                );

                if (mp != null) {
                    if (am != null) {
                        AudioDeviceInfo[] outputs = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                        AudioDeviceInfo loudspeaker = null;

                        if (outputs != null) {
                            // Takes the first output of type built-in speaker; if none is listed,
                            // no preferred device is set and the system routes as usual.
                            for (AudioDeviceInfo device : outputs) {
                                if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                                    loudspeaker = device;
                                    break;
                                }
                            }

                            if (loudspeaker != null) {
                                // A preferred device is only a request, so the system may still
                                // route elsewhere, for example to connected headphones, and the
                                // routing listener then reports that route.
                                mp.setPreferredDevice(loudspeaker);
                            }
                        }
                    }

                    // Registered with mainHandler, so updateRouteLabel changes the views on the
                    // main thread whenever the route changes.
                    routingChangedListener = router -> updateRouteLabel(router.getRoutedDevice());
                    mp.addOnRoutingChangedListener(routingChangedListener, mainHandler);
                    mp.setLooping(true);
                    mp.start();
                    mediaPlayer = mp;

                    if (breathAnimator != null) breathAnimator.cancel();
                    breathAnimator = ValueAnimator.ofFloat(0f, 1f);
                    // The 1100 ms run from 0 to 1 reverses, so one full breath in and out takes
                    // 2200 ms and repeats until it is cancelled.
                    breathAnimator.setDuration(1100);
                    breathAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    breathAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    breathAnimator.addUpdateListener(a -> { if (volumeRing != null) volumeRing.setBreath((Float) a.getAnimatedValue()); });
                    breathAnimator.start();
                    // Sets the label at once instead of waiting for a routing callback.
                    updateRouteLabel(mp.getRoutedDevice());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // After a failure the screen has no tone or animation, but the volume controls and
                // verdict buttons still work.
                stopPlayback();
            }
        }
    }

    @Override
    public final void onPause() {
        // Skips unregistering because onResume never registered the observer when initialization
        // had failed.
        if (!initialized) {
            super.onPause();
            return;
        }
        getContentResolver().unregisterContentObserver(settingsObserver);
        stopPlayback();
        super.onPause();
    }

    /**
     * Can run more than once: each step checks for null and clears its field, so a second call
     * finds nothing left to stop.
     */
    public final void stopPlayback() {
        if (breathAnimator != null) breathAnimator.cancel();
        breathAnimator = null;
        if (volumeRing != null) volumeRing.setBreath(0f);
        MediaPlayer mp = mediaPlayer;
        if (mp != null) {
            // The field is cleared before teardown, so onResume will build a new player next time.
            mediaPlayer = null;
            if (routingChangedListener != null) {
                try {
                    mp.removeOnRoutingChangedListener(routingChangedListener);
                } catch (Exception ignored) {
                }
            }
            routingChangedListener = null;

            try {
                // Stop and release sit in separate try blocks, so a failure to stop does not skip
                // the release.
                if (mp.isPlaying()) mp.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                mp.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The volume buttons: one step of the music stream down or up. */
    public final void adjustVolume(int direction) {
        // Flags 0 show no system volume panel, so the ring is the only feedback; for example, at 7
        // of 15 ADJUST_RAISE gives 8.
        if (audioManager != null) audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0);
        // Reads the volume back rather than predicting it, because the system may clamp the step;
        // true asks the ring to animate.
        updateVolumeUi(true);
    }

    public final void updateVolumeUi(boolean animate) {
        AudioManager am = audioManager;
        // All three values stay 0 if there is no AudioManager or a query throws, and the max check
        // below treats that as unknown.
        int current = 0;
        int max = 0;
        int min = 0;
        if (am != null) {
            try {
                current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                min = am.getStreamMinVolume(AudioManager.STREAM_MUSIC);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With no usable maximum the fraction cannot be computed, so the ring is emptied, the text
        // is cleared and both buttons are disabled.
        if (max <= 0) {
            if (volumeRing != null) volumeRing.setVolume(0f, false);
            if (volumePercentText != null) volumePercentText.setText(null);
            if (volumeDownButton != null) volumeDownButton.setEnabled(false);
            if (volumeUpButton != null) volumeUpButton.setEnabled(false);
            return;
        }

        // The fraction is measured against max only, not max minus min; for example, 7 of 15 gives
        // 0.4667, shown as 46 because the cast truncates.
        float fraction = (float) current / (float) max;
        boolean muted = current == 0;
        // Muted means a volume of exactly 0; the text then shows the muted string in the error
        // colour instead of a percentage.
        String percent = muted ? getString(R.string.muted) : getString(R.string.speaker_volume_percent, (int) (fraction * 100));

        if (volumeRing != null) volumeRing.setMuted(muted);
        if (volumeRing != null) volumeRing.setVolume(fraction, animate);
        if (volumeRing != null) {
            volumeRing.setContentDescription(getString(R.string.speaker_volume_description, percent));
        }

        if (volumePercentText != null) volumePercentText.setText(percent);
        if (volumePercentText != null) volumePercentText.setTextColor(muted ? errorColor : primaryColor);

        // Down is enabled only above the stream minimum and up only below the maximum; for
        // example, with min 0, max 15 and current 15, up is disabled.
        if (volumeDownButton != null) volumeDownButton.setEnabled(current > min);
        if (volumeUpButton != null) volumeUpButton.setEnabled(current < max);
    }

    public final void updateRouteLabel(AudioDeviceInfo device) {
        // A null device means no route is known, so the label is hidden rather than left showing
        // old text.
        if (device == null) {
            if (speakerRouteText != null) speakerRouteText.setVisibility(View.GONE);
            return;
        }

        int nameRes;
        // Maps the device type to a short name: wired and USB headsets share one label, A2DP and
        // SCO share another, and any other type gets the other-output name.
        switch (device.getType()) {
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                nameRes = R.string.loudspeaker_test;
                break;
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                nameRes = R.string.ear_speaker_test;
                break;
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                nameRes = R.string.headphones;
                break;
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                nameRes = R.string.bluetooth;
                break;
            default:
                nameRes = R.string.output_other;
        }

        if (speakerRouteText != null) speakerRouteText.setVisibility(View.VISIBLE);
        if (speakerRouteText != null) {
            speakerRouteText.setText(getString(R.string.speaker_playing_through, getString(nameRes)));
        }

        // Only the built-in speaker counts as correct and keeps the neutral colours; every other
        // route, the earpiece included, turns the pill to the error container colours.
        boolean isLoudspeaker = device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER;
        backgroundDrawable.setFillColor(ColorStateList.valueOf(isLoudspeaker ? surfaceContainerHighColor : errorContainerColor));
        if (speakerRouteText != null) {
            speakerRouteText.setTextColor(isLoudspeaker ? onSurfaceVariantColor : onErrorContainerColor);
        }
    }

}
