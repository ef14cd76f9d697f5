/*
 * Runs the screen where the user enters a workspace name and can switch on the development
 * environment before signing in. viewDidLoad resets the switch and passes its state through the
 * presenter. viewWillAppear wires the delegate, theme and texts, and viewDidAppear sizes the field
 * and focuses it. Submitting trims the input and hands it to the presenter, whose result handler
 * then calls stopLoading and presentNextView on this controller.
 */
package com.meldara.android.components.SignInWorkspaceView

import android.content.res.Resources
import com.meldara.android.R
import com.meldara.android.components.DevModeInfoView.DevModeInfoViewController
import com.meldara.android.components.SignInLogin.SignInLoginViewController
import com.meldara.android.gateways.LanguageGateway
import com.meldara.android.models.auth.SigninModel
import com.meldara.android.utils.BuildConfiguration
import com.meldara.android.utils.NotificationView
import com.meldara.android.utils.getPxToDp
import com.meldara.android.utils.maxWidth
import com.meldara.android.utils.presentBottomSheet
import com.meldara.android.utils.theme.ThemedActivityIndicator
import com.meldara.android.utils.theme.ThemedButton
import com.meldara.android.utils.theme.ThemedTextField
import com.meldara.android.utils.theme.ThemedTitleLabel
import com.meldara.android.utils.theme.ThemedViewController
import com.meldara.cocoatouch.annotation.IBAction
import com.meldara.cocoatouch.annotation.IBOutlet
import com.meldara.cocoatouch.annotation.Optional
import com.meldara.cocoatouch.foundation.NSRange
import com.meldara.cocoatouch.uikit.UIApplication
import com.meldara.cocoatouch.uikit.UIButton
import com.meldara.cocoatouch.uikit.UIColor
import com.meldara.cocoatouch.uikit.UIControlState
import com.meldara.cocoatouch.uikit.UILabel
import com.meldara.cocoatouch.uikit.UISwitch
import com.meldara.cocoatouch.uikit.UITextField
import com.meldara.cocoatouch.uikit.UITextFieldDelegate

class SignInWorkspaceViewController : ThemedViewController(), UITextFieldDelegate {
    @IBOutlet(R.id.domainLabel)
    lateinit var domainLabel: ThemedTitleLabel

    @IBOutlet(R.id.subtitleLabel)
    lateinit var subtitleLabel: ThemedTitleLabel

    @IBOutlet(R.id.workspaceEditText)
    lateinit var workspaceTextField: ThemedTextField

    @IBOutlet(R.id.nextButton) lateinit var nextButton: ThemedButton
    @IBOutlet(R.id.spinner) lateinit var spinner: ThemedActivityIndicator
    @IBOutlet(R.id.sbxWorkspaceSwitch) lateinit var optionSwitch: UISwitch
    @IBOutlet(R.id.sbxLabel) lateinit var devEnvLabel: UILabel

    private fun setSwitch() {
        // The switch starts unchecked on each load, and this assignment runs before the listener
        // is attached, so changeEnv is called explicitly once with false to bring the shared
        // configuration in line.
        optionSwitch.switch.isChecked = false

        val value = optionSwitch.switch.isChecked

        SignInWorkspacePresenter.changeEnv(value, this)
        // Reads the switch's own state rather than the switchView argument, and reports every
        // later toggle through the presenter, which calls environmentChange back.
        val onValueChanged: (UISwitch) -> Unit = { switchView ->
            SignInWorkspacePresenter.changeEnv(optionSwitch.switch.isChecked, this)
        }
        optionSwitch.checkedChangeListener = onValueChanged
    }

    private fun setTextFieldMaxWidth() {
        val labelSize = domainLabel.intrinsicContentSize
        val labelWidth = getPxToDp(labelSize.width)
        val screenWidth = getPxToDp(Resources.getSystem().displayMetrics.widthPixels)
        val marginWidth = 50
        // Width left for the field beside the domain label, in dp: a 400 dp screen with a 120 dp
        // label gives 400 - 50 - 120 = 230.
        val maxWidth = screenWidth - marginWidth - labelWidth

        workspaceTextField.maxWidth(maxWidth)
    }

    @IBAction(0)
    fun onBack(sender: UIButton) {
        // Throws if no activity is set; otherwise it finishes the whole activity rather than
        // popping one controller.
        UIApplication.activity!!.finish()
    }

    @Optional
    override fun textFieldBeforeChange(textField: UITextField, s: CharSequence, start: Int, count: Int, after: Int) {
    }

    @Optional
    override fun textFieldDidBeginEditing(textField: UITextField) {
    }

    @Optional
    override fun textFieldDidEndEditing(textField: UITextField) {
    }

    @Optional
    override fun textFieldShouldChange(
        textField: UITextField,
        range: NSRange,
        string: String
    ): Boolean {
        return true
    }

    private fun hideKeyboard() {
        workspaceTextField.resignFirstResponder()
    }

    private fun setLanguage() {
        nextButton.setTitle(LanguageGateway.getText("nextButtonTitle"), UIControlState.Normal)
        subtitleLabel.setText(LanguageGateway.getText("signin.workspaceUrl"))
        // The domain text comes from the configuration, not the language gateway, and is set again
        // in environmentChange.
        domainLabel.setText(BuildConfiguration.shared.domainValue)
        workspaceTextField.setPlaceholder(LanguageGateway.getText("workspaceUrl"))
        devEnvLabel.setText(LanguageGateway.getText("activateDevEnvLabel"))
    }

    private fun setupTextField() {
        workspaceTextField.setDelegate(this)
    }

    private fun showEnvInfo() {
        val viewCtx = this.storyboard?.instantiateViewControllerWithIdentifier(R.layout.dev_mode_info_view_controller) as DevModeInfoViewController
        presentBottomSheet(viewCtx, R.layout.dev_mode_info_view_controller)
    }

    private fun submitWorkspace() {
        hideKeyboard()
        // Surrounding spaces are dropped, so '  acme ' is sent as 'acme' and input of only spaces
        // counts as empty.
        val workspaceName = workspaceTextField.text().trim()
        if (workspaceName.isNotEmpty()) {
            SignInWorkspacePresenter.userDidSelect(workspaceName, this)
        } else {
            // Reuses the not-found template with its {username} placeholder blanked, since there
            // is no name to show.
            val errorMessage = LanguageGateway.getText("usernameNotFound").replace("{username}", "")
            NotificationView.showError(errorMessage, this)
        }
    }

    private fun updateTextFieldWidth() {
        val workspace = workspaceTextField.text()
        // Despite the method name, only the placeholder changes: it shows while the field is empty
        // and is cleared once any text is typed.
        val placeholder = if (workspace.isEmpty())
            LanguageGateway.getText("workspaceUrl")
        else
            ""
        workspaceTextField.setPlaceholder(placeholder)
    }


    fun environmentChange() {
        domainLabel.setText(BuildConfiguration.shared.domainValue)
        // The domain label's text has changed, so the space left for the field is worked out again
        // from the label's new width.
        setTextFieldMaxWidth()
    }

    @IBAction(R.id.nextButton)
   fun nextHandler(sender: UIButton) = submitWorkspace()

    fun presentNextView(workspaceName: String, workspaceId: String) {
        val viewCtx = this.storyboard?.instantiateViewControllerWithIdentifier(R.layout.signin_login_view_controller) as SignInLoginViewController
        // The login screen gets the trimmed name and the id from the lookup result through
        // SigninModel.
        viewCtx.model = SigninModel(workspaceName.trim(), workspaceId = workspaceId)

        pushViewController(viewCtx)
    }

    override fun setupTheme() {
        super.setupTheme()
        domainLabel.setupTheme()
        subtitleLabel.setupTheme()
        workspaceTextField.setupTheme()
        nextButton.setupTheme()
        spinner.setupTheme()
        optionSwitch.applyTintColors(UIColor("#00B97C"))
    }

    @IBAction(R.id.sbxLabel)
     fun showEnvInfoLabel(sender: Any) =  showEnvInfo()

    @IBAction(R.id.sbxInfo)
    fun showEnvInfoHandler(sender: Any) = showEnvInfo()

    fun startLoading() {
        // Swaps the Next button for the spinner; stopLoading reverses both steps.
        nextButton.setHidden(true)
        spinner.startAnimating()
    }

    fun stopLoading() {
        nextButton.setHidden(false)
        spinner.stopAnimating()
    }

    @IBAction(R.id.sbxWorkspaceSwitch)
    fun switchValueChanged(sender: Any) { }

    override fun textFieldDidChange(textField: UITextField) {
        updateTextFieldWidth()
    }

    override fun textFieldShouldReturn(textField: UITextField): Boolean {
        submitWorkspace()
        return false
    }

    override fun viewDidAppear(animated: Boolean) {
        super.viewDidAppear(animated)
        // The field is sized here and on each environment change, then takes focus so typing can
        // start at once.
        setTextFieldMaxWidth()
        workspaceTextField.becomeFirstResponder()
    }

    override fun viewDidLoad() {
        super.viewDidLoad()
        setSwitch()
    }

    override fun viewWillAppear(animated: Boolean) {
        super.viewWillAppear(animated)
        // setLanguage sets the placeholder, which updateTextFieldWidth then keeps or clears to
        // match the current text.
        setupTextField()
        setupTheme()
        setLanguage()
        updateTextFieldWidth()
    }
}
