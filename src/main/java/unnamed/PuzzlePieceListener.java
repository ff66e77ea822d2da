/*
 * Adds every bitmap Glide delivers to the editor's puzzleView as a new piece, in the order the
 * loads finish rather than the order they were requested. Returning the base result of false lets
 * Glide still deliver the bitmap to its target.
 */
package unnamed;

import android.graphics.Bitmap;

import com.belroto.selfiegallery.lyh.PuzzleEditActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

/** Puts each loaded picture into the editor's puzzle view as its next piece. */
public class PuzzlePieceListener extends BitmapRequestListener {
  private final PuzzleEditActivity activity;

  public PuzzlePieceListener(PuzzleEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
    activity.puzzleView.addPiece(resource);
    return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
  }
}
