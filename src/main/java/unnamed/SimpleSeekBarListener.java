/*
 * Implements all three seek bar callbacks as empty methods, so an anonymous subclass overrides
 * only the callbacks it needs.
 */
package unnamed;

import android.widget.SeekBar;

/** A seek bar listener that does nothing, for callers to override what they need. */
public class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
