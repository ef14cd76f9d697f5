/*
 * Drives a settings screen: a single-section table of toggle options, currently one biometrics
 * entry built from localized strings when the controller is constructed. viewDidLoad points the
 * table's delegate and data source at this controller, applies theme colours, fills the title and
 * version labels from localized text, then reloads. Each row's cell receives its Options model and
 * this controller as its delegate, and a toggle in the cell comes back through change, which
 * persists the FaceId setting through SessionGateway. The outlet fields are read through getters
 * without null checks, so they must be bound before viewDidLoad runs.
 */
package com.meldara.android.components.SettingsView;

import com.meldara.android.R;
import com.meldara.android.components.SettingsView.model.Options;
import com.meldara.android.gateways.LanguageGateway;
import com.meldara.android.gateways.SessionGateway;
import com.meldara.android.gateways.ThemeGateway;
import com.meldara.android.utils.theme.ThemedTitleLabel;
import com.meldara.android.utils.theme.ThemedViewController;
import com.meldara.cocoatouch.annotation.IBAction;
import com.meldara.cocoatouch.annotation.IBOutlet;
import com.meldara.cocoatouch.foundation.NSIndexPath;
import com.meldara.cocoatouch.uikit.UIEdgeInsetsMake;
import com.meldara.cocoatouch.uikit.UILabel;
import com.meldara.cocoatouch.uikit.UITableView;
import com.meldara.cocoatouch.uikit.UITableViewCell;
import com.meldara.cocoatouch.uikit.UITableViewDataSource;
import com.meldara.cocoatouch.uikit.UITableViewDelegate;
import com.meldara.cocoatouch.uikit.UIView;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Serves as table delegate, table data source and the callback target of every cell it configures.
 */
public final class SettingsViewController extends ThemedViewController implements UITableViewDelegate, UITableViewDataSource, ProfileOptionTableViewDelegate {

    @IBOutlet(R.id.config_version_label)
    public UILabel versionLabel;
    @IBOutlet(R.id.profile_table_view)
    public UITableView tableView;
    @IBOutlet(R.id.profile_title)
    public ThemedTitleLabel profileTitleLabel;

    /**
     * Row models: row n of the only section shows element n, and the list size is the row count.
     */
    private ArrayList<Options> options;

    public SettingsViewController() {
        // Resolved at construction through LanguageGateway, which reads the current activity's
        // resources; a missing key gives an empty string rather than an exception.
        options = CollectionsKt.arrayListOf(
            new Options(
                LanguageGateway.Companion.getText("biometricsTitle"),
                LanguageGateway.Companion.getText("biometricsSubtitle"),
                R.drawable.ic_biometric,
                Options.OptionsType.FaceId
            )
        );
    }

    @IBAction(R.id.config_back_button)
    public final void backAction(Object sender) {
        dismissViewControllerAnimated(true);
    }

    // <editor-fold desc="Lifecycle">

      @Override
    public void viewDidLoad() {
        super.viewDidLoad();

            // Table wiring comes first, so setupTheme and the final reload act on a table already
            // bound to this controller.
            setupTableView();
            setupTheme();
            setTitle();
            setLanguage();
            getTableView().reloadData();
        }

        // </editor-fold>

        private void setupTableView() {
            UITableView tableView = getTableView();
            tableView.delegate = this;
            tableView.reloadData();
            tableView.dataSource = this;
            // This reload runs after the data source is set, so the row count and cells come from
            // options.
            tableView.reloadData();
            tableView.separatorColor = ThemeGateway.Companion.getBorderColor();

            UIEdgeInsetsMake insets = new UIEdgeInsetsMake(24.0f, 24.0f, 5);
            tableView.separatorInset = insets;
        }

        // <editor-fold desc="Setups">

    @Override
    public void setupTheme() {
        super.setupTheme();
        UIView view = getView();
        // With no root view only its background is skipped; the table and title label are still
        // themed.
        if (view != null) {
            view.setBackgroundColor(ThemeGateway.Companion.getViewBackgroundColor());
        }
        getTableView().setBackgroundColor(ThemeGateway.Companion.getViewBackgroundColor());
        getProfileTitleLabel().setupTheme();
    }

    private void setTitle() {
        getProfileTitleLabel().setText(LanguageGateway.Companion.getText("settingsLabel"));
    }

    private void setLanguage() {
        // Fixed version text put into the localized template's {version} placeholder, matched
        // case-sensitively; e.g. a template "Version {version}" becomes "Version 2.0.1", and a
        // template with no placeholder is shown unchanged.
        String version = "2.0.1";
        getVersionLabel().setText(
            StringsKt.replace(
                LanguageGateway.Companion.getText("settingsVersion"),
                "{version}",
                version,
                false
            )
        );
    }

    // </editor-fold>

    // <editor-fold desc="Table View Delegates">

    @Override
    public int tableViewNumberOfRowsInSection(UITableView tableView, int section) {
        return options.size();
    }

    @Override
    public UITableViewCell tableViewCellForRowAtIndexPath(UITableView tableView, NSIndexPath indexPath) {
        // The cast holds only if the settings_table_view_cell layout yields a
        // SettingsTableViewCell; any other cell type throws ClassCastException.
        SettingsTableViewCell cell = (SettingsTableViewCell) tableView.dequeueReusableCell(
            R.layout.settings_table_view_cell,
            indexPath
        );
        // Only the row is used since there is one section; a row at or past options.size() throws
        // IndexOutOfBoundsException.
        cell.setModelWith(options.get(indexPath.row));
        // Lets the cell report toggles back through change.
        cell.setDelegate(this);
        return cell;
    }

    @Override
    public boolean tableViewCanEditRowAt(UITableView tableView, NSIndexPath indexPath) {
        return false;
    }

    @Override
    public void tableViewDidSelectRowAtIndexPath(UITableView tableView, NSIndexPath indexPath) {}

    @Override
    public int tableViewNumberOfSections(UITableView tableView) {
        return 1;
    }

    @Override
    public String tableViewTitleForHeaderInSection(UITableView tableView, int section) {
        // Returns null, as do the three methods below, so no header or footer title or view is
        // supplied for the section.
        return null;
    }

    @Override
    public String tableViewTitleForFooterInSection(UITableView tableView, int section) {
        return null;
    }

    @Override
    public UIView tableViewViewForHeaderInSection(UITableView tableView, int section) {
        return null;
    }

    @Override
    public UIView tableViewViewForFooterInSection(UITableView tableView, int section) {
        return null;
    }

    @Override
    public void tableViewCommitForRowAt(UITableView view, UITableViewCell.EditingStyle style, NSIndexPath path) {
        // Defers to the interface's default implementation; rows are never editable here anyway.
        UITableViewDataSource.DefaultImpls.tableViewCommitForRowAt(view, style, path);
    }

    @Override
    public void tableViewWillDisplayForRowAt(UITableView tableView, UITableViewCell willDisplayCell, NSIndexPath forRowAt) {}

    @Override
    public void change(boolean status, Options.OptionsType optionsType) {
        // A null type is ignored and only FaceId is acted on; status is stored as the new enabled
        // flag.
        if (optionsType != null) {
            switch (optionsType) {
                case FaceId: {
                    SessionGateway.Companion.saveFaceIdEnable(status);
                    break;
                }
            }
        }
    }

        // </editor-fold>

        // <editor-fold desc="Getters & Setters">

    public final UILabel getVersionLabel() {
        return versionLabel;
    }

    public final UITableView getTableView() {
        return tableView;
    }

    public final ThemedTitleLabel getProfileTitleLabel() {
        return profileTitleLabel;
    }

    public final void setProfileTitleLabel(ThemedTitleLabel profileTitleLabel) {
        this.profileTitleLabel = profileTitleLabel;
    }

    public final void setTableView(UITableView tableView) {
        this.tableView = tableView;
    }

    public final void setVersionLabel(UILabel versionLabel) {
        this.versionLabel = versionLabel;
    }

    // </editor-fold>

}
