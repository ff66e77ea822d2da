/*
 * Adds a settable padding, reported by getPadding, to the equal-column GridLayout.
 */
package unnamed;

public class PaddedGridLayout extends GridLayout {
  public int padding;

  public PaddedGridLayout(int pieceCount, int padding) {
    super(pieceCount);
    this.padding = padding;
  }

  @Override
  public int getPadding() {
    return padding;
  }
}
