/*
 * Holds one ad network's settings as public fields, with no logic.
 */
package unnamed;

/** One ad network's settings, handed to {@link AdManager}. */
public class AdConfig {
  public String appId;
  public AdType adType;
  public int frequency;
  public String[] primaryIds;
  public String[] allIds;
  public String[] fallbackIds;
}
