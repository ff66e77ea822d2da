/*
 * Implements Glide's bitmap RequestListener with both callbacks returning false, so Glide still
 * hands the result or the failure to the target. Subclasses override one callback and return the
 * base result.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** The base of the app's image request listeners: it handles nothing itself. */
public class BitmapRequestListener implements RequestListener<Bitmap> {
  @Override
  public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
    return false;
  }

  @Override
  public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
    return false;
  }
}
