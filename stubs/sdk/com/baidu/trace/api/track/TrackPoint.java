// Stand-in for the Baidu Trace SDK's TrackPoint: one point of a history track.
package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;

public class TrackPoint {
	private LatLng location;

	public LatLng getLocation() {
		return location;
	}
}
