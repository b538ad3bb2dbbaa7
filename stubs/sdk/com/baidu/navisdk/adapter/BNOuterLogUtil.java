// Stand-in for the Baidu Navigation SDK's BNOuterLogUtil (switches the SDK's logging).
package com.baidu.navisdk.adapter;

public class BNOuterLogUtil {
	static boolean logOn;

	public static void setLogSwitcher(boolean on) {
		logOn = on;
	}
}
