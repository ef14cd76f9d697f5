/*
 * Runs the home screen: it lists the stored member authenticators, lets the user scan a QR code or
 * open a deep link to approve a challenge, and lets the user remove members. viewDidLoad sets up
 * theme, texts, table and notification observers, loads the members, then handles any launch deep
 * link. A scanned string is checked against every member at once, and the dispatchGroup completion
 * reports when none matched. A success reported through checkQrCodeSuccess opens the approve
 * sheet. Removal goes through the remove-member sheet, then confirmRemove and the presenter, then
 * deleteMember, which re-reads the list from SessionGateway.
 */
package com.meldara.android.components.HomeViewController

import android.util.Base64

import com.meldara.android.R
import com.meldara.android.components.ApproveView.ApproveViewController
import com.meldara.android.components.HomeViewController.PersonTableViewCell.PersonTableViewCell
import com.meldara.android.components.HomeViewController.PersonTableViewCell.PersonTableViewCellDelegate
import com.meldara.android.components.RemoveMemberInstructionView.RemoveMemberInstructionViewController
import com.meldara.android.components.RemoveMemberView.RemoveMemberViewController
import com.meldara.android.components.RemoveMemberView.RemoveMemberViewDelegate
import com.meldara.android.components.ScannerView.ScannerViewController
import com.meldara.android.components.ScannerView.ScannerViewDelegate
import com.meldara.android.components.SettingsView.SettingsViewController
import com.meldara.android.gateways.LanguageGateway
import com.meldara.android.gateways.SessionGateway
import com.meldara.android.gateways.ThemeGateway
import com.meldara.android.models.challenge.Challenge
import com.meldara.android.models.challenge.ChallengeDeeplink
import com.meldara.android.models.challenge.ChallengeDescriptionData
import com.meldara.android.models.challenge.QRCodeMessage
import com.meldara.android.models.member.MemberAuthenticator
import com.meldara.android.utils.JsonParser
import com.meldara.android.utils.NotificationView
import com.meldara.android.utils.UIImageButton
import com.meldara.android.utils.presentBottomSheet
import com.meldara.android.utils.presentModalViewController
import com.meldara.android.utils.theme.ThemedActivityIndicator
import com.meldara.android.utils.theme.ThemedButton
import com.meldara.android.utils.theme.ThemedTextLabel
import com.meldara.android.utils.theme.ThemedTitleLabel
import com.meldara.android.utils.theme.ThemedViewController
import com.meldara.cocoatouch.annotation.IBAction
import com.meldara.cocoatouch.annotation.IBOutlet
import com.meldara.cocoatouch.dispatch.DispatchGroup
import com.meldara.cocoatouch.foundation.NSIndexPath
import com.meldara.cocoatouch.foundation.NotificationCenter
import com.meldara.cocoatouch.uikit.UIApplication
import com.meldara.cocoatouch.uikit.UIButton
import com.meldara.cocoatouch.uikit.UIControlState
import com.meldara.cocoatouch.uikit.UIEdgeInsetsMake
import com.meldara.cocoatouch.uikit.UILabel
import com.meldara.cocoatouch.uikit.UITableView
import com.meldara.cocoatouch.uikit.UITableViewCell
import com.meldara.cocoatouch.uikit.UITableViewDataSource
import com.meldara.cocoatouch.uikit.UITableViewDelegate
import com.meldara.cocoatouch.uikit.UIView

import java.nio.charset.Charset
import java.util.ArrayList

/**
 * Acts as delegate and data source for the table, the scanner, the remove-member sheet and each
 * person cell, so all of their callbacks land in this class.
 */
class HomeViewController : ThemedViewController(), ScannerViewDelegate, UITableViewDelegate,
    UITableViewDataSource, RemoveMemberViewDelegate, PersonTableViewCellDelegate {

    @IBOutlet(R.id.add_email_button)
    lateinit var addEmailButton: ThemedButton

    @IBOutlet(R.id.home_edit_button)
    lateinit var editButton: UILabel

    @IBOutlet(R.id.home_table_view_empty_container)
    lateinit var emptyView: UIView

    @IBOutlet(R.id.home_subtitle_label)
    lateinit var homeSubtitleLabel: ThemedTextLabel

    @IBOutlet(R.id.home_title_label)
    lateinit var homeTitleLabel: ThemedTitleLabel

    @IBOutlet(R.id.scan_qr_code_button)
    lateinit var scanButton: ThemedButton

    @IBOutlet(R.id.home_settings_button)
    lateinit var settingsButton: UIImageButton

    @IBOutlet(R.id.home_progress_bar)
    lateinit var spinner: ThemedActivityIndicator

    @IBOutlet(R.id.home_table_view)
    lateinit var tableView: UITableView

    /**
     * Cached snapshot that every row index refers to. It must match what the table last loaded, so
     * each change here is followed by reloadData, and updateInfo replaces it wholesale.
     */
    private var members: ArrayList<MemberAuthenticator> = SessionGateway.getMembers()

    /**
     * Members whose cell has opened its delete container. Adding the same member twice keeps two
     * entries, and one row selection removes only one of them.
     */
    private var membersDeleting: ArrayList<MemberAuthenticator> = arrayListOf()

    private var isEditing = false
    /**
     * Reset before each scanned-string check and set by checkQrCodeSuccess. The dispatchGroup
     * completion reads it to decide whether to show the unauthorized error.
     */
    private var foundMember = false
    var dispatchGroup: DispatchGroup = DispatchGroup()
    /**
     * Holds the deep link's source only until showApprovedModal passes it on and clears it, so a
     * later scan does not carry it.
     */
    private var deeplinkSource: String? = null

    override fun viewDidLoad() {
        super.viewDidLoad()

        setupTheme()
        setLanguage()

        // Hides the spinner from the start; only the scanned-string path shows it again.
        stopLoading()

        setTableView()
        setObservers()

        updateInfo()
        handleDeepLink()

        HomePresenter.checkVersion()
    }

    // region [Actions]

    @IBAction(R.id.home_settings_button)
    fun settingsButtonPressed(sender: UIView) {
        val settings = storyboard?.instantiateViewControllerWithIdentifier(R.layout.settings_view_controller)
                as SettingsViewController
        pushViewController(settings)
    }

    @IBAction(R.id.scan_qr_code_button)
    fun openScanner(sender: UIButton) {
        openScannerViewController()
    }

    @IBAction(R.id.home_edit_button)
    fun editButtonPressed(sender: Any) {
        // While editing, the label shows the fixed text "Ok". reloadData is needed because each
        // cell receives isEditing through setModel.
        isEditing = !isEditing

        editButton.setText(if (isEditing) "Ok" else LanguageGateway.getText("edit"))
        tableView.reloadData()
    }

    @IBAction(R.id.add_email_button)
    fun addUser(sender: UIButton){
        addUser()
    }

    @IBAction(R.id.home_table_view_empty_container)
    fun addUser(sender: UIView) {
        addUser()
    }

    @IBAction(0)
    fun onBackPressed(sender: UIButton) {
        UIApplication.activity!!.finish()
    }

    /**
     * Both the add button and the empty-list container open the sign-in workspace screen modally
     * through this method.
     */
    private fun addUser() {
        val storyboard = UIApplication.storyboard!!
        val vc = storyboard.instantiateViewControllerWithIdentifier(R.layout.signin_workspace_view_controller)
        this.presentModalViewController(vc)
    }

    /**
     * Reads the launch intent's URI, takes its "data" query value, Base64-decodes it to UTF-8 JSON
     * and parses a ChallengeDeeplink. A URI without a "data" parameter is ignored with no message.
     */
    private fun handleDeepLink() {
        val currentIntent = UIApplication.activity!!.getIntent()
        val challengeLink = currentIntent?.data

        if (challengeLink != null) {
            val data = challengeLink.getQueryParameter("data")

            if (data != null) {
                // Decode data; data that is not Base64 reads as a payload that doesn't parse.
                val decoded = try { Base64.decode(data, Base64.DEFAULT) } catch (e: IllegalArgumentException) { ByteArray(0) }
                val output = String(decoded, Charset.forName("UTF-8"))
                val deeplink = JsonParser.parseJson(output, ChallengeDeeplink::class.java)

                // Becomes true only when the JSON parses and a stored member matches both email
                // and env. A failure at either step shows approveUnauthorized.
                var deeplinkHandled = false
                if (deeplink != null) {
                    val member = SessionGateway.getMemberBy(deeplink.email, deeplink.env)
                    if (member != null) {
                        deeplinkHandled = true
                        deeplinkSource = deeplink.source
                        HomePresenter.checkQRCode(
                            deeplink.challengeId,
                            member,
                            this
                        )
                    }
                }

                if (!deeplinkHandled) {
                    NotificationView.showError(LanguageGateway.getText("approveUnauthorized"), this)
                }
            }
        }
    }

    private fun setTableView() {
        tableView.setDelegate(this)
        tableView.setDataSource(this)
        tableView.separatorColor = ThemeGateway.getBorderColor()

        tableView.separatorInset = UIEdgeInsetsMake(24f, 24f, 5)
    }

    /**
     * A raw QR string does not say which member it belongs to. If no id can be extracted, the
     * invalidQrCode error is shown before the spinner starts.
     */
    override fun checkQRCode(challenge: String) {
        val challengeId = HomePresenter.extractId(challenge)

        if (challengeId.isEmpty()) {
            NotificationView.showError(LanguageGateway.getText("invalidQrCode"), this)
            return
        }

        startLoading()

        // Must be reset before the checks start, or a match from an earlier scan would hide this
        // scan's error.
        foundMember = false
        // One async check per stored member; with zero members the loop starts nothing.
        for (item in SessionGateway.getMembers()) {
            HomePresenter.checkQRCodeAsync(challengeId, item, this)
        }

        // Assigned after the checks are started. The closure stops the spinner and, if no member
        // matched, shows approveUnauthorized.
        dispatchGroup.completion = {
            stopLoading()
            if (!foundMember) {
                NotificationView.showError(LanguageGateway.getText("approveUnauthorized"), this)
            }
        }
    }

    override fun tableViewDidSelectRowAtIndexPath(tableView: UITableView, indexPath: NSIndexPath) {
        // Tapping a row whose delete container is open takes the member out of membersDeleting and
        // reloads only that row. Any other tap does nothing.
        val person = members[indexPath.row]
        if (membersDeleting.contains(person)) {
            membersDeleting.remove(person)
            tableView.reloadRowsAtIndexPaths(arrayListOf(indexPath))
        }
    }

    override fun tableViewNumberOfSections(tableView: UITableView): Int {
        return 1
    }

    /**
     * The single section has no header or footer titles or views.
     */
    override fun tableViewTitleForFooterInSection(tableView: UITableView, section: Int): String? = null

    override fun tableViewTitleForHeaderInSection(tableView: UITableView, section: Int): String? = null

    override fun tableViewViewForFooterInSection(tableView: UITableView, section: Int): UIView? = null

    override fun tableViewViewForHeaderInSection(tableView: UITableView, section: Int): UIView? = null

    override fun tableViewWillDisplayForRowAt(tableView: UITableView, willDisplay: UITableViewCell, forRowAt: NSIndexPath) {
        // Do nothing.
    }

    // endregion

    // region [Private Methods]

    private fun openScannerViewController() {
        val controller = storyboard?.instantiateViewControllerWithIdentifier(R.layout.scanner_view_controller)
                as ScannerViewController
        // Setting the delegate routes scanner results back into checkQRCode.
        controller.delegate = this

        presentModalViewController(controller)
    }

    private fun setLanguage() {
        homeTitleLabel.setText(LanguageGateway.getText("homeTitle"))
        homeSubtitleLabel.setText(LanguageGateway.getText("homeSubtitle"))
        addEmailButton.setTitle(LanguageGateway.getText("homeAddEmailButtonTitle"), UIControlState.Normal)
        scanButton.setTitle(LanguageGateway.getText("scanQRCode"), UIControlState.Normal)
        editButton.setText(LanguageGateway.getText("edit"))
    }

    private fun setObservers() {
        // Another screen adding an authenticator posts this name, and the list then refreshes via
        // updateInfo.
        NotificationCenter.addObserver("newMemberAuthenticator") {
            updateInfo()
        }

        NotificationCenter.addObserver("showRemoveMemberInstructionView") {
            showRemoveMemberInstructionView()
        }
    }

    private fun showApprovedModal(challenge: Challenge, authenticator: MemberAuthenticator) {
        val controller = storyboard?.instantiateViewControllerWithIdentifier(R.layout.approve_view_controller)
                as ApproveViewController

        // Changes the challenge passed in by inserting an "E-mail" entry with the member's address
        // at index 0. If the description or its data is null, nothing is inserted.
        val dataArray = challenge.description?.data
        if (dataArray != null) {
            val data = ChallengeDescriptionData("E-mail", authenticator.email)
            dataArray.add(0, data)
        }

        controller.challenge = challenge
        controller.person = authenticator
        controller.source = deeplinkSource

        deeplinkSource = null

        presentBottomSheet(controller, R.layout.approve_view_controller)
    }

    private fun showDeleteModal(authenticator: MemberAuthenticator) {
        val controller = storyboard?.instantiateViewControllerWithIdentifier(R.layout.remove_member_view_controller)
                as RemoveMemberViewController
        // The delegate receives confirmRemove or cancelRemove from the sheet.
        controller.delegate = this
        controller.member = authenticator

        presentBottomSheet(controller, R.layout.remove_member_view_controller)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun showRemoveMemberInstructionView() {
        val controller = storyboard?.instantiateViewControllerWithIdentifier(R.layout.remove_member_instruction_view_controller)
                as RemoveMemberInstructionViewController
        present(controller, true)
    }

    // endregion

    // region [Delegate]

    override fun cancelRemove() {
        // Reloading after a cancel redraws the rows, so the table again matches the unchanged
        // members list.
        tableView.reloadData()
    }

    override fun checkQRCode(message: QRCodeMessage?) {
        // The message names an email and environment, so only that one member is checked, and no
        // spinner or dispatchGroup is used. A null message or an unknown member gives
        // invalidQrCode.
        if (message != null) {
            val member = SessionGateway.getMemberBy(message.email, message.environment)
            if (member != null) {
                HomePresenter.checkQRCode(
                        message.challengeId,
                        member,
                        this
                )
            } else {
                NotificationView.showError(LanguageGateway.getText("invalidQrCode"), this)
            }
        } else {
            NotificationView.showError(LanguageGateway.getText("invalidQrCode"), this)
        }
    }

    /**
     * Stops the spinner and sets foundMember before opening the sheet, so the dispatchGroup
     * completion will not report the scan as unauthorized.
     */
    fun checkQrCodeSuccess(challenge: Challenge, person: MemberAuthenticator) {
        stopLoading()

        foundMember = true
        showApprovedModal(challenge, person)
    }

    override fun confirmRemove(member: MemberAuthenticator) {
        // Removing from the cached list first updates the table at once; stored data changes only
        // when deleteMember runs.
        members.remove(member)
        tableView.reloadData()
        HomePresenter.deleteMember(member, this)
    }

    fun deleteMember(memberAuthenticator: MemberAuthenticator) {
        // Removes the member from storage, then updateInfo reloads members from SessionGateway and
        // resets the empty-state views.
        SessionGateway.removeMember(memberAuthenticator)

        updateInfo()
    }

    override fun personDeleteClickFor(member: MemberAuthenticator) {
        showDeleteModal(member)
    }

    override fun showDeleteContainer(member: MemberAuthenticator) {
        // Only records the member; rows are not reloaded here.
        membersDeleting.add(member)
    }

    override fun setupTheme() {
        super.setupTheme()

        spinner.setupTheme()

        addEmailButton.setupTheme()

        // The settings button is tinted directly rather than through a setupTheme call of its own.
        settingsButton.setTintColor(ThemeGateway.getActionOrSelectionColor())
        homeTitleLabel.setupTheme()
        homeSubtitleLabel.setupTheme()
        scanButton.setupTheme()
    }

    // endregion

    // region Utils

    fun startLoading() {
        // startLoading and stopLoading both toggle visibility and animation together, so the
        // spinner is never visible while stopped.
        spinner.setHidden(false)
        spinner.startAnimating()
    }

    fun stopLoading() {
        spinner.setHidden(true)
        spinner.stopAnimating()
    }

    // endregion

    // region Internal

    override fun tableViewCanEditRowAt(tableView: UITableView, indexPath: NSIndexPath): Boolean {
        // Swipe editing is allowed only outside edit mode, so the built-in swipe delete and the
        // edit-mode cells are not active at the same time.
        return !isEditing
    }

    override fun tableViewCellForRowAtIndexPath(tableView: UITableView, indexPath: NSIndexPath): UITableViewCell {
        val view = tableView.dequeueReusableCell(R.layout.person_table_view_cell, indexPath)

        // The cast assumes the person_table_view_cell layout always yields a PersonTableViewCell;
        // any other type throws a ClassCastException.
        val memberCell = view as PersonTableViewCell
        val member = members[indexPath.row]
        memberCell.setModel(member, isEditing, this)

        return memberCell
    }

    override fun tableViewCommitForRowAt(tableView: UITableView, commit: UITableViewCell.EditingStyle, forRowAt: NSIndexPath) {
        // Only the delete style acts, and it only opens the confirmation sheet. The row stays
        // until confirmRemove runs.
        if (commit == UITableViewCell.EditingStyle.delete) {
            showDeleteModal(members[forRowAt.row])
        }
    }

    override fun tableViewNumberOfRowsInSection(tableView: UITableView, section: Int): Int {
        return members.count()
    }

    fun updateInfo() {
        // With 0 members, the empty view is shown and the scan and edit buttons are hidden. With 2
        // members, the empty view is hidden and both buttons are shown.
        members = SessionGateway.getMembers()
        emptyView.setHidden(members.count() != 0)
        scanButton.setHidden(members.isEmpty())
        editButton.setHidden(members.isEmpty())

        tableView.reloadData()
    }

    // endregion
}
