/*
 * Keeps the list of saved pictures as one newline-joined string in private SharedPreferences,
 * newest first, and picks unique output files under the public Pictures folder. It also encodes
 * bitmaps into a GIF, asks the media scanner to index a file, shares a file through the app's
 * FileProvider, and builds grid or free layouts with zero padding.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The app's helpers for files, the saved picture list, GIFs, sharing and collage layouts. */
public class Utils {
  private static final String PREFS = "gallery";
  private static final String SAVED_PATHS = "saved_paths";
  private static final String FOLDER = "SelfieGallery";

  /** The recorded pictures, newest first. */
  public static List<String> listImagePaths(Context context) {
    String saved = prefs(context).getString(SAVED_PATHS, "");
    // The empty check is needed because splitting an empty string yields one empty element. Paths
    // must never contain a newline, since that is the separator.
    return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
  }

  /** Records a saved picture at the front of the list, once. */
  public static void addImagePath(Context context, String path) {
    List<String> paths = listImagePaths(context);
    // A duplicate leaves both the list and its order unchanged.
    if (paths.contains(path)) {
      return;
    }
    paths.add(0, path);
    // apply updates the in-memory preferences at once and writes to disk in the background.
    prefs(context).edit().putString(SAVED_PATHS, TextUtils.join("\n", paths)).apply();
  }

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  /** A new file in the app's folder under the public Pictures directory, named from the time. */
  public static File createOutputFile(Context context, String name) {
    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FOLDER);
    createDirectory(folder);
    long time = System.currentTimeMillis();
    File file;
    // Only a name is chosen here; no file is created. For example, with name ".gif" and time 5000,
    // an existing 5000.gif moves the choice on to 5001.gif.
    while ((file = new File(folder, time + name)).exists()) {
      time++;
    }
    return file;
  }

  public static void createDirectory(File folder) {
    folder.mkdirs();
  }

  /** Writes a looping GIF, one frame a bitmap in order, each shown delayMs; frames take the first one's size. */
  public static void writeGif(File file, int delayMs, List<Bitmap> bitmaps) throws IOException {
    // An empty list throws IndexOutOfBoundsException here, before the file is opened.
    int width = bitmaps.get(0).getWidth();
    int height = bitmaps.get(0).getHeight();
    try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
      GifEncoder encoder = new GifEncoder(out, width, height, 0);
      ImageOptions options = new ImageOptions().setDelay(delayMs, TimeUnit.MILLISECONDS);
      // One pixel buffer serves every frame, because all frames are brought to the first frame's
      // size.
      int[] pixels = new int[width * height];
      for (Bitmap bitmap : bitmaps) {
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
          // Scaling ignores the aspect ratio: an 800x800 frame that follows a 400x300 first frame
          // is stretched to 400x300.
          bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        encoder.addImage(pixels, width, options);
      }
      // Writes the end of the GIF; the try block closes the stream even when encoding throws.
      encoder.finishEncoding();
    }
  }

  public static void scanFile(Context context, String path) {
    MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
  }

  /** Sends the picture to another app, chosen by the user. */
  public static void shareImage(Context context, File file) {
    // The authority must match a provider the app declares, and the file must lie under a path
    // that provider serves; otherwise this throws IllegalArgumentException.
    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    Intent send = new Intent(Intent.ACTION_SEND)
        .setType("image/jpeg")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    // The type is always image/jpeg, whatever the file holds; the read grant lets the chosen app
    // open the content URI.
    context.startActivity(Intent.createChooser(send, null));
  }

  public static LayoutItem createGridLayout(int pieceCount) {
    return new PaddedGridLayout(pieceCount, 0);
  }

  public static LayoutItem createFreeLayout(int pieceCount) {
    return new PaddedFreeLayout(pieceCount, 0);
  }
}
