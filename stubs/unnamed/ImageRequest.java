package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Stand-in for the image-loading library's request: decodes its model (a File, Uri or path)
 * scaled down to fit the submitted size, and hands the bitmap to its listeners on the main thread.
 */
public class ImageRequest {
  public Object model;
  public boolean modelSet;
  private final Context context;
  private final List<BitmapRequestListener> listeners = new ArrayList<>();

  ImageRequest(Context context) {
    this.context = context;
  }

  public ImageRequest addListener(BitmapRequestListener listener) {
    listeners.add(listener);
    return this;
  }

  public Future<Bitmap> submitSize(int width, int height) {
    return ImageLoader.decoder.submit(() -> {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      decode(options);
      options.inSampleSize = 1;
      while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
        options.inSampleSize *= 2;
      }
      options.inJustDecodeBounds = false;
      Bitmap bitmap = decode(options);
      if (bitmap == null) {
        throw new FileNotFoundException("not a picture: " + model);
      }
      float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
      if (scale < 1f) {
        bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
      }
      Bitmap result = bitmap;
      new Handler(Looper.getMainLooper()).post(() -> {
        for (BitmapRequestListener listener : listeners) {
          listener.a(result, model, null, f3.LOCAL, true);
        }
      });
      return result;
    });
  }

  private Bitmap decode(BitmapFactory.Options options) throws Exception {
    if (!modelSet || model == null) {
      throw new IllegalStateException("no model");
    }
    Uri uri = model instanceof Uri ? (Uri) model : Uri.fromFile(model instanceof File ? (File) model : new File(model.toString()));
    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
      return BitmapFactory.decodeStream(in, null, options);
    }
  }
}
