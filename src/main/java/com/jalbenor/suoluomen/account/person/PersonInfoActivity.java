/*
 * Shows the logged-in user's profile: name, phone and avatar, loaded from the member/index
 * endpoint. Users can change the avatar by camera or gallery, open the address or phone-change
 * screens, or log out. getLayout reads the intent and prepares shared state before initView binds
 * the views and starts the load. A picked image comes back through onActivityResult: it is shown
 * at once as a circular avatar and then uploaded by postHead as a multipart POST. Network
 * callbacks write their results back into the bound fields and into path.
 */
package com.jalbenor.suoluomen.account.person;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.PhotoViewActivity;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.main.LoginActivity;
import com.jalbenor.suoluomen.utils.GlideCircleImageView;
import com.jalbenor.suoluomen.utils.GoOutUtil;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.jalbenor.suoluomen.view.OnDyClickListener;
import com.jalbenor.suoluomen.view.PhoneCameraUtil;
import com.jalbenor.suoluomen.view.WinCameraDialog;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class PersonInfoActivity extends BaseActivity {
    @BindView(R.id.head)
    View head;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.rl_real_name)
    RelativeLayout rlRealName;
    @BindView(R.id.rl_phone_num)
    RelativeLayout rlPhoneNum;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Drawable resource for the default avatar, chosen by user type; Glide shows it when an avatar
     * image fails to load.
     */
    private int moren;
    private Drawable back;
    private PhoneCameraUtil cameraUtil;
    private WinCameraDialog cameraDialog;
    /**
     * Remote avatar URL from the profile response; it is only set in getData, and preview option 3
     * needs it.
     */
    private String path;
    private String dataUType;
    private String phonenum;
    @BindView(R.id.rl_person_pic)
    RelativeLayout rlPersonPic;

    @Override
    public int getLayout() {
        // Sets up the preferences editor, the back arrow and the default avatar. The click handler
        // and initView read these, so this must run before either.
        sp = getSharedPreferences("suoluomen", Context.MODE_PRIVATE);
        editor = sp.edit();
        back = getResources().getDrawable(R.mipmap.back);
        // setCompoundDrawables draws a drawable only if it has bounds, so they are set here from
        // its minimum size.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        dataUType = getIntent().getStringExtra("uType");
        // An uType extra of "车主" selects chez_tx; any other value, including a missing extra,
        // falls back to hz_tx.
        if (TextUtils.equals("车主", dataUType)) {
            moren = R.mipmap.chez_tx;
        } else {
            moren = R.mipmap.hz_tx;
        }
        return R.layout.activity_person_info;
    }


    @Override
    public void initView() {
        super.initView();
        // Must come before any bound field is touched; every line below and the getData callbacks
        // use these views.
        ButterKnife.bind(this);
        //设置头像
        if (TextUtils.equals("车主", dataUType)) {
            ivHead.setBackgroundResource(R.mipmap.chez_tx);
        } else {
            ivHead.setBackgroundResource(R.mipmap.hz_tx);
        }
        addView(llNodata);
        // The head view is shown and tinted green only on API 21 and later; on older versions it
        // is hidden.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
        } else {
            head.setVisibility(View.GONE);
        }
        tvBack.setTextColor(getResources().getColor(R.color.white));
        tvBack.setCompoundDrawables(back, null, null, null);
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("个人信息");
        getData();
    }

    /**
     * Every jumpActivity call here passes request code 1.
     */
    @OnClick({R.id.tv_back, R.id.rl_person_pic, R.id.rl_phone_num, R.id.rl_real_name, R.id.rl_address, R.id.rl_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_address:
                jumpActivity(ShouHuoAddressActivity.class, 1);
                break;
            case R.id.rl_person_pic:
                winSelectPic();
                break;
            case R.id.rl_phone_num:
                jumpActivity(ModifyPhoneActivity.class, 1);
                break;
            case R.id.rl_button:
                // Logout: commit writes the cleared id synchronously before the login screen
                // opens. The alias is then reset to an empty string with a callback that does
                // nothing, and the "guanbishouye" broadcast is sent for any listening screen
                // before this one finishes.
                editor.putString("id", "").commit();
                jumpActivity(LoginActivity.class, 1);
                JPushInterface.setAlias(PersonInfoActivity.this, "", new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {

                    }
                });
                GoOutUtil.goOut(this, "2");
                Intent guanbi = new Intent();
                guanbi.setAction("guanbishouye");
                sendBroadcast(guanbi);
                finish();
                break;
        }
    }


    private void winSelectPic() {
        // The camera helper and dialog are built lazily on first use and then reused. The dialog
        // listener is therefore attached only once.
        if (cameraUtil == null) cameraUtil = new PhoneCameraUtil(this, this);
        if (cameraDialog == null) {
            cameraDialog = new WinCameraDialog(this);
            cameraDialog.setOnOperateListener(new OnDyClickListener() {
                @Override
                public void onClick(View v, int operate) {
                    // Operate 1 takes a photo, 2 picks from the gallery and 3 previews; any other
                    // value does nothing.
                    if (operate == 1) {
                        //拍照
                        cameraUtil.getImageCameraPermission();
                    } else if (operate == 2) {
                        //从相册选择
                        cameraUtil.getImagePicture();
                    } else if (operate == 3) {
                        //查看原图预览
                        if (path == null || path.isEmpty()) {
                            Toast.makeText(PersonInfoActivity.this, "没有设置图片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        jumpActivity(PhotoViewActivity.class, "url", path);

                    }
                }
            });
        }
        cameraDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled here; every result, handled or not, still reaches
        // super at the end.
        if (resultCode == RESULT_OK) {
            if (requestCode == PhoneCameraUtil.REQUEST_CAMERA) {
                try {
                    // Some camera apps return the Uri in the intent. Without one, the static
                    // imageCaptureUri already held by PhoneCameraUtil is used.
                    if (data != null && data.getData() != null)
                        PhoneCameraUtil.imageCaptureUri = data.getData();
                    if (PhoneCameraUtil.imageCaptureUri != null) {
                        String imgFileUrl;
                        // On API 24 and later, every "download" in the Uri path is replaced with
                        // the external storage root. For example, with a root of /sdcard,
                        // /download/a.jpg becomes /sdcard/a.jpg.
                        if (Build.VERSION.SDK_INT >= 24) {
                            String sdcPath = Environment.getExternalStorageDirectory().getPath();
                            String path = PhoneCameraUtil.imageCaptureUri.getPath();
                            imgFileUrl = path.replace("download", sdcPath);
                        } else
                            imgFileUrl = PhoneCameraUtil.imageCaptureUri.getPath();
                        if (!TextUtils.isEmpty(PhoneCameraUtil.imageCaptureUri.getPath())) {
                            Bitmap photo = cameraUtil.getDeal(imgFileUrl);
                            // Cleared so a later result cannot reuse this photo's Uri.
                            PhoneCameraUtil.imageCaptureUri = null;
                            if (photo != null) {
                                //选择完直接展示
                                Glide.with(PersonInfoActivity.this).load(imgFileUrl).bitmapTransform(new GlideCircleImageView(PersonInfoActivity.this)).error(moren).into(ivHead);
                                postHead(imgFileUrl);
                            } else
                                ToastUtils.showToast(this, "图片路径错误");
                        } else ToastUtils.showToast(this, "图片路径获取失败");
                    } else ToastUtils.showToast(this, "路径获取失败");
                } catch (Exception e) {
                    Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else if (requestCode == PhoneCameraUtil.REQUEST_PICTURE && data != null) {
                try {
                    PhoneCameraUtil.imageCaptureUri = data.getData();
                    String imgFileUrl = cameraUtil.getPath(PhoneCameraUtil.imageCaptureUri);
                    if (!TextUtils.isEmpty(imgFileUrl)) {
                        PhoneCameraUtil.imageCaptureUri = null;
                        Glide.with(PersonInfoActivity.this).load(imgFileUrl).bitmapTransform(new GlideCircleImageView(PersonInfoActivity.this)).error(moren).into(ivHead);
                        postHead(imgFileUrl);
                    } else ToastUtils.showToast(this, "图片路径获取失败");
                } catch (Exception e) {
                    Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows loading and GETs the profile for MyApp.model.id. Result code 1 fills the name, phone
     * and avatar, and code 0 shows the empty view with the returned text.
     */
    private void getData() {
        showLoading(true);
        String url = MyApp.host + "member/index?user_id=" + MyApp.model.id;
        OkNetUtil okNetUtil = new OkNetUtil(this);
        okNetUtil.setLog(MyApp.showLog);
        okNetUtil.okGet(url, "个人信息", new OkNetUtilListener() {

            @Override
            public void onSuccess(int code, String rtnMsg) {
                if (code == 1) {
                    try {
                        JSONObject object = new JSONObject(rtnMsg);
                        JSONObject jsonContent = object.getJSONObject("content");
                        // getString throws if a key is missing. The catch below only logs, and
                        // only when showLog is on, so the fields keep their previous text.
                        String real_name = jsonContent.getString("real_name");
                        phonenum = jsonContent.getString("user_phone");
                        //头像
                        path = jsonContent.getString("head_pic");
                        // txtNull supplies "----" as the fallback text for name and phone.
                        tvRealName.setText(txtNull(real_name, "----"));
                        tvPhoneNum.setText(txtNull(phonenum, "----"));
                        // With an empty URL, the default avatar set in initView stays in place.
                        if (!TextUtils.isEmpty(path)) {
                            Glide.with(PersonInfoActivity.this).load(path).bitmapTransform(new GlideCircleImageView(PersonInfoActivity.this)).error(moren).into(ivHead);
                        }
                    } catch (Exception e) {
                        if (MyApp.showLog)
                            Log.i("sun", "订单详情异常==" + e);
                    }

                } else if (code == 0) {
                    try {
                        showEmpityView(true, rtnMsg);
                    } catch (Exception e) {
                        if (MyApp.showLog)
                            Log.i("sun", "订单详情异常==" + e);
                    }
                }
            }

            @Override
            public void onLoadState(int state, String text) {
                // Loading is always hidden first. State 4 then shows the empty view with the text,
                // and state 2 turns loading back on; other states leave it off.
                showLoading(false);

                if (state == 4) {
                    showEmpityView(true, text);
                } else if (state == 2)
                    showLoading(true);


            }
        });
    }

    /**
     * 提交修改的头像
     */
    private void postHead(String head) {
        // Uploads the file at the given local path as the "head_pic" form part of a multipart POST
        // to member/addhead_pic for the current user id.
        showLoading(true);
        String url = MyApp.host + "member/addhead_pic?user_id=" + MyApp.model.id;
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        File f = new File(head);
        if (f != null)
            builder.addFormDataPart("head_pic", f.getName(), RequestBody.create(MediaType.parse("image/*; charset=utf-8"), f));

        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder().url(url).post(requestBody).build();

        // OkHttp runs these callbacks on a background thread, so both toasts below are posted
        // through runOnUiThread. On failure, the only step is hiding the loading view.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showLoading(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                showLoading(false);
                // The body can be read only once; the whole response is buffered into this string
                // before parsing.
                String result = response.body().string();

                try {
                    JSONObject object = new JSONObject(result);
                    // The reply must have an int code and a content object with a message. A
                    // missing field throws and is only printed.
                    int code = object.getInt("code");
                    JSONObject contentObj = object.getJSONObject("content");
                    String sss = contentObj.getString("message");
                    // The server message is shown for code 0 and code 1 alike; any other code
                    // shows nothing.
                    if (code == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(PersonInfoActivity.this, sss);
                            }
                        });
                    } else if (code == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(PersonInfoActivity.this, sss);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


}
