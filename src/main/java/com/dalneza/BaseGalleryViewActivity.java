package com.dalneza;

import android.app.Activity;
import android.content.Intent;

public abstract class BaseGalleryViewActivity extends Activity
{
    public abstract void startCapture();

    public abstract Intent getViewIntent();
}
