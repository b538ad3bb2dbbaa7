// Stand-in for the Baidu Map SDK's SDKInitializer: keeps the application context, and the one
// android.location.Geocoder that the geocoding and location stand-ins share (a test registers
// addresses on it: shadowOf(SDKInitializer.geocoder(app)).setFromLocation(...)).
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

public class SDKInitializer {
	private static Context context;
	private static Geocoder geocoder;
	private static Context geocoderContext;

	public static void initialize(Context c) {
		context = c.getApplicationContext();
	}

	/** The shared Geocoder of c's application (of the initialized one when c is null). */
	public static synchronized Geocoder geocoder(Context c) {
		Context app = c != null ? c.getApplicationContext() : context;
		if (app == null) {
			throw new IllegalStateException("SDKInitializer.initialize(Context) has not been called");
		}
		if (geocoder == null || geocoderContext != app) {
			geocoder = new Geocoder(app);
			geocoderContext = app;
		}
		return geocoder;
	}
}
