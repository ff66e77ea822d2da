/*
 * Shows saved images as a three-column grid and sends taps on to other screens. onCreate puts the
 * adapter and layout manager on the RecyclerView found in initViews. onResume refills the adapter
 * from Utils.listImagePaths each time the screen comes back. A cell tap opens ImagePagerActivity
 * at that position with a shared-element transition, and the two clickable ids open
 * GifMakerActivity and LayoutPickerActivity.
 */
package com.belroto.selfiegallery.lyh;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import com.belroto.selfiegallery.ui.GifMakerActivity;
import com.belroto.selfiegallery.ui.ImagePagerActivity;
import com.belroto.selfiegallery.ui.LayoutPickerActivity;

import unnamed.BaseActivity;
import unnamed.ImageAdapter;
import unnamed.Utils;

public class ImageGridActivity extends BaseActivity {

    public RecyclerView    recyclerView;

    public ImageAdapter imageAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // recyclerView must already be assigned by initViews when this runs; the adapter is kept
        // in imageAdapter so onResume can refill it.
        recyclerView.setAdapter(imageAdapter = new ImageAdapter(context));
        imageAdapter.onItemClickListener = (adapter, position) -> {
            // The tapped cell's view is the shared element, named by the app_name string; the
            // position goes in the ACTION_ATTACH_DATA extra so the pager can open on that image.
            Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(ImageGridActivity.this,
                    recyclerView.findViewHolderForAdapterPosition(position).itemView,
                    getString(com.rulai.hesang.selfie.gallery.R.string.app_name)).toBundle();
            startActivityForResult(
                    new Intent(context, ImagePagerActivity.class)
                            .putExtra(Intent.ACTION_ATTACH_DATA, position),
                    0,
                    options
            );
        };
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is read before clear(), so if listImagePaths throws, the grid keeps its
        // previous items; a null or empty result leaves the grid empty, and two paths give two
        // file Uris in that order.
        try {
            List<String> paths = Utils.listImagePaths(context);
            imageAdapter.items.clear();
            if (paths != null && !paths.isEmpty()) {
                for (int i = 0, size = paths.size(); i < size; i++) {
                    imageAdapter.addItem(Uri.fromFile(new File(paths.get(i))));
                }
            }
            imageAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {

        }
    }

    @Override
    public int getLayoutId() {
        return com.rulai.hesang.selfie.gallery.R.layout.r_dnfsk;
    }

    @Override
    public int[] getClickableIds() {
        return new int[] { com.rulai.hesang.selfie.gallery.R.id.ozd_ihwulwgb, com.rulai.hesang.selfie.gallery.R.id.fj_msrhx };
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(com.rulai.hesang.selfie.gallery.R.id.rv0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.rulai.hesang.selfie.gallery.R.id.ozd_ihwulwgb:
                startActivity(new Intent(context, GifMakerActivity.class));
                break;
            case com.rulai.hesang.selfie.gallery.R.id.fj_msrhx:
                startActivity(new Intent(context, LayoutPickerActivity.class));
                break;
        }
    }
}
