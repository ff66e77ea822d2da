package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the image-loading library: hands out requests that decode pictures with
 * BitmapFactory on its own threads.
 */
public class ImageLoader {
  /** Apart from AppExecutors.ioExecutor, whose thread waits on these requests; one thread keeps their order. */
  static final ExecutorService decoder = Executors.newSingleThreadExecutor();

  private final Context context;

  private ImageLoader(Context context) {
    this.context = context.getApplicationContext();
  }

  public static ImageLoader with(Context context) {
    return new ImageLoader(context);
  }

  public ImageRequest newRequest() {
    return new ImageRequest(context);
  }
}
