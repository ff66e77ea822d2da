/*
 * picture writes the files that ImagePickerActivity lists, with modification times that fix its
 * newest-first row order. pick plays out the start-for-result round trip by hand, because
 * Robolectric only records the started Intent. waitFor polls in 10 ms steps and drains the main
 * looper each time, so results that background threads post to it get delivered.
 */
package com.belroto.selfiegallery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import unnamed.ImagePickerActivity;

/** What the tests share: pictures in external storage, picking through the picker, waiting. */
class TestApp {
  /** A 40 x 40 PNG under the public Pictures folder, in equal vertical stripes of the colours. */
  static File picture(String name, long modified, int... colors) throws IOException {
    Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
    for (int x = 0; x < 40; x++) {
      for (int y = 0; y < 40; y++) {
        // x * colors.length / 40 picks the stripe: with two colours, columns 0 to 19 get the first
        // and 20 to 39 the second, and one colour fills the whole picture.
        bitmap.setPixel(x, y, colors[x * colors.length / 40]);
      }
    }
    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // The time is set after the stream closes, since writing the file would update it.
    file.setLastModified(modified);
    return file;
  }

  /** Opens the picker that the caller started, taps the rows, confirms and hands the result back. */
  static ImagePickerActivity pick(Activity caller, int... rows) throws Exception {
    ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
    ImagePickerActivity picker = (ImagePickerActivity) AppLauncher.start(request.intent);
    for (int row : rows) {
      // A null view still reaches the picker's item listener for that row. In single mode the
      // first tap already finishes the picker.
      picker.listView.performItemClick(null, row, row);
    }
    // In multiple mode the done button is the root's first child, ahead of the list. A picker that
    // already finished is not clicked again.
    if (!picker.isFinishing()) {
      ((ViewGroup) picker.listView.getParent()).getChildAt(0).performClick();
    }
    // Delivers the picker's result code and Intent to the caller's onActivityResult, then drains
    // the looper so work that the result posts has run.
    shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    shadowOf(getMainLooper()).idle();
    return picker;
  }

  /** Lets the main looper and the background threads run until the condition holds. */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Up to 500 tries of 10 ms, about five seconds. The final assert fails the test if the
    // condition still does not hold.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(getMainLooper()).idle();
    }
    assertTrue(condition.getAsBoolean());
  }
}
