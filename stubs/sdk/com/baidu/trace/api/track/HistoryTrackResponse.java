// Stand-in for the Baidu Trace SDK's HistoryTrackResponse: status 0 and the points found.
package com.baidu.trace.api.track;

import java.util.ArrayList;
import java.util.List;

public class HistoryTrackResponse {
	private final List<TrackPoint> trackPoints = new ArrayList<>();

	public int getStatus() {
		return 0;
	}

	public int getTotal() {
		return trackPoints.size();
	}

	public List<TrackPoint> getTrackPoints() {
		return trackPoints;
	}

	@Override
	public String toString() {
		return "HistoryTrackResponse [status=0, total=" + trackPoints.size() + "]";
	}
}
