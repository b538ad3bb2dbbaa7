// Stand-in for com.lzy.widget.PullZoomView: a ScrollView whose header (the view tagged "header",
// else the first view of its content) stretches when pulled down at the top and springs back on
// release over zoomTime ms; with parallax the header scrolls at half speed.
package com.lzy.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullZoomView extends ScrollView {
	public abstract static class OnScrollListener {
		public void onScroll(int l, int t, int oldl, int oldt) {
		}
	}

	public abstract static class OnPullZoomListener {
		public void onPullZoom(int originHeight, int currentHeight) {
		}

		public void onZoomFinish() {
		}
	}

	private boolean isParallax = true;
	private boolean isZoomEnable = true;
	private float sensitive = 1.5f;
	private int zoomTime = 500;
	private OnScrollListener onScrollListener;
	private OnPullZoomListener onPullZoomListener;
	private int originHeight;
	private int currentHeight;
	private float startY = -1;

	public PullZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIsParallax(boolean isParallax) {
		this.isParallax = isParallax;
	}

	public void setIsZoomEnable(boolean isZoomEnable) {
		this.isZoomEnable = isZoomEnable;
	}

	public void setSensitive(float sensitive) {
		this.sensitive = sensitive;
	}

	public void setZoomTime(int zoomTime) {
		this.zoomTime = zoomTime;
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	public void setOnPullZoomListener(OnPullZoomListener onPullZoomListener) {
		this.onPullZoomListener = onPullZoomListener;
	}

	private View header() {
		View header = findViewWithTag("header");
		if (header == null && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup && ((ViewGroup) getChildAt(0)).getChildCount() > 0) {
			header = ((ViewGroup) getChildAt(0)).getChildAt(0);
		}
		return header;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View header = header();
		if (isZoomEnable && header != null) {
			switch (ev.getActionMasked()) {
				case MotionEvent.ACTION_MOVE:
					if (getScrollY() > 0) {
						startY = -1;
						break;
					}
					if (startY < 0) {
						startY = ev.getY();
						if (currentHeight <= originHeight) {
							originHeight = currentHeight = header.getHeight();
						}
					}
					int h = originHeight + (int) ((ev.getY() - startY) / sensitive);
					if (h > originHeight || currentHeight > originHeight) {
						setHeaderHeight(header, Math.max(h, originHeight));
						return true;
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					startY = -1;
					if (currentHeight > originHeight) {
						zoomBack(header);
					}
					break;
			}
		}
		return super.onTouchEvent(ev);
	}

	private void setHeaderHeight(View header, int height) {
		ViewGroup.LayoutParams lp = header.getLayoutParams();
		lp.height = height;
		header.setLayoutParams(lp);
		currentHeight = height;
		if (onPullZoomListener != null) {
			onPullZoomListener.onPullZoom(originHeight, height);
		}
	}

	private void zoomBack(final View header) {
		ValueAnimator animator = ValueAnimator.ofInt(currentHeight, originHeight).setDuration(zoomTime);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setHeaderHeight(header, (Integer) animation.getAnimatedValue());
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (onPullZoomListener != null) {
					onPullZoomListener.onZoomFinish();
				}
			}
		});
		animator.start();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		View header = header();
		if (isParallax && header != null) {
			header.setTranslationY(Math.max(0, t) / 2f);
		}
		if (onScrollListener != null) {
			onScrollListener.onScroll(l, t, oldl, oldt);
		}
	}
}
