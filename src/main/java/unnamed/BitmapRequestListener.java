package unnamed;

/** The base of the app's image request listeners: it handles nothing itself. */
public class BitmapRequestListener {
  public boolean a(Object resource, Object model, jb target, f3 dataSource, boolean isFirstResource) {
    return false;
  }
}
