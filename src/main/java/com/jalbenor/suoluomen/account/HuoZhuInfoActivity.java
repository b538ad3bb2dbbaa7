/*
 * Shows one user's profile: name, masked phone, company name and address, avatar and licence
 * image. getLayout reads the id and flag extras and prepares the back icon. initView sets up the
 * header and then either finishes at once when id is empty or calls getData. getData fetches
 * user/user_huo for the logged-in user and the given id, fills the text views with "----" for
 * empty or null values, and loads both images through Glide.
 */
package com.jalbenor.suoluomen.account;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.utils.GlideCircleImageView;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.RoundedCornersTransformation;
import com.jalbenor.suoluomen.utils.StringSubUtil;
import com.jalbenor.suoluomen.utils.ToastUtils;

import org.json.JSONObject;

public class HuoZhuInfoActivity extends BaseActivity {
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
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.ll_real_name)
    LinearLayout llRealName;
    @BindView(R.id.tv_company_nme)
    TextView tvCompanyNme;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.iv_zhizhao)
    ImageView ivZhizhao;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_zhizhao)
    LinearLayout llZhizhao;
    /**
     * Back arrow for the title bar. Its bounds are set in getLayout because setCompoundDrawables
     * draws nothing without them.
     */
    private Drawable back;
    private String id;
    private String flag;

    /**
     * Besides returning the layout, this reads the intent extras and the back drawable, which
     * initView uses, so it has to run before initView.
     */
    @Override
    public int getLayout() {
        back = getResources().getDrawable(R.mipmap.back);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        id = getIntent().getStringExtra("id");
        flag = getIntent().getStringExtra("flag");
        return R.layout.activity_huo_zhu_info;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        addView(llNodata);
        // The header view is shown only on API 21 and above and is hidden on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            head.setVisibility(View.VISIBLE);
        } else {
            head.setVisibility(View.GONE);
        }
        // A flag of exactly "10" hides the licence section; any other value, including a missing
        // extra (null), shows it.
        if (TextUtils.equals("10",flag)){
            llZhizhao.setVisibility(View.GONE);
        }else {
            llZhizhao.setVisibility(View.VISIBLE);
        }
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("货主详情");
        // Without an id there is nothing to request, so the screen shows a toast and closes
        // instead of calling getData.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showToast(this, "该货主当前信息不足，暂无法展示");
            finish();
        } else {
            getData();
        }
    }

    /**
     * Bound to tv_back by the view binding; it simply closes the screen.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    private void getData() {
        showLoading(true);
        // Both the logged-in user's id and the requested id go into the query string, so
        // MyApp.model has to be set before this runs.
        String url = MyApp.host + "user/user_huo?user_id=" + MyApp.model.id +
                "&id=" + id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "货主信息",
                new OkNetUtilListener() {

                    @Override
                    public void onSuccess(int code, String rtnMsg) {
                        try {
                            if (code == 1){
                                JSONObject object = new JSONObject(rtnMsg);
                                JSONObject content = object.getJSONObject("content");
                                String name = content.getString("real_name");
                                String phone = content.getString("user_phone");
                                // The company_addr value is shown in tvCompanyAddress and the
                                // company_name value in tvCompanyNme, as the checks below show.
                                final String companyName = content.getString("company_addr");
                                String companyAddress = content.getString("company_name");
                                // Android's JSONObject.getString returns the text "null" for a
                                // JSON null, so both that text and an empty string are shown as
                                // "----".
                                if (TextUtils.isEmpty(name) ||
                                        TextUtils.equals("null", name)) {
                                    tvRealName.setText("----");
                                } else {
                                    tvRealName.setText(name);
                                }
                                if (TextUtils.isEmpty(phone) ||
                                        TextUtils.equals("null", phone)) {
                                    tvPhoneNum.setText("----");
                                } else {
                                    // The phone number goes through StringSubUtil.changStrPass
                                    // before display and is shown after a fixed label.
                                    tvPhoneNum.setText("联系电话：" + StringSubUtil.changStrPass(phone));
                                }

                                if (TextUtils.isEmpty(companyName) ||
                                        TextUtils.equals("null", companyName)) {
                                    tvCompanyAddress.setText("----");
                                } else {
                                    tvCompanyAddress.setText(companyName);
                                }

                                if (TextUtils.isEmpty(companyAddress) ||
                                        TextUtils.equals("null", companyAddress)) {
                                    tvCompanyNme.setText("----");
                                } else {
                                    tvCompanyNme.setText(companyAddress);
                                }

                                String head = content.getString("head_pic");
                                // Only an empty URL skips the load. The avatar is drawn through
                                // GlideCircleImageView, and a failed load falls back to dd_tx.
                                if (!TextUtils.isEmpty(head)){
                                    Glide.with(HuoZhuInfoActivity.this)
                                            .load(head)
                                            .bitmapTransform(new GlideCircleImageView(HuoZhuInfoActivity.this))
                                            .error(R.mipmap.dd_tx)
                                            .into(ivHead);
                                }

                                String zhizhao = content.getString("company_pic");
                                if (!TextUtils.isEmpty(zhizhao)){
                                    // The licence image uses RoundedCornersTransformation built
                                    // with (10, 10) and falls back to wusj on error.
                                    Glide.with(HuoZhuInfoActivity.this)
                                            .load(zhizhao)
                                            .bitmapTransform(new RoundedCornersTransformation(HuoZhuInfoActivity.this,10,10))
                                            .error(R.mipmap.wusj)
                                            .into(ivZhizhao);
                                }

                            }else if (code == 0){
                                // Code 0 shows the empty view with the server's message; any other
                                // code leaves the screen unchanged.
                                showEmpityView(true,rtnMsg);
                            }
                        }catch (Exception e){
                            if (MyApp.showLog)
                                Log.i("dev", "货主信息异常==" + e);
                        }
                    }

                    @Override
                    public void onLoadState(int state, String strError) {
                        // Loading is hidden first. State 4 then shows the error in the empty view,
                        // and state 2 shows loading again.
                        showLoading(false);
                        if (state == 4){
                            showEmpityView(true,strError);
                        }else if (state == 2){
                            showLoading(true);
                        }
                    }
                });
    }
}
