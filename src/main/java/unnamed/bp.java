package unnamed;

/** The free layout of 2 pieces. */
public class bp extends PaddedFreeLayout {
  public bp(int padding) {
    super(2, padding);
  }
}
