/*
 * Finds PhotoViewActivity's pv_photo, casts it to PhotoView and sends its clicks through a
 * debouncing listener to onViewClicked. unbind clears both the field and the listener.
 */
package com.jalbenor.suoluomen.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.jalbenor.suoluomen.R;

/**
 * Binds PhotoViewActivity's picture; a tap on it goes to onViewClicked.
 */
public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  /**
   * The raw view is kept so that unbind can remove the click listener after target.pvPhoto has
   * been nulled.
   */
  private View pvPhotoView;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pv_photo, "field 'pvPhoto' and method 'onViewClicked'");
    target.pvPhoto = Utils.castView(view, R.id.pv_photo, "field 'pvPhoto'", PhotoView.class);
    pvPhotoView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvPhoto = null;

    pvPhotoView.setOnClickListener(null);
    pvPhotoView = null;
  }
}
