/*
 * Fixes PaddedFreeLayout at 9 pieces, keeping the padding it is given.
 */
package unnamed;

/** The free layout of 9 pieces. */
public class NinePieceFreeLayout extends PaddedFreeLayout {
  public NinePieceFreeLayout(int padding) {
    super(9, padding);
  }
}
