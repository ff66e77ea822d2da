/*
 * Drives GifMakerActivity through whole user flows. Pictures are written to the public Pictures
 * folder with set modification times, picked through the picker stub, and then reordered and
 * removed through the touch callback. The results are GIFs whose frames are read back with ImageIO
 * to check frame order and per-frame delay. The tests also cover the snackbar shown for fewer than
 * two pictures. They cover cancelling a build, both while the IO executor is busy and while a
 * picture is still loading, and an unreadable picture that leaves no output file. Builds run on
 * AppExecutors.ioExecutor, so results are awaited with TestApp.waitFor or by queueing work behind
 * them.
 */
package com.belroto.selfiegallery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.selfiegallery.ui.GifMakerActivity;
import com.rulai.hesang.selfie.gallery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

import unnamed.AppExecutors;
import unnamed.ImagePickerActivity;
import unnamed.ResultDialog;
import unnamed.Utils;

@RunWith(RobolectricTestRunner.class)
public class GifMakerTest {
  @Test
  public void makesAGifOfThePicturesInOrderAtTheChosenSpeed() throws Exception {
    // The picker lists newest first, so the times give rows red (3000), green (2000), blue (1000),
    // and picking rows 0, 1, 2 keeps that order.
    TestApp.picture("red.png", 3000, Color.RED);
    TestApp.picture("green.png", 2000, Color.GREEN);
    TestApp.picture("blue.png", 1000, Color.BLUE);
    GifMakerActivity maker = Robolectric.buildActivity(GifMakerActivity.class).setup().get();
    maker.findViewById(R.id.iv1).performClick();
    ImagePickerActivity picker = TestApp.pick(maker, 0, 1, 2);
    assertEquals(3, picker.files.size());
    assertEquals(3, maker.adapter.getItemCount());
    TestApp.waitFor(() -> maker.recyclerView.findViewHolderForAdapterPosition(2) != null);
    // Moving 2 onto 1 and then 1 onto 0 carries blue to the front: red, green, blue becomes red,
    // blue, green, then blue, red, green, as the frames check expects.
    maker.touchCallback.onMove(maker.recyclerView, holder(maker, 2), holder(maker, 1));
    // Drains the main looper between moves so the holders looked up next reflect the first move.
    shadowOf(getMainLooper()).idle();
    maker.touchCallback.onMove(maker.recyclerView, holder(maker, 1), holder(maker, 0));
    // Progress 4 must show a label containing 10, and frames() below expects a delay of 10
    // centiseconds, that is 100 ms per frame.
    maker.speedBar.setProgress(4);
    assertTrue(maker.speedLabel.getText().toString().contains("10"));

    File gif = make(maker);
    assertEquals(List.of(Color.BLUE, Color.RED, Color.GREEN), frames(gif, "10"));
    maker.findViewById(R.id.cv0).performClick();
    // Clicking cv0 again with nothing changed shows a dialog for the very same File object at
    // once, without any wait.
    assertSame(gif, ((ResultDialog) ShadowDialog.getLatestDialog()).file);

    shadowOf(getMainLooper()).idle();
    // Moving blue from 0 to the end gives red, green, blue, and the swipe at 0 then removes red,
    // leaving green, blue.
    maker.touchCallback.onMove(maker.recyclerView, holder(maker, 0), holder(maker, 2));
    shadowOf(getMainLooper()).idle();
    maker.touchCallback.onSwiped(holder(maker, 0), ItemTouchHelper.LEFT);
    File second = make(maker);
    // A changed list must produce a new file instead of showing the first one again.
    assertNotEquals(gif, second);
    assertEquals(List.of(Color.GREEN, Color.BLUE), frames(second, "10"));
  }

  @Test
  public void underTwoPicturesOffersThePickerAndCancelStopsABuild() throws Exception {
    TestApp.picture("one.png", 1000, Color.RED);
    TestApp.picture("two.png", 2000, Color.BLUE);
    GifMakerActivity maker = Robolectric.buildActivity(GifMakerActivity.class).setup().get();
    // tv0 also starts the picker, and picking only row 0 leaves one picture, too few for a GIF.
    maker.findViewById(R.id.tv0).performClick();
    TestApp.pick(maker, 0);
    maker.findViewById(R.id.cv0).performClick();
    shadowOf(getMainLooper()).idle();
    View snackbar = maker.findViewById(com.google.android.material.R.id.snackbar_text);
    // With one picture, cv0 shows this snackbar instead of building. Its action starts the picker
    // again, and row 1 then brings the count to two.
    assertEquals(maker.getString(R.string.ezz_omhgdqs), ((TextView) snackbar).getText().toString());
    maker.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
    TestApp.pick(maker, 1);
    assertEquals(2, maker.adapter.getItemCount());

    CountDownLatch busy = new CountDownLatch(1);
    // A task blocked on the latch occupies the IO executor while cv0 starts a build, and cv1
    // cancels that build before the latch is released.
    AppExecutors.ioExecutor.submit(() -> { busy.await(); return null; });
    maker.findViewById(R.id.cv0).performClick();
    assertEquals(View.VISIBLE, maker.findViewById(R.id.fl0).getVisibility());
    maker.findViewById(R.id.cv1).performClick();
    busy.countDown();
    // Cancelling hides the fl0 overlay at once. The sleep and idle then give the released build
    // time to run, before checking that it showed no dialog and wrote no file.
    assertEquals(View.GONE, maker.findViewById(R.id.fl0).getVisibility());
    Thread.sleep(200);
    shadowOf(getMainLooper()).idle();
    assertNull(ShadowDialog.getLatestDialog());
    assertFalse(maker.outputFile.exists());

    // A build cancelled while a picture loads, then a new one: only the new build reports.
    CountDownLatch reading = new CountDownLatch(1);
    CountDownLatch loaded = new CountDownLatch(1);
    Uri slow = Uri.parse("content://slow/picture");
    // The stream counts down reading on the build's first read, then blocks until loaded is
    // released and returns end of stream. This holds the first build mid-load while it is
    // cancelled and a second build starts.
    shadowOf(maker.getContentResolver()).registerInputStream(slow, new InputStream() {
      @Override
      public int read() {
        reading.countDown();
        try {
          loaded.await();
        } catch (InterruptedException e) {
        }
        return -1;
      }
    });
    // Inserting straight into the adapter's list puts the slow Uri first without going through the
    // picker.
    maker.adapter.uris.add(0, slow);
    maker.findViewById(R.id.cv0).performClick();
    reading.await();
    maker.findViewById(R.id.cv1).performClick();
    maker.adapter.uris.remove(slow);
    Thread.sleep(2); // output files are named by the millisecond
    maker.findViewById(R.id.cv0).performClick();
    loaded.countDown();
    // Waiting for an empty task on the IO executor and then draining the main looper lets the
    // builds' results reach the UI. Exactly one dialog, for the second build's outputFile, may
    // then have been shown.
    AppExecutors.ioExecutor.submit(() -> null).get();
    shadowOf(getMainLooper()).idle();
    assertEquals(1, ShadowDialog.getShownDialogs().size());
    assertSame(maker.outputFile, ((ResultDialog) ShadowDialog.getLatestDialog()).file);
  }

  @Test
  public void framesTakeTheFirstOnesSizeAndAnUnreadablePictureWritesNoGif() throws Exception {
    Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
    square.eraseColor(Color.RED);
    Bitmap wide = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
    wide.eraseColor(Color.BLUE);
    File gif = File.createTempFile("frames", ".gif");
    // 250 ms must appear as a delay of 25 centiseconds in every frame's GraphicControlExtension,
    // and the smaller blue bitmap must still read blue at its centre.
    Utils.writeGif(gif, 250, List.of(square, wide));
    assertEquals(List.of(Color.RED, Color.BLUE), frames(gif, "25"));

    File bad = TestApp.picture("bad.png", 2000, Color.RED);
    // bad.png is the newer file, so it is row 0, and its bytes are replaced with text that cannot
    // be decoded.
    Files.write(bad.toPath(), "not a picture".getBytes());
    TestApp.picture("good.png", 1000, Color.GREEN);
    GifMakerActivity maker = Robolectric.buildActivity(GifMakerActivity.class).setup().get();
    maker.findViewById(R.id.iv1).performClick();
    TestApp.pick(maker, 0, 1);
    maker.findViewById(R.id.cv0).performClick();
    // A failed build shows no dialog, so the wait is on the fl0 overlay hiding instead.
    TestApp.waitFor(() -> maker.findViewById(R.id.fl0).getVisibility() == View.GONE);
    assertNull(ShadowDialog.getLatestDialog());
    assertFalse(maker.outputFile.exists());
  }

  private static RecyclerView.ViewHolder holder(GifMakerActivity maker, int position) {
    return maker.recyclerView.findViewHolderForAdapterPosition(position);
  }

  /** Clicks "make", waits for its dialog and returns the file that it shows. */
  private static File make(GifMakerActivity maker) throws Exception {
    // Resetting first makes the instanceof wait below see this build's dialog, not one left from
    // an earlier call.
    ShadowDialog.reset();
    maker.findViewById(R.id.cv0).performClick();
    assertEquals(View.VISIBLE, maker.findViewById(R.id.fl0).getVisibility());
    TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog);
    assertEquals(View.GONE, maker.findViewById(R.id.fl0).getVisibility());
    return ((ResultDialog) ShadowDialog.getLatestDialog()).file;
  }

  /** The centre colour of each frame, checking that each is shown for the delay in centiseconds. */
  private static List<Integer> frames(File gif, String delay) throws Exception {
    ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
    reader.setInput(ImageIO.createImageInputStream(gif));
    List<Integer> colors = new ArrayList<>();
    // getNumImages(true) scans the whole stream, so every frame is counted.
    for (int i = 0; i < reader.getNumImages(true); i++) {
      BufferedImage frame = reader.read(i);
      IIOMetadataNode meta = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
      assertEquals(delay, ((IIOMetadataNode) meta.getElementsByTagName("GraphicControlExtension").item(0)).getAttribute("delayTime"));
      // getRGB gives ARGB with full alpha for opaque pixels, so the values compare directly with
      // the Color constants.
      colors.add(frame.getRGB(frame.getWidth() / 2, frame.getHeight() / 2));
    }
    return colors;
  }
}
