// Stand-in for the Baidu Trace SDK's ProcessOption: how a queried track is to be cleaned up (the
// stand-in's tracks are empty, so there is nothing to clean).
package com.baidu.trace.model;

public class ProcessOption {
	public void setNeedDenoise(boolean needDenoise) {
	}

	public void setNeedVacuate(boolean needVacuate) {
	}

	public void setNeedMapMatch(boolean needMapMatch) {
	}

	public void setRadiusThreshold(int radiusThreshold) {
	}

	public void setTransportMode(TransportMode transportMode) {
	}
}
