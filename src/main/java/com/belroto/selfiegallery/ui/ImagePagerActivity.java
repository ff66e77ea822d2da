/*
 * Shows every path from Utils.listImagePaths in a ViewPager2 and opens at the index passed in the
 * extras under the Intent.ACTION_ATTACH_DATA key, or at 0 when that key is missing. A page
 * callback keeps the title set to the page number and the total.
 */
package com.belroto.selfiegallery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.rulai.hesang.selfie.gallery.R;

import unnamed.BaseActivity;
import unnamed.ImagePagerAdapter;
import unnamed.Utils;

public class ImagePagerActivity extends BaseActivity {
  public ImagePagerAdapter pagerAdapter;
  public TextView titleView;
  public ViewPager2 viewPager;

  @Override
  public int getLayoutId() {
    return R.layout.p_jedmotx;
  }

  @Override
  public int[] getClickableIds() {
    return new int[]{
        R.id.iv0
    };
  }

  @Override
  public void initViews() {
    viewPager = findViewById(R.id.viewPager);
    titleView = findViewById(R.id.title);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewPager.setAdapter(pagerAdapter = new ImagePagerAdapter(context));
    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        // Positions start at 0, so the first of ten pages formats with 1 and 10.
        titleView.setText(getString(R.string.yc_ueupj, (position + 1), pagerAdapter.getItemCount()));
      }
    });
    // Clearing before adding keeps the list from holding duplicate paths.
    pagerAdapter.items.clear();
    pagerAdapter.addAll(Utils.listImagePaths(context));
    pagerAdapter.notifyDataSetChanged();
    // Passing false jumps to the page without a scroll animation.
    viewPager.setCurrentItem(extras.getInt(Intent.ACTION_ATTACH_DATA, 0), false);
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
