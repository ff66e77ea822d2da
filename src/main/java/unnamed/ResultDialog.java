/*
 * Builds an alert dialog around a saved file. It shows a preview decoded from the file in a
 * bounds-adjusting ImageView, the file's absolute path as the message, and an OK button that
 * dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

/** Shows a made GIF (its first frame) and where it was saved. */
public class ResultDialog extends AlertDialog {
  public final File file;

  public ResultDialog(Context context, File file) {
    super(context);
    this.file = file;
    ImageView preview = new ImageView(context);
    preview.setAdjustViewBounds(true);
    // Decodes on the calling thread; a file that cannot be decoded gives null and leaves the
    // preview empty.
    preview.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
    setView(preview);
    setMessage(file.getAbsolutePath());
    setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dismiss());
  }
}
