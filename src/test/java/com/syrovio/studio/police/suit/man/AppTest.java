/*
 * Robolectric tests that drive the concrete activities through their buttons. They check the
 * intents those activities start, the rating dialog pattern across launches, the pixels of the
 * captured image, the gallery's ordering and refresh, and the viewer's share intent. Each home
 * launch goes through launchHome, and only photoFolder marks storage as mounted, so tests that
 * skip it see storage as unavailable.
 */
package com.syrovio.studio.police.suit.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.photosuit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    private static AlertDialog launchHome()
    {
        // Clears recorded dialogs so the latest one, if any, comes from this launch; null then
        // means this launch asked nothing.
        ShadowAlertDialog.reset();
        Robolectric.setupActivity(HomeActivity.class);
        // Runs posted main-thread work so that a dialog queued during startup is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String started(Activity activity)
    {
        // Pops the next recorded start of this activity; it expects one to exist.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static File photoFolder()
    {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The tests expect saved photos in this app-name folder under the app's external Pictures
        // directory.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Police Suit Man");
    }

    @Test
    public void homeButtonsStartCaptureAndGalleryAndSecondLaunchAsksForRating()
    {
        // This setup is itself a launch, so the launchHome call below is the second launch, which
        // asks for a rating.
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.capture).performClick();
        assertEquals(CaptureActivity.class.getName(), started(home));
        home.findViewById(R.id.gallery).performClick();
        assertEquals(GalleryViewActivity.class.getName(), started(home));

        // The positive button is expected to open the store listing for the app's package.
        launchHome().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.syrovio.studio.police.suit.man", store.getDataString());
    }

    @Test
    public void rateAsksOnSecondAndFourthOfFiveLaunchesOrAfterTwelveHours()
    {
        // Launches one to seven in a fresh app: a dialog appears only on the second, fourth and
        // seventh.
        for(boolean asks : new boolean[] {false, true, false, true, false, false, true})
            assertEquals(asks, launchHome() != null);
        // Stores a launch time 43200 seconds (twelve hours) back, in seconds as the division by
        // 1000 gives; the eighth launch must then ask.
        long halfDayAgo = System.currentTimeMillis() / 1000L - 43200;
        RuntimeEnvironment.getApplication().getSharedPreferences("rating", Context.MODE_PRIVATE).edit().putLong("time", halfDayAgo).commit();
        assertTrue(launchHome() != null);
    }

    @Test
    public void captureWithoutStorageClosesOnOk()
    {
        // Storage is never marked mounted here, so the screen is expected to show a dialog whose
        // OK button closes it.
        CaptureActivity capture = Robolectric.setupActivity(CaptureActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(capture.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void captureSavesTheSuitOverTheCameraPicture()
    {
        // Called first, so storage is mounted before the capture screen checks it.
        File folder = photoFolder();
        CaptureActivity capture = Robolectric.setupActivity(CaptureActivity.class);
        ImageView suit = capture.findViewById(R.id.suit);
        assertEquals(R.drawable.psuit1, shadowOf(suit.getDrawable()).getCreatedFromResId());
        capture.findViewById(R.id.suit_button).performClick();
        assertEquals(R.drawable.psuit2, shadowOf(suit.getDrawable()).getCreatedFromResId());

        capture.findViewById(R.id.camera).performClick();
        ShadowActivity shadow = shadowOf(capture);
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // Feeds back a 40 by 40 all-red bitmap in the data extra, the way a camera thumbnail
        // arrives.
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        capture.findViewById(R.id.save).performClick();

        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
        // Samples the centre column five pixels in from the top and bottom edges.
        int top = photo.getPixel(photo.getWidth() / 2, 5);
        int bottom = photo.getPixel(photo.getWidth() / 2, photo.getHeight() - 5);
        // The picture shows above the suit, and the suit covers it below.
        assertTrue(Color.red(top) > 200 && Color.green(top) < 40);
        assertTrue(Color.green(bottom) > 60);

        capture.findViewById(R.id.folder).performClick();
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(GalleryViewActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // The folder button is expected to open the gallery for a result with request code 210.
        assertEquals(210, gallery.requestCode);
    }

    @Test
    public void galleryListsNewestFirstAndOpensTheViewerThatSharesIt() throws Exception
    {
        File folder = photoFolder();
        folder.mkdirs();
        // Empty files are enough, since only names and count are checked; their thumbnails decode
        // to no image.
        File older = new File(folder, "1000.jpg");
        older.createNewFile();
        new File(folder, "2000.jpg").createNewFile();
        ActivityController<GalleryViewActivity> controller = Robolectric.buildActivity(GalleryViewActivity.class).setup();
        GalleryViewActivity gallery = controller.get();
        GridView grid = gallery.findViewById(R.id.grid);
        assertEquals(2, grid.getCount());
        // Newest first puts 2000.jpg at position 0, so position 1 is the older file.
        shadowOf(grid).performItemClick(1);
        Intent view = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(older.getPath(), view.getStringExtra("path"));

        gallery.findViewById(R.id.capture).performClick();
        assertEquals(CaptureActivity.class.getName(), started(gallery));
        new File(folder, "3000.jpg").createNewFile();
        // Pausing and resuming reruns onResume, which reads the folder again and now finds three
        // files.
        controller.pause().resume();
        assertEquals(3, grid.getCount());

        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, view).setup().get();
        viewer.findViewById(R.id.share).performClick();
        // The share is expected as a chooser whose wrapped send intent carries the photo as a
        // content URI from the app's file provider.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String uri = send.getParcelableExtra(Intent.EXTRA_STREAM).toString();
        assertTrue(uri, uri.startsWith("content://com.syrovio.studio.police.suit.man.fileprovider/") && uri.endsWith("/1000.jpg"));
    }

    @Test
    public void viewerWithoutPathSharesNothing()
    {
        PhotoViewerActivity viewer = Robolectric.setupActivity(PhotoViewerActivity.class);
        viewer.findViewById(R.id.share).performClick();
        // With no path extra, sharing starts no activity.
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }
}
