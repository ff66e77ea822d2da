/*
 * Shows the splash layout for 1.5 seconds and then closes itself and opens ImageGridActivity. The
 * delayed launch is removed on destroy, so leaving early opens nothing.
 */
package com.belroto.selfiegallery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.belroto.selfiegallery.lyh.ImageGridActivity;
import com.rulai.hesang.selfie.gallery.R;

import unnamed.BaseActivity;

public class SplashActivity extends BaseActivity {
  /**
   * Built when the activity is constructed, so it posts to that thread's looper.
   */
  public final Handler delayHandler = new Handler();
  public final Runnable launchGallery = () -> {
    try {
      // The splash is closed first and the gallery is then started from this activity's context.
      onBackPressed();
      startActivity(new Intent(context, ImageGridActivity.class));
    } catch (Exception e) {
    }
  };

  @Override
  public int getLayoutId() {
    return R.layout.j_nf;
  }

  @Override
  public int[] getClickableIds() {
    return new int[0];
  }

  @Override
  public void initViews() {
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 1500 ms passes between creation and the gallery launch.
    delayHandler.postDelayed(launchGallery, 1500L);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Without this, leaving the splash before the delay would still open the gallery.
    delayHandler.removeCallbacks(launchGallery);
  }
}
