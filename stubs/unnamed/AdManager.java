/*
 * The static fields hold the last init arguments, which tests read back.
 */
package unnamed;

import android.app.Application;

import java.util.List;

/**
 * Stand-in for the ad service: it keeps what it is given and shows no ads.
 */
public class AdManager {
  public static Application application;
  public static String appKey;
  public static Class launchActivity;
  public static List<AdConfig> configs;

  public static void init(Application application, String appKey, Class launchActivity, List<AdConfig> configs) {
    AdManager.application = application;
    AdManager.appKey = appKey;
    AdManager.launchActivity = launchActivity;
    AdManager.configs = configs;
  }
}
