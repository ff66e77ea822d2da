/*
 * Checks that the gallery grid shows the picture paths saved through Utils.addImagePath. A path
 * saved twice shows once, and the newer picture comes first. Tapping the second cell opens
 * ImagePagerActivity at that position with an "n/total" title, and clicking its iv0 view finishes
 * it. A second case shows an empty grid when nothing was saved.
 */
package com.belroto.selfiegallery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.belroto.selfiegallery.lyh.ImageGridActivity;
import com.belroto.selfiegallery.ui.ImagePagerActivity;
import com.rulai.hesang.selfie.gallery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import unnamed.Utils;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
  @Test
  public void gridShowsSavedPicturesAndTheViewerOpensOnTheTappedOne() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    File older = TestApp.picture("older.png", 1000, Color.RED);
    File newer = TestApp.picture("newer.png", 2000, Color.BLUE);
    Utils.addImagePath(app, older.getPath());
    Utils.addImagePath(app, newer.getPath());
    // Saving older a second time tests duplicates: the grid count below must be 2, not 3.
    Utils.addImagePath(app, older.getPath());

    ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
    assertEquals(2, grid.imageAdapter.getItemCount());
    assertEquals(Uri.fromFile(newer), grid.imageAdapter.items.get(0));
    // The cell's thumbnail appears only after looper and background work run, so this polls for it
    // before the holder at position 1 is clicked.
    TestApp.waitFor(() -> ((ImageView) grid.recyclerView.findViewHolderForAdapterPosition(1).itemView).getDrawable() != null);

    grid.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
    // The grid starts the pager for a result. The recorded Intent is handed to AppLauncher.start,
    // whose return value is used as the running pager.
    ImagePagerActivity pager = (ImagePagerActivity) AppLauncher.start(shadowOf(grid).getNextStartedActivityForResult().intent);
    assertEquals(1, pager.viewPager.getCurrentItem());
    // The pager holds paths as strings while the grid held Uris, so index 1 is compared with
    // older's path.
    assertEquals(older.getPath(), pager.pagerAdapter.items.get(1));
    assertEquals("2/2", pager.titleView.getText().toString());
    pager.viewPager.setCurrentItem(0);
    // Drains the main looper so any work posted by the page change has run before the title is
    // read again.
    shadowOf(getMainLooper()).idle();
    assertEquals("1/2", pager.titleView.getText().toString());
    pager.findViewById(R.id.iv0).performClick();
    assertTrue(pager.isFinishing());
  }

  @Test
  public void gridIsEmptyWithNothingSaved() {
    ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
    assertEquals(0, grid.imageAdapter.getItemCount());
  }
}
