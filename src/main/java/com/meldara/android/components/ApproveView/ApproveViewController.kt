/*
 * Shows a pending challenge so the member can approve or deny it, with its details listed in a
 * table and a badge for the member's environment. viewDidLoad reads challenge, person and source
 * once, so they must be set before the view loads. The accept and deny buttons send the status
 * strings "approved" and "denied" to ApprovePresenter.updateChallenge along with this controller.
 * startLoading and stopLoading switch the buttons and spinners during the request.
 * updateChallengeSuccess shows a notification, then leaves according to source.
 */
package com.meldara.android.components.ApproveView

import android.content.Intent
import android.net.Uri

import com.meldara.android.R
import com.meldara.android.gateways.LanguageGateway
import com.meldara.android.models.challenge.Challenge
import com.meldara.android.models.member.MemberAuthenticator
import com.meldara.android.utils.BuildConfiguration
import com.meldara.android.utils.Constants
import com.meldara.android.utils.Environment
import com.meldara.android.utils.NotificationView
import com.meldara.android.utils.theme.ThemedActivityIndicator
import com.meldara.android.utils.theme.ThemedBorderButton
import com.meldara.android.utils.theme.ThemedButton
import com.meldara.android.utils.theme.ThemedTitleLabel
import com.meldara.android.utils.theme.ThemedViewController
import com.meldara.cocoatouch.annotation.IBAction
import com.meldara.cocoatouch.annotation.IBOutlet
import com.meldara.cocoatouch.foundation.NSIndexPath
import com.meldara.cocoatouch.uikit.UIApplication
import com.meldara.cocoatouch.uikit.UIControlState
import com.meldara.cocoatouch.uikit.UIImage
import com.meldara.cocoatouch.uikit.UIImageView
import com.meldara.cocoatouch.uikit.UILabel
import com.meldara.cocoatouch.uikit.UITableView
import com.meldara.cocoatouch.uikit.UITableViewCell
import com.meldara.cocoatouch.uikit.UITableViewDataSource
import com.meldara.cocoatouch.uikit.UIView

/**
 * Serves as its own table data source, set in setupTableView.
 */
class ApproveViewController : ThemedViewController(), UITableViewDataSource {
    @IBOutlet(R.id.validate_payment_title)
    lateinit var paymentTitle: ThemedTitleLabel

    @IBOutlet(R.id.validate_payment_table_view)
    lateinit var tableView: UITableView

    @IBOutlet(R.id.validate_payment_accept_button)
    lateinit var acceptButton: ThemedButton

    @IBOutlet(R.id.validate_payment_deny_button)
    lateinit var denyButton: ThemedBorderButton

    @IBOutlet(R.id.validate_payment_accept_progress)
    lateinit var acceptSpinner: ThemedActivityIndicator

    @IBOutlet(R.id.validate_payment_deny_progress)
    lateinit var denySpinner: ThemedActivityIndicator

    @IBOutlet(R.id.validate_payment_environment_container)
    lateinit var environmentContainer: UIView

    @IBOutlet(R.id.validate_payment_environment_icon)
    lateinit var environmentIcon: UIImageView

    @IBOutlet(R.id.validate_payment_environment)
    lateinit var environmentLabel: UILabel

    /**
     * If null, the title and button labels keep their layout text, the table has zero rows, and
     * both buttons do nothing.
     */
    var challenge: Challenge? = null
    /**
     * Its environment string must match an Environment constant name exactly, because
     * Environment.valueOf throws otherwise. If null, the badge is left unstyled and both buttons
     * do nothing.
     */
    var person: MemberAuthenticator? = null
    /**
     * After a successful update, "web" finishes the activity without dismissing. Any other
     * non-null value opens a deep link and then dismisses. Null only dismisses.
     */
    var source: String? = null

    override fun viewDidLoad() {
        super.viewDidLoad()
        setupTheme()
        setupLanguage()
        setupTableView()
        setView()
    }

    override fun setupTheme() {
        super.setupTheme()
        paymentTitle.setupTheme()
        denyButton.setupTheme()
        acceptButton.setupTheme()
        denySpinner.setupTheme()
        acceptSpinner.setupTheme()
    }

    /**
     * "denied" swaps the deny button for its spinner and "approved" swaps the accept button for
     * its spinner. Any other string just disables both buttons and leaves them visible.
     */
    fun startLoading(status: String) {
        if (status == "denied") {
            denyButton.isHidden = true
            denySpinner.startAnimating()
        } else if (status == "approved") {
            acceptButton.isHidden = true
            acceptSpinner.startAnimating()
        } else {
            denyButton.isEnabled = false
            acceptButton.isEnabled = false
        }
    }

    /**
     * Undoes any of the three startLoading cases, since it resets both spinners, visibility and
     * enabled state together.
     */
    fun stopLoading() {
        denySpinner.stopAnimating()
        acceptSpinner.stopAnimating()
        denyButton.isHidden = false
        acceptButton.isHidden = false

        denyButton.isEnabled = true
        acceptButton.isEnabled = true
    }

    private fun setupTableView() {
        tableView.dataSource = this
        tableView.reloadData()
    }

    private fun setupLanguage() {
        challenge?.let {
            paymentTitle.text = LanguageGateway.getText("approveLoginTitle")
            denyButton.setTitle(LanguageGateway.getText("denyLabel"), UIControlState.Normal)
            acceptButton.setTitle(LanguageGateway.getText("acceptLabel"), UIControlState.Normal)
        }
    }

    private fun setView() {
        // Applied whether or not person is set.
        environmentContainer.cornerRadius = 16

        person?.let {
            when(Environment.valueOf(it.environment)) {
                // Only Development sets a container background. Sandbox and Production keep the
                // one from the layout.
                Environment.Sandbox -> {
                    environmentIcon.image = UIImage(R.drawable.ic_env_test, 2)
                    environmentIcon.tintColor = Constants.sbxTextColor
                    environmentLabel.text = LanguageGateway.getText("sbxEnvLabel")
                    environmentLabel.textColor = Constants.sbxTextColor
                }
                Environment.Development -> {
                    environmentContainer.backgroundColor = Constants.devBackgroundColor
                    environmentIcon.image = UIImage(R.drawable.ic_env_test, 2)
                    environmentIcon.tintColor = Constants.devTextColor
                    environmentLabel.text = LanguageGateway.getText("devEnvLabel")
                    environmentLabel.textColor = Constants.devTextColor
                }
                Environment.Production -> {
                    environmentIcon.image = UIImage(R.drawable.ic_env_prod, 2)
                    environmentIcon.tintColor = Constants.prodTextColor
                    environmentLabel.text = LanguageGateway.getText("prodEnvLabel")
                    environmentLabel.textColor = Constants.prodTextColor
                }
            }
        }
    }

    override fun tableViewNumberOfSections(tableView: UITableView): Int {
        return 1
    }

    override fun tableViewTitleForHeaderInSection(
        tableView: UITableView,
        section: Int
    ): String? {
        return null
    }

    override fun tableViewTitleForFooterInSection(
        tableView: UITableView,
        section: Int
    ): String? {
        return null
    }

    override fun tableViewNumberOfRowsInSection(
        tableView: UITableView,
        numberOfRowsInSection: Int
    ): Int {
        // The row count follows the challenge's description data list and falls back to 0 when any
        // link in the chain is null.
        return challenge?.description?.data?.size ?: 0
    }

    override fun tableViewCellForRowAtIndexPath(
        tableView: UITableView,
        indexPath: NSIndexPath
    ): UITableViewCell {
        // The cast throws if the dequeued cell is not an ApproveTableViewCell.
        val cell = tableView.dequeueReusableCell(R.layout.approve_table_view_cell, indexPath) as ApproveTableViewCell
        // If the data is null here, the reused cell is returned without a new model.
        challenge?.description?.data?.get(indexPath.row)?.let {
            cell.setModel(it)
        }

        return cell
    }

    override fun tableViewCanEditRowAt(
        tableView: UITableView,
        indexPath: NSIndexPath
    ): Boolean {
        // Rows can never be swiped or edited.
        return false
    }

    @IBAction(R.id.validate_payment_deny_button)
    fun denyButtonClicked(sender: Any) {
        updateChallenge("denied");
    }

    @IBAction(R.id.validate_payment_accept_button)
    fun acceptButtonClicked(sender: Any) {
        updateChallenge("approved")
    }

    private fun updateChallenge(status: String) {
        // These guards make a tap with no challenge or person a no-op. They also keep the !!
        // conversions below from throwing.
        this.challenge ?: return
        this.person ?: return

        ApprovePresenter.updateChallenge(status, this.challenge!!, this.person!!, this)
    }

    fun dismissViewController() {
        this.navigationController?.dismissViewControllerAnimated(true);
    }

    fun updateChallengeSuccess(status: String) {
        // Every status other than "approved" gets the denied message.
        val text = if (status == "approved") {
            LanguageGateway.getText("approvedMessage")
        } else {
            LanguageGateway.getText("deniedMessage")
        }
        NotificationView.showSuccess(text, this)

        if (this.source == "web") {
            // Returns early, so dismissViewController is skipped for web sources.
            UIApplication.activity!!.finish()
            return
        } else if (this.source != null) {
            val scheme = when(BuildConfiguration.shared.buildEnv) {
                Environment.Production -> "sampleapp"
                Environment.Sandbox -> "sampleapp"
                Environment.Development -> "sampleapp.dev"
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://challenge?challengeId=${this.challenge?.id}"))
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK
            UIApplication.activity!!.startActivity(intent)
        }

        // Reached only when source is not "web", including when it is null.
        this.dismissViewController()
    }
}
