package com.meldara.cocoatouch.uikit;

/**
 * The activity that knows the app's screens: it maps each layout id to a new controller or cell.
 */
public abstract class UIStoryboard extends UIActivity {
    public abstract UIViewController viewControllerForIdentifier(int identifier);

    public abstract UITableViewCell viewCellForIdentifier(int identifier);

    public abstract UICollectionViewCell collectionViewCellForIdentifier(int identifier);

    public abstract UIApplicationDelegate applicationDelegate();

    /**
     * A new controller for the layout, whose view will inflate that layout; callers cast it to the
     * controller type the layout maps to.
     */
    public UIViewController instantiateViewControllerWithIdentifier(int identifier) {
        // The subclass supplies a fresh controller. The identifier and storyboard are set before
        // the caller gets it.
        UIViewController viewController = viewControllerForIdentifier(identifier);
        viewController.setIdentifier$app_prodRelease(identifier);
        viewController.setStoryboard(this);
        return viewController;
    }
}
