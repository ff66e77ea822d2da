/*
 * Checks application start-up. By the time the test runs, GalleryApp has given the AdManager stub
 * three ad configs and SplashActivity, and has given itself to AppTracker. The test then launches
 * the package's launcher activity and advances the main looper's clock. This shows that the splash
 * leaves for ImageGridActivity after more than 1400 ms and by 1500 ms.
 */
package com.belroto.selfiegallery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belroto.selfiegallery.lyh.ImageGridActivity;
import com.belroto.selfiegallery.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.AdType;
import unnamed.AppTracker;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  @Test
  public void launchRegistersAdsAndOpensTheGalleryAfterTheSplash() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof GalleryApp);
    assertEquals(3, AdManager.configs.size());
    AdConfig facebook = AdManager.configs.get(0);
    assertEquals(AdType.FACEBOOK, facebook.adType);
    // The first config has one primary id and six ids in all, and its fallbacks begin with the _1
    // id.
    assertArrayEquals(new String[]{"YOUR_FB_PLACEMENT_ID_4"}, facebook.primaryIds);
    assertEquals(6, facebook.allIds.length);
    assertEquals("YOUR_FB_PLACEMENT_ID_1", facebook.fallbackIds[0]);
    assertEquals(AdType.ADMOB, AdManager.configs.get(1).adType);
    // For the second config, primary ids and all ids are the same list.
    assertArrayEquals(AdManager.configs.get(1).primaryIds, AdManager.configs.get(1).allIds);
    assertEquals(AdType.NONE, AdManager.configs.get(2).adType);
    assertEquals(0, AdManager.configs.get(2).allIds.length);
    assertSame(SplashActivity.class, AdManager.launchActivity);
    assertSame(app, AppTracker.application);

    SplashActivity splash = (SplashActivity) AppLauncher.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    // Nothing has been started at 1400 ms, and 100 ms more brings both the finish and the grid's
    // start, so the splash delay lies in (1400, 1500].
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1400));
    // peek leaves the started Intent queued, so getNextStartedActivity below still finds it.
    assertNull(shadowOf(app).peekNextStartedActivity());
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    assertTrue(splash.isFinishing());
    Intent next = shadowOf(app).getNextStartedActivity();
    assertEquals(ImageGridActivity.class.getName(), next.getComponent().getClassName());
  }
}
