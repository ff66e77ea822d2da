package unnamed;

/** The free layout of 3 pieces. */
public class zo extends PaddedFreeLayout {
  public zo(int padding) {
    super(3, padding);
  }
}
