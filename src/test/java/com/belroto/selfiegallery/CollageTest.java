/*
 * Exercises the collage flow end to end under Robolectric. Choosing a layout and pictures must
 * send the editor intent, and the editor's tools must change the drawing. The save, share and back
 * paths must behave, and the type and count extras must pick the layout class. Helpers open the
 * editor from extras, draw its puzzle view into a bitmap and drag the ruler by whole ticks.
 */
package com.belroto.selfiegallery;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belroto.selfiegallery.lyh.PuzzleEditActivity;
import com.belroto.selfiegallery.ui.LayoutPickerActivity;
import com.rulai.hesang.selfie.gallery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.LayoutItem;
import unnamed.PaddedFreeLayout;
import unnamed.StringConstants;
import unnamed.Utils;
import unnamed.TwoPieceGridLayout;
import unnamed.NinePieceFreeLayout;
import unnamed.OnePieceGridLayout;
import unnamed.OnePieceFreeLayout;

@RunWith(RobolectricTestRunner.class)
public class CollageTest {
  @Test
  public void pickingALayoutAndPicturesOpensTheEditor() throws Exception {
    for (int i = 0; i < 5; i++) {
      TestApp.picture("p" + i + ".png", 5000 - i, Color.RED);
    }
    LayoutPickerActivity layouts = Robolectric.buildActivity(LayoutPickerActivity.class).setup().get();
    // Ten layouts are listed, and the one at position 4 must map to type 1 with 4 pieces, as the
    // editor extras below assert.
    assertEquals(10, layouts.adapter.getItemCount());
    layouts.recyclerView.findViewHolderForAdapterPosition(4).itemView.performClick();
    // Seven picks, with positions 2 and 3 repeated. The asserts require the toast for going past
    // four and only two paths reaching the editor.
    TestApp.pick(layouts, 0, 1, 2, 3, 4, 2, 3);
    assertEquals("At most 4 pictures", ShadowToast.getTextOfLatestToast());

    Intent editor = shadowOf(layouts).getNextStartedActivity();
    assertEquals(PuzzleEditActivity.class.getName(), editor.getComponent().getClassName());
    assertEquals(1, editor.getIntExtra(StringConstants.layoutTypeKey, -1));
    assertEquals(4, editor.getIntExtra(StringConstants.pieceCountKey, -1));
    assertEquals(0, editor.getIntExtra(StringConstants.paddingKey, -1));
    assertEquals(2, editor.getStringArrayListExtra(StringConstants.imagePathsKey).size());
    assertTrue(layouts.isFinishing());

    ActivityController<LayoutPickerActivity> recreated = Robolectric.buildActivity(LayoutPickerActivity.class).setup();
    recreated.get().recyclerView.findViewHolderForAdapterPosition(4).itemView.performClick();
    // recreate destroys and rebuilds the picker as a configuration change would, and this happens
    // before any picture is picked.
    recreated.recreate();
    TestApp.pick(recreated.get(), 0, 1, 2);
    // The count sent is 3, matching the pictures picked, not the 4 of the layout tapped before
    // recreation.
    assertEquals(3, shadowOf(recreated.get()).getNextStartedActivity().getIntExtra(StringConstants.pieceCountKey, -1));
  }

  @Test
  public void editorChangesPiecesLinesAndCornersThenSavesSharesAndLeaves() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The pictures load in any order, so each has two colours for the piece edits to show.
    File halves = TestApp.picture("halves.png", 2000, Color.RED, Color.BLUE);
    File otherHalves = TestApp.picture("other-halves.png", 1000, Color.GREEN, Color.YELLOW);
    PuzzleEditActivity editor = open(1, 4, 0, halves, otherHalves);
    // Every piece must hold a bitmap before the tools run, because the loads finish in any order.
    TestApp.waitFor(() -> editor.puzzleView.pieces.stream().allMatch(piece -> piece.bitmap != null));
    // The hr_noft button stays disabled until a tap selects a piece.
    assertFalse(editor.findViewById(R.id.hr_noft).isEnabled());
    RectF area = editor.puzzleView.areaOf(2);
    for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      // A DOWN and then an UP at the centre of piece 2's area taps that piece.
      editor.puzzleView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, area.centerX(), area.centerY(), 0));
    }
    assertTrue(editor.findViewById(R.id.hr_noft).isEnabled());
    for (int tool : new int[]{R.id.hus_trro, R.id.fvc_lxssfjsx, R.id.x_kla, R.id.yzw_aurkueb, R.id.wmh_kdrio}) {
      // Each tool must change what the puzzle view draws, compared pixel by pixel through sameAs.
      Bitmap before = drawing(editor);
      editor.findViewById(tool).performClick();
      if (tool == R.id.yzw_aurkueb || tool == R.id.wmh_kdrio) {
        assertEquals(View.VISIBLE, editor.rotationRuler.getVisibility());
        // The two tools that show the ruler are tested by dragging it left, by 6 and by 20 ticks.
        drag(editor.rotationRuler, tool == R.id.yzw_aurkueb ? 6 : 20);
      }
      assertFalse(before.sameAs(drawing(editor)));
    }
    assertEquals(10, editor.puzzleView.getLineSize());
    assertEquals(20f, editor.puzzleView.getPieceRadian(), 0f);

    // Keeps the old bitmap so the wait below can tell, by identity, when piece 2 has received the
    // newly picked picture.
    Bitmap replaced = editor.puzzleView.pieces.get(2).bitmap;
    editor.findViewById(R.id.hr_noft).performClick();
    TestApp.pick(editor, 1);
    TestApp.waitFor(() -> editor.puzzleView.pieces.get(2).bitmap != replaced);

    editor.findViewById(R.id.save).performClick();
    shadowOf(getMainLooper()).idle();
    // inJustDecodeBounds reads only the size and type from the header, without allocating pixels.
    BitmapFactory.Options saved = new BitmapFactory.Options();
    saved.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(editor.outputFile.getPath(), saved);
    assertEquals("image/jpeg", saved.outMimeType);
    // The saved collage must be a square JPEG and the newest entry in the saved list.
    assertEquals(saved.outWidth, saved.outHeight);
    assertEquals(editor.outputFile.getPath(), Utils.listImagePaths(app).get(0));
    assertTrue(editor.findViewById(com.google.android.material.R.id.snackbar_text).isShown());

    editor.findViewById(R.id.share).performClick();
    // Sharing goes through a chooser whose EXTRA_INTENT is the ACTION_SEND intent carrying the
    // file's content URI.
    Intent chooser = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(editor.outputFile.getName()));

    editor.onBackPressed();
    // Back asks before leaving; the positive button must finish the editor and show the dp_vcykpd
    // string as a toast.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(getMainLooper()).idle();
    assertTrue(editor.isFinishing());
    assertEquals(editor.getString(R.string.dp_vcykpd), ShadowToast.getTextOfLatestToast());

    PuzzleEditActivity discarded = open(1, 2, 0);
    discarded.onBackPressed();
    // The negative button leaves without writing: the editor finishes and its output file does not
    // exist.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    shadowOf(getMainLooper()).idle();
    assertTrue(discarded.isFinishing());
    assertFalse(discarded.outputFile.exists());

    PuzzleEditActivity unwritable = open(1, 2, 0);
    // A directory at the output path makes writing the file fail, so the positive button must
    // leave the editor open and record nothing.
    unwritable.outputFile.mkdir();
    unwritable.onBackPressed();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(getMainLooper()).idle();
    assertFalse(unwritable.isFinishing());
    assertFalse(Utils.listImagePaths(app).contains(unwritable.outputFile.getPath()));
  }

  @Test
  public void layoutFollowsTypeAndCountWithTheOnePieceLayoutAsDefault() {
    // Type 0 gives the grid classes and type 1 the free ones, and the padding extra reaches the
    // layout.
    assertLayout(TwoPieceGridLayout.class, open(0, 2, 6));
    assertEquals(6, open(0, 2, 6).puzzleLayout.getPadding());
    // A count with no class of its own, 4 for the grid and 10 for free, falls back to the
    // one-piece layout of that type.
    assertLayout(OnePieceGridLayout.class, open(0, 4, 0));
    assertLayout(NinePieceFreeLayout.class, open(1, 9, 0));
    assertLayout(OnePieceFreeLayout.class, open(1, 10, 0));
    LayoutItem five = new PaddedFreeLayout(5, 0);
    // Five pieces make 3 columns over 2 rows, so piece 2 ends the top row and piece 4 fills the
    // right half of the 2-cell bottom row.
    assertEquals(new RectF(2 / 3f, 0, 1, 0.5f), five.getArea(2));
    assertEquals(new RectF(0.5f, 0.5f, 1, 1), five.getArea(4));
  }

  private static void assertLayout(Class<?> expected, PuzzleEditActivity editor) {
    // assertSame on the class demands that exact class, not a subclass.
    assertSame(expected, editor.puzzleLayout.getClass());
  }

  private static PuzzleEditActivity open(int type, int count, int padding, File... pictures) {
    ArrayList<String> paths = new ArrayList<>();
    Arrays.stream(pictures).forEach(picture -> paths.add(picture.getPath()));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleEditActivity.class)
        .putExtra(StringConstants.layoutTypeKey, type)
        .putExtra(StringConstants.pieceCountKey, count)
        .putExtra(StringConstants.paddingKey, padding)
        .putExtra(StringConstants.imagePathsKey, paths);
    // setup creates, starts and resumes the editor; idling the main looper then runs what setup
    // posted.
    PuzzleEditActivity editor = Robolectric.buildActivity(PuzzleEditActivity.class, intent).setup().get();
    shadowOf(getMainLooper()).idle();
    return editor;
  }

  private static Bitmap drawing(PuzzleEditActivity editor) {
    // The view must already be laid out, because createBitmap throws on a zero width or height.
    Bitmap bitmap = Bitmap.createBitmap(editor.puzzleView.getWidth(), editor.puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
    editor.puzzleView.draw(new Canvas(bitmap));
    return bitmap;
  }

  /** Drags the ruler to the left by as many ticks. */
  private static void drag(View ruler, int ticks) {
    float x = 300;
    // Uses the same formula as RotationRuler's tick spacing, so the offset below is exactly ticks
    // spacings and rounds back to ticks.
    float spacing = 8 * ruler.getResources().getDisplayMetrics().density;
    ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
    ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x - ticks * spacing, 10, 0));
    // UP repeats the MOVE position, so RotationRuler computes the same value again and does not
    // call the listener a second time. For example, 6 ticks at density 1 move the finger from x
    // 300 to x 252, and (300 - 252) / 8 = 6.
    ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x - ticks * spacing, 10, 0));
  }
}
