/*
 * Lists the ad network kinds an AdConfig can name.
 */
package unnamed;

/** The ad networks that an {@link AdConfig} can name. */
public enum AdType {
  FACEBOOK,
  ADMOB,
  NONE
}
