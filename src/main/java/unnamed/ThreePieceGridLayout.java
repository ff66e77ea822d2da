/*
 * Fixes PaddedGridLayout at 3 columns, keeping the padding it is given.
 */
package unnamed;

/** The grid layout of 3 pieces. */
public class ThreePieceGridLayout extends PaddedGridLayout {
  public ThreePieceGridLayout(int padding) {
    super(3, padding);
  }
}
