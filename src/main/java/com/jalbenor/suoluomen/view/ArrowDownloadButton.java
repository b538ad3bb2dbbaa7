package com.jalbenor.suoluomen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round download button: an arrow while idle; once startAnimating has been called, a progress
 * arc with the percentage in the middle. reset goes back to the arrow.
 */
public class ArrowDownloadButton extends View {
    private static final int COLOR_BG = 0xff35c48d;
    private static final int COLOR_TRACK = 0x66ffffff;
    private static final int COLOR_WHITE = 0xffffffff;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private Path arrow = new Path();
    private boolean animating;
    private float progress;

    public ArrowDownloadButton(Context context) {
        super(context);
    }

    public ArrowDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArrowDownloadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnimating() {
        if (!animating) {
            animating = true;
            invalidate();
        }
    }

    /**
     * @param progress 0-100
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void reset() {
        animating = false;
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        float stroke = Math.max(4, Math.min(w, h) / 16);
        float r = Math.min(w, h) / 2 - stroke;
        if (r <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_BG);
        canvas.drawCircle(cx, cy, r, paint);
        if (!animating) {
            arrow.reset();
            arrow.moveTo(cx, cy - r / 2);
            arrow.lineTo(cx, cy + r / 2);
            arrow.moveTo(cx - r / 3, cy + r / 6);
            arrow.lineTo(cx, cy + r / 2);
            arrow.lineTo(cx + r / 3, cy + r / 6);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(COLOR_WHITE);
            canvas.drawPath(arrow, paint);
            return;
        }
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(COLOR_TRACK);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(COLOR_WHITE);
        canvas.drawArc(oval, -90, 360 * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText((int) progress + "%", cx, cy - (fm.ascent + fm.descent) / 2, paint);
    }
}
