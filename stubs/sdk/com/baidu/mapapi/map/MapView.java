// Stand-in for the Baidu Map SDK's MapView: a plain View (no map tiles) that draws its BaiduMap's
// polylines and markers around the map status's centre, scaled so that all of them fit.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xffefebe3);
		List<LatLng> all = new ArrayList<>();
		for (Overlay o : map.getOverlays()) {
			if (o instanceof Marker) {
				all.add(((Marker) o).getPosition());
			} else {
				all.addAll(((Polyline) o).getPoints());
			}
		}
		LatLng c = map.getMapStatus() != null ? map.getMapStatus().target : all.isEmpty() ? null : all.get(0);
		if (c == null) {
			return;
		}
		double span = 1e-4;
		for (LatLng p : all) {
			span = Math.max(span, Math.max(Math.abs(p.latitude - c.latitude), Math.abs(p.longitude - c.longitude)));
		}
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// The SDK's map uses a Mercator projection and a zoom level. This stub instead draws
		// degrees as flat pixels at one scale that fits the farthest point: in a 400×300 view with
		// points 0.01° from the centre, (150 - 48) / 0.01 gives 10200 px per degree.
		double scale = Math.max(1, Math.min(cx, cy) - 48) / span;
		boolean animated = false;
		for (Overlay o : map.getOverlays()) {
			if (o instanceof Polyline) {
				Polyline line = (Polyline) o;
				paint.setColor(line.color);
				paint.setStrokeWidth(line.width);
				LatLng prev = null;
				for (LatLng p : line.getPoints()) {
					if (prev != null) {
						canvas.drawLine(x(prev, c, cx, scale), y(prev, c, cy, scale), x(p, c, cx, scale), y(p, c, cy, scale), paint);
					}
					prev = p;
				}
			}
		}
		for (Overlay o : map.getOverlays()) {
			if (o instanceof Marker && !((Marker) o).icons.isEmpty()) {
				Marker m = (Marker) o;
				int frame = 0;
				if (m.icons.size() > 1) {
					frame = (int) (SystemClock.uptimeMillis() / (m.period * 16L + 1) % m.icons.size());
					animated = true;
				}
				Bitmap b = m.icons.get(frame).bitmap(getResources());
				if (b != null) {
					canvas.drawBitmap(b, x(m.getPosition(), c, cx, scale) - b.getWidth() / 2f, y(m.getPosition(), c, cy, scale) - b.getHeight(), null);
				}
			}
		}
		if (animated) {
			postInvalidateDelayed(320);
		}
	}

	private static float x(LatLng p, LatLng c, float cx, double scale) {
		return (float) (cx + (p.longitude - c.longitude) * scale);
	}

	private static float y(LatLng p, LatLng c, float cy, double scale) {
		return (float) (cy - (p.latitude - c.latitude) * scale);
	}
}
