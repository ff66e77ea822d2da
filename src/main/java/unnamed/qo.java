package unnamed;

/** The free layout of 4 pieces. */
public class qo extends PaddedFreeLayout {
  public qo(int padding) {
    super(4, padding);
  }
}
