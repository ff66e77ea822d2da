/*
 * Fixes PaddedFreeLayout at 2 pieces, keeping the padding it is given.
 */
package unnamed;

/** The free layout of 2 pieces. */
public class TwoPieceFreeLayout extends PaddedFreeLayout {
  public TwoPieceFreeLayout(int padding) {
    super(2, padding);
  }
}
