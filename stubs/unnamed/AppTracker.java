/*
 * The static field holds the last application passed to init.
 */
package unnamed;

import android.app.Application;

/**
 * Stand-in for the tracking service: it keeps the application it is started with and sends
 * nothing.
 */
public class AppTracker {
  public static Application application;

  public static void init(Application application) {
    AppTracker.application = application;
  }
}
