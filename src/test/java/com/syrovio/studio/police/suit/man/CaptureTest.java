package com.syrovio.studio.police.suit.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.example.photosuit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureTest
{
    @Test
    public void withoutStorageOkClosesTheScreen()
    {
        CaptureActivity capture = Robolectric.setupActivity(CaptureActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(capture.isFinishing());
    }

    @Test
    public void suitCameraSaveAndFolder()
    {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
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
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        capture.findViewById(R.id.save).performClick();

        File[] saved = new File(capture.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Police Suit Man").listFiles();
        assertEquals(1, saved.length);
        Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
        int top = photo.getPixel(photo.getWidth() / 2, 5);
        int bottom = photo.getPixel(photo.getWidth() / 2, photo.getHeight() - 5);
        // The picture shows above the suit, and the suit covers it below.
        assertTrue(Color.red(top) > 200 && Color.green(top) < 40);
        assertTrue(Color.green(bottom) > 60);

        capture.findViewById(R.id.folder).performClick();
        ShadowActivity.IntentForResult folder = shadow.getNextStartedActivityForResult();
        assertEquals(GalleryViewActivity.class.getName(), folder.intent.getComponent().getClassName());
        assertEquals(210, folder.requestCode);
    }
}
