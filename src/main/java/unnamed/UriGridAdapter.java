/*
 * Reuses ImageAdapter's square thumbnails and exposes its item list under the name uris.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.List;

/** The GIF maker's grid of picked pictures, square thumbnails in the order of uris. */
public class UriGridAdapter extends ImageAdapter {
  /**
   * This is the same list object as items, not a copy, so a change made through either name shows
   * in both.
   */
  public final List<Uri> uris = items;

  public UriGridAdapter(Context context) {
    super(context);
  }

  public Uri getItem(int position) {
    return uris.get(position);
  }
}
