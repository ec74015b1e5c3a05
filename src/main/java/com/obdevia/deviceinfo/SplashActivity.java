package com.obdevia.deviceinfo;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.ActionCoroutine;
import unnamed.AdConsentManager;
import unnamed.SwitchingCallback;

/**
 * The launcher: loads the device data (ActionCoroutine kind 17, which sets isLoaded and
 * loadFinished) and opens MainActivity once the data is loaded and the consent step is done.
 */
public final class SplashActivity extends AppCompatActivity {
    /** Set once the device data is loaded in this process; the launch gate reads it. */
    public static boolean isLoaded;

    public final AtomicBoolean loadFinished = new AtomicBoolean(false);
    public final AtomicBoolean readyToLaunch = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_splash);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cordSplash), new SwitchingCallback((byte) 4));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new ActionCoroutine(this, null, (byte) 17));
        // Consent is gathered while the data loads; the launch waits for both.
        AdConsentManager.getInstance(this).gatherConsent(this, formError -> onConsentFinished());
    }

    /**
     * readyToLaunch is set before loadFinished is read, so either this side or the loader side
     * (which sets loadFinished, then reads readyToLaunch) starts MainActivity.
     */
    public void onConsentFinished() {
        readyToLaunch.set(true);
        if (loadFinished.get()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
