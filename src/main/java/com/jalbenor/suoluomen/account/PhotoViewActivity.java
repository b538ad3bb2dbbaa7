package com.jalbenor.suoluomen.account;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.base.BaseActivity;

/**
 * Shows the picture at extra "url" (a local path or a web address) full screen, zoomable; a tap
 * closes it.
 */
public class PhotoViewActivity extends BaseActivity {
    @BindView(R.id.pv_photo)
    PhotoView pvPhoto;
    private String url;

    @Override
    public int getLayout() {
        url = getIntent().getStringExtra("url");
        return R.layout.activity_photo_view;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        pvPhoto.enable();
        Glide.with(this).load(url).into(pvPhoto);
    }

    @OnClick(R.id.pv_photo)
    public void onViewClicked() {
        finish();
    }
}
