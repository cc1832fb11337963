/*
 * Home screen that gives its base class the intents for the capture and gallery screens and the ad
 * ID string to use.
 */
package com.syrovio.studio.police.suit.man;

import android.content.Intent;

import com.dalneza.BaseHomeActivity;

public class HomeActivity extends BaseHomeActivity {

    @Override
    public Intent getCaptureIntent() {
        return new Intent(this,CaptureActivity.class);
    }

    @Override
    public Intent getGalleryIntent() {
        return new Intent(this,GalleryViewActivity.class);
    }

    @Override
    public String getAdId() {
        return "YOUR_AD_APP_ID";
    }
}
