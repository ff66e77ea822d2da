package unnamed;

import android.graphics.Bitmap;

import com.belroto.selfiegallery.lyh.PuzzleEditActivity;

/** Puts each loaded picture into the editor's puzzle view as its next piece. */
public class PuzzlePieceListener extends BitmapRequestListener {
  private final PuzzleEditActivity activity;

  public PuzzlePieceListener(PuzzleEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean a(Object resource, Object model, jb target, f3 dataSource, boolean isFirstResource) {
    activity.puzzleView.addPiece((Bitmap) resource);
    return super.a(resource, model, target, dataSource, isFirstResource);
  }
}
