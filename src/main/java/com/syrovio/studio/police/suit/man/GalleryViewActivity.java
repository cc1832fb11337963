/*
 * Gallery screen wiring: the capture action opens CaptureActivity, and getViewIntent returns an
 * intent for PhotoViewerActivity.
 */
package com.syrovio.studio.police.suit.man;

import android.content.Intent;

import com.dalneza.BaseGalleryViewActivity;

public class GalleryViewActivity extends BaseGalleryViewActivity {

    @Override
    public void startCapture() {
        startActivity(new Intent(this,CaptureActivity.class));
    }

    @Override
    public Intent getViewIntent() {
        return new Intent(GalleryViewActivity.this,PhotoViewerActivity.class);
    }
}
