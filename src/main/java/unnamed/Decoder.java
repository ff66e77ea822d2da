/*
 * decrypt returns the very array it was passed, so a caller that changes the result also changes
 * its own input.
 */
package unnamed;

/**
 * Stands where the app's string decoder was, so that {@link StringConstants} loads. It decodes
 * nothing: the bytes are handed back as they are given.
 */
public class Decoder {
  public static byte[] decrypt(byte[] data, String key) {
    return data;
  }
}
