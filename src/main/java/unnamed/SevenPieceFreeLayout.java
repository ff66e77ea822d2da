/*
 * Fixes PaddedFreeLayout at 7 pieces, keeping the padding it is given.
 */
package unnamed;

/** The free layout of 7 pieces. */
public class SevenPieceFreeLayout extends PaddedFreeLayout {
  public SevenPieceFreeLayout(int padding) {
    super(7, padding);
  }
}
