/*
 * Capture screen for this app: it supplies the inherited images field with the suit drawables
 * offered for capture and sends the folder action to the gallery screen. The static block runs
 * once, when the class is first initialized, before any instance is created.
 */
package com.syrovio.studio.police.suit.man;

import android.content.Intent;
import android.view.View;

import com.dalneza.BaseCaptureActivity;
import com.example.photosuit.R;

public class CaptureActivity extends BaseCaptureActivity {

    @Override
    public void onFolder(View view) {
        // The gallery's result for request code 210 comes back to this activity's
        // onActivityResult.
        startActivityForResult(new Intent(this,GalleryViewActivity.class),210);
    }

    static {
        // Holds 23 suit drawables; adding or removing a suit means changing this array.
        images = new int[]{
                R.drawable.psuit1,
                R.drawable.psuit2,
                R.drawable.psuit3,
                R.drawable.psuit4,
                R.drawable.psuit5,
                R.drawable.psuit6,
                R.drawable.psuit7,
                R.drawable.psuit8,
                R.drawable.psuit9,
                R.drawable.psuit10,
                R.drawable.psuit11,
                R.drawable.psuit12,
                R.drawable.psuit13,
                R.drawable.psuit14,
                R.drawable.psuit15,
                R.drawable.psuit16,
                R.drawable.psuit17,
                R.drawable.psuit18,
                R.drawable.psuit19,
                R.drawable.psuit20,
                R.drawable.psuit21,
                R.drawable.psuit22,
                R.drawable.psuit23};
    }
}
