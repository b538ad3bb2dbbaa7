// Stand-in for the Baidu Navigation SDK's BNOuterLogUtil (switches the SDK's logging; the stand-in has none).
package com.baidu.navisdk.adapter;

public class BNOuterLogUtil {
	public static void setLogSwitcher(boolean on) {
	}
}
