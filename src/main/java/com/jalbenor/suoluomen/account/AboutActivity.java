/*
 * Shows a green header, the app's label and the installed version name, and the back text closes
 * the screen. getLayout prepares the back arrow, and initView then puts that arrow on tvBack.
 */
package com.jalbenor.suoluomen.account;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.base.BaseActivity;

/**
 * 关于我们: the app's name and installed version.
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    private Drawable back;

    @Override
    public int getLayout() {
        // setCompoundDrawables draws nothing for a drawable without bounds, so the arrow is sized
        // to its own minimum size here. initView uses back, so getLayout must run before it.
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // On API 21 and up the extra head strip is shown in the header green. Below that it is
        // GONE, so it takes no space at all.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setText("关于我们");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        tvName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        // getPackageInfo throws NameNotFoundException for an unknown package. On any failure the
        // version line keeps its layout text and the error is only printed.
        try {
            PackageInfo pkg = getPackageManager().getPackageInfo(getPackageName(), 0);
            tvVersion.setText("当前版本：" + pkg.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
