/*
 * Declares the contract every collage layout keeps: a piece count, each piece's area as fractions
 * of the unit square, and a padding that defaults to 0.
 */
package unnamed;

import android.graphics.RectF;

/**
 * A collage layout: each piece an area of a square, given as fractions of the square's side, and
 * inset by the layout's padding in px when drawn.
 */
public abstract class LayoutItem {
  public abstract int getPieceCount();

  public abstract RectF getArea(int piece);

  public int getPadding() {
    return 0;
  }
}
