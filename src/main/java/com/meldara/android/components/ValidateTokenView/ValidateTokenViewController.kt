/*
 * Collects a six-character verification code across six single-character fields and sends it
 * through ValidateTokenPresenter. Focus moves forward as characters are typed and back on
 * backspace, and a pasted six-character code fills every field at once. The code is sent when the
 * last field completes it, or when the submit button is tapped. viewDidLoad themes and wires the
 * fields and builds the ordered field list that navigation relies on; viewDidAppear focuses the
 * first field and starts the resend countdown, and viewWillDisappear cancels it. The presenter
 * calls back into startLoading, stopLoading, presentNextView, resendTokenSuccess and
 * createAuthenticatorFinished.
 */
package com.meldara.android.components.ValidateTokenView

import android.os.CountDownTimer

import com.meldara.android.R
import com.meldara.android.gateways.LanguageGateway
import com.meldara.android.gateways.ThemeGateway
import com.meldara.android.models.challenge.ChallengeType
import com.meldara.android.utils.CLEAR
import com.meldara.android.utils.setGone
import com.meldara.android.utils.theme.ThemedActivityIndicator
import com.meldara.android.utils.theme.ThemedButton
import com.meldara.android.utils.theme.ThemedTextLabel
import com.meldara.android.utils.theme.ThemedTitleLabel
import com.meldara.android.utils.theme.ThemedTokenTextField
import com.meldara.android.utils.theme.ThemedViewController
import com.meldara.cocoatouch.annotation.IBAction
import com.meldara.cocoatouch.annotation.IBOutlet
import com.meldara.cocoatouch.annotation.Optional
import com.meldara.cocoatouch.foundation.NSRange
import com.meldara.cocoatouch.foundation.NotificationCenter
import com.meldara.cocoatouch.uikit.UIButton
import com.meldara.cocoatouch.uikit.UIColor
import com.meldara.cocoatouch.uikit.UIControlState
import com.meldara.cocoatouch.uikit.UILabel
import com.meldara.cocoatouch.uikit.UITextField
import com.meldara.cocoatouch.uikit.UITextFieldDelegate

import java.util.ArrayList

class ValidateTokenViewController : ThemedViewController(), UITextFieldDelegate {
    @IBOutlet(R.id.validate_token_title)
    lateinit var titleLabel: ThemedTitleLabel

    @IBOutlet(R.id.validate_token_subtitle)
    lateinit var subtitleLabel: ThemedTextLabel

    @IBOutlet(R.id.validate_token_first_input)
    lateinit var firstTokenNumber: ThemedTokenTextField

    @IBOutlet(R.id.validate_token_second_input)
    lateinit var secondTokenNumber: ThemedTokenTextField

    @IBOutlet(R.id.validate_token_third_input)
    lateinit var thirdTokenNumber: ThemedTokenTextField

    @IBOutlet(R.id.validate_token_fourth_input)
    lateinit var fourthTokenNumber: ThemedTokenTextField

    @IBOutlet(R.id.validate_token_fifth_input)
    lateinit var fifthTokenNumber: ThemedTokenTextField

    @IBOutlet(R.id.validate_token_sixth_input)
    lateinit var sixthTokenNumber: ThemedTokenTextField

    @IBOutlet(R.id.validate_token_resend_button)
    lateinit var resendButton: UIButton

    @IBOutlet(R.id.validate_token_resend_text)
    lateinit var resendText: UILabel

    @IBOutlet(R.id.validate_token_submit_button)
    lateinit var submitButton: ThemedButton

    @IBOutlet(R.id.validate_token_progress_bar)
    lateinit var spinner: ThemedActivityIndicator

    /**
     * Read by setLanguage during viewDidLoad and by presentNextView, so it must be assigned before
     * the view loads or the lateinit access throws.
     */
    lateinit var type: ChallengeType

    /**
     * Shown as the subtitle only once, in setLanguage, so later changes do not reach the screen.
     */
    var message: String = ""

    /**
     * Switches the countdown text to afterResendCodeMessage; resendTokenSuccess sets it to true
     * and nothing here sets it back.
     */
    var resend: Boolean = false

    /**
     * Order is first to sixth, which defines where focus moves forward and back; assigned at the
     * end of viewDidLoad.
     */
    private lateinit var tokenTextFields: ArrayList<UITextField>

    private var timer: CountDownTimer? = null

    /**
     * Empty fields add nothing to getToken, so the length reaches 6 only when all six fields hold
     * one character each; with "A", "B" and four empty fields the length is 2.
     */
    private fun checkTokenIsComplete() = getToken().length == 6

    /**
     * Wired to backspacePressed. A field that still has text returns early, and
     * textFieldShouldChange lets the deletion through. On an already empty field the previous one
     * is cleared and focused: with "A", "B", "" and focus on the third, the second becomes empty
     * and takes focus. On the first field there is no previous one, so nothing happens.
     */
    fun clearPreviousTextField(field: UITextField) {
        if (field.text.isNotEmpty()) {
            return
        }

        val textField = getTextField(field, false)

        textField?.text = ""
        textField?.becomeFirstResponder()
    }

    private fun clearToken() {
        firstTokenNumber.text = ""
        secondTokenNumber.text = ""
        thirdTokenNumber.text = ""
        fourthTokenNumber.text = ""
        fifthTokenNumber.text = ""
        sixthTokenNumber.text = ""
    }

    /**
     * Steps one position from the field's place in tokenTextFields and returns null when that
     * leaves the list; forward from the sixth field gives index 6, which is null.
     */
    private fun getTextField(field: UITextField, forward: Boolean): UITextField? {
        var index = tokenTextFields.indexOf(field)

        index += if (forward) 1 else -1

        val valid = index >= 0 && index < tokenTextFields.size

        return if (valid) {
            tokenTextFields[index]
        } else null
    }

    private fun getToken(): String {
        var token = ""

        token += firstTokenNumber.text + secondTokenNumber.text + thirdTokenNumber.text + fourthTokenNumber.text + fifthTokenNumber.text + sixthTokenNumber.text

        return token
    }

    /**
     * The field text is written here, uppercased, and the caller rejects the original edit.
     * Submission happens only when there is no next field, so the field is the sixth, and all six
     * are filled. If an earlier field is still empty, focus stays and nothing is sent.
     */
    private fun handleStringInserted(field: UITextField, s: String) {
        field.text = s.uppercase()
        val textField = getTextField(field, true)

        textField?.becomeFirstResponder()

        if (textField != null || !checkTokenIsComplete()) {
            return
        }

        field.resignFirstResponder()

        nextHandler()
    }

    private fun nextHandler() {
        val token = getToken()

        ValidateTokenPresenter.updateChallenge(token, type, this)
    }

    /**
     * Any length other than 6 returns false so the caller treats the input as ordinary typing. A
     * pasted code fills the fields in order, each uppercased, and focuses the sixth field without
     * submitting.
     */
    private fun pasteToken(s: String): Boolean {
        if (s.length != 6) {
            return false
        }

        for (i in s.indices) {
            val field = tokenTextFields[i]

            field.text = s[i].toString().uppercase()
        }
        sixthTokenNumber.becomeFirstResponder()

        return true
    }

    private fun setLanguage() {
        val titleKey = if (type == ChallengeType.email) {
            "validateEmailTitle"
        } else "validatePhoneTitle"

        titleLabel.text = LanguageGateway.getText(titleKey)
        subtitleLabel.text = message
        submitButton.setTitle(LanguageGateway.getText("validateButton"), UIControlState.Normal)
        resendButton.setTitle(LanguageGateway.getText("resendCodeButton"), UIControlState.Normal)
        // The 60 matches the timer length, so the text is correct before the first tick arrives.
        resendText.setText(LanguageGateway.getText("resendCodeMessage").replace("{time}", 60.toString()))
    }

    private fun setTextFields() {
        setTokenTextField(firstTokenNumber)
        setTokenTextField(secondTokenNumber)
        setTokenTextField(thirdTokenNumber)
        setTokenTextField(fourthTokenNumber)
        setTokenTextField(fifthTokenNumber)
        setTokenTextField(sixthTokenNumber)
    }

    private fun setTheme() {
        firstTokenNumber.setupTheme()
        secondTokenNumber.setupTheme()
        thirdTokenNumber.setupTheme()
        fourthTokenNumber.setupTheme()
        fifthTokenNumber.setupTheme()
        sixthTokenNumber.setupTheme()
        spinner.setupTheme()
        titleLabel.setupTheme()
        subtitleLabel.setupTheme()
        submitButton.setupTheme()
        resendButton.setBackgroundColor(UIColor.CLEAR)
        resendButton.setTintColor(ThemeGateway.getActionOrSelectionColor())
    }

    /**
     * The timer runs 60 s with 1 s ticks. The displayed seconds are truncated, so 59999 ms shows
     * 59. Each call replaces the running timer: one starts from viewDidAppear and again after each
     * successful resend; viewWillDisappear stops it.
     */
    private fun setTimer() {
        timer?.cancel()
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val text = if (!resend) {
                    LanguageGateway.getText("resendCodeMessage")
                } else {
                    LanguageGateway.getText("afterResendCodeMessage")
                }

                resendText.setText(text.replace("{time}", (millisUntilFinished / 1000).toString()))
            }
            override fun onFinish() {
                resendButton.setHidden(false)
                resendText.setHidden(true)
            }
        }.start()
    }

    /**
     * The backspace callback receives the field itself, which clearPreviousTextField uses to find
     * the previous one.
     */
    private fun setTokenTextField(field: ThemedTokenTextField) {
        field.setCornerRadius(5)
        field.setBackgroundColor(UIColor("#E6E8EB"))
        field.setDelegate(this)
        field.backspacePressed = {
            clearPreviousTextField(it)
        }
    }

    fun createAuthenticatorFinished() {
        NotificationCenter.post("newMemberAuthenticator")

        navigationController?.popToRootViewController(true)
    }

    /**
     * Fields are cleared first, so they are empty if the user comes back to this screen. An email
     * challenge pushes a new instance of this screen for the phone challenge and passes the
     * message along. A phone challenge asks the presenter to create the authenticator. Any other
     * type does nothing.
     */
    fun presentNextView(message: String = "") {
        clearToken()

        when (type) {
            ChallengeType.email -> {
                val next = storyboard?.instantiateViewControllerWithIdentifier(R.layout.validate_token_view_controller) as ValidateTokenViewController

                next.type = ChallengeType.phone
                next.message = message

                pushViewController(next)
            }
            ChallengeType.phone -> ValidateTokenPresenter.createChallengeAuthenticator(this)
            else -> return
        }
    }

    @IBAction(R.id.validate_token_resend_button)
    fun resendToken(sender: UIButton) {
        ValidateTokenPresenter.resendToken(type, this)
    }

    /**
     * Restarts the 60 s countdown with the after-resend text and hides the resend button until
     * onFinish shows it again.
     */
    fun resendTokenSuccess() {
        resend = true

        setTimer()
        resendButton.setGone(true)
        resendText.setHidden(false)
    }

    fun startLoading() {
        submitButton.setHidden(true)
        spinner.startAnimating()
    }

    fun stopLoading() {
        submitButton.setHidden(false)
        spinner.stopAnimating()
    }

    @IBAction(R.id.validate_token_submit_button)
    fun submitToken(sender: UIButton) {
        nextHandler()
    }
    @Optional
    override fun textFieldDidBeginEditing(textField: UITextField) {
    }

    @Optional
    override fun textFieldDidEndEditing(textField: UITextField) {
    }

    @Optional
    override fun textFieldBeforeChange(
        textField: UITextField,
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    @Optional
    override fun textFieldDidChange(textField: UITextField) {
    }

    /**
     * Returning false discards the field's own edit, because the code writes the text itself. The
     * paste check comes first so that a six-character string is accepted before the
     * multi-character rejection. Other strings longer than one character are dropped. A single
     * character goes to handleStringInserted. An empty string, meaning a deletion, is allowed.
     */
    override fun textFieldShouldChange(textField: UITextField, range: NSRange, string: String): Boolean {
        if (pasteToken(string)) {
            return false
        }

        if (string.length > 1) {
            return false
        }

        if (string.isNotEmpty()) {
            handleStringInserted(textField, string)
            return false
        }

        return true
    }

    override fun textFieldShouldReturn(textField: UITextField): Boolean {
        return false
    }

    /**
     * Runs on every appearance, so returning to the screen refocuses the first field and restarts
     * the countdown from 60.
     */
    override fun viewDidAppear(animated: Boolean) {
        super.viewDidAppear(animated)

        firstTokenNumber.becomeFirstResponder()

        setTimer()
    }

    override fun viewDidLoad() {
        super.viewDidLoad()

        setTheme()
        setTextFields()
        setLanguage()

        // Built after the fields are themed and wired. getTextField, pasteToken and the focus
        // movement all index into this list.
        tokenTextFields = arrayListOf(firstTokenNumber, secondTokenNumber, thirdTokenNumber, fourthTokenNumber, fifthTokenNumber, sixthTokenNumber)
    }

    override fun viewWillDisappear(animated: Boolean) {
        super.viewWillDisappear(animated)

        // Cancelling here stops onTick and onFinish from changing the labels while the screen is
        // not shown.
        firstTokenNumber.resignFirstResponder()
        timer?.cancel()
    }
}
