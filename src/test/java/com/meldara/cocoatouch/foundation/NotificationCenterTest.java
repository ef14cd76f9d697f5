package com.meldara.cocoatouch.foundation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meldara.android.MainStoryboard;
import com.meldara.cocoatouch.uikit.UIApplication;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {

    @Test
    public void observersAddedOneAfterAnotherAllHearAPostAndAllGoWithRemoveObserver() {
        UIApplication.activity = Robolectric.buildActivity(MainStoryboard.class).get();
        AtomicInteger heard = new AtomicInteger();
        NotificationCenter.addObserver("newMemberAuthenticator", () -> { heard.incrementAndGet(); return Unit.INSTANCE; });
        NotificationCenter.addObserver("newMemberAuthenticator", () -> { heard.incrementAndGet(); return Unit.INSTANCE; });
        NotificationCenter.post("newMemberAuthenticator");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, heard.get());

        NotificationCenter.Companion.removeObserver();
        NotificationCenter.post("newMemberAuthenticator");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, heard.get());
    }
}
