/*
 * Shows a screen with a header whose back label closes the activity. onCreate inflates the layout
 * and binds the fields through ButterKnife before it styles the header, because the bound fields
 * are null until ButterKnife.bind runs.
 */
package com.jalbenor.suoluomen.renzheng;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalbenor.suoluomen.R;

public class RenZhengZhongActivity extends Activity  {
    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    private Drawable back;
    @BindView(R.id.tv_sheheing)
    TextView tvSheheing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_zheng_zhong);
        ButterKnife.bind(this);
        // The head view is shown only on Lollipop (API 21) and newer; on older versions it is
        // removed from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            head.setVisibility(View.VISIBLE);
        } else {
            head.setVisibility(View.GONE);
        }

        back = getResources().getDrawable(R.mipmap.back);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; with empty bounds the icon would draw at zero size.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        tvBack.setCompoundDrawables(back, null, null, null); //设置左图标
        tvTitle.setTextColor(getResources().getColor(R.color.white));

        tvTitle.setText("信息认证");
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
