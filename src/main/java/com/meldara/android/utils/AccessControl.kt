/*
 * Works by first asking BiometricManager whether strong biometrics or the device credential can be
 * used right now, and only then building a BiometricPrompt on UIApplication.activity titled with
 * the app name. The prompt's callback is mapped onto the three lambdas.
 */
package com.meldara.android.utils

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.meldara.android.R
import com.meldara.cocoatouch.uikit.UIApplication

/**
 * Asks for the user's biometrics or device passcode on the current activity. Success calls
 * onSuccess, a cancel by the user calls onCancel; no way to authenticate, or any other error,
 * calls onFallback.
 */
class AccessControl {
    companion object {
        fun evaluateUserWithBiometricsOrPasscode(onSuccess: () -> Unit, onFallback: () -> Unit, onCancel: () -> Unit) {
            val activity = UIApplication.activity
            // Allowing both kinds lets the prompt offer the PIN, pattern or password when no
            // biometric is enrolled, so a device with only a screen lock still passes this check.
            val authenticators = BIOMETRIC_STRONG or DEVICE_CREDENTIAL
            // Any status other than success, such as no hardware or nothing enrolled, skips the
            // prompt entirely.
            if (BiometricManager.from(activity).canAuthenticate(authenticators) != BiometricManager.BIOMETRIC_SUCCESS) {
                onFallback()
                return
            }
            val callback = object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    onSuccess()
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    when (errorCode) {
                        // Only these two codes count as a user cancel; lockout, timeout and every
                        // other error code go to onFallback.
                        BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> onCancel()
                        else -> onFallback()
                    }
                }
            }
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.app_name))
                .setAllowedAuthenticators(authenticators)
                .build()
            // Callbacks are delivered on the main thread through the main executor, so the lambdas
            // may update views directly.
            BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback).authenticate(promptInfo)
        }
    }
}
