/*
 * Fixes PaddedGridLayout at 1 column, keeping the padding it is given.
 */
package unnamed;

/** The grid layout of 1 piece. */
public class OnePieceGridLayout extends PaddedGridLayout {
  public OnePieceGridLayout(int padding) {
    super(1, padding);
  }
}
