/*
 * Runs the driving-licence verification screen: it loads any existing record, lets the user pick a
 * front and back licence photo, and submits both with two numbers. initView binds the views and
 * calls getInfo, which sets reviewStatus, the record id and the two image strings from the server.
 * Tapping an image stores which side is being picked in flag and opens a dialog offering camera,
 * gallery or preview; onActivityResult stores the chosen path for that side. The submit button
 * checks reviewStatus and the inputs, then postHead compresses both photos and posts them as a
 * multipart form. A server code of 1 locks the form and broadcasts a page switch.
 */
package com.jalbenor.suoluomen.renzheng;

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
import com.jalbenor.suoluomen.utils.BitMapDownUtil;
import com.jalbenor.suoluomen.utils.ImageDownLoadCallBack;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.RoundedCornersTransformation;
import com.jalbenor.suoluomen.utils.StringCheckUtil;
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
 * 驾驶认证
 */
public class DriveFragment extends BaseFragment {
    /**
     * Front-page photo: shows either a locally picked file or the server image loaded by getInfo.
     */
    @BindView(R.id.iv_person_zheng)
    ImageView ivPersonZheng;
    @BindView(R.id.iv_person_fan)
    ImageView ivPersonFan;
    @BindView(R.id.et_dirve)
    EditText etDirve;
    @BindView(R.id.et_dangan)
    EditText etDangan;
    @BindView(R.id.tv_button)
    TextView tvButton;
    /**
     * Created lazily on the first image tap and reused for both sides.
     */
    private WinCameraDialog cameraDialog;
    private PhoneCameraUtil cameraUtil;
    /**
     * Holds a local file path after a pick, the server URL after getInfo, or a downloaded local
     * copy after a rejected record is reloaded; postHead reads it as a file path.
     */
    private String strImg1;
    private String strImg2;
    Unbinder unbinder;
    private int reviewStatus = 0;//0表示没有身份证号 ， 1表示待审核 ，2 表示通过 , 3表示拒绝
    /**
     * Read from the two inputs at submit time and used again by postHead as form fields, so they
     * must be set before postHead runs.
     */
    private String jiaNum, dangNum;
    @BindView(R.id.tv_jujue)
    TextView tvJujue;
    /**
     * Record id from getInfo; it is sent back only when resubmitting a rejected record.
     */
    private String id;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    @Override
    public int getLayout() {
        return R.layout.fragment_drive;
    }

    @Override
    public void initView(View view) {
        // Binding must come first because addView and getInfo both use the bound views.
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            tvButton.setElevation(10.0f);
        }
        // Runs on every view creation, so the form state is rebuilt from the server each time the
        // view is recreated.
        getInfo();
    }

    @Override
    public void addView(LinearLayout llContener) {
        super.addView(llContener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_person_zheng, R.id.iv_person_fan, R.id.tv_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_person_zheng://点击正面
                // onActivityResult reads this later to decide which image the returned photo
                // belongs to.
                flag = 1;
                winSelectPic(strImg1);
                break;
            case R.id.iv_person_fan: //点击反面
                flag = 2;
                winSelectPic(strImg2);
                break;
            case R.id.tv_button://点击提交
                // Pending and approved records block resubmission before any input is read.
                if (reviewStatus == 1) {
                    ToastUtils.showToast(getActivity(), "资料审核中，请勿重复提交");
                    break;
                } else if (reviewStatus == 2) {
                    ToastUtils.showToast(getActivity(), "资料审核已通过，请勿重复提交");
                    break;
                }
                jiaNum = etDirve.getText().toString();
                dangNum = etDangan.getText().toString();
                if (TextUtils.isEmpty(jiaNum)) {
                    ToastUtils.showToast(getActivity(), "请输入您的驾驶证号");
                    break;
                }
                if (TextUtils.isEmpty(dangNum)) {
                    ToastUtils.showToast(getActivity(), "请输入您的驾驶证档案编号");
                    break;
                }
                // The number must pass StringCheckUtil.IDCardValidate; the empty checks above mean
                // the validator only ever sees non-empty text.
                if (!StringCheckUtil.IDCardValidate(jiaNum)) {
                    ToastUtils.showToast(getActivity(), "请输入真实有效的驾驶证号码");
                    break;
                }
                if (TextUtils.isEmpty(strImg1)) {
                    ToastUtils.showToast(getActivity(), "请选择要上传的驾驶证正页照片");
                    break;
                }
                if (TextUtils.isEmpty(strImg2)) {
                    ToastUtils.showToast(getActivity(), "请选择要上传的驾驶证副页照片");
                    break;
                }
                // Only statuses 0 and 3 reach this point, because 1 and 2 returned above and no
                // other value is ever assigned. Status 3 resends the stored record id, while
                // status 0 passes an empty id so postHead leaves the id field out.
                if (reviewStatus == 3) {
                    postHead(strImg1, strImg2, id);
                } else if (reviewStatus == 0) {
                    postHead(strImg1, strImg2, "");
                }
                break;
        }
    }

    /**
     * 选择图片
     **/
    private void winSelectPic(String imgPath) {
        // Both helpers are built once and shared by the front and back pickers.
        if (cameraUtil == null) {
            cameraUtil = new PhoneCameraUtil(getActivity(), getActivity());
        }

        if (cameraDialog == null) {
            cameraDialog = new WinCameraDialog(getActivity());
            // The listener is attached only when the dialog is first created. Operate codes 1, 2
            // and 3 mean camera, gallery and preview.
            cameraDialog.setOnOperateListener(new OnDyClickListener() {
                @Override
                public void onClick(View view, int operate) {
                    if (operate == 1) {
                        //拍摄照片
                        cameraUtil.getImageCameraPermission();
                        return;
                    }

                    if (operate == 2) {
                        //系统相册
                        cameraUtil.getImagePicture();
                        return;
                    }

                    if (operate == 3) {
                        //查看图片
                        if (view.getTag() != null && !TextUtils.isEmpty(view.getTag().toString())) {
                            // The clicked view's tag carries the image path; a non-empty tag opens
                            // PhotoViewActivity with it under the key url.
                            jumpActivity(PhotoViewActivity.class, "url", view.getTag().toString());
                        } else {
                            Toast.makeText(getContext(), "没有设置图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
        // The path is updated on every open so that preview shows the image of the side just
        // tapped.
        cameraDialog.setImagePath(imgPath);
        cameraDialog.show();
    }

    /**
     * Starts at 0; a photo result that arrives while flag is 0 updates neither image.
     */
    private int flag; //标识  1正面  2反面

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera branch does not need data: the camera writes to the static
        // PhoneCameraUtil.imageCaptureUri, which is read when the intent carries no Uri.
        if (resultCode == getActivity().RESULT_OK && requestCode == PhoneCameraUtil.REQUEST_CAMERA) {
            try {
                if (data != null && data.getData() != null) {
                    // A Uri returned in the intent takes precedence over the stored capture Uri.
                    PhoneCameraUtil.imageCaptureUri = data.getData();
                }

                if (PhoneCameraUtil.imageCaptureUri == null) {
                    ToastUtils.showToast(getActivity(), "路径获取失败");
                } else {
                    String realImgPath = null;
                    //获取图片路径
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String sdcPath = Environment.getExternalStorageDirectory().getPath();
                        // Every occurrence of "download" in the Uri path is replaced by the
                        // external storage root; with root /storage/emulated/0, the path
                        // /download/a.jpg becomes /storage/emulated/0/a.jpg.
                        realImgPath = PhoneCameraUtil.imageCaptureUri.getPath().replace("download", sdcPath);
                    } else {
                        realImgPath = PhoneCameraUtil.imageCaptureUri.getPath();
                    }
                    if (TextUtils.isEmpty(PhoneCameraUtil.imageCaptureUri.getPath())) {
                        ToastUtils.showToast(getActivity(), "图片路径获取失败");
                    } else {
                        // getDeal decodes the file; a null bitmap means the path is unusable, so
                        // nothing is stored for either side.
                        Bitmap photo = cameraUtil.getDeal(realImgPath);
                        // The static Uri is cleared so the next result cannot pick up this capture
                        // again.
                        PhoneCameraUtil.imageCaptureUri = null;
                        if (photo != null) {
                            if (flag == 1) {
                                strImg1 = realImgPath;
                                Glide.with(getActivity()).load(realImgPath).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonZheng);
                            } else if (flag == 2) {
                                strImg2 = realImgPath;
                                Glide.with(getActivity()).load(realImgPath).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonFan);
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), "图片路径错误");
                        }
                    }
                }

            } catch (Exception e) {
                // Any exception in the camera branch ends in a short toast, and no image is
                // stored.
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        } else if (resultCode == getActivity().RESULT_OK && requestCode == PhoneCameraUtil.REQUEST_PICTURE && data != null) {
            try {
                // The gallery branch requires data, because the picked Uri comes only from the
                // result intent.
                PhoneCameraUtil.imageCaptureUri = data.getData();

                //获取图片路径
                String realImgPath = cameraUtil.getPath(PhoneCameraUtil.imageCaptureUri);
                // cameraUtil.getPath resolves the picked Uri to a file path; an empty result
                // leaves both images unchanged.
                if (TextUtils.isEmpty(realImgPath)) {
                    ToastUtils.showToast(getActivity(), "图片路径获取失败");
                } else {
                    PhoneCameraUtil.imageCaptureUri = null;
                    if (flag == 1) {
                        strImg1 = realImgPath;
                        Glide.with(getActivity()).load(realImgPath).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonZheng);
                    } else if (flag == 2) {
                        strImg2 = realImgPath;
                        Glide.with(getActivity()).load(realImgPath).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonFan);
                    }
                }
            } catch (Exception e) {
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
        // The superclass is called after both branches, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * @param pic1     第一张图
     * @param pic2     第二张图
     * @param rePostId 重新提交时的记录id
     */
    private void postHead(String pic1, String pic2, String rePostId) {
        // The loading dialog is shown before compression. Each exit hides it again: the
        // compression failure, the network failure and the server response.
        showLoadingDialog(true);
        // The user id goes in the query string; everything else goes in the multipart body.
        String url = MyApp.host + "user/dojia?user_id=" + MyApp.model.id;
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Start as null so the checks after the try can tell whether compression produced files.
        File f = null;
        File f2 = null;
        try {
            // Both photos are shrunk to at most 640x480, WEBP at quality 75, and written to the
            // app cache directory. If either fails, the submit stops and the loading view is
            // hidden.
            f = new Compressor(getContext())
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setDestinationDirectoryPath(getContext().getCacheDir().getAbsolutePath())
                    .compressToFile(new File(pic1));

            f2 = new Compressor(getContext())
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setDestinationDirectoryPath(getContext().getCacheDir().getAbsolutePath())
                    .compressToFile(new File(pic2));
        } catch (IOException e) {
            showLoadingDialog(false);
            e.printStackTrace();
            ToastUtils.showToast(getContext(), "压缩图片失败");
            return;
        }

        // Form fields and images are added only when both compressed files exist.
        if (f != null && f2 != null) {
            builder.addFormDataPart("jia_num", jiaNum);
            builder.addFormDataPart("jia_card", dangNum);
            // The id field marks a resubmission of a rejected record; new submissions omit it.
            if (!TextUtils.isEmpty(rePostId))
                builder.addFormDataPart("id", rePostId);
            builder.addFormDataPart("jia_zpic", f.getName(), RequestBody.create(MediaType.parse("image/webp"), f)); //添加图片数据，参数：表单键名，图片文件名，请求体
            // Same as the front page, under the key jia_fpic.
            builder.addFormDataPart("jia_fpic", f2.getName(), RequestBody.create(MediaType.parse("image/webp"), f2));
        }
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        // Final copies let the callback delete the temporary files, since f and f2 are reassigned
        // and cannot be captured.
        final File upload1 = f;
        final File upload2 = f2;
        // OkHttp runs these callbacks on a background thread, so view updates below go through
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // The compressed cache files are removed on both failure and response before
                // anything else happens.
                deleteUploads(upload1, upload2);
                showLoadingDialog(false);
                Log.i("sun", "失败==" + e);
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                showFailToast("网络故障，请稍后再试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                deleteUploads(upload1, upload2);
                showLoadingDialog(false);
                // The response body can be read only once, so it is kept as a string for parsing.
                String result = response.body().string();
                Log.i("sun", "上传返回result==" + result);
                try {
                    final JSONObject object = new JSONObject(result);
                    // Code 0 or 2 only shows the server message, code 1 means the submission was
                    // accepted for review, and any other code is ignored. Missing content or
                    // message fields end in the catch block.
                    int code = object.getInt("code");
                    JSONObject obj = object.getJSONObject("content");
                    final String sss = obj.getString("message");
                    if (code == 0) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(getActivity(), sss);
                            }
                        });
                    } else if (code == 1) {
                        // Setting this right away makes any later submit tap hit the
                        // pending-review guard.
                        reviewStatus = 1;
                        String ss = obj.getString("message");
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                etDangan.setFocusable(false);
                                etDirve.setFocusable(false);
                                tvButton.setText("审核中");
                                // Clears any earlier rejection notice now that a new submission is
                                // pending.
                                tvJujue.setText("");
                                ToastUtils.showToast(getActivity(), ss);
                                // Broadcasts the page switch only after a successful submission.
                                jumpActivity();
                            }
                        });

                    } else if (code == 2) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(getActivity(), sss);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.i("sun", "上传解析异常==" + e);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getActivity(), "提交失败，请稍后重试");
                        }
                    });
                }
            }
        });
    }

    /**
     * Either file may be null; delete results are ignored.
     */
    private void deleteUploads(File a, File b) {
        if (a != null) {
            a.delete();
        }
        if (b != null) {
            b.delete();
        }
    }

    private void getInfo() {
        // Hidden again by onLoadState.
        showLoading(true);
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(MyApp.host + "user/jia?user_id=" + MyApp.model.id,"驾驶证", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {

                try {
                    // getString and getInt throw if a field is missing; the catch below then
                    // leaves the remaining fields as they were.
                    if (code == 1) {
                        // The record sits under content.message. Status 0, 1 and 2 map to reviewStatus 1, 2
                        // and 3. Code 2 means there is no record, so reviewStatus stays 0.
                        JSONObject model = new JSONObject(rtnMsg).getJSONObject("content").getJSONObject("message");
                        int status = model.getInt("status");
                        id = model.getString("id");
                        strImg1 = model.getString("jia_zpic");
                        strImg2 = model.getString("jia_fpic");
                        if (status == 0) {
                            reviewStatus = 1;
                            etDangan.setFocusable(false);
                            etDirve.setFocusable(false);
                            tvButton.setText("审核中");
                        } else if (status == 1) {
                            reviewStatus = 2;
                            etDangan.setFocusable(false);
                            etDirve.setFocusable(false);
                            tvButton.setText("已通过");
                        } else if (status == 2) {
                            reviewStatus = 3;
                            tvJujue.setText("您的信息已被后台拒绝，请重新填写");
                            etDangan.setFocusable(true);
                            etDirve.setFocusable(true);
                            tvButton.setText("重新提交");
                            // The URLs are captured now; each download replaces strImg only if it
                            // still equals the captured URL, so a photo picked in the meantime is
                            // not overwritten.
                            final String remote1 = strImg1;
                            final String remote2 = strImg2;
                            // Posting through a main-looper handler makes the strImg writes happen
                            // on the main thread, the same thread as onActivityResult.
                            final Handler mainHandler = new Handler(Looper.getMainLooper());
                            // Both downloads start from one background thread, tagged jiazheng and
                            // jiafan for the front and back pages.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    new BitMapDownUtil(getActivity(), remote1, new ImageDownLoadCallBack() {
                                        @Override
                                        public void onDownLoadSuccess(final String path) {
                                            mainHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (remote1.equals(strImg1)) {
                                                        strImg1 = path;
                                                    }
                                                }
                                            });
                                        }

                                        // On failure the server URL stays in strImg.
                                        @Override
                                        public void onDownLoadFailed() {

                                        }
                                    }, "jiazheng");
                                    new BitMapDownUtil(getActivity(), remote2, new ImageDownLoadCallBack() {
                                        @Override
                                        public void onDownLoadSuccess(final String path) {
                                            mainHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (remote2.equals(strImg2)) {
                                                        strImg2 = path;
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onDownLoadFailed() {

                                        }
                                    }, "jiafan");
                                }
                            }).start();
                        }
                        // The numbers and images are filled in for every status, including pending
                        // and approved.
                        etDirve.setText(model.getString("jia_num"));
                        etDangan.setText(model.getString("jia_card"));
                        // The wusj placeholder appears if the image cannot be loaded.
                        Glide.with(getActivity()).load(strImg1).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).error(R.mipmap.wusj).into(ivPersonZheng);
                        Glide.with(getActivity()).load(strImg2).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).error(R.mipmap.wusj).into(ivPersonFan);
                    } else if (code == 0) {
                        // For code 0 the raw response text is shown as the toast.
                        ToastUtils.showToast(getActivity(), rtnMsg);
                    }else if (code==2){
                        reviewStatus=0;
                    }
                } catch (Exception e) {
                    // Parse errors are logged only when MyApp.showLog is set; otherwise they pass
                    // silently.
                    if (MyApp.showLog) {
                        Log.i("sun", "驾驶证异常==" + e);
                    }
                }
            }

            @Override
            public void onLoadState(int state, String strError) {
                // Every state first hides loading. State 4 then shows the empty view with the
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

    /**
     * Sends an implicit broadcast with action info and extra page 2 to any receiver registered for
     * that action.
     */
    private void jumpActivity() {
        Intent intent = new Intent();
        intent.setAction("info");
        intent.putExtra("page", 2);
        getActivity().sendBroadcast(intent);//它是可以跨进程也可以同进程间的通讯
    }
}
