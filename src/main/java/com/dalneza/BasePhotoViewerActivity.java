package com.dalneza;

import android.app.Activity;

public class BasePhotoViewerActivity extends Activity
{
}
