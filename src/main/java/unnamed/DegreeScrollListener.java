/*
 * Declares the callback RotationRuler calls with each new value a drag produces.
 */
package unnamed;

/** Told the ruler's value while the ruler is dragged. */
public interface DegreeScrollListener {
  void onScroll(int degree);
}
