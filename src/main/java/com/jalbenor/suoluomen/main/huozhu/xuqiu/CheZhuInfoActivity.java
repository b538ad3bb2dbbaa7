/*
 * Shows the page titled 车主详情 for the id passed in the intent. getLayout prepares the back arrow
 * and reads the id. initView sets up the title bar, then either closes at once when the id is
 * empty or calls getData. getData fetches the record and fills five text views and four pictures
 * from the reply in a single pass.
 */
package com.jalbenor.suoluomen.main.huozhu.xuqiu;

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

public class CheZhuInfoActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.head)
    View head;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.ll_real_name)
    LinearLayout llRealName;
    @BindView(R.id.tv_che_long)
    TextView tvCheLong;
    @BindView(R.id.tv_che_type)
    TextView tvCheType;
    @BindView(R.id.tv_che_num)
    TextView tvCheNum;
    @BindView(R.id.iv_zhengjianzhao)
    ImageView ivZhengjianzhao;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.iv_zhengjianzhao1)
    ImageView ivZhengjianzhao1;
    @BindView(R.id.iv_zhengjianzhao2)
    ImageView ivZhengjianzhao2;
    private Drawable back;
    private String id;

    @Override
    public int getLayout() {
        back = getResources().getDrawable(R.mipmap.back);
        // setCompoundDrawables draws only within explicit bounds, so the drawable is given its
        // minimum size here before initView attaches it.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        // A missing extra leaves id null, and initView treats null the same as an empty id.
        id = getIntent().getStringExtra("id");
        return R.layout.activity_che_zhu_info;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // The head view is shown only on Lollipop and later and is hidden on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            head.setVisibility(View.VISIBLE);
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setCompoundDrawables(back, null, null, null);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("车主详情");
        // Without an id no request is made; the page shows a toast and closes.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showToast(CheZhuInfoActivity.this, "该车主当前信息不足，暂无法展示");
            finish();
        } else {
            getData();
        }
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    private void getData() {
        showLoading(true);
        // The query string is built by plain concatenation of MyApp.model.id and the intent id.
        String url = MyApp.host + "huo/user_yun?user_id=" + MyApp.model.id + "&id=" + id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(url, "货主信息", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        // All five text keys are read before any view changes. If one key is
                        // missing, getString throws, the catch below logs it, and none of the text
                        // views or pictures are filled.
                        String name = obj.getString("real_name");
                        String phone = obj.getString("user_phone");
                        String chelong = obj.getString("che_long");
                        String chexing = obj.getString("che_type");
                        String chepai = obj.getString("che_num");
                        // Each text field shows ---- when its value is empty or the literal text
                        // "null", which is what getString returns for a JSON null.
                        if (TextUtils.isEmpty(name) || TextUtils.equals("null", name)) {
                            tvRealName.setText("----");
                        } else {
                            tvRealName.setText(name);
                        }
                        if (TextUtils.isEmpty(phone) || TextUtils.equals("null", phone)) {
                            tvPhoneNum.setText("----");
                        } else {
                            // The phone is shown after the 手机号： prefix, once it has passed through
                            // StringSubUtil.changStrPass.
                            tvPhoneNum.setText("手机号：" + StringSubUtil.changStrPass(phone));
                        }
                        if (TextUtils.isEmpty(chelong) || TextUtils.equals("null", chelong)) {
                            tvCheLong.setText("----");
                        } else {
                            tvCheLong.setText(chelong);
                        }
                        if (TextUtils.isEmpty(chexing) || TextUtils.equals("null", chexing)) {
                            tvCheType.setText("----");
                        } else {
                            tvCheType.setText(chexing);
                        }
                        if (TextUtils.isEmpty(chepai) || TextUtils.equals("null", chepai)) {
                            tvCheNum.setText("----");
                        } else {
                            tvCheNum.setText(chepai);
                        }
                        // Each picture loads whenever its URL is non-empty. The avatar goes
                        // through GlideCircleImageView and the others get rounded corners. A
                        // failed load shows the given error image.
                        String head = obj.getString("head_pic");
                        if (!TextUtils.isEmpty(head)) {
                            Glide.with(CheZhuInfoActivity.this).load(head).bitmapTransform(new GlideCircleImageView(CheZhuInfoActivity.this)).error(R.mipmap.chez_tx).into(ivHead);
                        }
                        String jia = obj.getString("jia_zpic");
                        if (!TextUtils.isEmpty(jia)) {
                            Glide.with(CheZhuInfoActivity.this).load(jia).bitmapTransform(new RoundedCornersTransformation(CheZhuInfoActivity.this, 10, 10)).error(R.mipmap.wusj).into(ivZhengjianzhao);
                        }
                        String xing = obj.getString("che_zpic");
                        if (!TextUtils.isEmpty(xing)) {
                            Glide.with(CheZhuInfoActivity.this).load(xing).bitmapTransform(new RoundedCornersTransformation(CheZhuInfoActivity.this, 10, 10)).error(R.mipmap.wusj).into(ivZhengjianzhao1);
                        }
                        String ce = obj.getString("che_cpic");
                        if (!TextUtils.isEmpty(ce)) {
                            Glide.with(CheZhuInfoActivity.this).load(ce).bitmapTransform(new RoundedCornersTransformation(CheZhuInfoActivity.this, 10, 10)).error(R.mipmap.wusj).into(ivZhengjianzhao2);
                        }
                    } else if (code == 0) {
                        // Code 0 puts the reply text in the empty view, and other codes change
                        // nothing.
                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) {
                        Log.i("sun", "货主信息异常==" + e);
                    }
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Hides the loading indicator first. State 4 then shows the empty view with the
                // error text, and state 2 shows loading again.
                showLoading(false);
                if (state == 4) {
                    showEmpityView(true, strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }
}
