/*
 * Keeps one Piece per area of the LayoutItem, fills empty areas in order, and applies edits only
 * to the piece last selected by a tap. Each area is the layout's fractional rectangle scaled by
 * the padded width; measuring with the width spec for both sides makes the view square. Drawing
 * clips to the rounded area and scales the turned picture to cover it around its centre. For
 * example, a 40 x 20 picture in a 100 x 100 area scales by max(2.5, 5) = 5 and loses its sides.
 */
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import unnamed.LayoutItem;

/**
 * Stand-in for the puzzle library's square view: draws its layout's areas, each filled with its
 * piece's picture (cropped to the centre, turned, mirrored and rounded as set), and lets a tap
 * select a piece.
 */
public class SquarePuzzleView extends View {
  public interface OnPieceSelectedListener {
    void onPieceSelected(Piece piece, int position);
  }

  /** The picture in one area of the layout and how it is turned and mirrored. */
  public static class Piece {
    public Bitmap bitmap;
    public float rotation;
    public boolean mirrorX;
    public boolean mirrorY;
  }

  public final List<Piece> pieces = new ArrayList<>();
  public LayoutItem layout;
  public int selected = -1;
  private boolean needDrawLine;
  private int lineSize = 4;
  private float pieceRadian;
  private boolean touchEnable;
  private OnPieceSelectedListener onPieceSelectedListener;
  private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public SquarePuzzleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    linePaint.setStyle(Paint.Style.STROKE);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }

  public void setPuzzleLayout(LayoutItem layout) {
    this.layout = layout;
    pieces.clear();
    for (int i = 0; i < layout.getPieceCount(); i++) {
      pieces.add(new Piece());
    }
    selected = -1;
    invalidate();
  }

  /** Puts the picture into the first empty area. */
  public void addPiece(Bitmap bitmap) {
    for (Piece piece : pieces) {
      if (piece.bitmap == null) {
        piece.bitmap = bitmap;
        invalidate();
        return;
      }
    }
  }

  /** Replaces the selected piece's picture. */
  public void replace(Bitmap bitmap) {
    editSelected(piece -> piece.bitmap = bitmap);
  }

  /** Turns the selected piece by the given degrees. */
  public void rotate(float degrees) {
    editSelected(piece -> piece.rotation = (piece.rotation + degrees) % 360f);
  }

  /** Mirrors the selected piece left to right. */
  public void flipHorizontally() {
    editSelected(piece -> piece.mirrorX = !piece.mirrorX);
  }

  /** Mirrors the selected piece top to bottom. */
  public void flipVertically() {
    editSelected(piece -> piece.mirrorY = !piece.mirrorY);
  }

  private void editSelected(Consumer<Piece> edit) {
    if (selected >= 0) {
      edit.accept(pieces.get(selected));
      invalidate();
    }
  }

  /** Whether the lines are drawn. */
  public boolean isNeedDrawLine() {
    return needDrawLine;
  }

  public void setNeedDrawLine(boolean needDrawLine) {
    this.needDrawLine = needDrawLine;
    invalidate();
  }

  public int getLineSize() {
    return lineSize;
  }

  public void setLineSize(int lineSize) {
    this.lineSize = lineSize;
    invalidate();
  }

  public float getPieceRadian() {
    return pieceRadian;
  }

  public void setPieceRadian(float pieceRadian) {
    this.pieceRadian = pieceRadian;
    invalidate();
  }

  public void setTouchEnable(boolean touchEnable) {
    this.touchEnable = touchEnable;
  }

  public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
    onPieceSelectedListener = listener;
  }

  /** The area of a piece in this view's pixels, inset by the layout's padding. */
  public RectF areaOf(int piece) {
    float left = getPaddingLeft();
    float side = getWidth() - left - getPaddingRight();
    RectF area = layout.getArea(piece);
    RectF rect = new RectF(left + area.left * side, getPaddingTop() + area.top * side, left + area.right * side, getPaddingTop() + area.bottom * side);
    rect.inset(layout.getPadding(), layout.getPadding());
    return rect;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!touchEnable || layout == null) {
      return super.onTouchEvent(event);
    }
    if (event.getAction() == MotionEvent.ACTION_UP) {
      for (int i = 0; i < pieces.size(); i++) {
        if (areaOf(i).contains(event.getX(), event.getY())) {
          selected = i;
          invalidate();
          if (onPieceSelectedListener != null) {
            onPieceSelectedListener.onPieceSelected(pieces.get(i), i);
          }
          break;
        }
      }
    }
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (layout == null) {
      return;
    }
    for (int i = 0; i < pieces.size(); i++) {
      RectF rect = areaOf(i);
      Piece piece = pieces.get(i);
      if (piece.bitmap != null) {
        canvas.save();
        Path clip = new Path();
        clip.addRoundRect(rect, pieceRadian, pieceRadian, Path.Direction.CW);
        canvas.clipPath(clip);
        boolean turned = Math.round(piece.rotation / 90f) % 2 != 0;
        float width = turned ? piece.bitmap.getHeight() : piece.bitmap.getWidth();
        float height = turned ? piece.bitmap.getWidth() : piece.bitmap.getHeight();
        float scale = Math.max(rect.width() / width, rect.height() / height);
        canvas.translate(rect.centerX(), rect.centerY());
        canvas.scale(piece.mirrorX ? -1 : 1, piece.mirrorY ? -1 : 1);
        canvas.rotate(piece.rotation);
        canvas.scale(scale, scale);
        canvas.drawBitmap(piece.bitmap, -piece.bitmap.getWidth() / 2f, -piece.bitmap.getHeight() / 2f, bitmapPaint);
        canvas.restore();
      }
      if (needDrawLine && lineSize > 0) {
        linePaint.setColor(Color.DKGRAY);
        linePaint.setStrokeWidth(lineSize);
        canvas.drawRoundRect(rect, pieceRadian, pieceRadian, linePaint);
      }
    }
    if (selected >= 0) {
      linePaint.setColor(0xFFFF9800);
      linePaint.setStrokeWidth(Math.max(lineSize, 4));
      canvas.drawRoundRect(areaOf(selected), pieceRadian, pieceRadian, linePaint);
    }
  }
}
