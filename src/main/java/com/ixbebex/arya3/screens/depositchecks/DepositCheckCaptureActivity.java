/*
 * Landscape camera screen that takes one photo of one side of a check and hands it back to the
 * caller. The surface callbacks and the resume/pause pair open and release the single Camera held
 * in camera, and startCamera sets picture size and focus before starting the preview. A button
 * press takes a picture, and its bytes are downsampled and rotated. The bitmap goes into a static
 * field of CheckCaptureResponse, then the activity finishes with RESULT_OK; the close button
 * finishes with RESULT_CANCELED instead.
 */
package com.ixbebex.arya3.screens.depositchecks;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbebex.arya3.R;
import com.ixbebex.arya3.dto.CheckCaptureData;
import com.ixbebex.arya3.serverobjects.CheckCaptureResponse;

import java.io.IOException;
import java.util.List;

public class DepositCheckCaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    private static final String TAG = DepositCheckCaptureActivity.class.getSimpleName();
    /**
     * Only this value means the front; any other IMAGE_TYPE extra is treated as the back.
     */
    private static final int CAPTURE_FRONT = 0;
    /**
     * Width limit used twice: picture sizes up to twice this width are allowed, and decoded images
     * are downsampled until halving again would go below it.
     */
    private static final int MAX_IMAGE_WIDTH = 1600;
    private SurfaceView surfaceViewCheckCapture;
    private TextView textViewCaptureTitle;
    private Button btnCaptureCheck;
    private ImageButton imgBtnCloseCapture;
    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed, so onResume only reopens the camera when a
     * surface already exists to preview on.
     */
    private boolean surfaceReady = false;
    /**
     * Blocks a second takePicture while one is pending; it is cleared only on failure, because
     * success finishes the activity.
     */
    private boolean capturing = false;
    private int imageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_deposit_check_capture);
        surfaceViewCheckCapture = findViewById(R.id.surfaceViewCheckCapture);
        textViewCaptureTitle = findViewById(R.id.textViewCaptureTitle);
        btnCaptureCheck = findViewById(R.id.btnCaptureCheck);
        imgBtnCloseCapture = findViewById(R.id.imgBtnCloseCapture);

        imageType = getIntent().getIntExtra(CheckCaptureData.IMAGE_TYPE, CAPTURE_FRONT);
        textViewCaptureTitle.setText(imageType == CAPTURE_FRONT ? "Front of Check" : "Back of Check");
        surfaceViewCheckCapture.getHolder().addCallback(this);

        btnCaptureCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureImage();
            }
        });
        imgBtnCloseCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (surfaceReady) {
            // The first start happens in surfaceCreated; this covers returning from pause while
            // the surface survived.
            startCamera(surfaceViewCheckCapture.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // Releases the camera before the superclass pause so the device is free while this screen
        // is in the background.
        releaseCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // startCamera returns early if a camera is already open, so this and onResume can both
        // call it without opening twice.
        startCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) {
            try {
                // Stops and restarts the preview on the same holder after a size or format change;
                // failures are only logged.
                camera.stopPreview();
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "surfaceChanged: " + e);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }

    private void startCamera(SurfaceHolder holder) {
        // Guard against opening a second instance while one is held.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                showCameraError();
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            // May be null for an empty or missing size list, in which case the camera's default
            // picture size is kept.
            Camera.Size pictureSize = choosePictureSize(parameters.getSupportedPictureSizes());
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Prefers continuous-picture focus, falls back to auto, and leaves the focus mode
            // untouched if neither is supported.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(parameters);
            camera.setDisplayOrientation(getCameraRotation());
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startCamera: " + e);
            // Any failure while opening or configuring releases the partly set-up camera and
            // clears the field so a later start can retry.
            releaseCamera();
            showCameraError();
        }
    }

    private Camera.Size choosePictureSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            // Picks the largest area among sizes no wider than 3200; for 4000x3000, 3264x2448 and
            // 2592x1944 only the last qualifies.
            if (size.width <= MAX_IMAGE_WIDTH * 2 && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        // If every size is wider than 3200, the first listed size is used.
        return best != null ? best : sizes.get(0);
    }

    private int getCameraRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Reads the mounting orientation of camera id 0 and compares it with the current display
        // rotation.
        Camera.getCameraInfo(0, info);
        int degrees = 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        // Adding 360 keeps the result non-negative, because Java's % can return a negative value;
        // a sensor at 90 with the display at 90 gives 0, and with the display at 0 gives 90.
        return (info.orientation - degrees + 360) % 360;
    }

    private void captureImage() {
        // Ignores taps while no camera is open or a capture is already in progress.
        if (camera == null || capturing) {
            return;
        }
        capturing = true;
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    Bitmap bitmap = decodeImage(data);
                    if (bitmap == null) {
                        capturing = false;
                        Toast.makeText(DepositCheckCaptureActivity.this, "Unable to capture the check, please try again", Toast.LENGTH_SHORT).show();
                        // Preview stops after takePicture, so it is restarted here to let the user
                        // try again.
                        cam.startPreview();
                        return;
                    }
                    if (imageType == CAPTURE_FRONT) {
                        // The bitmap is handed over through static fields rather than the result
                        // intent; only the result code goes back to the caller.
                        CheckCaptureResponse.frontBitmap = bitmap;
                    } else {
                        CheckCaptureResponse.rareBitmap = bitmap;
                    }
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "captureImage: " + e);
            capturing = false;
        }
    }

    private Bitmap decodeImage(byte[] data) {
        if (data == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Bounds-only pass: fills outWidth without allocating pixels; if the data cannot be read,
        // the width is not positive and the loop below does not run.
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while the halved width would still be at least 1600; a
        // 4000-pixel width gives 2, about 2000 wide, and a 3200 width also gives 2.
        while (bounds.outWidth / (options.inSampleSize * 2) >= MAX_IMAGE_WIDTH) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return null;
        }
        int rotation = getCameraRotation();
        // Rotates the decoded image by the same angle used for the preview so the stored bitmap
        // matches what was shown.
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Clearing the field lets startCamera open a fresh camera on the next resume or
            // surface creation.
            camera = null;
        }
    }

    private void showCameraError() {
        Toast.makeText(this, "Unable to access the camera", Toast.LENGTH_SHORT).show();
    }
}
