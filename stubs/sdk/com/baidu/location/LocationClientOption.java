// Stand-in for the Baidu Location SDK's LocationClientOption: what the code asks of a fix.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {Hight_Accuracy}

	int scanSpan;
	boolean needAddress;
	boolean openGps;
	boolean needDescribe;
	boolean needPoiList;

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	/** 0: one fix; 1000 ms or more: a fix every scanSpan ms until stop(). */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationNotify(boolean notify) {
	}

	public void setIsNeedLocationDescribe(boolean needDescribe) {
		this.needDescribe = needDescribe;
	}

	public void setIsNeedLocationPoiList(boolean needPoiList) {
		this.needPoiList = needPoiList;
	}

	public void setIgnoreKillProcess(boolean ignore) {
	}

	public void SetIgnoreCacheException(boolean ignore) {
	}

	public void setEnableSimulateGps(boolean enable) {
	}
}
