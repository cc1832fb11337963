package com.dalneza;

import android.app.Activity;
import android.view.View;

public abstract class BaseCaptureActivity extends Activity
{
    protected static int[] images;

    public abstract void onFolder(View view);
}
