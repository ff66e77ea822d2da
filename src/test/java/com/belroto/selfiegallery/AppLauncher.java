/*
 * Drives a real launch under Robolectric by resolving the package's launcher intent and starting
 * that activity. It then advances the main looper clock by 1.5 s so delayed posts run, and starts
 * each activity the app asked for, in turn, until none is left. The last screen's decor view is
 * drawn into a bitmap and saved as a PNG.
 */
package com.belroto.selfiegallery;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android's launcher does, under Robolectric: the manifest's MAIN/LAUNCHER
 * activity in the manifest's Application. It follows the screens that open while the main looper
 * runs past the splash, and writes a PNG of the one it lands on under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
  @Test
  public void launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // This is null if the manifest has no launcher activity, and start then throws
    // NullPointerException.
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity screen = start(intent);
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
    // getNextStartedActivity removes the intent it returns, so the loop ends once every started
    // activity has been built.
    while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
      screen = start(intent);
    }
    View root = screen.getWindow().getDecorView();
    Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(shot));
    File file = new File("target/screens", screen.getClass().getSimpleName() + ".png");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Landed on " + screen.getClass().getName() + "; screen written to " + file.getAbsolutePath());
  }

  @SuppressWarnings("unchecked")
  static Activity start(Intent intent) throws ClassNotFoundException {
    // Loads the class named by the intent's component, so the intent must be explicit.
    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    // setup runs create, start and resume and makes the window visible; the idle then runs the
    // work those steps posted.
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    shadowOf(getMainLooper()).idle();
    return activity;
  }
}
