/*
 * Divides the unit square into pieceCount full-height columns of equal width; with 3 pieces, for
 * example, piece 1 spans x from 1/3 to 2/3.
 */
package unnamed;

import android.graphics.RectF;

/** Splits the square into equal columns, one a piece. */
public class GridLayout extends LayoutItem {
  public final int pieceCount;

  public GridLayout(int pieceCount) {
    this.pieceCount = pieceCount;
  }

  @Override
  public int getPieceCount() {
    return pieceCount;
  }

  @Override
  public RectF getArea(int piece) {
    return new RectF((float) piece / pieceCount, 0f, (float) (piece + 1) / pieceCount, 1f);
  }
}
