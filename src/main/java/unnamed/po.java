package unnamed;

/** The free layout of 5 pieces. */
public class po extends PaddedFreeLayout {
  public po(int padding) {
    super(5, padding);
  }
}
