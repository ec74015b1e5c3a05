/*
 * Runs an ear-speaker check. While the screen is in the foreground, it switches audio into
 * communication mode, steers output to the built-in earpiece and loops a test tone with voice-call
 * attributes, then undoes all of this on pause. onCreate builds the views and theme colors and
 * then sets isLayoutReady, which gates the audio work in onResume and onPause, so a failed setup
 * skips it. onResume saves the current mode and route, starts the tone and a breathing animation,
 * and labels the device the player is routed to. stopTone and the restore step in onPause reverse
 * that work, and the volume ring and buttons act on the voice-call stream through updateVolumeUi.
 */
package com.obdevia.deviceinfo.tests;

import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.media.AudioRouting;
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
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.VolumeRingView;

import java.util.List;
import java.util.WeakHashMap;

import unnamed.BaseActivity;

public final class EarSpeakerTestActivity extends BaseActivity {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * The looping tone player. It is assigned only after start succeeds and is cleared by
     * stopTone; onResume skips creating a tone while it is non-null.
     */
    public MediaPlayer player;
    // Routing listener registered on the player while the tone plays.
    public AudioRouting.OnRoutingChangedListener routingChangedListener;
    /**
     * Set as the last step of onCreate. While it is false, onResume and onPause do no audio work,
     * so an early return from onCreate leaves nothing registered or overridden that would need
     * undoing.
     */
    public boolean isLayoutReady = false;
    /**
     * The mode and speakerphone state are read in onResume before being overridden and are written
     * back in onPause. savedSpeakerphoneOn is only captured and restored below Android 12 (S).
     */
    public int savedAudioMode = AudioManager.MODE_NORMAL;
    public boolean savedSpeakerphoneOn = false;

    /**
     * Pill-shaped background for the route label: every corner is rounded at half of the bounds'
     * shorter side. Its fill color is swapped by updateRouteLabel.
     */
    public final MaterialShapeDrawable backgroundDrawable;
    public TextView speakerRouteText;
    public VolumeRingView volumeRing;
    public TextView volumePercentText;
    public MaterialButton volumeDownButton;
    public MaterialButton volumeUpButton;

    public AudioManager audioManager;

    // Theme colors, resolved in onCreate.
    public int onSurfaceVariantColor;
    public int surfaceContainerHighColor;
    public int errorContainerColor;
    public int onErrorContainerColor;
    public int primaryColor;
    public int errorColor;

    // Slow "breathing" pulse shown while the tone is playing, driven by an infinite ValueAnimator.
    public ValueAnimator breathAnimator;
    // Watches system setting changes so the volume ring updates live.
    public final ContentChangeObserver settingsObserver;
    /**
     * Main-thread handler shared by the settings observer and the routing listener, so both
     * deliver their callbacks on the UI thread.
     */
    public final Handler mainHandler;

    // Whether the audio mode and route were changed in onResume and must be restored.
    public boolean routeOverridden = false;

    public EarSpeakerTestActivity() {
        RoundedCornerTreatment topLeft = new RoundedCornerTreatment();
        RoundedCornerTreatment topRight = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomLeft = new RoundedCornerTreatment();
        RoundedCornerTreatment bottomRight = new RoundedCornerTreatment();

        EdgeTreatment topEdge = new EdgeTreatment();
        EdgeTreatment rightEdge = new EdgeTreatment();
        EdgeTreatment bottomEdge = new EdgeTreatment();
        EdgeTreatment leftEdge = new EdgeTreatment();

        RelativeCornerSize corner = new RelativeCornerSize(0.5f);

        ShapeAppearanceModel.Builder backBuilder = ShapeAppearanceModel.builder();
        backBuilder.setTopLeftCorner(topLeft);
        backBuilder.setTopRightCorner(topRight);
        backBuilder.setBottomRightCorner(bottomLeft);
        backBuilder.setBottomLeftCorner(bottomRight);
        backBuilder.setTopLeftCornerSize(corner);
        backBuilder.setTopRightCornerSize(corner);
        backBuilder.setBottomRightCornerSize(corner);
        backBuilder.setBottomLeftCornerSize(corner);
        backBuilder.setTopEdge(topEdge);
        backBuilder.setRightEdge(rightEdge);
        backBuilder.setBottomEdge(bottomEdge);
        backBuilder.setLeftEdge(leftEdge);

        backgroundDrawable = new MaterialShapeDrawable(backBuilder.build());

        mainHandler = new Handler(Looper.getMainLooper());
        // The observer is built here so that it already exists when onResume registers it and
        // onPause unregisters it.
        settingsObserver = new ContentChangeObserver(this, mainHandler, (byte) 1);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the readiness check fails, onCreate returns before any view lookup and before
        // isLayoutReady is set, so onResume and onPause skip their audio steps.
        if (!AppUtils.ensureReady(EarSpeakerTestActivity.this)) return;

        EdgeToEdge.enable(this);

        setContentView(R.layout.activity_test_ear_speaker);

        View coordinatorLayout = findViewById(R.id.cordEarSpeakerTest);
        SwitchingCallback contentViewListener = new SwitchingCallback((byte) 19);
        ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout, contentViewListener);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Hardware volume keys then adjust the voice-call stream, which is the same stream the
        // on-screen buttons and ring read and change.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

        MaterialButton imgBtnFailed = findViewById(R.id.imgBtnFailed);
        MaterialButton imgBtnSuccess = findViewById(R.id.imgBtnSuccess);

        // The result buttons record 0 for failed and 1 for passed, under the key "earspeaker".
        imgBtnFailed.setOnClickListener(v -> TestInfo.storeResult(this, "earspeaker", 0));
        imgBtnSuccess.setOnClickListener(v -> TestInfo.storeResult(this, "earspeaker", 1));

        volumeRing = findViewById(R.id.volumeRing);
        volumePercentText = findViewById(R.id.txtVolumePercent);
        speakerRouteText = findViewById(R.id.txtSpeakerRoute);
        volumeDownButton = findViewById(R.id.btnVolumeDown);
        volumeUpButton = findViewById(R.id.btnVolumeUp);
        // Views are null-checked, so a missing button simply gets no listener.
        if (volumeDownButton != null) {
            volumeDownButton.setOnClickListener(v -> adjustVolume(AudioManager.ADJUST_LOWER));
        }
        if (volumeUpButton != null) {
            volumeUpButton.setOnClickListener(v -> adjustVolume(AudioManager.ADJUST_RAISE));
        }

        Object systemService = getSystemService(Context.AUDIO_SERVICE);
        // audioManager stays null if the service is not an AudioManager, and every later use
        // checks for that.
        audioManager = systemService instanceof AudioManager ? (AudioManager) systemService : null;

        // Each theme color falls back to a fixed ARGB literal when its attribute does not resolve.
        Integer onSurfaceVariant = MaterialColors.getColorOrNull(this, R.attr.colorOnSurfaceVariant);
        onSurfaceVariantColor = onSurfaceVariant != null ? onSurfaceVariant : 0xFF44474E;
        Integer surfaceContainerHigh = MaterialColors.getColorOrNull(this, R.attr.colorSurfaceContainerHigh);
        surfaceContainerHighColor = surfaceContainerHigh != null ? surfaceContainerHigh : 0xFFE7E8EE;
        Integer errorContainer = MaterialColors.getColorOrNull(this, R.attr.colorErrorContainer);
        errorContainerColor = errorContainer != null ? errorContainer : 0xFFFFDAD6;
        Integer onErrorContainer = MaterialColors.getColorOrNull(this, R.attr.colorOnErrorContainer);
        onErrorContainerColor = onErrorContainer != null ? onErrorContainer : 0xFF93000A;
        Integer primary = MaterialColors.getColorOrNull(this, R.attr.colorPrimary);
        primaryColor = primary != null ? primary : 0xFF415F91;
        Integer error = MaterialColors.getColorOrNull(this, R.attr.colorError);
        errorColor = error != null ? error : 0xFFBA1A1A;

        // The label starts with the neutral fill; updateRouteLabel switches the fill per output
        // device.
        backgroundDrawable.setFillColor(ColorStateList.valueOf(surfaceContainerHighColor));
        if (speakerRouteText != null) {
            speakerRouteText.setBackground(backgroundDrawable);
        }

        isLayoutReady = true;
    }

    @Override
    public final void onPause() {
        if (!isLayoutReady) {
            super.onPause();
            return;
        }
        // Stop observing settings and release the tone while paused.
        getContentResolver().unregisterContentObserver(settingsObserver);
        // The tone is released before the mode and route are put back.
        stopTone();
        // Restore the audio mode and route saved in onResume.
        if (audioManager != null && routeOverridden) {
            // The flag is cleared before the restore calls, so even if one of them throws, the
            // next onResume can override the route again.
            routeOverridden = false;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // On Android 12+ the earpiece was chosen with setCommunicationDevice, so
                    // clearing that choice undoes it. Older versions restore the saved
                    // speakerphone flag instead.
                    audioManager.clearCommunicationDevice();
                } else {
                    audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
                }
                // The mode is restored last, after the device choice has been undone.
                audioManager.setMode(savedAudioMode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!isLayoutReady) return;
        // Observe setting changes so volume changes made while the tone plays show immediately.
        getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
        // Route the tone to the built-in earpiece while the test is shown.
        if (audioManager != null && !routeOverridden) {
            try {
                // The current mode is saved before switching to MODE_IN_COMMUNICATION, so that
                // onPause can put it back.
                savedAudioMode = audioManager.getMode();
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                // On Android 12+ the first listed communication device of type built-in earpiece
                // is selected. If none is listed, routing is left as it is, but routeOverridden is
                // still set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    AudioDeviceInfo builtInEarpiece = null;
                    List<AudioDeviceInfo> devices = audioManager.getAvailableCommunicationDevices();
                    for (AudioDeviceInfo device : devices) {
                        if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) {
                            builtInEarpiece = device;
                            break;
                        }
                    }
                    if (builtInEarpiece != null) {
                        audioManager.setCommunicationDevice(builtInEarpiece);
                    }
                } else {
                    // Below Android 12, turning speakerphone off is the routing step, and its
                    // previous value is saved first for onPause.
                    @SuppressWarnings("deprecation")
                    boolean wasOn = audioManager.isSpeakerphoneOn();
                    savedSpeakerphoneOn = wasOn;
                    audioManager.setSpeakerphoneOn(false);
                }
                // Reached only when every call above succeeded; an exception skips it, so onPause
                // then restores nothing.
                routeOverridden = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The refresh is not animated, so the ring jumps straight to the current level on return.
        updateVolumeUi(false);
        // Only start a new tone if none is playing.
        if (player != null) {
            return;
        }
        try {
            AudioAttributes voiceCallAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            // A generated session id is used only if it is positive. Otherwise, including when
            // audioManager is null, 0 is passed to MediaPlayer.create.
            Integer sessionId = null;
            if (audioManager != null) {
                int generatedAudioSessionId = audioManager.generateAudioSessionId();
                int id = generatedAudioSessionId;
                sessionId = generatedAudioSessionId > 0 ? id : null;
            }
            MediaPlayer newPlayer = MediaPlayer.create(
                    this,
                    R.raw.test_tone,
                    voiceCallAttributes,
                    sessionId != null ? sessionId.intValue() : 0);
            // MediaPlayer.create returns null when the player cannot be built; in that case no
            // tone, animation or label update happens.
            if (newPlayer != null) {
                // The listener runs on mainHandler and relabels the route whenever the player's
                // output device changes, for example to a plugged-in headset.
                AudioRouting.OnRoutingChangedListener listener = router -> updateRouteLabel(router.getRoutedDevice());
                newPlayer.addOnRoutingChangedListener(listener, mainHandler);
                // The listener is kept so that stopTone can remove this same instance.
                routingChangedListener = listener;
                newPlayer.setLooping(true);
                newPlayer.start();
                player = newPlayer;

                // Any earlier breath animation is cancelled, so only one animation drives the
                // ring.
                ValueAnimator activeBreath = breathAnimator;
                if (activeBreath != null) {
                    activeBreath.cancel();
                }
                // Animates from 0 to 1 over 1100 ms, repeating without end in reverse, so one full
                // in-and-out breath takes 2200 ms. Each frame passes the value to the ring.
                ValueAnimator newBreath = ValueAnimator.ofFloat(0.0f, 1.0f);
                newBreath.setDuration(1100L);
                newBreath.setRepeatCount(-1);
                newBreath.setRepeatMode(ValueAnimator.REVERSE);
                AnimatorUpdateListener breathListener = a -> { if (volumeRing != null) volumeRing.setBreath((Float) a.getAnimatedValue()); };
                newBreath.addUpdateListener(breathListener);
                newBreath.start();
                breathAnimator = newBreath;

                // The current route is labelled immediately rather than waiting for a routing
                // callback.
                updateRouteLabel(newPlayer.getRoutedDevice());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building or starting the player falls through to stopTone, which
            // cancels the animation and releases whatever player was already stored.
            stopTone();
        }

    }

    /**
     * Shows which output the tone plays through, or hides the label when the device is null. The
     * device type picks a label: loudspeaker, earpiece, wired or USB headset or headphones,
     * Bluetooth SCO or A2DP, or "other". Only the earpiece keeps the neutral surface colors. Any
     * other route, for example the built-in speaker, gets the error-container fill and text color,
     * marking that the tone is not on the ear speaker.
     */
    public final void updateRouteLabel(AudioDeviceInfo audioDeviceInfo) {
        if (audioDeviceInfo == null) {
            TextView textView = speakerRouteText;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            return;
        }
        int type = audioDeviceInfo.getType();
        int labelRes;
        if (type != AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
            switch (type) {
                case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                    labelRes = R.string.ear_speaker_test;
                    break;
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                    labelRes = R.string.headphones;
                    break;
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                    labelRes = R.string.bluetooth;
                    break;
                default:
                    labelRes = R.string.output_other;
                    break;
            }
        } else {
            labelRes = R.string.loudspeaker_test;
        }
        TextView shownText = speakerRouteText;
        if (shownText != null) {
            shownText.setVisibility(View.VISIBLE);
        }
        TextView labelText = speakerRouteText;
        if (labelText != null) {
            // The device label is inserted into a format string, so the text reads as one sentence
            // naming the output.
            labelText.setText(getString(R.string.speaker_playing_through, getString(labelRes)));
        }
        boolean isEar = type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE;
        ColorStateList background = ColorStateList.valueOf(isEar ? surfaceContainerHighColor : errorContainerColor);
        MaterialShapeDrawable drawable = backgroundDrawable;
        drawable.setFillColor(background);
        TextView coloredText = speakerRouteText;
        if (coloredText != null) {
            coloredText.setTextColor(isEar ? onSurfaceVariantColor : onErrorContainerColor);
        }
    }

    /**
     * Stops the breath animation and resets the ring to 0, then detaches and releases the player.
     * player is cleared first, so onResume builds a new one next time. Each step catches its own
     * exception, so a failing stop still lets release run.
     */
    public final void stopTone() {
        ValueAnimator activeBreath = breathAnimator;
        if (activeBreath != null) {
            activeBreath.cancel();
        }
        breathAnimator = null;
        VolumeRingView ringView = volumeRing;
        if (ringView != null) {
            ringView.setBreath(0.0f);
        }

        MediaPlayer activePlayer = player;
        if (activePlayer != null) {
            player = null;
            AudioRouting.OnRoutingChangedListener cb = routingChangedListener;
            if (cb != null) {
                try {
                    activePlayer.removeOnRoutingChangedListener(cb);
                } catch (Exception e) {
                }
            }
            routingChangedListener = null;
            try {
                // stop is only called while the player is playing.
                if (activePlayer.isPlaying()) {
                    activePlayer.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                activePlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The volume buttons: one step of the voice-call stream down or up. */
    public final void adjustVolume(int direction) {
        // Flags of 0 request no system volume UI. The ring is then refreshed with animation, so it
        // moves to the new level.
        if (audioManager != null) audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, direction, 0);
        updateVolumeUi(true);
    }

    /**
     * Re-reads the current, minimum and maximum volume of the voice-call stream. All three stay 0
     * if audioManager is null or a read throws before they are set.
     */
    public final void updateVolumeUi(boolean animate) {
        // Re-read the current call-stream volume and refresh the ring, label and buttons.
        int current = 0;
        int minVolume = 0;
        int maxVolume = 0;
        if (this.audioManager != null) {
            try {
                current = this.audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
                minVolume = this.audioManager.getStreamMinVolume(AudioManager.STREAM_VOICE_CALL);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        boolean noVolumeRange = maxVolume <= 0;
        // A maximum of 0 or less covers a missing manager or a failed read. The ring is zeroed,
        // the text cleared and both buttons disabled.
        if (noVolumeRange) {
            if (this.volumeRing != null) {
                this.volumeRing.setVolume(0.0f, false);
            }
            if (this.volumePercentText != null) {
                this.volumePercentText.setText((CharSequence) null);
            }
            if (this.volumeDownButton != null) {
                this.volumeDownButton.setEnabled(false);
            }
            if (this.volumeUpButton != null) {
                this.volumeUpButton.setEnabled(false);
            }
            return;
        }
        // The fraction drives the ring and the percent truncates it: current 3 of max 7 gives
        // 0.428 and 42%. A current of 0 shows the muted text instead.
        float fraction = ((float) current) / (float) maxVolume;
        boolean isMuted = current == 0;
        int percent = (int) (fraction * 100.0f);
        String volumeText = isMuted ? getString(R.string.muted) : getString(R.string.speaker_volume_percent, Integer.valueOf(percent));
        VolumeRingView ringView = this.volumeRing;
        if (ringView != null) {
            ringView.setMuted(isMuted);
        }
        if (ringView != null) {
            ringView.setVolume(fraction, animate);
        }
        if (ringView != null) {
            ringView.setContentDescription(getString(R.string.speaker_call_volume_description, volumeText));
        }
        if (this.volumePercentText != null) {
            this.volumePercentText.setText(volumeText);
        }
        if (this.volumePercentText != null) {
            // Muted text is drawn in the error color; any other level uses the primary color.
            this.volumePercentText.setTextColor(isMuted ? this.errorColor : this.primaryColor);
        }
        if (this.volumeDownButton != null) {
            // Down is enabled only above the stream minimum and up only below the maximum, so at
            // max 7 with current 7 only down is enabled.
            this.volumeDownButton.setEnabled(current > minVolume);
        }
        if (this.volumeUpButton != null) {
            this.volumeUpButton.setEnabled(current < maxVolume);
        }
    }
}
