/*
 * Collects a company's certification data (name, address, registration number and a licence image)
 * and submits it for review. When the view is built, getInfo loads any existing record, turns the
 * server status into reviewStatus, fills the inputs and locks them while the record is pending or
 * approved. Tapping the image opens a camera/gallery dialog, and onActivityResult stores the
 * chosen file in strImgPath and shows it. The submit button checks reviewStatus and the inputs,
 * then postHead compresses the image and posts a multipart form. A code 1 reply opens the
 * in-review screen and finishes the host activity, while reviewStatus, strImgPath and id are
 * shared across all these callbacks.
 */
package com.jalbenor.suoluomen.main.huozhu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.PhotoViewActivity;
import com.jalbenor.suoluomen.base.BaseFragment;
import com.jalbenor.suoluomen.renzheng.RenZhengZhongActivity;
import com.jalbenor.suoluomen.utils.BitMapDownUtil;
import com.jalbenor.suoluomen.utils.ImageDownLoadCallBack;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.RoundedCornersTransformation;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.jalbenor.suoluomen.view.OnDyClickListener;
import com.jalbenor.suoluomen.view.PhoneCameraUtil;
import com.jalbenor.suoluomen.view.WinCameraDialog;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The view fields below are filled by the binding class's constructor and set back to null by its
 * unbind.
 */
public class CompanyRenZhengFragment extends BaseFragment {
    @BindView(R.id.et_person_name)
    EditText etPersonName;
    @BindView(R.id.et_person_id)
    EditText etPersonId;
    @BindView(R.id.iv_zhizhao)
    ImageView ivZhizhao;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Holds the binding returned by ButterKnife.bind so onDestroyView can release the views.
     */
    Unbinder unbinder;
    private WinCameraDialog cameraDialog;
    private PhoneCameraUtil cameraUtil;
    /**
     * Image path that submit checks and that postHead opens as a local File. The picker sets it,
     * getInfo sets it to the server's company_pic value, and the background download can replace
     * that value with the saved copy.
     */
    private String strImgPath;
    /**
     * name, address and zhizhaoNum are copied from the inputs on submit and read by postHead when
     * it builds the form; id is the record id loaded by getInfo and sent back on a resubmission.
     */
    private String name, address, id, zhizhaoNum;
    // 0初始,1审核中,2,审核通过,3状态驳回
    private int reviewStatus = 0;
    @BindView(R.id.et_zhizhao_num)
    EditText etZhizhaoNum;
    @BindView(R.id.tv_jujue)
    TextView   tvJujue;

    @Override
    public int getLayout() {
        return R.layout.fragment_company_ren_zheng;
    }

    @Override
    public void initView(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        addView(llNodata);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//判断版本是否支持设置z坐标
            tvButton.setElevation(10);
        }
        // The load starts only after binding because its callback writes into the bound views and
        // into reviewStatus.
        getInfo();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound field to null; a second call throws IllegalStateException from the
        // binding class.
        unbinder.unbind();
    }


    /**
     * Reached through the debouncing listeners that the binding class installs on the image and on
     * the button.
     */
    @OnClick({R.id.iv_zhizhao, R.id.tv_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zhizhao:
                winSelectPic();
                break;
            case R.id.tv_button:
                // Pending (1) and approved (2) records block a new submit before any input is
                // read.
                if (reviewStatus == 1) {
                    ToastUtils.showToast(getActivity(), "资料审核中，请勿重复提交");
                    return;
                }
                if (reviewStatus == 2) {
                    ToastUtils.showToast(getActivity(), "资料审核已通过，请勿重复提交");
                    return;
                }
                // Stored in fields rather than passed as arguments, because postHead reads them
                // from the members. The address value is taken from etPersonId.
                name = etPersonName.getText().toString();
                address = etPersonId.getText().toString();
                zhizhaoNum = etZhizhaoNum.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(getActivity(), "请输入公司名称");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast(getActivity(), "请输入公司地址");
                    return;
                }
                if (TextUtils.isEmpty(zhizhaoNum)) {
                    ToastUtils.showToast(getActivity(), "请输入公司工商注册号");
                    return;
                }
                // Met either by a picked image or by the company_pic value loaded for an existing
                // record.
                if (TextUtils.isEmpty(strImgPath)) {
                    ToastUtils.showToast(getActivity(), "请选择上传的营业执照图片");
                    return;
                }
                // For a rejected record the stored id goes with the form so that record is
                // resubmitted. For a new record the empty id makes postHead leave the id part out.
                // Status 1 and status 2 have already returned above.
                if (reviewStatus == 3) {
                    postHead(strImgPath, id);
                    return;
                }
                if (reviewStatus == 0) {
                    postHead(strImgPath, "");
                }
                break;
        }
    }

    /**
     * Creates the camera helper and the dialog once and reuses them on later taps. Dialog
     * operation 1 calls getImageCameraPermission, 2 calls getImagePicture, and 3 previews the URL
     * held in the tapped view's tag. The current strImgPath is passed on every show so the dialog
     * reflects the latest pick.
     */
    private void winSelectPic() {
        if (cameraUtil == null) {
            cameraUtil = new PhoneCameraUtil(getActivity(), getActivity());
        }
        if (cameraDialog == null) {
            cameraDialog = new WinCameraDialog(getActivity());
            cameraDialog.setOnOperateListener(new OnDyClickListener() {
                @Override
                public void onClick(View v, int operate) {
                    if (operate == 1) {
                        cameraUtil.getImageCameraPermission();
                    } else if (operate == 2) {
                        cameraUtil.getImagePicture();
                    } else if (operate == 3) {
                        if (v.getTag() != null && !TextUtils.isEmpty(v.getTag().toString())) {
                            jumpActivity(PhotoViewActivity.class, "url", v.getTag().toString());
                        } else {
                            Toast.makeText(getContext(), "没有设置图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
        cameraDialog.setImagePath(strImgPath);
        cameraDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap;
        if (resultCode == Activity.RESULT_OK && requestCode == PhoneCameraUtil.REQUEST_CAMERA) {
            try {
                // A URI returned by the camera app replaces the one held in the static field;
                // without one, the static value is used.
                if (data != null && data.getData() != null) {
                    PhoneCameraUtil.imageCaptureUri = data.getData();
                }
                if (PhoneCameraUtil.imageCaptureUri != null) {
                    String imgFileUrl;
                    // On API 24 and up, every "download" in the URI path is replaced with the
                    // external storage root path before the file is read; older versions use the
                    // path as it is.
                    if (Build.VERSION.SDK_INT >= 24) {
                        String sdcPath = Environment.getExternalStorageDirectory().getPath();
                        imgFileUrl = PhoneCameraUtil.imageCaptureUri.getPath().replace("download", sdcPath);
                    } else {
                        imgFileUrl = PhoneCameraUtil.imageCaptureUri.getPath();
                    }
                    if (!TextUtils.isEmpty(PhoneCameraUtil.imageCaptureUri.getPath())) {
                        // The path is accepted only when getDeal returns a bitmap, and Glide then
                        // loads the image again from the path. strImgPath changes only on success,
                        // so a failed pick keeps the previous image.
                        bitmap = cameraUtil.getDeal(imgFileUrl);
                        PhoneCameraUtil.imageCaptureUri = null;
                        if (bitmap != null) {
                            Glide.with(getActivity())
                                    .load(imgFileUrl)
                                    .bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10))
                                    .into(ivZhizhao);
                            strImgPath = imgFileUrl;
                        } else {
                            ToastUtils.showToast(getActivity(), "图片路径错误");
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "图片路径获取失败");
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "路径获取失败");
                }
            } catch (Exception e) {
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == PhoneCameraUtil.REQUEST_PICTURE) {
            // getPath turns the gallery URI into a file path; an empty result leaves strImgPath
            // unchanged.
            if (data != null) {
                try {
                    PhoneCameraUtil.imageCaptureUri = data.getData();
                    String imgFileUrl = cameraUtil.getPath(PhoneCameraUtil.imageCaptureUri);
                    if (!TextUtils.isEmpty(imgFileUrl)) {
                        PhoneCameraUtil.imageCaptureUri = null;
                        Glide.with(getActivity())
                                .load(imgFileUrl)
                                .bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10))
                                .into(ivZhizhao);
                        strImgPath = imgFileUrl;
                    } else {
                        ToastUtils.showToast(getActivity(), "图片路径获取失败");
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
        // super runs after the handling above for every result.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * zheng is the local image path, and repostId is the record id, or empty for a new record.
     * Compression runs synchronously on the calling thread and only the upload is asynchronous.
     * Its callbacks run on an OkHttp worker thread, so view updates go through runOnUiThread.
     */
    private void postHead(String zheng, String repostId) {
        showLoading(true);
        // The user id travels in the query string; the company fields go in the multipart body.
        String url = MyApp.host + "huo/docompany?user_id=" + MyApp.model.id;
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File f;
        try {
            // The image is shrunk to at most 640x480 WEBP at quality 75 in the app cache
            // directory. For example, a 4000x3000 photo becomes 640x480.
            f = new Compressor(getContext())
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setDestinationDirectoryPath(getContext().getCacheDir().getAbsolutePath())
                    .compressToFile(new File(zheng));
        } catch (IOException e) {
            // A compression failure ends the submit without sending any request.
            showLoadingDialog(false);
            e.printStackTrace();
            ToastUtils.showToast(getContext(), "压缩图片失败");
            return;
        }
        Log.i("sun", "==位置==" + f.getAbsolutePath());
        if (f != null) {
            builder.addFormDataPart("company_name", name);
            builder.addFormDataPart("company_card", zhizhaoNum);
            builder.addFormDataPart("company_addr", address);
            // The id part is sent only when a rejected record is resubmitted.
            if (!TextUtils.isEmpty(repostId)) {
                builder.addFormDataPart("id", repostId);
            }
            // The file part uses the compressed file's name and is typed image/webp to match the
            // compression format.
            builder.addFormDataPart("company_pic", f.getName(), RequestBody.create(MediaType.parse("image/webp"), f));
        }


        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        // enqueue returns at once, and the result arrives later in onFailure or onResponse.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showLoading(false);
                Log.i("sun", "失败==" + e);
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                showFailToast("网络故障，请稍后再试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                showLoading(false);
                // Reads the whole body as text. A body that is not JSON, or that lacks code,
                // content or content.message, ends in the catch branch's network error toast.
                String result = response.body().string();
                Log.i("sun", "上传返回result==" + result);
                // The fragment may already be detached when the reply arrives; in that case the
                // reply is dropped without a message.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    JSONObject obj = object.getJSONObject("content");
                    final String sss = obj.getString("message");
                    // Codes 0 and 2 only show the server message and leave reviewStatus unchanged,
                    // so the user can submit again; any other code is ignored.
                    if (code == 0) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(activity, sss);
                            }
                        });
                    } else if (code == 1) {
                        // Set on the worker thread before the UI update, so any later tap on
                        // submit is rejected as already under review.
                        reviewStatus = 1;
                        final String ss = obj.getString("message");
                        activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The view may be destroyed between post and run,
                                                            // and unbind has then set the bound fields to null,
                                                            // so the update is skipped.
                                                            if (getActivity() == null || getView() == null) {
                                                                return;
                                                            }
                                                            etPersonId.setFocusable(false);
                                                            etPersonName.setFocusable(false);
                                                            tvButton.setText("审核中");
                                                            tvJujue.setText("");
                                                            ToastUtils.showToast(getActivity(), ss);
                                                            // Starts the in-review activity and finishes the
                                                            // host, so this screen goes away.
                                                            jumpActivity();
                                                        }
                                                    }
                        );

                    } else if (code == 2) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(activity, sss);
                            }
                        });
                    }

                } catch (Exception e) {
                    activity.runOnUiThread(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       ToastUtils.showToast(activity, "网络故障，请稍后再试");
                                                   }
                                               }
                    );
                }
            }
        });
    }

    /**
     * Loads the user's existing record through OkNetUtil. Reply code 1 means a record exists, and
     * 0 shows the empty view with the raw reply. Code 2 means nothing has been filled in yet and
     * leaves reviewStatus at 0.
     */
    private void getInfo() {
        showLoading(true);
        OkNetUtil netUtil = new OkNetUtil(getActivity());
        netUtil.setLog(MyApp.showLog);
        String url = MyApp.host + "huo/company?user_id=" + MyApp.model.id;
        netUtil.okGet(url, "公司信息", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    // The record sits at content.message. Server status maps to reviewStatus as 0
                    // to 1 (pending), 1 to 2 (approved) and 2 to 3 (rejected); for example, status
                    // 2 unlocks the inputs and relabels the button.
                    if (code == 1) {
                        JSONObject obj = new JSONObject(rtnMsg);
                        JSONObject cont = obj.getJSONObject("content");
                        JSONObject model = cont.getJSONObject("message");
                        id = model.getString("id");
                        int state = model.getInt("status");
                        // Takes the server's image value, so submit's image check passes without a
                        // new pick.
                        strImgPath = model.getString("company_pic");
                        if (state == 0) {
                            // 审核中
                            reviewStatus = 1;
                            // The inputs are made non-focusable so a pending record cannot be
                            // edited; the approved branch does the same.
                            etPersonId.setFocusable(false);
                            etPersonName.setFocusable(false);
                            etZhizhaoNum.setFocusable(false);
                            tvButton.setText("审核中");
                        } else if (state == 1) {
                            // 已通过
                            reviewStatus = 2;
                            etPersonId.setFocusable(false);
                            etPersonName.setFocusable(false);
                            etZhizhaoNum.setFocusable(false);
                            tvButton.setText("已通过");
                        } else if (state == 2) {
                            // 状态驳回
                            reviewStatus = 3;
                            tvJujue.setText("您的信息已被后台拒绝，请重新填写");
                            etPersonId.setFocusable(true);
                            etPersonName.setFocusable(true);
                            etZhizhaoNum.setFocusable(true);
                            tvButton.setText("重新提交");
                            // For a rejected record the image is downloaded in the background.
                            // Once saved, strImgPath points to the local copy unless a new image
                            // was picked meanwhile, so resubmitting without a new pick uploads
                            // that file. Until then, or on failure, it keeps the server value.
                            final String serverPic = strImgPath;
                            // The download helper is created on a new thread. Its success callback
                            // posts the path write to the main looper, so the write happens on the
                            // main thread, where the picker also writes strImgPath.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    new BitMapDownUtil(getActivity(), serverPic, new ImageDownLoadCallBack() {
                                        @Override
                                        public void onDownLoadSuccess(final String saveURL) {
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (serverPic.equals(strImgPath)) {
                                                        strImgPath = saveURL;
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onDownLoadFailed() {

                                        }

                                    }, "company");
                                }
                            }).start();
                        }
                        // The three inputs are filled for every status, including pending and
                        // approved.
                        etPersonName.setText(model.getString("company_name"));
                        etPersonId.setText(model.getString("company_addr"));
                        etZhizhaoNum.setText(model.getString("company_card"));
                        // At this point strImgPath still holds the server value, because the
                        // download result is posted later; a load failure shows the wusj
                        // placeholder.
                        Glide.with(getActivity())
                                .load(strImgPath)
                                .bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10))
                                .error(R.mipmap.wusj)
                                .into(ivZhizhao);
                    } else if (code == 0) {
                        showEmpityView(true, rtnMsg);
                    } else if (code == 2) {
                        // 未填写
                        reviewStatus = 0;
                    }
                } catch (Exception e) {
                    // Parse errors are logged only when logging is on, and the form stays as it
                    // was.
                    if (MyApp.showLog) {
                        Log.i("sun", "公司信息异常==" + e);
                    }
                }
            }

            @Override
            public void onLoadState(int loadState, String strError) {
                showLoading(false);
                if (loadState == 4) {
                    showEmpityView(true, strError);
                } else if (loadState == 2) {
                    showLoading(true);
                }


            }
        });
    }

    /**
     * Called only from the guarded UI runnable in postHead, after getActivity has been checked for
     * null.
     */
    private void jumpActivity() {
        Intent intent = new Intent(getActivity(), RenZhengZhongActivity.class);
        startActivity(intent);
        getActivity().finish();
    }
}
