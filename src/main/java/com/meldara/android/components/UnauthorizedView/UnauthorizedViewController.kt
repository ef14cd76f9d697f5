/*
 * Shows a one-section table of two localized choices and sends a tap on either one to a different
 * follow-up screen. viewDidLoad fills the title and subtitle labels, then makes this controller
 * the table's data source and delegate and reloads it. Every data-source callback reads the
 * `options` list, so the list's order sets the row order. Both choices dismiss the navigation
 * controller: the first then posts a notification, and the second presents a
 * NoAccessToDeviceInfoViewController as a bottom sheet.
 */
package com.meldara.android.components.UnauthorizedView

import com.meldara.android.R
import com.meldara.android.components.NoAccessToDeviceInfoViewController.NoAccessToDeviceInfoViewController
import com.meldara.android.gateways.LanguageGateway
import com.meldara.android.gateways.ThemeGateway
import com.meldara.android.utils.presentBottomSheet
import com.meldara.android.utils.theme.ThemedViewController
import com.meldara.cocoatouch.annotation.IBOutlet
import com.meldara.cocoatouch.foundation.NSIndexPath
import com.meldara.cocoatouch.foundation.NotificationCenter
import com.meldara.cocoatouch.uikit.UILabel
import com.meldara.cocoatouch.uikit.UITableView
import com.meldara.cocoatouch.uikit.UITableViewCell
import com.meldara.cocoatouch.uikit.UITableViewDataSource
import com.meldara.cocoatouch.uikit.UITableViewDelegate
import com.meldara.cocoatouch.uikit.UIView

class UnauthorizedViewController : ThemedViewController(), UITableViewDataSource, UITableViewDelegate {

    /**
     * Row 0 is HasAccessToDevice and row 1 is NoAccessToDevice. The titles are looked up once,
     * when the controller is built, and stored as plain strings.
     */
    private val options = arrayListOf(UnauthorizedOptions(UnauthorizedOptionsType.HasAccessToDevice, LanguageGateway.getText("hasAccessToDevice")), UnauthorizedOptions(UnauthorizedOptionsType.NoAccessToDevice, LanguageGateway.getText("hasNoAccessToDevice")))

    @IBOutlet(R.id.email_in_use_title)
    lateinit var titleLabel: UILabel

    @IBOutlet(R.id.email_in_use_subtitle)
    lateinit var subtitleLabel: UILabel

    @IBOutlet(R.id.email_in_use_tableview)
    lateinit var tableView: UITableView

    /**
     * Selection switches on `type`, while the cell only ever shows `title`.
     */
    data class UnauthorizedOptions(val type: UnauthorizedOptionsType, val title: String)

    enum class UnauthorizedOptionsType {
        HasAccessToDevice,
        NoAccessToDevice
    }

    /**
     * Writes to the lateinit outlets, so it must run after they are bound. viewDidLoad is the only
     * caller.
     */
    private fun setLanguage() {
        titleLabel.text = LanguageGateway.getText("unauthorizedTitle")
        subtitleLabel.text = LanguageGateway.getText("unauthorizedSubtitle")
    }

    private fun setupTableView() {
        // Both roles are assigned before reloadData, so the reload queries this controller.
        tableView.dataSource = this
        tableView.delegate = this
        tableView.separatorColor = ThemeGateway.borderColor
        tableView.reloadData()
    }

    // MARK: UITableViewDataSource

    override fun tableViewNumberOfSections(tableView: UITableView): Int {
        return 1
    }

    override fun tableViewNumberOfRowsInSection(tableView: UITableView, section: Int): Int {
        // With the two-entry list this is 2, and it is the only section.
        return options.size
    }


    override fun tableViewCellForRowAtIndexPath(tableView: UITableView, indexPath: NSIndexPath): UITableViewCell {

        // The dequeued cell is cast straight to UnauthorizedTableViewCell, so the layout has to
        // produce that class.
        val cell = tableView.dequeueReusableCell(R.layout.unauthorized_table_view_cell, indexPath) as UnauthorizedTableViewCell
        // `indexPath.row` indexes `options` directly. The section can be ignored because there is
        // just one.
        cell.setModel(options[indexPath.row].title)

        return cell
    }

    override fun tableViewCanEditRowAt(tableView: UITableView, indexPath: NSIndexPath): Boolean {
        return false
    }

    /**
     * The null header and footer views and titles give the table no section chrome.
     */
    override fun tableViewViewForHeaderInSection(tableView: UITableView, section: Int): UIView? {
        return null
    }

    override fun tableViewViewForFooterInSection(tableView: UITableView, section: Int): UIView? {
        return null
    }

    override fun tableViewTitleForHeaderInSection(tableView: UITableView, section: Int): String? {
        return null
    }

    override fun tableViewTitleForFooterInSection(tableView: UITableView, section: Int): String? {
        return null
    }

    // MARK: UITableViewDelegate

    override fun tableViewDidSelectRowAtIndexPath(tableView: UITableView, indexPath: NSIndexPath) {

        // Uses the same row-to-option mapping as cellForRow, so the tapped row's text matches the
        // action taken.
        val selectedOption = options[indexPath.row]

        when (selectedOption.type) {

            UnauthorizedOptionsType.HasAccessToDevice -> {
                // The safe call skips the dismiss when there is no navigation controller. The
                // notification is posted either way.
                navigationController?.dismissViewControllerAnimated(true)
                NotificationCenter.post(NotificationCenter.defaultCenter, "showRemoveMemberInstructionView")
            }

            UnauthorizedOptionsType.NoAccessToDevice -> {
                navigationController?.dismissViewControllerAnimated(true)
                // The identifier passed here is the same layout id that presentBottomSheet
                // receives next.
                val noAccessToDeviceInfoView = storyboard?.instantiateViewControllerWithIdentifier(R.layout.no_access_to_device_info_view_controller) as NoAccessToDeviceInfoViewController
                presentBottomSheet(noAccessToDeviceInfoView, R.layout.no_access_to_device_info_view_controller)
            }
        }
    }

    override fun tableViewCommitForRowAt(view: UITableView, style: UITableViewCell.EditingStyle, path: NSIndexPath) {
        super<UITableViewDataSource>.tableViewCommitForRowAt(view, style, path)
    }

    override fun tableViewWillDisplayForRowAt(tableView: UITableView, willDisplay: UITableViewCell, forRowAt: NSIndexPath) {
    }

    // MARK: LifeCycle

    override fun viewDidLoad() {
        // The superclass setup runs first, then the labels, then the table wiring.
        super.viewDidLoad()
        setLanguage()
        setupTableView()
    }
}
