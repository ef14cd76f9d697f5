/*
 * Storyboard that starts the app and turns integer layout resource ids into new view controllers
 * and table cells. initApplication$app_prodRelease stores this storyboard in UIApplication's
 * static fields, creates AppDelegate and sends it the launch and became-active callbacks. It then
 * creates the picker controllers and the shared capture device, builds the launch screen and
 * pushes it. The two factory switches create a new instance on each call, and any id they do not
 * list throws Resources.NotFoundException.
 */
package com.meldara.android;

import android.content.res.Resources;

import com.meldara.android.components.ApproveView.ApproveTableViewCell;
import com.meldara.android.components.ApproveView.ApproveViewController;
import com.meldara.android.components.DevModeInfoView.DevModeInfoViewController;
import com.meldara.android.components.ForceUpdateView.ForceUpdateViewController;
import com.meldara.android.components.GetStartedView.GetStartedViewController;
import com.meldara.android.components.HomeViewController.HomeViewController;
import com.meldara.android.components.HomeViewController.PersonTableViewCell.PersonTableViewCell;
import com.meldara.android.components.LaunchViewController.LaunchViewController;
import com.meldara.android.components.NoAccessToDeviceInfoViewController.NoAccessToDeviceInfoViewController;
import com.meldara.android.components.RemoveMemberInstructionView.RemoveMemberInstructionViewController;
import com.meldara.android.components.RemoveMemberView.RemoveMemberTableViewCell;
import com.meldara.android.components.RemoveMemberView.RemoveMemberViewController;
import com.meldara.android.components.ScannerView.ScannerViewController;
import com.meldara.android.components.SettingsView.SettingsTableViewCell;
import com.meldara.android.components.SettingsView.SettingsViewController;
import com.meldara.android.components.SignInLogin.SignInLoginViewController;
import com.meldara.android.components.SignInWorkspaceView.SignInWorkspaceViewController;
import com.meldara.android.components.UnauthorizedView.UnauthorizedTableViewCell;
import com.meldara.android.components.UnauthorizedView.UnauthorizedViewController;
import com.meldara.android.components.ValidateTokenView.ValidateTokenViewController;
import com.meldara.android.utils.AVCaptureDevice;
import com.meldara.cocoatouch.uikit.UIApplication;
import com.meldara.cocoatouch.uikit.UIApplicationDelegate;
import com.meldara.cocoatouch.uikit.UICollectionViewCell;
import com.meldara.cocoatouch.uikit.UIDocumentPickerViewController;
import com.meldara.cocoatouch.uikit.UIImagePickerController;
import com.meldara.cocoatouch.uikit.UIStoryboard;
import com.meldara.cocoatouch.uikit.UITableViewCell;
import com.meldara.cocoatouch.uikit.UIViewController;

public final class MainStoryboard extends UIStoryboard {

    @Override
    public int storyboardId() {
        return R.layout.mainstoryboard;
    }

    @Override
    public int containerId() {
        return R.id.container;
    }

    @Override
    public int initialViewControllerId() {
        // initApplication passes this id to instantiateViewControllerWithIdentifier. A replacement
        // id needs its own case in viewControllerForIdentifier, whose default branch throws.
        return R.layout.launch_view_controller;
    }

    @Override
    public void initApplication$app_prodRelease() {
        super.initApplication$app_prodRelease();

        // The activity and storyboard fields are set before any delegate callback or view
        // controller creation below, so that code sees them already assigned.
        UIApplication application = UIApplication.instance;
        UIApplication.activity = this;
        UIApplication.storyboard = this;

        // applicationDelegate returns a new AppDelegate on every call, so it is called only once
        // here and the instance is kept in the static field.
        UIApplication.delegate = applicationDelegate();

        // Launches the application
        if (UIApplication.delegate != null) {
            // Launch options are null, and the boolean result is ignored, so a delegate that
            // returned false would not stop startup.
            UIApplication.delegate.application(application, null);
        }

        if (UIApplication.delegate != null) {
            // This runs straight after the launch callback. AppDelegate's implementation is empty,
            // so for now it has no effect.
            UIApplication.delegate.applicationDidBecomeActive(application);
        }

        // The picker instances are not kept; only the work their constructors do matters here. The
        // shared capture device is in place before the first view controller is created.
        new UIImagePickerController();
        new UIDocumentPickerViewController();
        AVCaptureDevice.Companion.setShared(new AVCaptureDevice());

        // For example, launch_view_controller maps to a new LaunchViewController, which is pushed
        // without animation as the first screen on the navigation stack.
        UIViewController vc = instantiateViewControllerWithIdentifier(initialViewControllerId());
        getNavigationController().pushViewController(vc, false);
    }

    @Override
    public UITableViewCell viewCellForIdentifier(int identifier) {
        UITableViewCell viewCell;
        // Each case pairs a table-cell layout id with its cell class. For example,
        // R.layout.person_table_view_cell yields a new PersonTableViewCell. A new cell layout
        // needs a case here. A view controller layout id passed here falls to the default branch.
        switch (identifier) {
            case R.layout.approve_table_view_cell:
                viewCell = new ApproveTableViewCell();
                break;
            case R.layout.settings_table_view_cell:
                viewCell = new SettingsTableViewCell();
                break;
            case R.layout.person_table_view_cell:
                viewCell = new PersonTableViewCell();
                break;
            case R.layout.unauthorized_table_view_cell:
                viewCell = new UnauthorizedTableViewCell();
                break;
            case R.layout.remove_member_table_view_cell:
                viewCell = new RemoveMemberTableViewCell();
                break;
            default:
                throw new Resources.NotFoundException();
        }
        return viewCell;
    }

    @Override
    public UICollectionViewCell collectionViewCellForIdentifier(int identifier) {
        // No collection view cells are registered, so every identifier throws.
        throw new Resources.NotFoundException();
    }

    @Override
    public UIViewController viewControllerForIdentifier(int identifier) {
        UIViewController viewController;
        // Each screen's layout id maps to a new controller, for example
        // R.layout.home_view_controller to HomeViewController. A new screen needs a case here or
        // it throws. Cell layout ids are not accepted here.
        switch (identifier) {
            case R.layout.launch_view_controller:
                viewController = new LaunchViewController();
                break;
            case R.layout.get_started_view_controller:
                viewController = new GetStartedViewController();
                break;
            case R.layout.signin_workspace_view_controller:
                viewController = new SignInWorkspaceViewController();
                break;
            case R.layout.signin_login_view_controller:
                viewController = new SignInLoginViewController();
                break;
            case R.layout.scanner_view_controller:
                viewController = new ScannerViewController();
                break;
            case R.layout.home_view_controller:
                viewController = new HomeViewController();
                break;
            case R.layout.approve_view_controller:
                viewController = new ApproveViewController();
                break;
            case R.layout.unauthorized_view_controller:
                viewController = new UnauthorizedViewController();
                break;
            case R.layout.remove_member_view_controller:
                viewController = new RemoveMemberViewController();
                break;
            case R.layout.settings_view_controller:
                viewController = new SettingsViewController();
                break;
            case R.layout.no_access_to_device_info_view_controller:
                viewController = new NoAccessToDeviceInfoViewController();
                break;
            case R.layout.remove_member_instruction_view_controller:
                viewController = new RemoveMemberInstructionViewController();
                break;
            case R.layout.dev_mode_info_view_controller:
                viewController = new DevModeInfoViewController();
                break;
            case R.layout.validate_token_view_controller:
                viewController = new ValidateTokenViewController();
                break;
            case R.layout.force_update_view_controller:
                viewController = new ForceUpdateViewController();
                break;
            default:
                throw new Resources.NotFoundException();
        }
        return viewController;
    }

    @Override
    public UIApplicationDelegate applicationDelegate() {
        // A new delegate is created on each call. initApplication calls this once and stores the
        // result.
        return new AppDelegate();
    }
}
