// Stand-in for youth Banner's ImageLoader: the app's subclass puts one banner image (path) into
// the ImageView the Banner gives it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
	public abstract void displayImage(Context context, Object path, ImageView imageView);
}
