package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevia.deviceinfo.R;

/**
 * Row holder for the test list. A tap opens the screen for that test, except the fingerprint test,
 * which starts biometric authentication in place.
 */
public final class TestViewHolder extends BaseViewHolder implements View.OnClickListener {
    public final TextView nameText;
    public final ImageView statusIcon;
    public final ImageView testIcon;
    public final TestListAdapter adapter;

    public TestViewHolder(TestListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.nameText = (TextView) itemView.findViewById(R.id.txtTestName);
        this.statusIcon = (ImageView) itemView.findViewById(R.id.imgTestStatusIcon);
        this.testIcon = (ImageView) itemView.findViewById(R.id.imgTestIcon);
        // The holder is its own click listener, so the row is read through getAdapterPosition() at
        // tap time, not at bind time.
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        Context ctx = adapter.context;
        // Any failure here is printed and swallowed so that a tap never crashes the list. This
        // covers a stale position, an unresolved activity class and a launch error.
        try {
            TestInfo test = (TestInfo) adapter.items.get(getAdapterPosition());
            // The fingerprint test is matched by its localized display name, so its testName must
            // equal this string resource.
            if (test.testName.equals(ctx.getString(R.string.fingerprint_test))) {
                startBiometricAuth();
                return;
            }

            Class<?> targetActivity = adapter.resolveActivityClass(test.testName);
            Intent intent = new Intent(ctx, targetActivity);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the biometric fragment if needed and starts authentication for the fingerprint test.
     */
    public final void startBiometricAuth() {
        TestListAdapter adapter = this.adapter;
        // Each missing precondition (no fingerprint, no prompter, no prompt info) returns
        // silently, with no feedback to the user.
        if (!adapter.fingerprintAvailable) {
            return;
        }
        BiometricPrompter prompter = adapter.viewModelHolder;
        if (prompter == null) {
            return;
        }
        AuthPromptInfo info = adapter.promptInfo;
        if (info == null) {
            return;
        }
        FragmentController manager = (FragmentController) prompter.fragmentManager;
        if (manager == null) {
            Log.e("BiometricPromptCompat",
                    "Unable to start authentication. Client fragment manager was null.");
            return;
        }
        // Adding a fragment after the host's state is saved is not allowed, so authentication is
        // refused and logged instead.
        if (manager.isStateSaved()) {
            Log.e("BiometricPromptCompat",
                    "Unable to start authentication. Called after onSaveInstanceState().");
            return;
        }
        // Looking up by a fixed tag reuses one fragment across repeated taps instead of adding
        // another each time.
        AuthFragment fragment = (AuthFragment) ((FragmentController) prompter.fragmentManager)
                .findFragmentByTag("androidx.biometric.internal.BiometricFragment");
        int status = 0;
        if (fragment == null) {
            boolean hostedInActivity = prompter.hostedInActivity;
            fragment = new AuthFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("host_activity", hostedInActivity);
            fragment.setArguments(bundle);
            FragmentController transactionManager = (FragmentController) prompter.fragmentManager;
            FragmentTransactionRecord transaction = new FragmentTransactionRecord(transactionManager);
            // The tag must match the lookup above, or every tap would add a new fragment.
            transaction.addOperation(0, fragment, "androidx.biometric.internal.BiometricFragment", 1);
            transaction.commit(true, true);
            FragmentController pendingManager = (FragmentController) prompter.fragmentManager;
            // Queued transactions are run now, before the new fragment's viewModel is configured
            // below.
            pendingManager.execPendingActions(true);
            pendingManager.forcePostponedTransactions();
        }
        ConfirmDialog viewModel = fragment.viewModel;
        viewModel.promptInfo = info;
        viewModel.refresh();
        viewModel = fragment.viewModel;
        Context applicationContext = fragment.requireContext().getApplicationContext();
        BiometricManager platformManager;
        // BiometricManager exists only from API 29. Below that the manager stays null.
        if (Build.VERSION.SDK_INT >= 29) {
            platformManager = BiometricApi29.createManager(applicationContext);
        } else {
            platformManager = null;
        }
        if (Build.VERSION.SDK_INT >= 35 && platformManager != null) {
            // Probe only; the result is not used here.
            try {
                BiometricApi30.canAuthenticate(platformManager, 65536);
            } catch (SecurityException ignored) {
            }
        }
        viewModel.refresh();
        viewModel = fragment.viewModel;
        // Cleared on every call so that a crypto object from an earlier prompt is never carried
        // over.
        viewModel.cryptoObject = null;
        if (Build.VERSION.SDK_INT < 30) {
            for (int mask = 1; mask <= 15; mask = mask << 1 | 1) {
                if (mask == 0) {
                    viewModel.cryptoObject = CryptoObjectUtils.createFakeCryptoObject();
                    break;
                }
            }
        }
        viewModel.refresh();
        boolean managesCredentialButton = fragment.isManagingDeviceCredentialButton();
        viewModel = fragment.viewModel;
        // When the fragment manages the device-credential button, the negative button shows the
        // password label. Otherwise its text is cleared.
        if (managesCredentialButton) {
            viewModel.negativeButtonText = fragment.getString(R.string.confirm_device_credential_password);
        } else {
            viewModel.negativeButtonText = null;
        }
        Context context = fragment.getContext();
        int sdk = Build.VERSION.SDK_INT;
        // On API 29 only, if fingerprint, face and iris are all reported absent, the
        // confirm-credential screen opens instead of the prompt. Each "has_*" argument defaults to
        // the matching package-manager feature.
        if (sdk == 29) {
            BaseBundle arguments = fragment.arguments;
            Context fingerprintContext = fragment.getContext();
            if (!arguments.getBoolean("has_fingerprint",
                    fingerprintContext != null && fingerprintContext.getPackageManager() != null
                    && fingerprintContext.getPackageManager().hasSystemFeature("android.hardware.fingerprint"))) {
                arguments = fragment.arguments;
                Context faceContext = fragment.getContext();
                if (!arguments.getBoolean("has_face",
                        sdk >= 29 && faceContext != null && faceContext.getPackageManager() != null
                        && faceContext.getPackageManager().hasSystemFeature("android.hardware.biometrics.face"))) {
                    arguments = fragment.arguments;
                    Context irisContext = fragment.getContext();
                    if (!arguments.getBoolean("has_iris",
                            sdk >= 29 && irisContext != null && irisContext.getPackageManager() != null
                            && irisContext.getPackageManager()
                            .hasSystemFeature("android.hardware.biometrics.iris"))) {
                        // The flag is set before launching, so it is already true when the
                        // credential screen returns.
                        fragment.viewModel.awaitingResult = true;
                        fragment.launchConfirmCredentialActivity();
                        return;
                    }
                }
            }
        }
        // Device-credential path: status stays 0 only if the capability check passes. Any non-zero
        // status opens the confirm-credential screen instead of the biometric prompt.
        if (fragment.isManagingDeviceCredentialButton()) {
            AuthInjector injector = new AuthInjector(context, (byte) 0);
            BiometricManagerCompat compat = new BiometricManagerCompat(injector);
            // Identity-check support is computed once and cached in identityCheckSupported. Its
            // value is not used by this method.
            Boolean identityCheck = compat.identityCheckSupported;
            if (identityCheck != null) {
                identityCheck.booleanValue();
            } else {
                BiometricManager probeManager;
                Boolean supported;
                if (Build.VERSION.SDK_INT >= 35 && (probeManager = compat.platformManager) != null) {
                    try {
                        BiometricApi30.canAuthenticate(probeManager, 65536);
                        supported = Boolean.TRUE;
                        compat.identityCheckSupported = supported;
                    } catch (SecurityException e) {
                        supported = Boolean.FALSE;
                        compat.identityCheckSupported = supported;
                    }
                } else {
                    supported = Boolean.FALSE;
                    compat.identityCheckSupported = supported;
                }
                supported.booleanValue();
            }
            int result;
            // Below API 30 the answer is assembled from keyguard state, API 29's manager or the
            // fingerprint feature. From API 30 the platform manager answers directly.
            if (sdk < 30) {
                if (!AuthenticatorUtils.isSupportedCombination(255)) {
                    status = -2;
                } else {
                    Context injectorContext = injector.context;
                    if (injectorContext.getSystemService(KeyguardManager.class) != null) {
                        if (AuthenticatorUtils.isDeviceCredentialAllowed(255)) {
                            KeyguardManager keyguard = injectorContext.getSystemService(KeyguardManager.class);
                            if (keyguard == null || !keyguard.isDeviceSecure()) {
                                status = 11;
                            }
                        } else if (sdk == 29) {
                            BiometricManager manager29 = compat.platformManager;
                            if (manager29 == null) {
                                Log.e("BiometricManager",
                                        "Failure in canAuthenticate(). BiometricManager was null.");
                                status = 1;
                            } else {
                                result = BiometricApi29.canAuthenticate(manager29);
                                status = result;
                            }
                        } else if (sdk != 28) {
                            status = compat.canAuthenticateLegacy();
                        } else if (injectorContext.getPackageManager() != null
                                && injectorContext.getPackageManager().hasSystemFeature("android.hardware.fingerprint")) {
                            KeyguardManager keyguard = injectorContext.getSystemService(KeyguardManager.class);
                            if (keyguard == null || !keyguard.isDeviceSecure()) {
                                status = compat.canAuthenticateLegacy();
                            } else if (compat.canAuthenticateLegacy() != 0) {
                                status = -1;
                            }
                        } else {
                            status = 12;
                        }
                    } else {
                        status = 12;
                    }
                }
            } else {
                BiometricManager manager30 = compat.platformManager;
                if (manager30 == null) {
                    Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                    status = 1;
                } else {
                    result = BiometricApi30.canAuthenticate(manager30, 255);
                    // A result of 7 leaves status at 0, 21 is reported as 1, and every other
                    // result passes through unchanged.
                    if (result != 7) {
                        if (result != 21) {
                            status = result;
                        } else {
                            status = 1;
                        }
                    }
                }
            }
            if (status != 0) {
                fragment.viewModel.awaitingResult = true;
                fragment.launchConfirmCredentialActivity();
                return;
            }
        }
        // If the viewModel asks for a delay, the prompt is posted 600 ms later on the fragment's
        // handler.
        if (fragment.viewModel.delayingPrompt) {
            fragment.handler.postDelayed(new ShowPromptRunnable(fragment), 600L);
            return;
        }
        fragment.showPromptForAuthentication();
    }
}
