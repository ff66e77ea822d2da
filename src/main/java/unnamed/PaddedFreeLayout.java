/*
 * Splits the square into near-square rows of equal height and reports a fixed padding. The cells
 * of a short last row are widened so that every row fills the full width.
 */
package unnamed;

import android.graphics.RectF;

/** Puts the pieces in rows of at most ceil(sqrt(n)) equal cells, the rows of equal height. */
public class PaddedFreeLayout extends LayoutItem {
  public final int pieceCount;
  public int padding;

  public PaddedFreeLayout(int pieceCount, int padding) {
    this.pieceCount = pieceCount;
    this.padding = padding;
  }

  @Override
  public int getPieceCount() {
    return pieceCount;
  }

  @Override
  public RectF getArea(int piece) {
    int columns = (int) Math.ceil(Math.sqrt(pieceCount));
    int rows = (pieceCount + columns - 1) / columns;
    int row = piece / columns;
    // Full rows hold columns cells and the last row holds the rest. With 5 pieces, for example,
    // columns is 3, so piece 4 falls in row 1 with inRow 2 and covers (0.5, 0.5, 1, 1).
    int inRow = Math.min(columns, pieceCount - row * columns);
    int column = piece % columns;
    return new RectF((float) column / inRow, (float) row / rows, (float) (column + 1) / inRow, (float) (row + 1) / rows);
  }

  @Override
  public int getPadding() {
    return padding;
  }
}
