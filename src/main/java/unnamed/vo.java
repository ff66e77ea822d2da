package unnamed;

/** The free layout of 1 piece. */
public class vo extends PaddedFreeLayout {
  public vo(int padding) {
    super(1, padding);
  }
}
