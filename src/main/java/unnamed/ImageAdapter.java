package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
      }
    };
    cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
    cell.setPadding(2, 2, 2, 2);
    RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(cell) {
    };
    cell.setOnClickListener(v -> {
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

  /** Loads the picture into the view, unless the view has been bound to another one meanwhile. */
  public static void loadInto(ImageView view, Object model, int size) {
    view.setImageDrawable(null);
    view.setTag(model);
    ImageRequest request = ImageLoader.with(view.getContext()).newRequest();
    request.model = model;
    request.modelSet = true;
    request.addListener(new BitmapRequestListener() {
      @Override
      public boolean a(Object resource, Object loaded, jb target, f3 dataSource, boolean isFirstResource) {
        if (loaded.equals(view.getTag())) {
          view.setImageBitmap((Bitmap) resource);
        }
        return false;
      }
    });
    request.submitSize(size, size);
  }
}
