// Stand-in for com.yanzhenjie:loading 1.0.2's LoadingView (recyclerview-swipe 1.1.4's load-more footer calls
// setCircleColors; 1.0.2 is not served and 1.0.0 lacks that method): a plain ImageView that draws no circles.
package com.yanzhenjie.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadingView extends ImageView {
	public LoadingView(Context context) {
		super(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCircleColors(int r1, int r2, int r3) {
	}
}
