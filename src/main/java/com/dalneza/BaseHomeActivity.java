/*
 * Entry screen that starts the ads library with the id a subclass gives, reports the launch to
 * CommonUtils, and opens the capture or gallery screen from intents a subclass supplies.
 */
package com.dalneza;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalneza.utils.CommonUtils;
import com.example.photosuit.R;
import com.google.android.gms.ads.MobileAds;

public abstract class BaseHomeActivity extends Activity
{
    public abstract Intent getCaptureIntent();

    public abstract Intent getGalleryIntent();

    public abstract String getAdId();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        MobileAds.initialize(this, getAdId());
        CommonUtils.launchedApp(this);
    }

    public void onCapture(View view)
    {
        startActivity(getCaptureIntent());
    }

    public void onGallery(View view)
    {
        startActivity(getGalleryIntent());
    }
}
