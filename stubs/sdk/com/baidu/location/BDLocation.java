// Stand-in for the Baidu Location SDK's BDLocation: a fix and the place names found for it.
package com.baidu.location;

import java.util.List;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkException = 63;
	public static final int TypeOffLineLocation = 66;
	public static final int TypeNetWorkLocation = 161;
	public static final int TypeServerError = 167;

	int locType = TypeCriteriaException;
	String time;
	double latitude = Double.MIN_VALUE;
	double longitude = Double.MIN_VALUE;
	float radius;
	float speed;
	double altitude;
	float direction;
	String city;
	String district;
	String addrStr;
	String locationDescribe;
	List<Poi> poiList;

	public int getLocType() {
		return locType;
	}

	public String getTime() {
		return time;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public float getSpeed() {
		return speed;
	}

	/** The stand-in has no satellite count: -1, as the SDK gives when it is unknown. */
	public int getSatelliteNumber() {
		return -1;
	}

	public double getAltitude() {
		return altitude;
	}

	public float getDirection() {
		return direction;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddrStr() {
		return addrStr;
	}

	/** The stand-in knows no network operator: 0, the SDK's "unknown". */
	public int getOperators() {
		return 0;
	}

	public String getLocationDescribe() {
		return locationDescribe;
	}

	public List<Poi> getPoiList() {
		return poiList;
	}
}
