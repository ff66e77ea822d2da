/*
 * Fixes PaddedFreeLayout at 3 pieces, keeping the padding it is given.
 */
package unnamed;

/** The free layout of 3 pieces. */
public class ThreePieceFreeLayout extends PaddedFreeLayout {
  public ThreePieceFreeLayout(int padding) {
    super(3, padding);
  }
}
