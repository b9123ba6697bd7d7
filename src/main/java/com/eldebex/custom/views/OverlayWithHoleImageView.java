/*
 * Image view that paints a solid overlay over its image and clears a centred circle through it,
 * leaving a see-through hole. The constructor reads the radius and color attributes. onLayout
 * places the circle's bounds from the view size, and onDraw fills the canvas and then erases the
 * circle.
 */
package com.eldebex.custom.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.eldebex.custom.R;
import com.orhanobut.logger.Logger;

class OverlayWithHoleImageView extends AppCompatImageView {
  private RectF circleRect;
  private final Paint paint;
  private final Paint transparentPaint;
  private int radius = 1000;
  private int color = 0xFFFFFF;

  public OverlayWithHoleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // A software layer gives the view its own pixel buffer, so the CLEAR transfer mode below
    // erases pixels in this view only.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    transparentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Load attributes: the circle radius and the overlay color
    final TypedArray a = context.getTheme().obtainStyledAttributes(
        attrs,
        R.styleable.OverlayWithHoleImageView,
        0, 0
    );

    radius = a.getDimensionPixelSize(R.styleable.OverlayWithHoleImageView_holeRadius, radius);
    color = a.getColor(R.styleable.OverlayWithHoleImageView_overlayColor, color);
    a.recycle();

    Logger.i("Created OverlayWithHoleImageView: " + radius + " " + color);
    paint.setColor(color);
    paint.setStyle(Paint.Style.FILL);
    transparentPaint.setColor(getResources().getColor(android.R.color.transparent));
    transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

    // The empty rectangle gets its real bounds in onLayout before the first draw.
    setCircle(new RectF(), radius, color);
  }

  public void setCircle(@NonNull RectF rect, int radius, int color) {
    circleRect = rect;
    this.radius = radius;
    this.color = color;
    postInvalidate();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // The hole is centred in the view's own coordinates, which onDraw's canvas uses.
    float centerX = ((float) (right - left) / 2);
    float centerY = ((float) (bottom - top) / 2);
    // For a 200x100 view with radius 30 the bounds are (70, 20) to (130, 80).
    circleRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    canvas.drawPaint(paint);
    // Corner radii equal to radius on a square of side 2*radius turn the round rect into a circle,
    // and CLEAR makes it transparent through the overlay.
    canvas.drawRoundRect(circleRect, radius, radius, transparentPaint);
  }

}
