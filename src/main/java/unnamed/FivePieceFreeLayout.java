/*
 * Fixes PaddedFreeLayout at 5 pieces, keeping the padding it is given.
 */
package unnamed;

/** The free layout of 5 pieces. */
public class FivePieceFreeLayout extends PaddedFreeLayout {
  public FivePieceFreeLayout(int padding) {
    super(5, padding);
  }
}
