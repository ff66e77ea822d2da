/*
 * Lists ten collage layouts in a three-column grid: two grid layouts with 2 and 3 pieces, then
 * free layouts with 2 to 9 pieces. Tapping one stores it in selectedLayout and opens a
 * multi-select picker limited to its piece count. The picker result starts PuzzleEditActivity with
 * the layout type, padding, piece count and image paths, then this screen closes. selectedLayout
 * is the only link between the tap and the result, so the result handler allows it to be null.
 */
package com.belroto.selfiegallery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.selfiegallery.lyh.PuzzleEditActivity;
import com.esafirm.imagepicker.model.Image;
import com.rulai.hesang.selfie.gallery.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.BaseActivity;
import unnamed.GridLayout;
import unnamed.ImagePicker;
import unnamed.LayoutAdapter;
import unnamed.LayoutItem;
import unnamed.PaddedFreeLayout;
import unnamed.PaddedGridLayout;
import unnamed.StringConstants;
import unnamed.Utils;

public class LayoutPickerActivity extends BaseActivity {
  public LayoutAdapter adapter;
  public RecyclerView recyclerView;
  /**
   * Null until a layout is tapped; it is set again on each tap.
   */
  public LayoutItem selectedLayout;

  @Override
  public int getLayoutId() {
    return R.layout.k_evofl;
  }

  @Override
  public int[] getClickableIds() {
    return new int[]{
        R.id.iv0
    };
  }

  @Override
  public void initViews() {
    recyclerView = findViewById(R.id.rv0);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    recyclerView.setAdapter(adapter = new LayoutAdapter(context));
    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    // If any create call throws, the layouts after it are not added and notifyDataSetChanged is
    // skipped.
    try {
      adapter.items.clear();
      adapter.add(Utils.createGridLayout(2));
      adapter.add(Utils.createGridLayout(3));
      adapter.add(Utils.createFreeLayout(2));
      adapter.add(Utils.createFreeLayout(3));
      adapter.add(Utils.createFreeLayout(4));
      adapter.add(Utils.createFreeLayout(5));
      adapter.add(Utils.createFreeLayout(6));
      adapter.add(Utils.createFreeLayout(7));
      adapter.add(Utils.createFreeLayout(8));
      adapter.add(Utils.createFreeLayout(9));
      adapter.notifyDataSetChanged();
    } catch (Exception e) {
    }
    adapter.onItemClickListener = (holder, position) -> {
      try {
        // The position indexes the adapter list in the order added above.
        selectedLayout = adapter.getItem(position);
        // open the picker for as many images as the layout has pieces
        ImagePicker picker = new ImagePicker.ImagePickerWithActivity(activity);
        // The picker opens in folder mode, without the camera, and allows multiple picks.
        picker.config.setFolderMode(true);
        picker.config.setTheme(R.style.AppTheme);
        picker.config.setArrowColor(-1);
        picker.config.setShowCamera(false);
        picker.config.setMode(ImagePicker.MODE_MULTIPLE);
        // For example, the four-piece free layout allows at most four images.
        picker.config.setLimit(selectedLayout.getPieceCount());
        // Ads are switched off in the shared settings before the picker opens.
        AppSettings.getInstance().adEnabled = false;
        picker.start();
      } catch (Exception e) {
      }
    };
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    try {
      if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
        List<Image> images = ImagePicker.getImages(data);
        // A null list is ignored, but an empty list still opens the editor with no paths.
        if (images != null) {
          ArrayList<String> paths = new ArrayList<>();
          for (Image image : images) {
            paths.add(image.getPath());
          }
          // The layout type is 0 when there is no layout or it is a GridLayout, and 1 otherwise.
          // Padding is taken only from PaddedGridLayout or PaddedFreeLayout, and is 0 in every
          // other case.
          // With no layout (the screen was recreated while the picker was open), the piece count
          // is the number of picked images.
          startActivity(new Intent(context, PuzzleEditActivity.class)
              .putExtra(StringConstants.layoutTypeKey, selectedLayout == null || selectedLayout instanceof GridLayout ? 0 : 1)
              .putExtra(StringConstants.paddingKey, selectedLayout == null ? 0 : (selectedLayout instanceof PaddedGridLayout ? ((PaddedGridLayout) selectedLayout).padding : (selectedLayout instanceof PaddedFreeLayout ? ((PaddedFreeLayout) selectedLayout).padding : 0)))
              .putExtra(StringConstants.pieceCountKey, selectedLayout == null ? paths.size() : selectedLayout.getPieceCount())
              .putExtra(StringConstants.imagePathsKey, paths));
          // Closes this screen after the editor starts, so going back from the editor skips the
          // layout list.
          onBackPressed();
        }
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv0:
        onBackPressed();
        break;
    }
  }
}
