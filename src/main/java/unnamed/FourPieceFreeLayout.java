/*
 * Fixes PaddedFreeLayout at 4 pieces, keeping the padding it is given.
 */
package unnamed;

/** The free layout of 4 pieces. */
public class FourPieceFreeLayout extends PaddedFreeLayout {
  public FourPieceFreeLayout(int padding) {
    super(4, padding);
  }
}
