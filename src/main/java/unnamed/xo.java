package unnamed;

/** The free layout of 6 pieces. */
public class xo extends PaddedFreeLayout {
  public xo(int padding) {
    super(6, padding);
  }
}
