package unnamed;

/** The grid layout of 3 pieces. */
public class yo extends PaddedGridLayout {
  public yo(int padding) {
    super(3, padding);
  }
}
