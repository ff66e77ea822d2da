/*
 * Holds a process-wide singleton of mutable settings, with ads on by default.
 */
package unnamed;

/** The app's settings that screens change while it runs. */
public class AppSettings {
  private static final AppSettings instance = new AppSettings();

  public boolean adEnabled = true;

  public static AppSettings getInstance() {
    return instance;
  }
}
