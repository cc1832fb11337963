/*
 * Lets the user cycle through suit overlays, take a camera picture and save the framed result as a
 * JPEG. onCreate shows the overlay at index current from the static images array, and onSuit
 * advances that index. onCamera asks a camera app for a picture, which onActivityResult places
 * under the overlay. onSave renders the frame view into the folder named by getPhotoFolder, which
 * the gallery screen also reads.
 */
package com.dalneza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalneza.utils.CommonUtils;
import com.example.photosuit.R;

import java.io.File;
import java.io.FileOutputStream;

public abstract class BaseCaptureActivity extends Activity
{
    /**
     * Suit drawable ids, filled outside this class; it must hold at least one id before onCreate
     * reads images[current].
     */
    protected static int[] images;

    private int current;
    private ImageView suit;

    public abstract void onFolder(View view);

    /** The app's photo folder, which this screen saves into and the gallery lists. */
    static File getPhotoFolder(Context context)
    {
        return new File(CommonUtils.getExternalStorageDirectory(context), context.getString(R.string.app_name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        suit = findViewById(R.id.suit);
        suit.setImageResource(images[current]);
        CommonUtils.checkStorageState(this);
    }

    public void onSuit(View view)
    {
        // Wraps round: with three images and current at 2, (2 + 1) % 3 gives 0, the first suit
        // again.
        current = (current + 1) % images.length;
        suit.setImageResource(images[current]);
    }

    public void onCamera(View view)
    {
        // Request code 100 is the one onActivityResult checks; with no output location given, the
        // camera returns a small bitmap in the "data" extra.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(requestCode == 100 && resultCode == RESULT_OK)
            ((ImageView) findViewById(R.id.photo)).setImageBitmap(data.getParcelableExtra("data"));
    }

    public void onSave(View view)
    {
        View frame = findViewById(R.id.frame);
        // Draws the frame view at its laid-out size, so the saved image holds the camera picture
        // and the suit overlay as they appear on screen.
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        File folder = getPhotoFolder(this);
        folder.mkdirs();
        // The gallery sorts on this millisecond timestamp name to list the newest photos first.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            Toast.makeText(this, "Saved " + file.getPath(), Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            Toast.makeText(this, "Could not save the photo", Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not the save succeeded.
        CommonUtils.shouldShowRateDialog(this);
    }
}
