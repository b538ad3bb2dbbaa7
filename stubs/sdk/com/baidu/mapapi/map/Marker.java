// Stand-in for the Baidu Map SDK's Marker: an icon (or animated icons) at a point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Marker extends Overlay {
	private final LatLng position;
	final List<BitmapDescriptor> icons;
	final int period;
	private String title;

	Marker(LatLng position, List<BitmapDescriptor> icons, int period) {
		this.position = position;
		this.icons = icons;
		this.period = period;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
