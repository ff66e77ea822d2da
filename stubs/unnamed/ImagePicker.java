/*
 * Config travels in the start Intent as a Serializable extra, and getImages casts the result extra
 * back to a list of Image. shouldHandle accepts only REQUEST_CODE with RESULT_OK and non-null
 * data.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.esafirm.imagepicker.model.Image;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the image-picker library: opens {@link ImagePickerActivity} for a result and reads
 * the pictures that it returns.
 */
public abstract class ImagePicker {
  public static final int REQUEST_CODE = 553;
  public static final int MODE_SINGLE = 1;
  public static final int MODE_MULTIPLE = 2;
  static final String EXTRA_CONFIG = "imagepicker.config";
  static final String EXTRA_IMAGES = "imagepicker.images";

  public final Config config = new Config();

  /** The picker's settings; mode, limit and theme change the screen, the others are only kept. */
  public static class Config implements Serializable {
    public boolean folderMode;
    public int arrowColor;
    public boolean showCamera = true;
    public int limit = Integer.MAX_VALUE;
    public int mode = MODE_MULTIPLE;
    public int theme;

    public Config setFolderMode(boolean folderMode) {
      this.folderMode = folderMode;
      return this;
    }

    public Config setArrowColor(int arrowColor) {
      this.arrowColor = arrowColor;
      return this;
    }

    public Config setShowCamera(boolean showCamera) {
      this.showCamera = showCamera;
      return this;
    }

    public Config setLimit(int limit) {
      this.limit = limit;
      return this;
    }

    public Config setMode(int mode) {
      this.mode = mode;
      return this;
    }

    public Config setTheme(int theme) {
      this.theme = theme;
      return this;
    }
  }

  public abstract void start();

  public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
    return requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null;
  }

  @SuppressWarnings("unchecked")
  public static List<Image> getImages(Intent data) {
    return data == null ? null : (List<Image>) data.getSerializableExtra(EXTRA_IMAGES);
  }

  public static class ImagePickerWithActivity extends ImagePicker {
    private final Activity activity;

    public ImagePickerWithActivity(Activity activity) {
      this.activity = activity;
    }

    @Override
    public void start() {
      activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class).putExtra(EXTRA_CONFIG, config), REQUEST_CODE);
    }
  }
}
