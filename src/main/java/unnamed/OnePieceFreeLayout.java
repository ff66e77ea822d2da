/*
 * Fixes PaddedFreeLayout at 1 piece, keeping the padding it is given.
 */
package unnamed;

/** The free layout of 1 piece. */
public class OnePieceFreeLayout extends PaddedFreeLayout {
  public OnePieceFreeLayout(int padding) {
    super(1, padding);
  }
}
