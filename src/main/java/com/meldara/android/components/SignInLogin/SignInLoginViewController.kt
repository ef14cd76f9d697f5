/*
 * Shows the email and password sign-in form for the current workspace and hands submission to
 * SignInLoginPresenter. Each time the screen is about to appear, it sets itself as delegate of
 * both text fields, applies the theme and localized text, and resets the loading state. Once it
 * has appeared, it focuses the email field. Submitting, from the button or the keyboard's return
 * on the password field, copies the input into ChallengeGateway.model before calling the
 * presenter. The presenter later calls back startLoading, stopLoading, presentNextView or
 * showEmailInUseError.
 */
package com.meldara.android.components.SignInLogin

import com.meldara.android.R
import com.meldara.android.components.UnauthorizedView.UnauthorizedViewController
import com.meldara.android.components.ValidateTokenView.ValidateTokenViewController
import com.meldara.android.gateways.ChallengeGateway
import com.meldara.android.gateways.LanguageGateway
import com.meldara.android.gateways.ThemeGateway
import com.meldara.android.gateways.WorkspaceGateway
import com.meldara.android.models.auth.SigninModel
import com.meldara.android.models.challenge.ChallengeType
import com.meldara.android.utils.BuildConfiguration
import com.meldara.android.utils.UIImageButton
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
import com.meldara.cocoatouch.uikit.UIButton
import com.meldara.cocoatouch.uikit.UIControlState
import com.meldara.cocoatouch.uikit.UIImage
import com.meldara.cocoatouch.uikit.UITextField
import com.meldara.cocoatouch.uikit.UITextFieldDelegate

class SignInLoginViewController: ThemedViewController(), UITextFieldDelegate
{
    @IBOutlet(R.id.titleTextView) lateinit var titleLabel: ThemedTitleLabel
    @IBOutlet(R.id.workspaceLabel) lateinit var workspaceLabel: ThemedTitleLabel
    @IBOutlet(R.id.emailTextView) lateinit var emailLabel: ThemedTitleLabel
    @IBOutlet(R.id.emailEditText) lateinit var emailTextField: ThemedTextField
    @IBOutlet(R.id.passwordTextView) lateinit var passwordLabel: ThemedTitleLabel
    @IBOutlet(R.id.passwordEditText) lateinit var passwordTextField: ThemedTextField
    @IBOutlet(R.id.submitButton) lateinit var nextButton: ThemedButton
    @IBOutlet(R.id.spinner) lateinit var spinner: ThemedActivityIndicator
    @IBOutlet(R.id.visibilityButton) lateinit var togglePasswordVisibilityButton: UIImageButton

    var model: SigninModel? = null

    override fun viewDidAppear(animated: Boolean) {
        super.viewDidAppear(animated)
        // Runs after viewWillAppear has set the delegates, so returns in the focused email field
        // already reach this controller.
        emailTextField.becomeFirstResponder()
    }

    override fun viewWillAppear(animated: Boolean) {
        super.viewWillAppear(animated)
        // setView comes first so the delegates are in place; stopLoading at the end shows the
        // button again each time the screen reappears.
        setView()
        setTheme()
        setLanguage()
        stopLoading()
    }

    override fun viewWillDisappear(animated: Boolean) {
        super.viewWillDisappear(animated)
        // Both fields resign so the keyboard closes whichever one had focus.
        hideKeyboard()
    }

    // Return on the email field moves focus to the password field and returns false; return on the
    // password field submits and returns true, as does any other field.
    override fun textFieldShouldReturn(textField: UITextField): Boolean
    {
        // The tag holds the text field's view id as a string
        when(textField.getTag()) {
            "" + R.id.emailEditText -> {
                passwordTextField.becomeFirstResponder()
                return false
            }
            "" + R.id.passwordEditText -> submitLogin()
        }

        return true
    }

    private fun hideKeyboard() {
        emailTextField.resignFirstResponder()
        passwordTextField.resignFirstResponder()
    }

    private fun setLanguage() {
        val title = LanguageGateway.getText("signin")
        val emailString = LanguageGateway.getText("email")
        val passwordString = LanguageGateway.getText("passwordLabel")
        val placeholderText = LanguageGateway.getText("emailPlaceholder")

        // The username and the configured domain are joined with no separator.
        workspaceLabel.setText(WorkspaceGateway.model.username+BuildConfiguration.shared.domainValue)
        titleLabel.setText(title)
        emailLabel.setText(emailString)
        passwordLabel.setText(passwordString)

        emailTextField.setPlaceholder(placeholderText)
        // The password label text doubles as the password placeholder.
        passwordTextField.setPlaceholder(passwordString)
        // The sign-in title is reused as the button caption.
        nextButton.setTitle(title, UIControlState.Normal)
    }

    private fun setTheme() {
        titleLabel.setupTheme()
        emailLabel.setupTheme()
        passwordLabel.setupTheme()

        emailTextField.setupTheme()
        passwordTextField.setupTheme()
        nextButton.setupTheme()
        spinner.setupTheme()
        // The toggle button takes the gateway's action or selection color directly instead of
        // setupTheme.
        togglePasswordVisibilityButton.setTintColor(ThemeGateway.getActionOrSelectionColor())
    }

    private fun setView() {
        emailTextField.setDelegate(this)
        passwordTextField.setDelegate(this)
    }

    @IBAction(R.id.submitButton) fun loginPressed(sender: UIButton) {
        submitLogin()
    }

    private fun submitLogin() {
        hideKeyboard()
        // The email is trimmed before being stored; the password is kept as typed, since its spaces
        // belong to it.
        ChallengeGateway.model.password = passwordTextField.text().toString()
        ChallengeGateway.model.email = emailTextField.text().trim().toString()
        // The model fields are set before this call, which starts the challenge request through
        // the same ChallengeGateway.
        SignInLoginPresenter.userDidSelect(this)
    }

    fun presentNextView(message: String) {
        // The cast throws if the storyboard is null or yields another controller type.
        val targetVC = this.storyboard?.instantiateViewControllerWithIdentifier(R.layout.validate_token_view_controller) as ValidateTokenViewController
        // The challenge type and message are set on the new controller before it is pushed.
        targetVC.type = ChallengeType.email
        targetVC.message = message
        this.pushViewController(targetVC)
    }

    @IBAction(R.id.visibilityButton) fun togglePasswordVisibility(sender: Any) {
        // The icon follows the state before the toggle. A hidden password gets the closed-eye icon
        // as it becomes visible, and a visible one gets the open eye as it is hidden again.
        val imgResource = if(passwordTextField.isSecureTextEntry()) R.drawable.ic_eye_closed else R.drawable.ic_eye

        val img = UIImage(imgResource, 2)

        togglePasswordVisibilityButton.setImage(img, UIControlState.Normal)

        passwordTextField.setSecureTextEntry(!passwordTextField.isSecureTextEntry())
    }

    fun showEmailInUseError()
    {
        // Pops back to the root screen first, then shows the unauthorized view as a bottom sheet;
        // the cast throws if the storyboard yields no UnauthorizedViewController.
        navigationController?.popToRootViewController(true)
        val viewController = this.storyboard?.instantiateViewControllerWithIdentifier(R.layout.unauthorized_view_controller)
        presentBottomSheet(viewController as UnauthorizedViewController, R.layout.unauthorized_view_controller)
    }

    fun startLoading() {
        // The button is hidden while the spinner runs, so it cannot be pressed again until
        // stopLoading.
        nextButton.setHidden(true)
        spinner.startAnimating()
    }

    fun stopLoading() {
        nextButton.setHidden(false)
        spinner.stopAnimating()
    }

    // The remaining delegate callbacks do nothing, and textFieldShouldChange returns true, so
    // every edit is accepted.
    @Optional override fun textFieldShouldChange(textField: UITextField, range: NSRange, string: String): Boolean{ return true }
    @Optional override fun textFieldBeforeChange(textField: UITextField, s: CharSequence, start: Int, count: Int, after: Int) {}
    @Optional override fun textFieldDidChange(textField: UITextField) {}
    @Optional override fun textFieldDidBeginEditing(textField: UITextField) {}
    @Optional override fun textFieldDidEndEditing(textField: UITextField) {}
}
