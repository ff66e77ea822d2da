/*
 * Fixes PaddedGridLayout at 2 columns, keeping the padding it is given.
 */
package unnamed;

/** The grid layout of 2 pieces. */
public class TwoPieceGridLayout extends PaddedGridLayout {
  public TwoPieceGridLayout(int padding) {
    super(2, padding);
  }
}
