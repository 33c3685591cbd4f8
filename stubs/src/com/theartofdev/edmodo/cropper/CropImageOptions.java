/* Stand-in replacement of Android-Image-Cropper (com.theartofdev.edmodo.cropper) for this project: the library is not served here; only the members the app calls. */
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import java.io.Serializable;

/** The settings the crop screen is started with. */
public class CropImageOptions implements Serializable {
    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixAspectRatio = false;
    public boolean allowRotation = true;
    public boolean allowFlipping = true;
    public boolean autoZoomEnabled = true;
    public String activityTitle = "";
    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
    public int outputCompressQuality = 90;
    public int outputRequestWidth = 0;
    public int outputRequestHeight = 0;
}
