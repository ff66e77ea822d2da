/*
 * Renders each LayoutItem as a SquarePuzzleView preview with its lines drawn. A tap hands the
 * holder and its current adapter position to onItemClickListener. Items are appended by add and
 * read back by getItem, so the position a tap reports indexes straight into items.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaopo.flying.puzzle.SquarePuzzleView;

import java.util.ArrayList;
import java.util.List;

/** Previews of collage layouts, lines drawn and no pictures; a tap is handed to onItemClickListener. */
public class LayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public interface OnItemClickListener {
    void onItemClick(RecyclerView.ViewHolder holder, int position);
  }

  public final List<LayoutItem> items = new ArrayList<>();
  public OnItemClickListener onItemClickListener;
  private final Context context;

  public LayoutAdapter(Context context) {
    this.context = context;
  }

  public void add(LayoutItem item) {
    // Does not notify observers, so callers must refresh the adapter after adding.
    items.add(item);
  }

  /**
   * Throws IndexOutOfBoundsException for a position outside items.
   */
  public LayoutItem getItem(int position) {
    return items.get(position);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The view is built in code with no attributes, so its padding and line drawing are set here
    // instead.
    SquarePuzzleView preview = new SquarePuzzleView(context, null);
    preview.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    preview.setPadding(8, 8, 8, 8);
    preview.setNeedDrawLine(true);
    RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(preview) {
    };
    preview.setOnClickListener(v -> {
      // A holder with no position, because it was removed or is awaiting layout, ignores the tap.
      if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
        onItemClickListener.onItemClick(holder, holder.getAdapterPosition());
      }
    });
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ((SquarePuzzleView) holder.itemView).setPuzzleLayout(items.get(position));
  }
}
