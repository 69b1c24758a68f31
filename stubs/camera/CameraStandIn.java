/*
 * Robolectric shadows stand in for CameraX: the companion's getInstance returns a completed future
 * holding a provider built reflectively, unbindAll and bindToLifecycle do nothing, and takePicture
 * encodes a solid 480×640 JPEG at quality 90 into the output its options name, then posts
 * onImageSaved on the given executor.
 */
package camera;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.LifecycleCameraProviderImpl;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the device camera, which Robolectric (the host) does not have: CameraX's provider binds its use
 * cases to nothing, and ImageCapture.takePicture "captures" one frame, a plain solid JPEG, written where the
 * app's OutputFileOptions say (a file, a stream, or a new MediaStore entry), then calls onImageSaved with its Uri.
 * Robolectric installs these shadows for every run (src/test/resources/robolectric.properties).
 */
public final class CameraStandIn {
  private CameraStandIn() {
  }

  @Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider$Companion", isInAndroidSdk = false)
  public static class ShadowProcessCameraProviderCompanion {
    @Implementation
    protected ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
      return Futures.immediateFuture(ReflectionHelpers.callConstructor(ProcessCameraProvider.class,
          ClassParameter.from(LifecycleCameraProviderImpl.class, null)));
    }
  }

  @Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
  public static class ShadowProcessCameraProvider {
    @Implementation
    protected void unbindAll() {
    }

    @Implementation
    protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
      // CameraX returns the bound Camera here; this stub returns null.
      return null;
    }
  }

  @Implements(value = ImageCapture.class, isInAndroidSdk = false)
  public static class ShadowImageCapture {
    @Implementation
    protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor,
        ImageCapture.OnImageSavedCallback callback) {
      Bitmap frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
      frame.eraseColor(Color.rgb(0xF4, 0xC4, 0x30));
      Uri saved;
      try {
        if (options.getFile() != null) {
          write(frame, new FileOutputStream(options.getFile()));
          saved = Uri.fromFile(options.getFile());
        } else if (options.getOutputStream() != null) {
          write(frame, options.getOutputStream());
          saved = null;
        } else {
          ContentResolver resolver = options.getContentResolver();
          saved = resolver.insert(options.getSaveCollection(), options.getContentValues());
          File file = File.createTempFile("capture", ".jpg");
          write(frame, new FileOutputStream(file));
          shadowOf(resolver).registerInputStreamSupplier(saved, () -> {
            try {
              return new FileInputStream(file);
            } catch (IOException e) {
              throw new UncheckedIOException(e);
            }
          });
        }
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
      ImageCapture.OutputFileResults results = new ImageCapture.OutputFileResults(saved);
      executor.execute(() -> callback.onImageSaved(results));
    }

    private static void write(Bitmap frame, OutputStream out) throws IOException {
      try (OutputStream stream = out) {
        frame.compress(Bitmap.CompressFormat.JPEG, 90, stream);
      }
    }
  }
}
