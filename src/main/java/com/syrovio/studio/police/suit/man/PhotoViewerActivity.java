/*
 * Photo viewer screen whose behavior comes entirely from BasePhotoViewerActivity.
 */
package com.syrovio.studio.police.suit.man;

import com.dalneza.BasePhotoViewerActivity;

public class PhotoViewerActivity extends BasePhotoViewerActivity {
}
