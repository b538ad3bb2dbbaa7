/*
 * Loads a goods item's description into a WebView. The id is read from the fragment arguments in
 * getLayout, and initView binds the views, registers llNodata and starts the request. The
 * goods/goodsdetail response's HTML goes to RegisterXieYiActivity.setWebData. Server and network
 * errors show the empty view with their message.
 */
package com.jalbenor.suoluomen.market;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.main.RegisterXieYiActivity;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;

import org.json.JSONObject;

/**
 * 详情 tab of the goods "id" (from the arguments): the goods' description page.
 */
public class DeticalFragment extends BaseFragment {

    /**
     * Set in initView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private String id;

    @Override
    public int getLayout() {
        // getArguments() is null when the fragment was created without a Bundle, which makes this
        // line throw.
        id = getArguments().getString("id");
        return R.layout.fragment_shangpin_detical;
    }

    @Override
    public void initView(View view) {
        // Binds against the inflated view passed in, not the activity, so only this fragment's
        // layout is searched.
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released with the view rather than with the fragment, since a fragment can outlive its
        // view.
        unbinder.unbind();
    }

    private void getData() {
        String url = MyApp.host + "goods/goodsdetail?user_id=" + MyApp.model.id + "&pro_id=" + id;
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(url, "商品详情页", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    // Code 1 reads the HTML from content.goods.content. A missing content or goods
                    // object throws JSONException, which is caught below.
                    if (code == 1) {
                        JSONObject bean = new JSONObject(rtnMsg).getJSONObject("content").getJSONObject("goods");
                        String content = bean.optString("content");
                        RegisterXieYiActivity.setWebData(txtNull(content, ""), web);
                    } else if (code == 0) {
                        // Unlike the toast-based activities, errors here replace the page with the
                        // empty view and its message.
                        showEmpityView(true, rtnMsg);
                    }
                } catch (Exception e) {
                    // Parse errors are only logged when MyApp.showLog is set, and the WebView
                    // stays blank.
                    if (MyApp.showLog) Log.i("sun", "商品详情页==" + e);
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // The loader is hidden first on every state. State 2 reshows it, state 4 shows
                // strError in the empty view, and other states leave it hidden.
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
