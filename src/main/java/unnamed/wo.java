package unnamed;

/** The free layout of 7 pieces. */
public class wo extends PaddedFreeLayout {
  public wo(int padding) {
    super(7, padding);
  }
}
