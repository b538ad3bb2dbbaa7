// Stand-in for the Baidu Map SDK's GeoCoder: hands the lookup on to android.location.Geocoder (the
// one SDKInitializer shares) on a worker thread, and gives the result to the listener on the main
// thread. Of the addresses returned, the first whose address line the asked text contains wins,
// else the first one.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class GeoCoder {
	private final Geocoder geocoder = SDKInitializer.geocoder(null);
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		// City and address are joined into one query for Android's Geocoder, whereas the SDK takes
		// the city as a separate search scope. The true returned below only means the worker
		// thread started, and any failure arrives later in result.error.
		final String text = option.city + option.address;
		final OnGetGeoCoderResultListener l = listener;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final GeoCodeResult result = new GeoCodeResult();
				try {
					Address found = null;
					for (Address a : lookup(text)) {
						if (!a.hasLatitude() || !a.hasLongitude()) {
							continue;
						}
						if (a.getMaxAddressLineIndex() >= 0 && text.contains(a.getAddressLine(0))) {
							found = a;
							break;
						}
						if (found == null) {
							found = a;
						}
					}
					if (found == null) {
						result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
					} else {
						// The point is the Geocoder's WGS84 coordinate as given, not the bd09ll
						// coordinate that the SDK's GeoCodeResult holds.
						result.location = new LatLng(found.getLatitude(), found.getLongitude());
					}
				} catch (IOException e) {
					result.error = SearchResult.ERRORNO.NETWORK_ERROR;
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (l != null) {
							l.onGetGeoCodeResult(result);
						}
					}
				});
			}
		}).start();
		return true;
	}

	private List<Address> lookup(String text) throws IOException {
		if (Build.VERSION.SDK_INT < 33) {
			List<Address> list = geocoder.getFromLocationName(text, 5);
			return list == null ? new ArrayList<Address>() : list;
		}
		final List<Address> out = new ArrayList<>();
		final String[] error = new String[1];
		final CountDownLatch done = new CountDownLatch(1);
		geocoder.getFromLocationName(text, 5, new Geocoder.GeocodeListener() {
			@Override
			public void onGeocode(List<Address> addresses) {
				out.addAll(addresses);
				done.countDown();
			}

			@Override
			public void onError(String message) {
				error[0] = message == null ? "geocoding failed" : message;
				done.countDown();
			}
		});
		try {
			if (!done.await(30, TimeUnit.SECONDS)) {
				throw new IOException("geocoding timed out");
			}
		} catch (InterruptedException e) {
			throw new IOException(e);
		}
		if (error[0] != null) {
			throw new IOException(error[0]);
		}
		return out;
	}

	public void destroy() {
	}
}
