// Stand-in for com.bm.library.PhotoView: an ImageView that, once enable() is called, zooms its
// image (1x to 4x) with a two-finger pinch; a new image shows unzoomed.
package com.bm.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
	private ScaleGestureDetector detector;

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void enable() {
		detector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				float s = Math.max(1f, Math.min(4f, getScaleX() * d.getScaleFactor()));
				setScaleX(s);
				setScaleY(s);
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		setScaleX(1f);
		setScaleY(1f);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (detector != null) {
			detector.onTouchEvent(event);
			if (detector.isInProgress() || event.getPointerCount() > 1) {
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
}
