/*
 * Fixes PaddedFreeLayout at 6 pieces, keeping the padding it is given.
 */
package unnamed;

/** The free layout of 6 pieces. */
public class SixPieceFreeLayout extends PaddedFreeLayout {
  public SixPieceFreeLayout(int padding) {
    super(6, padding);
  }
}
