/*
 * Shows the two weigh-ticket pictures of one cargo order and lets the user decide on each one.
 * getLayout reads the order model from the fragment arguments and builds a reusable dialog for
 * viewing a picture large. initView binds the views, fills the list with the model's jiePic and
 * xiePic, and makes a row tap open a full-size PhotoView. Each row's two buttons first check the
 * order's current status in show or showZhuang. Only then is the decision posted with postCon or
 * postZhuang, and either one finishes the host activity when the server reports success.
 */
package com.jalbenor.suoluomen.main.huozhu.xuqiu;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.bean.HuoWuModel;
import com.jalbenor.suoluomen.utils.DensityUtils;
import com.jalbenor.suoluomen.utils.LogUtil;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.RoundedCornersTransformation;
import com.jalbenor.suoluomen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BangDanFragment extends BaseFragment {

    @BindView(R.id.lv_pic)
    ListView lvPic;
    Unbinder unbinder;
    @BindView(R.id.pv_bangdan)
    PhotoView pvBangdan;

    private HuoWuModel model;
    /**
     * After getData this holds exactly two URLs, with jiePic at index 0 and xiePic at index 1. The
     * row labels and the button logic in getView depend on that order.
     */
    private List<String> list = new ArrayList<>();
    private MyAdapter adapter;
    private View bigPic;
    private ImageView webPic;
    private RelativeLayout rlClose;
    private Dialog picDialog;
    private Info info;

    /**
     * Besides returning the layout, this sets model and creates picDialog. getData, show,
     * showZhuang and the posts all read model, and the row click handler uses picDialog.
     */
    @Override
    public int getLayout() {
        model = (HuoWuModel) getArguments().getSerializable(
                "model");
        initDialog();
        return R.layout.fragment_bang_dan;
    }

    private void initDialog() {
        bigPic = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_big_pic, null);
        webPic = bigPic.findViewById(R.id.web_pic);
        rlClose = bigPic.findViewById(R.id.rl_close);
        picDialog = new Dialog(getActivity(), R.style.setpicture_dailog_style);
        picDialog.setContentView(bigPic);

        // Touches outside the dialog do not close it. Tapping rlClose dismisses it, and the same
        // dialog is shown again on the next picture tap.
        picDialog.setCanceledOnTouchOutside(false);
        rlClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                picDialog.dismiss();
            }
        });

        // Makes the dialog content as wide as the screen and as tall as that width plus
        // DensityUtils.dip2px(getActivity(), 40). For example, on a 1080-pixel-wide screen where
        // that call returns 120, the content is 1080 by 1200 pixels.
        ViewGroup.LayoutParams layoutParams = bigPic.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().widthPixels
                + DensityUtils.dip2px(getActivity(), 40);
        bigPic.setLayoutParams(layoutParams);

        picDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);


    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        pvBangdan.enable();
        // Tapping the full-size photo hides it again so the list is back in view.
        pvBangdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvBangdan.setVisibility(View.GONE);
            }
        });
        adapter = new MyAdapter();
        lvPic.setAdapter(adapter);
        getData();
        // A row tap makes the full-size PhotoView visible and loads the URL stored in list at that
        // position.
        lvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pvBangdan.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(list.get(position)).into(pvBangdan);
            }
        });
    }


    /**
     * Adds the two URLs in a fixed order and refreshes the list. A null field is added unchanged;
     * getView then starts no load for it, and the buttons treat it as no ticket.
     */
    private void getData() {
        list.add(model.jiePic);
        list.add(model.xiePic);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Posts the decision that show checked. order_status is ss, either 5 or 6, and the user id
     * from MyApp.model and the order id are sent with it.
     */
    private void postCon(String ss) {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyApp.model.id);
        map.put("id", model.id);
        map.put("order_status", ss);
        String url = MyApp.host + "huo/huo_shouhuo";
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okPost(url, map, "货主磅单审核", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    // Code 1 shows content.message from the JSON body and closes the host
                    // activity. Code 0 shows the raw body text, and any other code has no visible
                    // effect. A parse failure is only logged, and only when MyApp.showLog is set.
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        ToastUtils.showToast(getActivity(), obj.getString("message"));
                        getActivity().finish();
                    } else if (code == 0) {
                        ToastUtils.showToast(getActivity(), rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) {
                        Log.i("sun", "货主磅单审核异常==" + e);
                    }
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Hides the loading indicator first. State 4 then shows the empty view with the
                // error text, state 2 shows loading again, and any other state leaves it hidden.
                showLoading(false);
                if (state == 4) {
                    showEmpityView(true, strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }

    /**
     * Rows come straight from list. getItem and getItemId return no data, so every click handler
     * indexes list by position.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A recycled row brings its ViewHolder back through the tag, so only new rows are
            // inflated and bound.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_picture, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            final String pp = list.get(position);
            // A load starts only for a non-empty URL that is not the text "null"; in any other
            // case no load is started.
            if (!TextUtils.isEmpty(pp) && !TextUtils.equals("null", pp)) {
                Glide.with(getActivity()).load(pp).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).error(R.mipmap.wusj).into(vh.pvPic);
            }
            // Row 0 gets the 装货磅单 (loading ticket) label and every other row gets 卸货磅单 (unloading
            // ticket), matching the order in which getData adds the URLs.
            if (position == 0) {
                vh.tvTt.setText("装货磅单");
            } else {
                vh.tvTt.setText("卸货磅单");
            }
            // The listeners are set again on every bind, so a recycled row acts on the position
            // and URL captured for its current content.
            vh.pvPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.i("图片链接==" + pp);
                    // An empty URL, or one equal to MyApp.host1, counts as no picture and only
                    // shows a toast. Any other URL opens the shared dialog and loads into webPic.
                    if (TextUtils.isEmpty(pp) || TextUtils.equals(MyApp.host1, pp)) {
                        ToastUtils.showToast(getActivity(), "当前暂无图片");
                        return;
                    }
                    picDialog.show();
                    Glide.with(getActivity()).load(pp).into(webPic);
                }
            });
            // A ticket whose URL is empty, the text "null" or equal to MyApp.host1 is refused with
            // a toast. Otherwise row 1 passes 5 to show and row 0 passes 3 to showZhuang.
            vh.tvJujue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 1) {
                        if (TextUtils.isEmpty(pp) || TextUtils.equals("null", pp)|| TextUtils.equals(MyApp.host1, pp)) {
                            ToastUtils.showToast(getActivity(), "暂无上传磅单");
                            return;
                        }
                        show("5");
                    } else {
                        if (TextUtils.isEmpty(pp) || TextUtils.equals("null", pp)|| TextUtils.equals(MyApp.host1, pp)) {
                            ToastUtils.showToast(getActivity(), "暂无上传磅单");
                            return;
                        }
                        showZhuang("3");
                    }
                }
            });
            // Uses the same missing-ticket check as the other button, but row 1 passes 6 to show
            // and row 0 passes 2 to showZhuang.
            vh.tvTongguo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 1) {
                        if (TextUtils.isEmpty(pp) || TextUtils.equals("null", pp)|| TextUtils.equals(MyApp.host1, pp)) {
                            ToastUtils.showToast(getActivity(), "暂无上传磅单");
                            return;
                        }
                        show("6");
                    } else {
                        if (TextUtils.isEmpty(pp) || TextUtils.equals("null", pp) || TextUtils.equals(MyApp.host1, pp)) {
                            ToastUtils.showToast(getActivity(), "暂无上传磅单");
                            return;
                        }
                        showZhuang("2");
                    }
                }
            });
            return convertView;
        }

        /**
         * Created once per inflated row and kept in that row's tag. Its constructor fills the five
         * fields by id.
         */
        class ViewHolder {
            @BindView(R.id.tv_tt)
            TextView tvTt;
            @BindView(R.id.pv_pic)
            ImageView pvPic;
            @BindView(R.id.tv_tongguo)
            TextView tvTongguo;
            @BindView(R.id.tv_jujue)
            TextView tvJujue;
            @BindView(R.id.ll_button)
            LinearLayout llButton;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);

            }
        }
    }

    /**
     * Only model.status 4 lets the decision be posted. Status 5 shows the already-rejected
     * message, and any other value shows the already-approved one. For example, status 4 with ss 6
     * posts order_status 6.
     */
    private void show(String ss) {
        if (TextUtils.equals("5", model.status)) {
            ToastUtils.showToast(getActivity(), "您已拒绝车主的卸货磅单");
        } else if (TextUtils.equals("4", model.status)) {
            postCon(ss);
        } else {
            ToastUtils.showToast(getActivity(), "您已通过车主的卸货磅单");
        }
    }

    /**
     * The same gate applies to the loading ticket through model.zhuangStatus. Only 1 leads to a
     * post, 3 reports an earlier rejection, and any other value reports an earlier approval.
     */
    private void showZhuang(String ss) {
        if (TextUtils.equals("3", model.zhuangStatus)) {
            ToastUtils.showToast(getActivity(), "您已拒绝车主的装货磅单");
        } else if (TextUtils.equals("1", model.zhuangStatus)) {
            postZhuang(ss);
        } else {
            ToastUtils.showToast(getActivity(), "您已通过车主的装货磅单");
        }

    }

    /**
     * Sends zhuang_status set to ss (2 or 3) to huo/zhuang_status. Its reply handling and load
     * states match postCon.
     */
    private void postZhuang(String ss) {
        showLoading(true);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyApp.model.id);
        map.put("id", model.id);
        map.put("zhuang_status", ss);
        String url = MyApp.host + "huo/zhuang_status";
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okPost(url, map, "货主装货磅单审核", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        ToastUtils.showToast(getActivity(), obj.getString("message"));
                        getActivity().finish();
                    } else if (code == 0) {
                        ToastUtils.showToast(getActivity(), rtnMsg);
                    }
                } catch (Exception e) {
                    if (MyApp.showLog) {
                        Log.i("sun", "货主装货磅单审核异常==" + e);
                    }
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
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
