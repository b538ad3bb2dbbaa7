/*
 * Shows one product's detail page: the product id comes from the fragment arguments, a GET request
 * fetches the detail, and the reply fills an image banner, a list of spec lines and the name,
 * price, stock and sales texts. getLayout stores the id, and initView binds the views and starts
 * the first load, so initView relies on getLayout having run first. setNet repeats the same load
 * for callers outside the fragment, and each reload replaces the banner images and spec lines
 * rather than adding to them.
 */
package com.jalbenor.suoluomen.market;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.utils.GlideImageLoader;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShangPinFragment extends BaseFragment {


    /**
     * Holds the binding returned by ButterKnife.bind in initView; onDestroyView releases it, after
     * which the bound view fields are null.
     */
    Unbinder unbinder;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.tv_xiaoliang)
    TextView tvXiaoliang;
    @BindView(R.id.tv_kucun)
    TextView tvKucun;
    @BindView(R.id.tv_yunfei)
    TextView tvYunfei;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    /**
     * Product id read from the "id" argument; it is sent as pro_id on every load.
     */
    private String id;
    /**
     * Image URLs for the banner; the loader clears it and refills it from more_img only when that
     * array is non-empty.
     */
    private List<String> list = new ArrayList<>();

    @Override
    public int getLayout() {

        // The arguments bundle must be set before the layout is requested, since getString is
        // called on it without a check.
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        return R.layout.fragment_shang_pin;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        list.add("http://img4.imgtn.bdimg.com/it/u=2699549479,909743019&fm=27&gp=0.jpg");
        list.add("http://img4.imgtn.bdimg.com/it/u=2505966833,232132403&fm=27&gp=0.jpg");
        list.add("http://img3.imgtn.bdimg.com/it/u=1280195666,3182138045&fm=27&gp=0.jpg");
        getData(id);

    }

    /**
     * Public reload entry point; the hosting activity calls it after an order screen returns.
     */
    public void setNet() {
        getData(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initData() {
        // The banner's tag works as a one-time flag: the first call sets the style, image loader
        // and animation and starts playback, then sets the tag to 1, and later calls only swap the
        // images through update.
        if (banner.getTag() == null) {//set data once

            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            banner.setImageLoader(new GlideImageLoader());
            banner.setBannerAnimation(Transformer.DepthPage);
            // Auto-play with a 4000 ms delay, so each image stays for four seconds before the
            // next.
            banner.setImages(list)
                    .isAutoPlay(true)
                    .setDelayTime(4000)                      //设置轮播时间
                    .start();
            banner.setTag(1);
        } else {
            banner.update(list);
        }
    }

    /**
     * Loading is shown before the request, and onLoadState hides it again. On code 1 the "content"
     * object is parsed into banner, specs and text fields, and on code 0 the reply text is shown
     * in the empty view.
     */
    private void getData(String id) {
        showLoading(true);
        // The ids are joined into the query string as they are, with no encoding.
        String url = MyApp.host + "goods/goodsdetail?user_id=" + MyApp.model.id + "&pro_id=" + id;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "商品详情", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        JSONArray js = obj.getJSONArray("more_img");
                        // An empty more_img leaves both the list and the banner as they were after
                        // the last load.
                        if (js.length() > 0) {
                            list.clear();
                            for (int i = 0; i < js.length(); i++) {
                                String ss = js.getString(i);
                                list.add(ss);
                            }
                            initData();
                        }
                        JSONArray specs = obj.getJSONArray("gui");
                        if (specs.length() > 0) {
                            // Old spec views are removed first, so a reload through setNet does
                            // not show each spec twice.
                            llInfo.removeAllViews();
                            for (int k = 0; k < specs.length(); k++) {
                                TextView tv = new TextView(getActivity());
                                String spec = specs.getString(k);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // setMargins takes pixels, so each spec line gets 10 px on every
                                // side whatever the screen density.
                                layoutParams.setMargins(10, 10, 10, 10);
                                tv.setLayoutParams(layoutParams);
                                tv.setText(spec);
                                llInfo.addView(tv);
                            }
                        } else {
                            // With no specs the whole block is hidden.
                            llInfo.setVisibility(View.GONE);
                        }

                        // Only name, price, stock and sales are filled here; tvYunfei and
                        // tvAddress keep whatever the layout gives them.
                        JSONObject bean = obj.getJSONObject("goods");
                        tvName.setText(bean.getString("pro_name"));
                        tvJifen.setText(bean.getString("price"));
                        tvKucun.setText("库存：" + bean.getString("kucun") + "件");
                        tvXiaoliang.setText("销量：" + bean.getString("sales") + "件");
                    } else if (code == 0) {
                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) Log.i("sun", "商品详情==" + e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Loading is hidden on every state change. State 2 turns it back on, and state 4
                // shows the empty view with the error text.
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
