/*
 * Shows a screen asking the user to update the app. Its title, subtitle and button text come from
 * LanguageGateway, and its image is tinted from ThemeGateway. Tapping the button opens
 * googlePlayUrl from BuildConfiguration with an ACTION_VIEW intent. The action bound to id 0
 * finishes the current UIApplication instead. The outlet fields are lateinit, so setLanguage and
 * setupTheme can run only after the outlets are bound.
 */
package com.meldara.android.components.ForceUpdateView

import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat

import com.meldara.android.R
import com.meldara.android.gateways.LanguageGateway
import com.meldara.android.gateways.ThemeGateway
import com.meldara.android.utils.BuildConfiguration
import com.meldara.android.utils.theme.ThemedButton
import com.meldara.android.utils.theme.ThemedTextLabel
import com.meldara.android.utils.theme.ThemedTitleLabel
import com.meldara.android.utils.theme.ThemedViewController
import com.meldara.cocoatouch.annotation.IBAction
import com.meldara.cocoatouch.annotation.IBOutlet
import com.meldara.cocoatouch.uikit.UIApplication
import com.meldara.cocoatouch.uikit.UIButton
import com.meldara.cocoatouch.uikit.UIControlState
import com.meldara.cocoatouch.uikit.UIImageView

class ForceUpdateViewController : ThemedViewController() {

    @IBOutlet(R.id.force_update_title)
    lateinit var titleLabel: ThemedTitleLabel

    @IBOutlet(R.id.force_update_subtitle)
    lateinit var subTitleLabel: ThemedTextLabel

    @IBOutlet(R.id.force_update_button)
    lateinit var updateButton: ThemedButton

    @IBOutlet(R.id.force_update_image)
    lateinit var imageView: UIImageView

    /**
     * Bound to id 0 rather than a view id. The non-null assertion throws if no UIApplication is
     * current.
     */
    @IBAction(0)
    fun onBackPressed(sender: UIButton) {
        UIApplication.current!!.finish()
    }

    @IBAction(R.id.force_update_button)
    fun updateHandler(sender: UIButton) {
        val url = BuildConfiguration.shared.googlePlayUrl
        // The current UIApplication serves as the Context that starts the viewer activity, with no
        // options bundle.
        UIApplication.current!!.let {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            ContextCompat.startActivity(it, intent, null)
        }
    }

    private fun setLanguage() {
        titleLabel.text = LanguageGateway.getText("forceUpdateTitle")
        subTitleLabel.text = LanguageGateway.getText("forceUpdateSubtitle")
        updateButton.setTitle(LanguageGateway.getText("forceUpdateButtonTitle"), UIControlState.Normal)
    }

    override fun setupTheme() {
        // Themes the controller itself first, then each outlet in turn.
        super.setupTheme()

        titleLabel.setupTheme()
        subTitleLabel.setupTheme()
        updateButton.setupTheme()
    }

    override fun viewDidLoad() {
        super.viewDidLoad()

        // Runs after super.viewDidLoad, so the outlets used here are already bound.
        setLanguage()
        imageView.tintColor = ThemeGateway.getBorderColor()
    }
}
