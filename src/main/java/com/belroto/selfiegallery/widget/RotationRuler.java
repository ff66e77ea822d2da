/*
 * Draws a horizontal scale of whole-degree ticks centred on the current value and turns horizontal
 * drags into a new value clamped to minDegrees..maxDegrees. Each drag event is measured against
 * the position and value saved at ACTION_DOWN, so rounding never builds up across move events.
 * Only a changed value is stored, redrawn and sent to the listener; setting the value in code
 * never calls the listener.
 */
package com.belroto.selfiegallery.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.DegreeScrollListener;

/**
 * A horizontal ruler that shows its value over ticks of its range; dragging across it moves the
 * value within the range and tells the listener.
 */
public class RotationRuler extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Pixels between neighbouring ticks, 8 dp: for example 16 px at density 2.
   */
  private final float spacing;
  private int minDegrees;
  private int maxDegrees = 100;
  /**
   * setCurrentDegrees stores this value without clamping it; only a drag keeps it inside the
   * range.
   */
  private int currentDegrees;
  private float downX;
  private int downDegrees;
  private DegreeScrollListener scrollingListener;

  public RotationRuler(Context context, AttributeSet attrs) {
    super(context, attrs);
    spacing = 8 * getResources().getDisplayMetrics().density;
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
  }

  public void setScrollingListener(DegreeScrollListener listener) {
    scrollingListener = listener;
  }

  public void setDegreeRange(int min, int max) {
    minDegrees = min;
    maxDegrees = max;
    invalidate();
  }

  public void setCurrentDegrees(int degrees) {
    currentDegrees = degrees;
    invalidate();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        downDegrees = currentDegrees;
        return true;
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_UP:
        // The ticks follow the finger: dragging to the left brings larger values to the centre.
        int degrees = Math.max(minDegrees, Math.min(maxDegrees, downDegrees + Math.round((downX - event.getX()) / spacing)));
        // Example at spacing 16 px: down at x 300 on value 10, then a move to x 252 gives 10 +
        // round(48 / 16) = 13. An unchanged value skips the redraw and the listener, so move
        // events that stay within one tick stay quiet.
        if (degrees != currentDegrees) {
          setCurrentDegrees(degrees);
          if (scrollingListener != null) {
            scrollingListener.onScroll(degrees);
          }
        }
        return true;
    }
    return super.onTouchEvent(event);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float centre = getWidth() / 2f;
    float bottom = getHeight();
    paint.setColor(Color.DKGRAY);
    paint.setStrokeWidth(2);
    for (int degrees = minDegrees; degrees <= maxDegrees; degrees++) {
      // Each tick sits at its distance from the current value times spacing, which puts the
      // current value at the centre; ticks beyond the view's width are skipped.
      float x = centre + (degrees - currentDegrees) * spacing;
      if (x >= 0 && x <= getWidth()) {
        // Ticks at multiples of 10 reach up a third of the height, the others a sixth.
        canvas.drawLine(x, bottom, x, bottom - (degrees % 10 == 0 ? bottom / 3 : bottom / 6), paint);
      }
    }
    paint.setColor(0xFF1976D2);
    paint.setStrokeWidth(4);
    canvas.drawLine(centre, bottom, centre, bottom / 2, paint);
    // The text baseline is placed at one text size from the top, so the number sits along the top
    // edge.
    canvas.drawText(String.valueOf(currentDegrees), centre, paint.getTextSize(), paint);
  }
}
