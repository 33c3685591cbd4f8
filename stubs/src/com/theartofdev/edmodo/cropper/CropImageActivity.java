/* Stand-in replacement of Android-Image-Cropper (com.theartofdev.edmodo.cropper) for this project: the library is not served here; only the members the app calls. */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen: shows the source image in a CropImageView and, on "Crop", writes the cropped
 * image to a cache file and returns its uri in a CropImage.ActivityResult.
 */
public class CropImageActivity extends Activity {
    private CropImageView cropImageView;
    private Uri source;
    private CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        options = (CropImageOptions) getIntent().getSerializableExtra(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        if (options == null) options = new CropImageOptions();
        if (options.activityTitle != null && !options.activityTitle.isEmpty()) setTitle(options.activityTitle);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button crop = new Button(this);
        // A plain Button does the crop here, and the stub never reads allowRotation or
        // allowFlipping; the library's activity instead offers crop, rotate and flip actions in
        // its options menu.
        crop.setText(android.R.string.ok);
        crop.setOnClickListener(v -> cropAndFinish());
        cropImageView = new CropImageView(this);
        layout.addView(crop, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(cropImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(layout);

        cropImageView.setCropShape(options.cropShape);
        if (options.fixAspectRatio) cropImageView.setAspectRatio(options.aspectRatioX, options.aspectRatioY);
        try (InputStream in = source == null ? null : getContentResolver().openInputStream(source)) {
            // The whole stream is decoded at full size on the main thread, whereas the library
            // loads the image in a background task and samples large images down.
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("Cannot read the image " + source);
            cropImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            finishWith(null, e);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /** Crops, writes the file and finishes with the result. */
    void cropAndFinish() {
        try {
            Bitmap cropped = cropImageView.getCroppedImage(options.outputRequestWidth, options.outputRequestHeight);
            if (cropped == null) throw new IOException("Nothing to crop");
            String extension = options.outputCompressFormat == Bitmap.CompressFormat.PNG ? ".png"
                    : options.outputCompressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
            File file = File.createTempFile("cropped", extension, getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(options.outputCompressFormat, options.outputCompressQuality, out);
            }
            finishWith(Uri.fromFile(file), null);
        } catch (Exception e) {
            finishWith(null, e);
        }
    }

    private void finishWith(Uri uri, Exception error) {
        CropImage.ActivityResult result = new CropImage.ActivityResult(source, uri, error, cropImageView.getCropRect());
        Intent intent = new Intent();
        intent.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result);
        setResult(error == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, intent);
        finish();
    }
}
