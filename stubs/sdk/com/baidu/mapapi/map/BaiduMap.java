// Stand-in for the Baidu Map SDK's BaiduMap: records the overlays added and the last map status,
// and has its MapView draw them.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	private final MapView view;
	private final List<Overlay> overlays = new ArrayList<>();
	private MapStatus status;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapType(int mapType) {
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.build();
		overlays.add(overlay);
		view.invalidate();
		return overlay;
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = new MapStatus(update.target);
		view.invalidate();
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}
}
