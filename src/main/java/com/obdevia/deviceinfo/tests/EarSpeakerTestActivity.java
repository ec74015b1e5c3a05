package com.obdevia.deviceinfo.tests;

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

import unnamed.av2;
import unnamed.bh1;
import unnamed.gg0;
import unnamed.hg0;
import unnamed.hw2;
import unnamed.ic;
import unnamed.j43;
import unnamed.nl;
import unnamed.om;
import unnamed.p60;
import unnamed.pw2;
import unnamed.qc2;
import unnamed.s90;
import unnamed.u42;
import unnamed.v10;
import unnamed.w12;
import unnamed.wu2;
import unnamed.yh0;

/**
 * Ear-speaker test screen. While resumed it switches audio to communication mode, routes output to
 * the built-in earpiece, loops a test tone on the voice-call stream, and shows the stream volume
 * and the actual output route.
 */
public final class EarSpeakerTestActivity extends nl {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public MediaPlayer player;
    // Routing listener registered on the player while the tone plays.
    public gg0 routingChangedListener;
    /**
     * Set only as the last step of onCreate. While false, onResume and onPause skip all audio
     * work, so an early return from onCreate leaves the system audio state untouched.
     */
    public boolean isLayoutReady = false;
    /**
     * Both saved values are written in onResume before the override and read back in onPause.
     * savedSpeakerphoneOn is used only below API 31.
     */
    public int savedAudioMode = AudioManager.MODE_NORMAL;
    public boolean savedSpeakerphoneOn = false;

    public final bh1 backgroundDrawable;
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
    public final p60 settingsObserver;
    public final Handler mainHandler;

    // Whether the audio mode and route were changed in onResume and must be restored.
    public boolean routeOverridden = false;

    /**
     * The route label's background is built once here, so onCreate and updateRouteLabel only
     * recolor it.
     */
    public EarSpeakerTestActivity() {
        u42 topLeft = new u42();
        u42 topRight = new u42();
        u42 bottomLeft = new u42();
        u42 bottomRight = new u42();

        yh0 topEdge = new yh0();
        yh0 rightEdge = new yh0();
        yh0 bottomEdge = new yh0();
        yh0 leftEdge = new yh0();

        w12 corner = new w12(0.5f);

        qc2 backBuilder = new qc2(0);
        backBuilder.a = topLeft;
        backBuilder.b = topRight;
        backBuilder.c = bottomLeft;
        backBuilder.d = bottomRight;
        backBuilder.e = corner;
        backBuilder.f = corner;
        backBuilder.g = corner;
        backBuilder.h = corner;
        backBuilder.i = topEdge;
        backBuilder.j = rightEdge;
        backBuilder.k = bottomEdge;
        backBuilder.l = leftEdge;

        backgroundDrawable = new bh1(backBuilder);

        mainHandler = new Handler(Looper.getMainLooper());
        settingsObserver = new p60(this, mainHandler, (byte) 1);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wu2 windowController = av2.a;
        // Returns before setContentView, which leaves isLayoutReady false.
        if (!wu2.c(EarSpeakerTestActivity.this)) return;

        s90.d(this);

        setContentView(R.layout.activity_test_ear_speaker);

        View coordinatorLayout = findViewById(R.id.cordEarSpeakerTest);
        v10 contentViewListener = new v10((byte) 19);
        WeakHashMap map = pw2.a;
        hw2.c(coordinatorLayout, contentViewListener);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        u(toolbar);

        // Hardware volume keys adjust the voice-call stream, the same stream the tone's
        // voice-communication attributes play on and updateVolumeUi reads.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

        MaterialButton imgBtnFailed = findViewById(R.id.imgBtnFailed);
        MaterialButton imgBtnSuccess = findViewById(R.id.imgBtnSuccess);

        imgBtnFailed.setOnClickListener(new hg0(this, (byte) 0));
        imgBtnSuccess.setOnClickListener(new hg0(this, (byte) 1));

        volumeRing = findViewById(R.id.volumeRing);
        volumePercentText = findViewById(R.id.txtVolumePercent);
        speakerRouteText = findViewById(R.id.txtSpeakerRoute);
        volumeDownButton = findViewById(R.id.btnVolumeDown);
        volumeUpButton = findViewById(R.id.btnVolumeUp);
        // The volume buttons may be absent from the layout, so every later use checks for null.
        if (volumeDownButton != null) {
            volumeDownButton.setOnClickListener(new hg0(this, (byte) 2));
        }
        if (volumeUpButton != null) {
            volumeUpButton.setOnClickListener(new hg0(this, (byte) 3));
        }

        Object systemService = getSystemService(Context.AUDIO_SERVICE);
        // audioManager stays null if the service is not an AudioManager, and every use checks for
        // that.
        audioManager = systemService instanceof AudioManager ? (AudioManager) systemService : null;

        // Each theme color falls back to a fixed ARGB value when the attribute does not resolve.
        Integer onSurfaceVariant = j43.p(this, R.attr.colorOnSurfaceVariant);
        onSurfaceVariantColor = onSurfaceVariant != null ? onSurfaceVariant : 0xFF44474E;
        Integer surfaceContainerHigh = j43.p(this, R.attr.colorSurfaceContainerHigh);
        surfaceContainerHighColor = surfaceContainerHigh != null ? surfaceContainerHigh : 0xFFE7E8EE;
        Integer errorContainer = j43.p(this, R.attr.colorErrorContainer);
        errorContainerColor = errorContainer != null ? errorContainer : 0xFFFFDAD6;
        Integer onErrorContainer = j43.p(this, R.attr.colorOnErrorContainer);
        onErrorContainerColor = onErrorContainer != null ? onErrorContainer : 0xFF93000A;
        Integer primary = j43.p(this, R.attr.colorPrimary);
        primaryColor = primary != null ? primary : 0xFF415F91;
        Integer error = j43.p(this, R.attr.colorError);
        errorColor = error != null ? error : 0xFFBA1A1A;

        backgroundDrawable.r(ColorStateList.valueOf(surfaceContainerHighColor));
        if (speakerRouteText != null) {
            speakerRouteText.setBackground(backgroundDrawable);
        }

        // Set last so the lifecycle callbacks run only once every view and color above is
        // assigned.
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
        // The tone is released before the mode and route are restored.
        stopTone();
        // Restore the audio mode and route saved in onResume.
        if (audioManager != null && routeOverridden) {
            // Cleared before the restore calls, so a failing restore is not retried on the next
            // pause, and the next resume saves fresh values.
            routeOverridden = false;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ic.u(audioManager);
                } else {
                    audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
                }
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
                // The mode must be saved before setMode; otherwise onPause would restore
                // MODE_IN_COMMUNICATION.
                savedAudioMode = audioManager.getMode();
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    AudioDeviceInfo builtInEarpiece = null;
                    List<AudioDeviceInfo> devices = ic.s(audioManager);
                    for (AudioDeviceInfo device : devices) {
                        if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) {
                            builtInEarpiece = device;
                            break;
                        }
                    }
                    // If no earpiece is listed, only the mode change applies.
                    if (builtInEarpiece != null) {
                        ic.v(audioManager, builtInEarpiece);
                    }
                } else {
                    @SuppressWarnings("deprecation")
                    boolean wasOn = audioManager.isSpeakerphoneOn();
                    savedSpeakerphoneOn = wasOn;
                    audioManager.setSpeakerphoneOn(false);
                }
                // Reached only when no call above threw. After an exception, onPause restores
                // nothing, even if setMode had already run.
                routeOverridden = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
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
            Integer sessionId = null;
            if (audioManager != null) {
                // generateAudioSessionId returns a negative error value on failure. That case is
                // treated as no id, and 0 is passed instead.
                int generatedAudioSessionId = audioManager.generateAudioSessionId();
                int id = generatedAudioSessionId;
                sessionId = generatedAudioSessionId > 0 ? id : null;
            }
            MediaPlayer newPlayer = MediaPlayer.create(
                    this,
                    R.raw.test_tone,
                    voiceCallAttributes,
                    sessionId != null ? sessionId.intValue() : 0);
            // create returns null on failure. In that case no tone, animation or route label
            // update happens.
            if (newPlayer != null) {
                gg0 listener = new gg0(this, (byte) 0);
                newPlayer.addOnRoutingChangedListener(listener, mainHandler);
                // Kept in a field so stopTone can remove the listener before releasing the player.
                routingChangedListener = listener;
                // Looping keeps the tone going until stopTone runs on pause.
                newPlayer.setLooping(true);
                newPlayer.start();
                player = newPlayer;

                ValueAnimator activeBreath = breathAnimator;
                if (activeBreath != null) {
                    activeBreath.cancel();
                }
                // Runs 0 to 1 in 1100 ms and back, repeating forever (-1), so one full pulse lasts
                // 2200 ms.
                ValueAnimator newBreath = ValueAnimator.ofFloat(0.0f, 1.0f);
                newBreath.setDuration(1100L);
                newBreath.setRepeatCount(-1);
                newBreath.setRepeatMode(ValueAnimator.REVERSE);
                om breathListener = new om(this, (byte) 3);
                newBreath.addUpdateListener(breathListener);
                newBreath.start();
                breathAnimator = newBreath;

                // The routed device may still be null here, which hides the label.
                updateRouteLabel(newPlayer.getRoutedDevice());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Releases whatever part of the player and animator was already set up.
            stopTone();
        }

    }

    /**
     * A null device hides the label. Only the built-in earpiece gets the neutral colors; the
     * loudspeaker, headphones, Bluetooth and any other route all get the error-container colors.
     */
    public final void updateRouteLabel(AudioDeviceInfo audioDeviceInfo) {
        if (audioDeviceInfo == null) {
            TextView textView = speakerRouteText;
            if (textView != null) {
                // 8 is View.GONE.
                textView.setVisibility(8);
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
            // 0 is View.VISIBLE.
            shownText.setVisibility(0);
        }
        TextView labelText = speakerRouteText;
        if (labelText != null) {
            labelText.setText(getString(R.string.speaker_playing_through, getString(labelRes)));
        }
        boolean isEar = type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE;
        ColorStateList background = ColorStateList.valueOf(isEar ? surfaceContainerHighColor : errorContainerColor);
        bh1 drawable = backgroundDrawable;
        drawable.r(background);
        TextView coloredText = speakerRouteText;
        if (coloredText != null) {
            coloredText.setTextColor(isEar ? onSurfaceVariantColor : onErrorContainerColor);
        }
    }

    /**
     * Can be called repeatedly. The player and animator fields are nulled, so later calls only
     * reset the ring's breath to 0.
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
            // Cleared first so onResume can create a new player even if a later step throws.
            player = null;
            gg0 cb = routingChangedListener;
            if (cb != null) {
                try {
                    // Removal errors are ignored so that stop and release still run.
                    activePlayer.removeOnRoutingChangedListener(cb);
                } catch (Exception e) {
                }
            }
            routingChangedListener = null;
            try {
                if (activePlayer.isPlaying()) {
                    activePlayer.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // release runs in its own try block so it happens even if stop throws.
            try {
                activePlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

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

        // A max of 0 or less covers both a null audioManager and a failed query. In that case the
        // ring empties, the text is cleared and both buttons are disabled.
        boolean noVolumeRange = maxVolume <= 0;
        if (noVolumeRange) {
            if (this.volumeRing != null) {
                this.volumeRing.setLevel(0.0f, false);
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
        // The fraction is measured from 0, not from minVolume. For example, current 5 and max 7
        // give a fraction of about 0.714, and 71 percent after truncation.
        float fraction = ((float) current) / (float) maxVolume;
        // Muted only at exactly 0. If minVolume is above 0, the muted state never shows.
        boolean isMuted = current == 0;
        int percent = (int) (fraction * 100.0f);
        String volumeText = isMuted ? getString(R.string.muted) : getString(R.string.speaker_volume_percent, Integer.valueOf(percent));
        VolumeRingView ringView = this.volumeRing;
        if (ringView != null) {
            ringView.setMuted(isMuted);
        }
        if (ringView != null) {
            ringView.setLevel(fraction, animate);
        }
        if (ringView != null) {
            ringView.setContentDescription(getString(R.string.speaker_call_volume_description, volumeText));
        }
        if (this.volumePercentText != null) {
            this.volumePercentText.setText(volumeText);
        }
        if (this.volumePercentText != null) {
            this.volumePercentText.setTextColor(isMuted ? this.errorColor : this.primaryColor);
        }
        if (this.volumeDownButton != null) {
            // Down is enabled only above the minimum, up only below the maximum.
            this.volumeDownButton.setEnabled(current > minVolume);
        }
        if (this.volumeUpButton != null) {
            this.volumeUpButton.setEnabled(current < maxVolume);
        }
    }
}
