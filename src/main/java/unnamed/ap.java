package unnamed;

/** The grid layout of 2 pieces. */
public class ap extends PaddedGridLayout {
  public ap(int padding) {
    super(2, padding);
  }
}
