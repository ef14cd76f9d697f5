/*
 * Checks that every layout MainStoryboard maps to a controller or a cell inflates with the views
 * its owner's code binds. The test walks R.layout by reflection, asks the storyboard for a
 * controller and then for a cell, and skips a layout when both throw NotFoundException. For each
 * owner's own fields, every @IBOutlet id must exist and have the widget class that widgetOf
 * derives from the field's type. Every @IBAction with a nonzero id must also exist. The count of
 * mapped layouts is pinned at 20.
 */
package com.meldara.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;

import com.meldara.android.utils.OnboardingPagerView.OnboardingPagerView;
import com.meldara.android.utils.OnboardingPagerView.OnboardingPagerViewLayout;
import com.meldara.android.utils.UIImageButton;
import com.meldara.android.utils.theme.ThemedButton;
import com.meldara.cocoatouch.annotation.IBAction;
import com.meldara.cocoatouch.annotation.IBOutlet;
import com.meldara.cocoatouch.uikit.BackEditText;
import com.meldara.cocoatouch.uikit.UIActivityIndicatorView;
import com.meldara.cocoatouch.uikit.UIButton;
import com.meldara.cocoatouch.uikit.UIImageView;
import com.meldara.cocoatouch.uikit.UILabel;
import com.meldara.cocoatouch.uikit.UISwitch;
import com.meldara.cocoatouch.uikit.UITableView;
import com.meldara.cocoatouch.uikit.UITextField;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainStoryboardLayoutsTest {
    /** The widget class each wrapper casts its widget to; a subclass takes its nearest wrapper's. */
    private static final Map<Class<?>, Class<?>> WIDGETS = new HashMap<>();

    static {
        // Lookup is by exact class, which is why widgetOf walks superclasses instead of calling
        // get directly.
        WIDGETS.put(UILabel.class, TextView.class);
        WIDGETS.put(UIButton.class, Button.class);
        WIDGETS.put(ThemedButton.class, AppCompatButton.class);
        WIDGETS.put(UIImageButton.class, ImageButton.class);
        WIDGETS.put(UITextField.class, BackEditText.class);
        WIDGETS.put(UITableView.class, RecyclerView.class);
        WIDGETS.put(UISwitch.class, SwitchCompat.class);
        WIDGETS.put(UIImageView.class, ImageView.class);
        WIDGETS.put(UIActivityIndicatorView.class, ProgressBar.class);
        WIDGETS.put(OnboardingPagerView.class, OnboardingPagerViewLayout.class);
    }

    /**
     * The walk starts at the outlet's own type, so a directly mapped class such as ThemedButton
     * gets its own entry before any ancestor's; an unmapped subclass of UIButton would get Button.
     */
    private static Class<?> widgetOf(Class<?> outlet, int id) {
        // ScannerViewController casts this UIView outlet's view to PreviewView.
        if (id == R.id.scanner_camera_preview) {
            return PreviewView.class;
        }
        for (Class<?> c = outlet; c != null; c = c.getSuperclass()) {
            if (WIDGETS.containsKey(c)) {
                return WIDGETS.get(c);
            }
        }
        // View accepts any view, so outlets of unmapped types are checked only for presence.
        return View.class;
    }

    @Test
    public void everyMappedLayoutInflatesWithTheViewsOfItsOutletsAndActions() throws Exception {
        // setup runs the lifecycle so the storyboard can resolve identifiers and the inflater has
        // the activity's theme.
        MainStoryboard storyboard = Robolectric.buildActivity(MainStoryboard.class).setup().get();
        int mapped = 0;
        for (Field layout : R.layout.class.getFields()) {
            // Layout ids are static fields, so no instance is passed.
            int layoutId = layout.getInt(null);
            Object owner;
            try {
                owner = storyboard.viewControllerForIdentifier(layoutId);
            } catch (Resources.NotFoundException notController) {
                try {
                    owner = storyboard.viewCellForIdentifier(layoutId);
                } catch (Resources.NotFoundException notCell) {
                    continue;
                }
            }
            mapped++;
            // A throwaway FrameLayout parent lets the root's layout params resolve without
            // attaching it.
            View root = LayoutInflater.from(storyboard).inflate(layoutId, new FrameLayout(storyboard), false);
            // getDeclaredFields sees only fields declared on the owner's class, so inherited
            // outlets are not checked.
            for (Field field : owner.getClass().getDeclaredFields()) {
                IBOutlet outlet = field.getAnnotation(IBOutlet.class);
                if (outlet != null) {
                    View view = root.findViewById(outlet.value());
                    String where = layout.getName() + " " + field.getName();
                    assertNotNull(where, view);
                    assertTrue(where + " is a " + view.getClass().getName(),
                            widgetOf(field.getType(), outlet.value()).isInstance(view));
                }
            }
            for (Method method : owner.getClass().getDeclaredMethods()) {
                IBAction action = method.getAnnotation(IBAction.class);
                // An action id of 0 names no view, so it is not looked up.
                if (action != null && action.value() != 0) {
                    assertNotNull(layout.getName() + " " + method.getName(), root.findViewById(action.value()));
                }
            }
        }
        // MainStoryboard maps 15 controllers and 5 cells.
        assertEquals(20, mapped);
    }
}
