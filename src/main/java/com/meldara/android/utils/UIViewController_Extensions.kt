/*
 * Helpers on UIViewController that show an alert, a bottom sheet or a modal, or trigger a
 * vibration. Each one uses UIApplication.activity, which must be set, or the !! throws
 * NullPointerException. The presenting controller itself is not used.
 */
package com.meldara.android.utils

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.meldara.android.components.BaseModalView.BaseModalViewController
import com.meldara.android.utils.BottomSheetView.BottomSheetViewController
import com.meldara.cocoatouch.uikit.UIApplication
import com.meldara.cocoatouch.uikit.UIViewController

public fun UIViewController.presentAlert(title: String, message: String) {
    val activity = UIApplication.activity!!
    val builder = AlertDialog.Builder(activity)
    builder.setTitle(title)
    builder.setMessage(message)

    // The handler is empty, so pressing OK only dismisses the dialog.
    builder.setPositiveButton("OK") { _, _ ->
        // User clicked OK button
    }

    builder.show()
}

/**
 * Wraps the given controller and layout in a new BottomSheetViewController, which then drives that
 * controller's lifecycle. The fragment is shown with no tag.
 */
public fun UIViewController.presentBottomSheet(viewController: UIViewController, resourceId: Int) {
    val activity = UIApplication.activity!!
    val fragmentManager = activity.getSupportFragmentManager()

    // Create the BottomSheetViewController with the given viewController and resourceId
    val bottomSheetViewController = BottomSheetViewController(viewController, resourceId)

    // Show the bottom sheet
    bottomSheetViewController.show(fragmentManager, null)
}

public fun UIViewController.presentModalViewController(
    viewController: UIViewController
) {
    val modalViewController = BaseModalViewController(viewController)
    val activity = UIApplication.activity!!
    // The controller's toString() serves as the fragment tag.
    modalViewController.show(activity.getSupportFragmentManager(), viewController.toString())
}

public fun UIViewController.vibrate(duration: Long) {
    val context = UIApplication.activity!!
    val vibrator: Vibrator
    // Android 12 (API 31) and later get the vibrator from VibratorManager; earlier versions use
    // the older vibrator service.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        vibrator = vibratorManager.defaultVibrator
    } else {
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    // VibrationEffect is available from API 26
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        // Older Android versions take the duration only
        vibrator.vibrate(duration)
    }
}
