/*
 * Builds three ad configurations when the application starts and hands them to AdManager, then
 * starts AppTracker. The configurations are a Facebook entry, an AdMob entry and an entry with no
 * ad network. Each one gets a frequency and three id arrays: primaryIds from the grid list, allIds
 * from the combined list, and fallbackIds from the activity list. AdManager.init also receives an
 * app key and SplashActivity as its activity class, so the list must be complete before that call.
 */
package com.belroto.selfiegallery;

import androidx.multidex.MultiDexApplication;

import com.belroto.selfiegallery.ui.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.AdType;
import unnamed.AppTracker;
import unnamed.ArrayUtils;

public class GalleryApp extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        {
            // The list keeps insertion order, so the Facebook entry is first, AdMob second and the
            // NONE entry last.
            List<AdConfig> ads = new ArrayList<>();
            {
                List<String> gridAds = new ArrayList<>();
                List<String> allIds = new ArrayList<>();
                List<String> activityIds = new ArrayList<>();
                // Each block builds its own three lists and config, so nothing carries over
                // between ad types.
                AdConfig ad = new AdConfig();
                ad.appId = "YOUR_FB_APP_ID";
                ad.adType = AdType.FACEBOOK;
                ad.frequency = 25;
                {
                    activityIds.add("YOUR_FB_PLACEMENT_ID_1");
                    activityIds.add("YOUR_FB_PLACEMENT_ID_2");
                    activityIds.add("YOUR_FB_PLACEMENT_ID_3");
                }
                {
                    gridAds.add("YOUR_FB_PLACEMENT_ID_4");
                }
                {
                    // allIds starts with the grid ids, so here it holds the one grid id followed
                    // by five more, six in all.
                    allIds.addAll(gridAds);
                    allIds.add("YOUR_FB_PLACEMENT_ID_5");
                    allIds.add("YOUR_FB_PLACEMENT_ID_6");
                    allIds.add("YOUR_FB_PLACEMENT_ID_7");
                    allIds.add("YOUR_FB_PLACEMENT_ID_8");
                    allIds.add("YOUR_FB_PLACEMENT_ID_9");
                }
                // List.toArray() with no argument returns Object[], so ArrayUtils.toStringArray
                // converts each list to the String[] fields.
                ad.primaryIds = ArrayUtils.toStringArray(gridAds.toArray());
                ad.allIds = ArrayUtils.toStringArray(allIds.toArray());
                ad.fallbackIds = ArrayUtils.toStringArray(activityIds.toArray());
                ads.add(ad);
            }
            {
                List<String> gridAds = new ArrayList<>();
                List<String> allIds = new ArrayList<>();
                List<String> activityIds = new ArrayList<>();
                AdConfig ad = new AdConfig();
                ad.appId = "YOUR_ADMOB_APP_ID";
                ad.adType = AdType.ADMOB;
                // This frequency is 5, while the Facebook entry uses 25.
                ad.frequency = 5;
                {
                    activityIds.add("YOUR_ADMOB_UNIT_ID_1");
                    activityIds.add("YOUR_ADMOB_UNIT_ID_2");
                    activityIds.add("YOUR_ADMOB_UNIT_ID_3");
                }
                {
                    gridAds.add("YOUR_ADMOB_UNIT_ID_4");
                    gridAds.add("YOUR_ADMOB_UNIT_ID_5");
                    gridAds.add("YOUR_ADMOB_UNIT_ID_6");
                }
                {
                    // Nothing is added after the grid ids, so allIds here is the same three ids as
                    // primaryIds.
                    allIds.addAll(gridAds);
                }
                ad.primaryIds = ArrayUtils.toStringArray(gridAds.toArray());
                ad.allIds = ArrayUtils.toStringArray(allIds.toArray());
                ad.fallbackIds = ArrayUtils.toStringArray(activityIds.toArray());
                ads.add(ad);
            }
            {
                List<String> gridAds = new ArrayList<>();
                List<String> allIds = new ArrayList<>();
                List<String> activityIds = new ArrayList<>();
                AdConfig ad = new AdConfig();
                // No appId is set for this entry, and all three id arrays come from lists that
                // stay empty.
                ad.adType = AdType.NONE;
                ad.frequency = 5;
                ad.primaryIds = ArrayUtils.toStringArray(gridAds.toArray());
                ad.allIds = ArrayUtils.toStringArray(allIds.toArray());
                ad.fallbackIds = ArrayUtils.toStringArray(activityIds.toArray());
                ads.add(ad);
            }
            AdManager.init(this, "YOUR_APP_KEY", SplashActivity.class, ads);
            // AppTracker starts only after AdManager.init has been given the full list.
            AppTracker.init(this);
        }
    }
}
