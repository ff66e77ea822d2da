package unnamed;

/** Stand-in for the image-loading library's data source type, in its smallest form. */
public enum f3 {
  LOCAL
}
