/*
 * Checks that UINavigationController's stack of view controllers and the fragments it shows stay
 * in step through push, pop, pop-to-root and replacing the root. The nested Storyboard returns a
 * fresh plain UIViewController for every identifier. assertStack drains the main looper first,
 * then compares the stack and checks that each expected screen's fragment is added.
 */
package com.meldara.cocoatouch.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UINavigationControllerTest {

    /**
     * A storyboard whose screens are plain controllers without a layout, shown in the window's
     * content frame.
     */
    public static class Storyboard extends UIStoryboard {
        /**
         * Framework resource ids, so the test needs no layout from the app.
         */
        @Override public int storyboardId() { return android.R.layout.simple_list_item_1; }
        @Override public int containerId() { return android.R.id.content; }
        @Override public int initialViewControllerId() { return 0; }
        @Override public UIViewController viewControllerForIdentifier(int identifier) { return new UIViewController(); }
        @Override public UITableViewCell viewCellForIdentifier(int identifier) { return null; }
        @Override public UICollectionViewCell collectionViewCellForIdentifier(int identifier) { return null; }
        @Override public UIApplicationDelegate applicationDelegate() { return null; }

        /**
         * After the base setup, points the UIApplication statics at this activity, so code that
         * reads UIApplication.activity or storyboard reaches this test storyboard.
         */
        @Override
        public void initApplication$app_prodRelease() {
            super.initApplication$app_prodRelease();
            UIApplication.activity = this;
            UIApplication.storyboard = this;
            UIApplication.delegate = applicationDelegate();
        }
    }

    private static boolean shown(UIViewController controller) {
        // A controller counts as shown when its view's fragment is added to the fragment manager.
        return controller.getView().fragment$app_prodRelease().isAdded();
    }

    private static void assertStack(UINavigationController navigation, UIViewController... expected) {
        // Fragment transactions can be posted to the main looper; idling it first runs them, so
        // isAdded reflects the last push or pop.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(expected), navigation.getPushViewControllers$app_prodRelease().items);
        for (UIViewController controller : expected) {
            assertTrue(shown(controller));
        }
    }

    @Test
    public void pushPopAndPopToRootKeepStackAndScreensTogether() {
        Storyboard storyboard = Robolectric.buildActivity(Storyboard.class).setup().get();
        UINavigationController navigation = storyboard.getNavigationController();
        UIViewController root = storyboard.instantiateViewControllerWithIdentifier(0);
        UIViewController second = storyboard.instantiateViewControllerWithIdentifier(0);
        UIViewController third = storyboard.instantiateViewControllerWithIdentifier(0);

        navigation.pushViewController(root, false);
        navigation.pushViewController(second, false);
        navigation.pushViewController(third, false);
        assertStack(navigation, root, second, third);
        assertEquals(navigation, third.getNavigationController());

        navigation.popViewController(false);
        assertStack(navigation, root, second);
        assertFalse(shown(third));

        // Pushes third again after it was popped, showing that a popped controller can return to
        // the stack.
        navigation.pushViewController(third, false);
        navigation.popToRootViewController(false);
        assertStack(navigation, root);
        assertFalse(shown(second) || shown(third));

        // Popping when only the root is left leaves the stack unchanged.
        navigation.popViewController(false);
        assertStack(navigation, root);

        // Router's move: the root is replaced and the old screens are gone.
        navigation.pushViewController(second, false);
        // third was never pushed here; the stack becomes just third, dropping both root and
        // second.
        storyboard.setRootViewController(third);
        assertStack(navigation, third);
        assertFalse(shown(root) || shown(second));
    }
}
