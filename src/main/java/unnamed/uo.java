package unnamed;

/** The grid layout of 1 piece. */
public class uo extends PaddedGridLayout {
  public uo(int padding) {
    super(1, padding);
  }
}
