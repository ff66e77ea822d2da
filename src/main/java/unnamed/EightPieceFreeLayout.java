/*
 * Fixes PaddedFreeLayout at 8 pieces, keeping the padding it is given.
 */
package unnamed;

/** The free layout of 8 pieces. */
public class EightPieceFreeLayout extends PaddedFreeLayout {
  public EightPieceFreeLayout(int padding) {
    super(8, padding);
  }
}
