/*
 * On every draw, builds a circle inside the padded content box, clips the canvas to it and lets
 * the ImageView draw inside that clip.
 */
package com.app.femi9.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that draws its image clipped to the largest circle centred in the view.
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * Reused on each draw and reset first, so drawing allocates no new Path.
     */
    private final Path circle = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        circle.reset();
        // A 100 by 80 content box with no padding gives centre (50, 40) and radius 40.
        circle.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // Restoring to the saved count removes the clip, so drawing after the image is not cut to
        // the circle.
        int save = canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
