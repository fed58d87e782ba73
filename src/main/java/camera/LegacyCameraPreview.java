package camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Shows the front camera's preview in a TextureView that can move between two containers. The
 * camera opens each time the view's surface becomes available and is released before each move
 * and when that surface is destroyed.
 */
public final class LegacyCameraPreview {
    @Nullable
    public Camera camera = null;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout altContainer;
    @NonNull
    public final TextureView textureView;
    public TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
            LegacyCameraPreview self = LegacyCameraPreview.this;
            // find the front-facing camera
            //noinspection deprecation
            final int cameraCount = Camera.getNumberOfCameras();
            // Stays -1 when no front-facing camera exists; the loop keeps the first match.
            int cameraId = -1;
            for (int idx = 0; idx < cameraCount; ++idx) {
                //noinspection deprecation
                final Camera.CameraInfo info = new Camera.CameraInfo();
                //noinspection deprecation
                Camera.getCameraInfo(idx, info);
                //noinspection deprecation
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = idx;
                    break;
                }
            }

            // With no front camera nothing is opened and camera stays null, so the preview block
            // below does nothing.
            if (cameraId >= 0) {
                //noinspection deprecation
                self.camera = Camera.open(cameraId);
                // Rotates the preview by a fixed 90 degrees, whatever the current device rotation.
                self.camera.setDisplayOrientation(90);
            }

            try {
                if (self.camera != null) {
                    // The texture must be attached before startPreview; an IOException here leaves
                    // the camera open but not previewing.
                    self.camera.setPreviewTexture(surface);
                    self.camera.startPreview();
                }
            } catch (final IOException e) {
                // the preview is simply not started
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {
            // nop
        }

        @Override
        public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
            // The camera is released with its surface and opens again on the next one; true lets
            // the view release the texture.
            LegacyCameraPreview self = LegacyCameraPreview.this;
            if (self.camera != null) {
                self.camera.stopPreview();
                self.camera.release();
                self.camera = null;
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(final SurfaceTexture surface) {
            // nop
        }
    };

    public LegacyCameraPreview(@NonNull final Context context, @NonNull final FrameLayout container, @NonNull final FrameLayout altContainer) {
        this.container = container;
        this.altContainer = altContainer;
        this.textureView = new TextureView(context);
        this.textureView.setSurfaceTextureListener(this.surfaceListener);
        this.container.addView(this.textureView);
    }

    @MainThread
    public final void moveToSecondContainer() {
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }

        // removeAllViews drops every child of the container, not only the texture view.
        this.container.removeAllViews();
        this.textureView.setSurfaceTextureListener(this.surfaceListener);
        this.altContainer.addView(this.textureView);
    }

    @MainThread
    public final void moveToFirstContainer() {
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }

        this.altContainer.removeAllViews();
        this.textureView.setSurfaceTextureListener(this.surfaceListener);
        this.container.addView(this.textureView);
    }
}
