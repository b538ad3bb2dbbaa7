// Stand-in for com.bm.library.Info (PhotoView's saved image position; the code only declares one).
package com.bm.library;

public class Info {
}
