/*
 * Backs a RecyclerView with a list of image Uris. Each cell is an ImageView forced to be square,
 * loaded through Glide at 320 px, and a tap reports the cell's current adapter position to
 * onItemClickListener. Items are only appended, and callers notify the adapter themselves.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** A grid of pictures, each cell a square thumbnail; a tap is handed to onItemClickListener. */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public interface OnItemClickListener {
    void onItemClick(ImageAdapter adapter, int position);
  }

  public final List<Uri> items = new ArrayList<>();
  public OnItemClickListener onItemClickListener;
  protected final Context context;

  public ImageAdapter(Context context) {
    this.context = context;
  }

  public void addItem(Uri uri) {
    // Does not notify observers, so the caller must call a notify method after adding.
    items.add(uri);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ImageView cell = new ImageView(context) {
      @Override
      protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height makes each cell exactly as tall as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
      }
    };
    cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
    cell.setPadding(2, 2, 2, 2);
    RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(cell) {
    };
    cell.setOnClickListener(v -> {
      // NO_POSITION means the holder was removed or its position is still pending, so the tap is
      // dropped.
      if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
        onItemClickListener.onItemClick(this, holder.getAdapterPosition());
      }
    });
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    loadInto((ImageView) holder.itemView, items.get(position), 320);
  }

  /** Loads the picture into the view, decoded for a square of the size. */
  public static void loadInto(ImageView view, Object model, int size) {
    // Glide.with(view) ties the request to the view, and override makes Glide decode into a
    // size-by-size box rather than the view's measured size.
    Glide.with(view).load(model).override(size).into(view);
  }
}
