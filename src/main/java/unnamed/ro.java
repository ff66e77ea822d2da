package unnamed;

/** The free layout of 9 pieces. */
public class ro extends PaddedFreeLayout {
  public ro(int padding) {
    super(9, padding);
  }
}
