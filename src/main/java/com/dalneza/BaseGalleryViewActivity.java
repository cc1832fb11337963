/*
 * Shows the saved photos as a grid of thumbnails, newest first, and opens one in a viewer when
 * tapped. onResume reloads the list from the capture screen's photo folder each time, so pictures
 * saved while away appear on return. Subclasses supply the intents for capturing and viewing, and
 * the click handler adds the tapped file's path under the viewer's path extra.
 */
package com.dalneza;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalneza.utils.CommonUtils;
import com.example.photosuit.R;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public abstract class BaseGalleryViewActivity extends Activity
{
    private GridView grid;

    public abstract void startCapture();

    public abstract Intent getViewIntent();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        grid = findViewById(R.id.grid);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Items are the File objects handed to the adapter in onResume.
                File photo = (File) parent.getItemAtPosition(position);
                startActivity(getViewIntent().putExtra(BasePhotoViewerActivity.EXTRA_PATH, photo.getPath()));
            }
        });
        CommonUtils.checkStorageState(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        File[] photos = BaseCaptureActivity.getPhotoFolder(this).listFiles();
        // listFiles gives null when the folder does not exist yet, so an empty grid is shown
        // instead.
        if(photos == null) photos = new File[0];
        // Photos are named by the time they were saved, so the highest name is the newest.
        Arrays.sort(photos, Collections.reverseOrder());
        // Layout resource 0 is never inflated, because getView builds each cell itself.
        grid.setAdapter(new ArrayAdapter<File>(this, 0, photos)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                ImageView image = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of the width and height, a sixteenth of the pixels, to keep
                // thumbnails small.
                options.inSampleSize = 4;
                image.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
                return image;
            }
        });
    }

    public void onCapture(View view)
    {
        startCapture();
    }
}
