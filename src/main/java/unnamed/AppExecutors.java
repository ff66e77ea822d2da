/*
 * Holds one shared single-thread executor, so tasks submitted to it run one at a time, in order.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {
  /** The app's background executor: one thread, so builds run one after another. */
  public static final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
}
