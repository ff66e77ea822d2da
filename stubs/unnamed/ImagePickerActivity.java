/*
 * Config must be in the launching Intent, because onCreate reads its theme first and sets it
 * before super.onCreate. Picks are kept as absolute paths, so row highlighting and repeat taps
 * compare by path. The result carries the picks as Image objects under EXTRA_IMAGES.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image-picker library's screen: lists the pictures under the public Pictures
 * and DCIM folders, newest first. In single mode the first tap returns; in multiple mode taps pick
 * and unpick up to the limit, and the done control returns the picks in the order tapped.
 */
public class ImagePickerActivity extends Activity {
  private static final String[] EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".webp"};

  private ImagePicker.Config config;
  public final List<File> files = new ArrayList<>();
  private final ArrayList<String> picked = new ArrayList<>();
  public ListView listView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    config = (ImagePicker.Config) getIntent().getSerializableExtra(ImagePicker.EXTRA_CONFIG);
    if (config.theme != 0) {
      setTheme(config.theme);
    }
    super.onCreate(savedInstanceState);
    collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
    files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));

    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    if (config.mode == ImagePicker.MODE_MULTIPLE) {
      Button done = new Button(this);
      done.setText(android.R.string.ok);
      done.setOnClickListener(v -> returnPicked());
      root.addView(done);
    }
    listView = new ListView(this);
    listView.setAdapter(new ArrayAdapter<File>(this, 0, files) {
      @Override
      public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
          LinearLayout line = new LinearLayout(getContext());
          line.setGravity(android.view.Gravity.CENTER_VERTICAL);
          int size = (int) (64 * getResources().getDisplayMetrics().density);
          ImageView thumbnail = new ImageView(getContext());
          thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
          line.addView(thumbnail, size, size);
          line.addView(new TextView(getContext()));
          row = line;
        }
        File file = getItem(position);
        ImageAdapter.loadInto((ImageView) ((ViewGroup) row).getChildAt(0), file, 128);
        ((TextView) ((ViewGroup) row).getChildAt(1)).setText(file.getName());
        row.setBackgroundColor(picked.contains(file.getAbsolutePath()) ? 0xFF90CAF9 : 0);
        return row;
      }
    });
    listView.setOnItemClickListener((parent, view, position, id) -> onTap(files.get(position)));
    root.addView(listView);
    setContentView(root);
  }

  private void collect(File folder) {
    File[] children = folder.listFiles();
    if (children == null) {
      return;
    }
    for (File child : children) {
      if (child.isDirectory()) {
        collect(child);
      } else {
        for (String extension : EXTENSIONS) {
          if (child.getName().toLowerCase().endsWith(extension)) {
            files.add(child);
          }
        }
      }
    }
  }

  private void onTap(File file) {
    String path = file.getAbsolutePath();
    if (config.mode == ImagePicker.MODE_SINGLE) {
      picked.add(path);
      returnPicked();
    } else if (picked.contains(path)) {
      picked.remove(path);
    } else if (picked.size() >= config.limit) {
      Toast.makeText(this, "At most " + config.limit + " pictures", Toast.LENGTH_SHORT).show();
    } else {
      picked.add(path);
    }
    ((ArrayAdapter) listView.getAdapter()).notifyDataSetChanged();
  }

  private void returnPicked() {
    ArrayList<Image> images = new ArrayList<>();
    for (String path : picked) {
      images.add(new Image(path));
    }
    setResult(RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_IMAGES, images));
    finish();
  }
}
