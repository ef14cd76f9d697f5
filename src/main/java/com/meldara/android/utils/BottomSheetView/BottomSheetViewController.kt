/*
 * Hosts a UIViewController inside a Material bottom sheet dialog fragment, inflating the given
 * layout resource and forwarding fragment lifecycle events to the controller's viewDidLoad,
 * viewWillAppear, viewDidAppear and viewDidDisappear. onCreateView connects the inflated view to
 * the controller, attaches a BottomSheetNavigation, then injects outlets and binds actions before
 * viewDidLoad runs. When the dialog is shown, onCreateDialog forces the sheet to open fully
 * expanded. onStart and onResume both color the navigation bar, and onResume also swaps the sheet
 * background for a shape with rounded top corners.
 */
package com.meldara.android.utils.BottomSheetView

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meldara.android.R
import com.meldara.android.gateways.ThemeGateway
import com.meldara.android.utils.getDpToPx
import com.meldara.cocoatouch.annotation.IBActionParser
import com.meldara.cocoatouch.annotation.IBOutletParser
import com.meldara.cocoatouch.uikit.UIViewController
import androidx.core.view.WindowCompat

public class BottomSheetViewController : BottomSheetDialogFragment {

    /**
     * Given this fragment in onCreateView and installed as the controller's navigation controller,
     * so the hosted controller can act on the sheet.
     */
    private var bottomSheetNavigation: BottomSheetNavigation = BottomSheetNavigation()
    public var viewController: UIViewController? = null
    private var resourceId: Int = 0

    /**
     * When this constructor is used, viewController stays null and onCreateView returns no view.
     */
    public constructor() {}

    public constructor(viewController: UIViewController, resourceId: Int) {
        this.viewController = viewController
        this.resourceId = resourceId
    }

    /**
     * Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only the
     * top two corners are rounded, by 8dp. As a side effect, the navigation bar takes the theme
     * background color, with light or dark icons to match.
     */
    private fun getBackgroundShape(): GradientDrawable {
        val shape = GradientDrawable()
        shape.cornerRadii = floatArrayOf(
            getDpToPx(8F), getDpToPx(8F),
            getDpToPx(8F), getDpToPx(8F),
            getDpToPx(0F), getDpToPx(0F),
            getDpToPx(0F), getDpToPx(0F)
        )

        val backgroundColor = ThemeGateway.viewBackgroundColor
        shape.color = android.content.res.ColorStateList.valueOf(backgroundColor.argb)

        // Set navigation bar color to match background
        val window = dialog?.window
        if (window != null) {
            window.navigationBarColor = backgroundColor.argb

            // Adjust navigation bar icons based on color brightness
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.isAppearanceLightNavigationBars = com.meldara.android.utils.isLight(backgroundColor)
        }

        return shape
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Without a hosted controller there is nothing to inflate.
        val viewController = viewController ?: return null
        return inflater.inflate(resourceId, container).apply {
            viewController.view?.fragment()?.view = this
            bottomSheetNavigation.setBottomSheet(this@BottomSheetViewController)
            viewController.setNavigationController(bottomSheetNavigation)

            // Outlets and actions are wired before viewDidLoad, so the controller can already use
            // them there.
            IBOutletParser.injectOutlets(viewController)
            IBActionParser.bindActions(viewController)

            // Call viewDidLoad
            viewController.viewDidLoad()
        }
    }

    override fun onStart() {
        super.onStart()

        // Call viewWillAppear
        viewController?.viewWillAppear(false)

        // Falls back to the theme's action color when there is no controller, no view, or no
        // background color.
        val backgroundColor = viewController?.view?.backgroundColor ?: ThemeGateway.actionOrSelectionColor

        // Set navigation bar color to match background
        val window = dialog?.window
        if (window != null) {
            window.navigationBarColor = backgroundColor.argb

            // Adjust navigation bar icons based on color brightness
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.isAppearanceLightNavigationBars = com.meldara.android.utils.isLight(backgroundColor)
        }
    }


    /**
     * Supplies empty extras instead of the fragment's default ones.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    // Style of the bottom sheet dialog
    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs each time the dialog is shown and opens the sheet fully expanded instead of at its
        // peek height.
        dialog.setOnShowListener { shownDialog ->
            val bottomSheetDialog = shownDialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }

    /**
     * viewDidDisappear is sent on destroy, not on stop, so it fires once, when the fragment goes
     * away.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Call viewDidDisappear
        viewController?.viewDidDisappear(false)
    }

    /**
     * This runs after onStart, so the navigation bar color set there from the controller's view is
     * replaced here with ThemeGateway.viewBackgroundColor through getBackgroundShape.
     */
    override fun onResume() {
        super.onResume()

        // Call viewDidAppear
        viewController?.viewDidAppear(false)

        // Reapply the background shape with current theme
        view?.background = getBackgroundShape()
    }

}
