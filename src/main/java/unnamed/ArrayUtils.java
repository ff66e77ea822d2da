/*
 * Copies an Object array into a new String array; an element that is not a String throws
 * ArrayStoreException.
 */
package unnamed;

import java.util.Arrays;

public class ArrayUtils {
  public static String[] toStringArray(Object[] items) {
    return Arrays.copyOf(items, items.length, String[].class);
  }
}
