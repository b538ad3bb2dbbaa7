// Stand-in for youth Banner's Banner: a ViewPager of ImageViews, each filled by the ImageLoader
// the code sets, turning every delay ms while auto-play is on, with dots for CIRCLE_INDICATOR.
package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
	private final ViewPager pager;
	private final List<Object> images = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ImageLoader imageLoader;
	private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
	private boolean autoPlay = true;
	private int delayTime = 2000;

	/**
	 * Auto-play wraps from the last page back to page 0 with an ordinary page change, and touching
	 * the banner does not pause it; youth Banner pads its pages so the loop runs on seamlessly,
	 * and it stops auto-play while the banner is touched.
	 */
	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			if (autoPlay && images.size() > 1) {
				pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
				handler.postDelayed(this, delayTime);
			}
		}
	};

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				invalidate();
			}
		});
	}

	public void setBannerStyle(int bannerStyle) {
		this.bannerStyle = bannerStyle;
	}

	public void setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	/**
	 * A transformer class that cannot be instantiated throws IllegalArgumentException here; youth
	 * Banner catches that exception and only logs it.
	 */
	public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
		try {
			pager.setPageTransformer(true, transformer.newInstance());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public Banner setImages(List<?> images) {
		this.images.clear();
		this.images.addAll(images);
		return this;
	}

	public Banner isAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
		return this;
	}

	public Banner setDelayTime(int delayTime) {
		this.delayTime = delayTime;
		return this;
	}

	public Banner start() {
		if (pager.getAdapter() == null) {
			pager.setAdapter(new ImageAdapter());
		} else {
			pager.getAdapter().notifyDataSetChanged();
		}
		pager.setCurrentItem(0, false);
		handler.removeCallbacks(turn);
		handler.postDelayed(turn, delayTime);
		invalidate();
		return this;
	}

	public void update(List<?> images) {
		setImages(images).start();
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(turn);
		super.onDetachedFromWindow();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int n = images.size();
		if (bannerStyle != BannerConfig.CIRCLE_INDICATOR || n < 2) {
			return;
		}
		float d = getResources().getDisplayMetrics().density;
		float gap = 14 * d, x = (getWidth() - gap * (n - 1)) / 2f, y = getHeight() - 12 * d;
		for (int i = 0; i < n; i++) {
			paint.setColor(i == pager.getCurrentItem() ? 0xffffffff : 0x88ffffff);
			canvas.drawCircle(x + i * gap, y, 4 * d, paint);
		}
	}

	private class ImageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView view = new ImageView(getContext());
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			if (imageLoader != null) {
				imageLoader.displayImage(getContext(), images.get(position), view);
			}
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
