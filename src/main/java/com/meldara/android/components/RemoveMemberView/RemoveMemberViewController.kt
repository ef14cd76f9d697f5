/*
 * Shows a screen that asks the user to confirm removing one member. viewDidLoad themes the
 * outlets, fills in their texts and makes this controller the data source of a one-section,
 * two-row table that describes member. The choice goes to delegate. Each button reports, clears
 * delegate and then dismisses. viewDidDisappear reports cancel only while a delegate is still set.
 */
package com.meldara.android.components.RemoveMemberView

import com.meldara.android.R
import com.meldara.android.gateways.LanguageGateway
import com.meldara.android.gateways.ThemeGateway
import com.meldara.android.models.member.MemberAuthenticator
import com.meldara.android.utils.theme.ThemedBorderButton
import com.meldara.android.utils.theme.ThemedButton
import com.meldara.android.utils.theme.ThemedTextLabel
import com.meldara.android.utils.theme.ThemedTitleLabel
import com.meldara.android.utils.theme.ThemedViewController
import com.meldara.cocoatouch.annotation.IBAction
import com.meldara.cocoatouch.annotation.IBOutlet
import com.meldara.cocoatouch.foundation.NSIndexPath
import com.meldara.cocoatouch.uikit.UIButton
import com.meldara.cocoatouch.uikit.UIControlState
import com.meldara.cocoatouch.uikit.UITableView
import com.meldara.cocoatouch.uikit.UITableViewCell
import com.meldara.cocoatouch.uikit.UITableViewDataSource

@Suppress("unused")
class RemoveMemberViewController: ThemedViewController(), UITableViewDataSource {

    @IBOutlet(R.id.remove_member_title) lateinit var titleLabel: ThemedTitleLabel
    @IBOutlet(R.id.remove_member_subtitle) lateinit var subtitleLabel: ThemedTextLabel
    @IBOutlet(R.id.remove_member_tableview) lateinit var tableView: UITableView
    @IBOutlet(R.id.remove_member_cancel_button) lateinit var cancelButton: ThemedBorderButton
    @IBOutlet(R.id.remove_member_remove_button) lateinit var removeButton: ThemedButton

    /**
     * Set to null once a button has reported, which keeps viewDidDisappear from sending a second
     * call.
     */
    var delegate: RemoveMemberViewDelegate? = null

    /**
     * Read by both table rows and by removeClicked. When it is null, the cells get no model and
     * removing sends nothing to the delegate.
     */
    var member: MemberAuthenticator? = null

    /**
     * Each step uses the lateinit outlets, so this must run after they are bound. The table's
     * reload comes last, inside setupTableView.
     */
    override fun viewDidLoad() {
        super.viewDidLoad()
        setupTheme()
        setLanguage()
        setupTableView()
    }

    /**
     * Themes only the four named controls. The table gets its border colour separately, in
     * setupTableView.
     */
    override fun setupTheme() {
        super.setupTheme()
        titleLabel.setupTheme()
        subtitleLabel.setupTheme()
        cancelButton.setupTheme()
        removeButton.setupTheme()
    }

    /**
     * Fixed at two rows whatever member holds, in a single section with no header or footer text.
     */
    override fun tableViewNumberOfRowsInSection(tableView: UITableView, section: Int) = 2

    override fun tableViewNumberOfSections(tableView: UITableView) = 1

    override fun tableViewTitleForHeaderInSection(tableView: UITableView, section: Int): String? = null

    override fun tableViewTitleForFooterInSection(tableView: UITableView, section: Int): String? = null

    /**
     * Cells are dequeued from the remove_member_table_view_cell layout and cast to
     * RemoveMemberTableViewCell, so that layout must produce that class or the cast throws.
     */
    override fun tableViewCellForRowAtIndexPath(tableView: UITableView, indexPath: NSIndexPath): UITableViewCell {
        val cell = tableView.dequeueReusableCell(R.layout.remove_member_table_view_cell, indexPath) as RemoveMemberTableViewCell
        member?.let {
            // Row 0 shows the member's e-mail and row 1 its environment, which matches the fixed
            // count of 2 rows.
            val hasEmail = indexPath.row == 0
            cell.setModel(it, hasEmail)
        }
        return cell
    }

    /**
     * Only defers to the base class. Editing is turned off for every row just below.
     */
    override fun tableViewCommitForRowAt(tableView: UITableView, editingStyle: UITableViewCell.EditingStyle, indexPath: NSIndexPath) {
        super.tableViewCommitForRowAt(tableView, editingStyle, indexPath)
    }

    override fun tableViewCanEditRowAt(tableView: UITableView, indexPath: NSIndexPath): Boolean {
        return false
    }

    override fun viewDidDisappear(animated: Boolean) {
        super.viewDidDisappear(animated)
        // A button that made the choice has already told the delegate and let it go, so this
        // reports cancel only when the view is closed some other way.
        delegate?.cancelRemove()
    }

    private fun setupTableView() {
        tableView.also {
            // The data source is set before reloadData so that the reload asks this controller for
            // its one section and two rows.
            it.dataSource = this
            it.borderColor = ThemeGateway.getBorderColor()
            it.reloadData()
        }
    }

    private fun setLanguage() {
        // Texts come from LanguageGateway by key. The buttons take their titles for the normal
        // state only.
        titleLabel.text = LanguageGateway.getText("removeMemberModalTitle")
        subtitleLabel.text = LanguageGateway.getText("removeMemberModalSubtitle")
        cancelButton.setTitle(LanguageGateway.getText("cancel"), UIControlState.Normal)
        removeButton.setTitle(LanguageGateway.getText("remove"), UIControlState.Normal)
    }

    @IBAction(R.id.remove_member_cancel_button)
    fun cancelClicked(sender: UIButton) {
        delegate?.cancelRemove()
        delegate = null
        navigationController?.dismissViewControllerAnimated(true)
    }

    @IBAction(R.id.remove_member_remove_button)
    fun removeClicked(sender: UIButton) {
        // With a null member, nothing is confirmed and delegate stays set, so the dismissal leads
        // viewDidDisappear to report cancel.
        member?.let {
            delegate?.confirmRemove(it)
            delegate = null
        }
        navigationController?.dismissViewControllerAnimated(true)
    }
}
