/*
 * Shows each file path as one full page scaled with FIT_CENTER, reusing ImageAdapter.loadInto with
 * the screen width as the decode size.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** One whole picture a page. */
public class ImagePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final List<String> items = new ArrayList<>();
  private final Context context;

  public ImagePagerAdapter(Context context) {
    this.context = context;
  }

  public void addAll(Collection<String> paths) {
    // Appends without notifying observers, so the caller must refresh the adapter.
    items.addAll(paths);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ImageView page = new ImageView(context);
    page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    page.setScaleType(ImageView.ScaleType.FIT_CENTER);
    return new RecyclerView.ViewHolder(page) {
    };
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // On a screen 1080 px wide, for example, each page is decoded for a 1080 px square and then
    // fitted inside the page.
    ImageAdapter.loadInto((ImageView) holder.itemView, new File(items.get(position)), context.getResources().getDisplayMetrics().widthPixels);
  }
}
