package unnamed;

import android.content.SharedPreferences;
import androidx.biometric.BiometricPrompt;

/**
 * Answer of the fingerprint test's biometric prompt: a recognised finger stores fingerprint_test_status 1, a
 * rejected finger or an error other than a cancel (system, user or the Cancel button) stores 0.
 */
public final class PreferencesCallback extends BiometricPrompt.AuthenticationCallback {
    public final SharedPreferences.Editor editor;

    public PreferencesCallback(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        editor.putInt("fingerprint_test_status", 1).apply();
    }

    @Override
    public void onAuthenticationFailed() {
        editor.putInt("fingerprint_test_status", 0).apply();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        if (errorCode != BiometricPrompt.ERROR_CANCELED && errorCode != BiometricPrompt.ERROR_USER_CANCELED
                && errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
            editor.putInt("fingerprint_test_status", 0).apply();
        }
    }
}
