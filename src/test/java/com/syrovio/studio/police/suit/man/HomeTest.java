package com.syrovio.studio.police.suit.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import com.example.photosuit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest
{
    private HomeActivity launch()
    {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void buttonsStartCaptureAndGalleryAndSecondLaunchAsksForRating()
    {
        HomeActivity home = launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        home.findViewById(R.id.capture).performClick();
        assertEquals(CaptureActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.gallery).performClick();
        assertEquals(GalleryViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        HomeActivity second = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.syrovio.studio.police.suit.man", shadowOf(second).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateAsksOnSecondAndFourthOfFiveLaunchesOrAfterTwelveHours()
    {
        boolean[] asks = {false, true, false, true, false, false, true};
        for(boolean ask : asks) {
            ShadowAlertDialog.reset();
            launch();
            assertEquals(ask, ShadowAlertDialog.getLatestAlertDialog() != null);
        }
        long halfDayAgo = System.currentTimeMillis() / 1000L - 43200;
        RuntimeEnvironment.getApplication().getSharedPreferences("rating", Context.MODE_PRIVATE).edit().putLong("time", halfDayAgo).commit();
        ShadowAlertDialog.reset();
        launch();
        assertEquals(true, ShadowAlertDialog.getLatestAlertDialog() != null);
    }
}
