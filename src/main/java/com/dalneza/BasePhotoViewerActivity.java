/*
 * Shows the image whose file path arrives in the path extra, and passes that same path to
 * CommonUtils for sharing.
 */
package com.dalneza;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dalneza.utils.CommonUtils;
import com.example.photosuit.R;

public class BasePhotoViewerActivity extends Activity
{
    public static final String EXTRA_PATH = "path";

    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        path = getIntent().getStringExtra(EXTRA_PATH);
        // Without the extra, no image is set and path stays null, which onShare still passes on.
        if(path != null)
            ((ImageView) findViewById(R.id.photo)).setImageBitmap(BitmapFactory.decodeFile(path));
    }

    public void onShare(View view)
    {
        CommonUtils.onSharePicture(this, path);
    }
}
