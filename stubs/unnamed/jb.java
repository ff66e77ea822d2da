package unnamed;

/** Stand-in for the image-loading library's target type, in its smallest form. */
public interface jb {
}
