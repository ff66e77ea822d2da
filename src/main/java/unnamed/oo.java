package unnamed;

/** The free layout of 8 pieces. */
public class oo extends PaddedFreeLayout {
  public oo(int padding) {
    super(8, padding);
  }
}
