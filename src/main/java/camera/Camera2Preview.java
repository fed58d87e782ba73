/*
 * Shows a live camera preview through the Camera2 API in a TextureView that can move between two
 * containers. Control runs as a chain of callbacks: the texture becoming available calls
 * openCamera, the device opening calls createPreviewSession, and the session being configured
 * calls startRepeatingRequest. The shared fields previewSize, cameraDevice, requestBuilder and
 * captureSession are filled in that order, so each step relies on the previous one having run.
 * Moving the view closes the device first, and the chain starts over once the view's texture
 * becomes available in its new container.
 */
package camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Collections;

@RequiresApi(api = 21)
public final class Camera2Preview {
    /**
     * Request code sent with the permission request in openCamera; the activity's permission
     * result carries it back.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 200;
    /**
     * Maps each Surface rotation constant to its angle in degrees; filled by the static block at
     * the end of the class.
     */
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    /**
     * Set by openCamera before the device is opened and read by createPreviewSession to size the
     * texture buffer.
     */
    public Size previewSize;
    /**
     * Receives device state from CameraManager.openCamera; onOpened stores the device and builds
     * the preview session, which needs previewSize to be set already.
     */
    public CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull final CameraDevice device) {
            Camera2Preview.this.cameraDevice = device;
            Camera2Preview.this.createPreviewSession();
        }

        @Override
        public void onDisconnected(@NonNull final CameraDevice device) {
            // The device is stored first so that closeCamera, which only acts on a non-null field,
            // closes it and clears the field.
            Camera2Preview.this.cameraDevice = device;
            Camera2Preview.this.closeCamera();
        }

        @Override
        public void onError(@NonNull final CameraDevice device, final int error) {
            device.close();
        }
    };
    /**
     * Starts the callback chain: openCamera runs only once the view's texture exists, because
     * createPreviewSession later reads that texture.
     */
    public TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int width, final int height) {
            Camera2Preview.this.openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, final int width, final int height) {
            // nop
        }

        @Override
        public boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
            // true lets the view release the texture.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
            // nop
        }
    };
    @NonNull
    public final Context context;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout altContainer;
    @NonNull
    public final TextureView textureView;
    /**
     * Set by onOpened and cleared by closeCamera and by both container moves; onConfigured checks
     * it to drop a session whose device has been closed in the meantime.
     */
    public CameraDevice cameraDevice;
    public CaptureRequest.Builder requestBuilder;
    public CameraCaptureSession captureSession;

    /**
     * Adding the view to the first container is what eventually triggers openCamera through
     * textureListener; the constructor itself opens nothing.
     */
    public Camera2Preview(@NonNull final Context context, @NonNull final FrameLayout container, @NonNull final FrameLayout altContainer) {
        this.context = context;
        this.container = container;
        this.altContainer = altContainer;
        this.textureView = new TextureView(context);
        this.textureView.setSurfaceTextureListener(this.textureListener);
        this.container.addView(this.textureView);
    }

    /**
     * Calling it again after the field has been cleared does nothing.
     */
    @MainThread
    public void closeCamera() {
        if (this.cameraDevice != null) {
            this.cameraDevice.close();
            this.cameraDevice = null;
        }
    }

    /**
     * Closes the device, then moves the view from container to altContainer; removeAllViews drops
     * every child of container, not only the texture view. The listener is set again before the
     * view is added, so the texture becoming available there reopens the camera.
     */
    @MainThread
    public void moveToSecondContainer() {
        if (this.cameraDevice != null) {
            this.cameraDevice.close();
            this.cameraDevice = null;
        }

        this.container.removeAllViews();
        this.textureView.setSurfaceTextureListener(Camera2Preview.this.textureListener);
        this.altContainer.addView(this.textureView);
    }

    /**
     * Mirror of moveToSecondContainer, moving the view from altContainer back to container.
     */
    @MainThread
    public void moveToFirstContainer() {
        if (this.cameraDevice != null) {
            this.cameraDevice.close();
            this.cameraDevice = null;
        }

        this.altContainer.removeAllViews();
        this.textureView.setSurfaceTextureListener(Camera2Preview.this.textureListener);
        this.container.addView(this.textureView);
    }

    /**
     * Opens the camera whose id is at index 1 of the id list, so at least two ids must exist, the
     * condition hasSecondCamera tests.
     */
    public final void openCamera() {
        final CameraManager manager = (CameraManager) this.context.getSystemService(Context.CAMERA_SERVICE);
        try {
            final String id = manager.getCameraIdList()[1];
            final CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
            final StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // Takes the first size the stream map lists for SurfaceTexture output; that order
            // comes from the device, so it need not be the largest or smallest size.
            this.previewSize = map.getOutputSizes(SurfaceTexture.class)[0];
            // Without camera permission it asks for it and returns without opening, so openCamera
            // has to run again after the grant for the preview to start; the cast requires the
            // context to be an AppCompatActivity.
            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((AppCompatActivity) this.context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
                return;
            }
            // A null handler makes the state callbacks run on the calling thread's looper.
            manager.openCamera(id, this.stateCallback, null);
        } catch (final CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from onOpened, so cameraDevice and previewSize are already set, and the view's texture
     * must still exist. It sizes the texture buffer to previewSize, wraps the texture in a Surface
     * that is both the request target and the session's only output, and on success hands the
     * session to startRepeatingRequest.
     */
    public final void createPreviewSession() {
        try {
            final SurfaceTexture texture = this.textureView.getSurfaceTexture();
            texture.setDefaultBufferSize(this.previewSize.getWidth(), this.previewSize.getHeight());
            final Surface surface = new Surface(texture);
            this.requestBuilder = this.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            this.requestBuilder.addTarget(surface);
            this.cameraDevice.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull final CameraCaptureSession session) {
                    // The device may have been closed while the session was being configured; in
                    // that case the session is not kept or started.
                    if (Camera2Preview.this.cameraDevice == null) {
                        return;
                    }
                    Camera2Preview.this.captureSession = session;
                    Camera2Preview.this.startRepeatingRequest();
                }

                @Override
                public void onConfigureFailed(@NonNull final CameraCaptureSession session) {
                    // nop
                }
            }, null);
        } catch (final CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the automatic control mode and submits the request as a repeating request, so frames
     * keep reaching the texture until the session or device closes; no capture callback is
     * attached.
     */
    public final void startRepeatingRequest() {
        this.requestBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
        try {
            this.captureSession.setRepeatingRequest(this.requestBuilder.build(), null, null);
        } catch (final CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the id list has more than one entry, which openCamera's lookup at index 1
     * needs; a CameraAccessException counts as having no second camera.
     */
    public static boolean hasSecondCamera(final Context context) {
        final CameraManager cameraManager;
        try {
            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            return 1 < cameraManager.getCameraIdList().length;
        } catch(final CameraAccessException e) {
            return false;
        }
    }

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 0);
        ORIENTATIONS.append(Surface.ROTATION_90, 90);
        ORIENTATIONS.append(Surface.ROTATION_180, 180);
        ORIENTATIONS.append(Surface.ROTATION_270, 270);
    }
}
