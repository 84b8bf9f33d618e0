package app.keyboard.ui.skin;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.keyboard.R;

import com.android.inputmethod.common.utils.ThreadPools;
import com.android.inputmethod.common.utils.themedialog.ThemeDialogs;

import java.io.File;

/**
 * Cuts the keyboard's background out of a photo. The photo (extra CopperImagePath) is shown as
 * wide as the keyboard (KeyboardWidth) under a frame of the keyboard's size (KeyboardHeight), and
 * is dragged up and down to place it. Crop saves what is under the frame as <millis>.png in the
 * folder of OldCropperImagePath and returns its path under CopperImagePath; cancel returns
 * nothing.
 */
public class SkinBgCropperActivity extends AppCompatActivity {
    int cropWidth;
    int cropHeight;
    CropImageView cropView;
    View frameView;
    FrameLayout cropContainer;
    File outputDir;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin_bg_cropper);
        Intent intent = getIntent();
        String imagePath = intent.getStringExtra("CopperImagePath");
        cropWidth = intent.getIntExtra("KeyboardWidth", 0);
        cropHeight = intent.getIntExtra("KeyboardHeight", 0);
        outputDir = new File(intent.getStringExtra("OldCropperImagePath")).getParentFile();

        cropContainer = (FrameLayout) findViewById(R.id.skin_bg_cropper_container);
        cropView = (CropImageView) findViewById(R.id.skin_bg_cropper_image);
        frameView = findViewById(R.id.skin_bg_cropper_frame);
        ViewGroup.LayoutParams frameParams = frameView.getLayoutParams();
        frameParams.width = cropWidth;
        frameParams.height = cropHeight;
        frameView.setLayoutParams(frameParams);
        cropContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        findViewById(R.id.skin_bg_cropper_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.skin_bg_cropper_ok).setOnClickListener(new CropClickListener(this));

        Dialog dialog = ThemeDialogs.showProgressDialog(this);
        ThreadPools.getInstance().getImageExecutor().execute(new BgCropTask(this, imagePath, dialog));
    }

    /**
     * The image scaled to width, keeping its aspect; decoded at the smallest sample size that
     * stays at least that wide. Null when it can't be read.
     */
    static Bitmap decodeBitmap(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || width <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, options.outWidth / width);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
