/*
 * Gives every screen the same onCreate: it caches the context, the extras, a main-thread Handler
 * and the display metrics. It then inflates the subclass's layout, calls initViews, and registers
 * the screen as click listener on each id from getClickableIds. Subclasses handle those clicks by
 * overriding onClick. finish and onDestroy set flags that stay set for the screen to read later.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Collection;
import java.util.concurrent.Future;

/**
 * The base of every screen: sets the content view, lets the screen find its views, and makes the
 * screen the click listener of each of its clickable ids.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
  public Context context;
  public Activity activity;
  public Bundle extras;
  public Handler mainHandler;
  public DisplayMetrics displayMetrics;
  public boolean finished;
  public boolean destroyed;

  public abstract int getLayoutId();

  public abstract int[] getClickableIds();

  public abstract void initViews();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    activity = this;
    // Never null: an intent without extras gets an empty Bundle.
    extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
    mainHandler = new Handler(Looper.getMainLooper());
    displayMetrics = getResources().getDisplayMetrics();
    // The layout must be inflated before initViews looks up views and before the click loop below
    // runs.
    setContentView(getLayoutId());
    initViews();
    for (int id : getClickableIds()) {
      // Each id must exist in the layout; otherwise findViewById returns null and this line
      // throws.
      findViewById(id).setOnClickListener(this);
    }
  }

  /** Called by a screen once it has set itself up; does nothing by default. */
  public void afterCreate() {
  }

  @Override
  public void onClick(View v) {
  }

  @Override
  public void finish() {
    finished = true;
    super.finish();
  }

  @Override
  public void onDestroy() {
    destroyed = true;
    super.onDestroy();
  }

  public void cancelTasks(Collection<Future> tasks) {
    for (Future task : tasks) {
      // Cancels with interruption, so the thread of a task that is already running is interrupted.
      task.cancel(true);
    }
  }
}
