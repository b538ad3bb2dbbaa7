// Stand-in for the Baidu Location SDK's LocationClient: takes the device's last known fix from
// Android's LocationManager (GPS, then network provider; a Robolectric test sets it with
// shadowOf(locationManager).setLastKnownLocation), finds the place names for it through the
// android.location.Geocoder that SDKInitializer shares, and gives the BDLocation to the registered
// listeners on the main thread. No fix: TypeCriteriaException with the SDK's 4.9E-324 coordinates.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
	private final Context context;
	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable locate = new Runnable() {
		@Override
		public void run() {
			final LocationClientOption o = option;
			final Location fix = lastKnown(o);
			new Thread(new Runnable() {
				@Override
				public void run() {
					final BDLocation loc = toBDLocation(fix, o);
					main.post(new Runnable() {
						@Override
						public void run() {
							if (!started) {
								return;
							}
							for (BDLocationListener l : new ArrayList<>(listeners)) {
								l.onReceiveLocation(loc);
							}
							if (started && o.scanSpan >= 1000) {
								main.postDelayed(locate, o.scanSpan);
							}
						}
					});
				}
			}).start();
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			main.post(locate);
		}
	}

	public void stop() {
		started = false;
		main.removeCallbacks(locate);
	}

	private Location lastKnown(LocationClientOption o) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			Location gps = o.openGps ? lm.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
			return gps != null ? gps : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} catch (SecurityException | IllegalArgumentException e) {
			return null;
		}
	}

	private BDLocation toBDLocation(Location fix, LocationClientOption o) {
		BDLocation loc = new BDLocation();
		loc.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(fix != null ? fix.getTime() : System.currentTimeMillis()));
		if (fix == null) {
			return loc;
		}
		loc.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
		// Coordinates pass straight through from Android's Location, which reports WGS84. The SDK
		// instead converts to the coordinate type given by setCoorType (gcj02 or bd09ll). This
		// stub ignores that setting, so the points it gives differ from what the SDK would report.
		loc.latitude = fix.getLatitude();
		loc.longitude = fix.getLongitude();
		loc.radius = fix.getAccuracy();
		loc.speed = fix.getSpeed() * 3.6f;
		loc.altitude = fix.getAltitude();
		loc.direction = fix.getBearing();
		if (!o.needAddress && !o.needDescribe && !o.needPoiList) {
			return loc;
		}
		List<Address> found;
		try {
			found = SDKInitializer.geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 5);
		} catch (Exception e) {
			found = null;
		}
		if (found == null || found.isEmpty()) {
			return loc;
		}
		Address a = found.get(0);
		if (o.needAddress) {
			loc.city = a.getLocality();
			loc.district = a.getSubLocality();
			StringBuilder sb = new StringBuilder();
			for (String part : new String[]{a.getAdminArea(), a.getLocality(), a.getSubLocality(), a.getThoroughfare(), a.getSubThoroughfare()}) {
				if (part != null) {
					sb.append(part);
				}
			}
			loc.addrStr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : sb.toString();
		}
		if (o.needDescribe && a.getFeatureName() != null) {
			loc.locationDescribe = "在" + a.getFeatureName() + "附近";
		}
		if (o.needPoiList) {
			loc.poiList = new ArrayList<>();
			for (int i = 0; i < found.size(); i++) {
				if (found.get(i).getFeatureName() != null) {
					// The SDK fills its POI list and ranks from its own search service. Here each
					// Geocoder address that has a feature name becomes a Poi whose id is its index
					// and whose rank falls with that index: with 4 addresses the ranks are 1.0,
					// 0.75, 0.5 and 0.25.
					loc.poiList.add(new Poi(String.valueOf(i), found.get(i).getFeatureName(), 1.0 - i / (double) found.size()));
				}
			}
		}
		return loc;
	}
}
