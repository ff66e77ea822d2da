/*
 * Lets the user build an animated GIF from picked images shown in a three-column grid, where items
 * can be dragged to reorder or swiped left or right to remove. The gifReady flag records that
 * outputFile matches the current images and speed; every move, swipe, speed change or added image
 * clears it, so the next build click encodes again instead of reopening the old result. A build
 * runs on AppExecutors.ioExecutor and is stored in pendingTasks under its file path. When it ends
 * it posts to the main thread to hide the fl0 overlay and show a ResultDialog. Pending builds are
 * cancelled by the cv1 button or when the activity is destroyed.
 */
package com.belroto.selfiegallery.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.snackbar.Snackbar;
import com.rulai.hesang.selfie.gallery.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import unnamed.AppExecutors;
import unnamed.BaseActivity;
import unnamed.ImagePicker;
import unnamed.ResultDialog;
import unnamed.SimpleSeekBarListener;
import unnamed.StringConstants;
import unnamed.UriGridAdapter;
import unnamed.Utils;

public class GifMakerActivity extends BaseActivity {
  /**
   * Keyed by the absolute path of each build's output file; the completion callback removes its
   * own entry.
   */
  public ArrayMap<String, Future> pendingTasks = new ArrayMap<>();
  public UriGridAdapter adapter;
  public RecyclerView recyclerView;
  public SeekBar speedBar;
  public TextView speedLabel;
  /**
   * Drags are allowed in all four directions, and a left or right swipe deletes the item.
   */
  public ItemTouchHelper.SimpleCallback touchCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
      int from = viewHolder.getAdapterPosition();
      int to = target.getAdapterPosition();
      // Removing and then inserting moves one item; with [a, b, c], moving 0 to 2 gives [b, c, a].
      adapter.uris.add(to, adapter.uris.remove(from));
      adapter.notifyItemMoved(from, to);
      gifReady = false;
      return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
      int position = viewHolder.getAdapterPosition();
      adapter.uris.remove(position);
      adapter.notifyItemRemoved(position);
      // Refreshes the empty-state view, so removing the last image hides the grid and shows tv0.
      updateVisibility();
      gifReady = false;
    }
  };
  public File outputFile;
  public boolean gifReady;

  @Override
  public int getLayoutId() {
    return R.layout.l_fki;
  }

  @Override
  public int[] getClickableIds() {
    return new int[]{
        R.id.iv0,
        R.id.iv1,
        R.id.tv0,
        R.id.cv0,
        R.id.cv1,
        R.id.fl0
    };
  }

  @Override
  public void initViews() {
    speedBar = findViewById(R.id.sb0);
    speedLabel = findViewById(R.id.tv1);
    recyclerView = findViewById(R.id.rv0);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    speedBar.setOnSeekBarChangeListener(new SimpleSeekBarListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label shows (progress + 1) * 2, so progress 1 shows 4.
        speedLabel.setText(getString(R.string.bpg_spnwhsul, (progress + 1) * 2));
        gifReady = false;
      }
    });
    // A new SeekBar starts at 0, so setting 1 fires the listener once, giving label 4 and a frame
    // delay of 1000 / 4 = 250 ms.
    speedBar.setProgress(1);
    recyclerView.setAdapter(adapter = new UriGridAdapter(context));
    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    new ItemTouchHelper(touchCallback).attachToRecyclerView(recyclerView);
    // The list starts empty, so the grid is hidden and the tv0 prompt is shown.
    updateVisibility();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels every build still pending, so no result dialog opens for this screen.
    cancelTasks(pendingTasks.values());
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv0:
        finish();
        break;
      case R.id.tv0:
      case R.id.iv1:
        ImagePicker picker = new ImagePicker.ImagePickerWithActivity(this);
        picker.config.setArrowColor(-1);
        picker.config.setTheme(R.style.AppTheme);
        picker.start();
        break;
      case R.id.cv0:
        // Two images are the minimum; the snackbar action calls onClick with iv1 to open the
        // picker.
        if (adapter.getItemCount() < 2) {
          Snackbar.make(recyclerView, R.string.ezz_omhgdqs, Snackbar.LENGTH_LONG)
              .setAction(R.string.s_qad, viewInner -> onClick(findViewById(R.id.iv1))).show();
          return;
        }
        // Nothing has changed since the last successful build, so the existing file is shown
        // again.
        if (gifReady) {
          new ResultDialog(context, outputFile).show();
          return;
        }
        // The fl0 overlay stays up until the worker's callback or the cv1 button hides it.
        findViewById(R.id.fl0).setVisibility(View.VISIBLE);
        outputFile = Utils.createOutputFile(context, StringConstants.gifFileName);
        // The worker keeps this build's file, which a later build does not change.
        File file = outputFile;
        Future future = AppExecutors.ioExecutor.submit(() -> {
          try {
            List<Bitmap> bitmaps = new ArrayList<>();
            // Each image is loaded one by one with a blocking Glide get() at 480 by 800, so a load
            // failure throws into the catch below.
            for (int i = 0, count = adapter.getItemCount(); i < count; i++) {
              bitmaps.add(Glide.with(context).asBitmap().load(adapter.getItem(i)).submit(480, 800).get());
            }
            // frame delay in milliseconds derived from the selected speed
            Utils.writeGif(file, (int) (1000f / ((speedBar.getProgress() + 1) * 2f)), bitmaps);
          } catch (Exception e) {
            e.printStackTrace();
            // A write that failed part way leaves no partial GIF behind.
            file.delete();
          }
          // The callback is posted only while the activity is neither finishing nor destroyed.
          if (!finished && !destroyed)
            mainHandler.post(() -> {
              findViewById(R.id.fl0).setVisibility(View.GONE);
              // A failed build deleted its file, so in that case only the overlay is hidden.
              if (file.exists()) {
                Future task = pendingTasks.remove(file.getAbsolutePath());
                // A cancelled build neither sets gifReady nor shows a dialog.
                if (task != null && task.isCancelled())
                  return;
                gifReady = true;
                Utils.scanFile(context, file.getAbsolutePath());
                new ResultDialog(context, file).show();
              }
            });
        });
        // The future is stored under this build's path, the same key the callback removes.
        pendingTasks.put(outputFile.getAbsolutePath(), future);
        break;
      case R.id.cv1:
        // Cancels every pending build, not just the newest one.
        cancelTasks(pendingTasks.values());
        findViewById(R.id.fl0).setVisibility(View.GONE);
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
      List<Image> images = ImagePicker.getImages(data);
      if ((images != null && !images.isEmpty())) {
        // New images are appended after the existing ones; with 2 present and 3 picked, positions
        // 2 to 4 are reported as inserted.
        int pos = adapter.getItemCount();
        for (Image image : images) {
          adapter.uris.add(Uri.fromFile(new File(image.getPath())));
        }
        adapter.notifyItemRangeInserted(pos, images.size());
        gifReady = false;
        updateVisibility();
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  public final void updateVisibility() {
    try {
      // The grid is shown when it has at least one item, and the tv0 prompt only when it is empty.
      recyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
      findViewById(R.id.tv0).setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    } catch (Exception e) {
    }
  }
}
