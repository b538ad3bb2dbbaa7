/*
 * Collects a real name, an ID number and three photos, submits them for review, and shows the
 * review state the server reports. On creation getInfo loads any earlier submission and sets
 * reviewStatus, which gates the submit button and decides whether postHead sends the earlier
 * record id. Tapping one of the three ImageViews stores its slot in flag and opens
 * WinCameraDialog, and onActivityResult then puts the chosen local path into the matching strImg
 * field and shows it. The strImg fields are shared with a background download thread that swaps
 * server URLs for local file paths, which postHead needs because it compresses each image from a
 * local File before the multipart upload.
 */
package com.jalbenor.suoluomen.renzheng;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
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

public class RealNameFragment extends BaseFragment {


    @BindView(R.id.iv_person_zheng)
    ImageView ivPersonZheng;
    @BindView(R.id.iv_person_fan)
    ImageView ivPersonFan;
    @BindView(R.id.iv_person_hand)
    ImageView ivPersonHand;
    @BindView(R.id.et_person_name)
    EditText etPersonName;
    @BindView(R.id.et_person_id)
    EditText etPersonId;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.tv_jujue)
    TextView tvJujue;


    /**
     * Each holds either a local path the user picked or, after a rejected submission is loaded, a
     * server URL until its download replaces it. They are volatile because the download thread
     * writes them while the UI thread reads them.
     */
    private volatile String strImg1;
    private volatile String strImg2;
    private volatile String strImg3;
    /**
     * Both are read from the EditTexts only when submit passes the busy-state checks, and postHead
     * reads them again when it builds the form parts.
     */
    private String personId;
    private String realname;
    /**
     * Created lazily in winSelectPic and then reused for every later pick and result.
     */
    private PhoneCameraUtil cameraUtil;
    /**
     * Selects which slot the next picker result fills: 1 fills strImg1/ivPersonZheng, 2 fills
     * strImg2/ivPersonFan and 3 fills strImg3/ivPersonHand. It is set before the dialog opens, and
     * any other value makes onActivityResult drop the image.
     */
    private int flag;
    private WinCameraDialog cameraDialog;
    /**
     * 0 means no earlier submission (also set for server code 2), 1 means pending (server status
     * 0, or after a successful submit), 2 means approved (status 1) and 3 means rejected (status
     * 2). Values 1 and 2 block resubmission.
     */
    private int reviewStatus = 0;
    @Override
    public int getLayout() {
        return R.layout.fragment_real_name;
    }

    @Override
    public void initView(View view) {
        // Views must be bound before addView and getInfo touch them; onDestroyView releases this
        // binding.
        unbinder = ButterKnife.bind(this, view);
        addView(llNodata);
        // View.setElevation only exists from API 21, so older devices keep the flat button.
        if(Build.VERSION.SDK_INT >= 21){
            tvButton.setElevation(10);
        }
        // Runs after binding because its callback writes straight into the bound EditTexts,
        // TextViews and ImageViews.
        getInfo();
    }

    @Override
    public void addView(LinearLayout llContener) {
        super.addView(llContener);
    }


    Unbinder unbinder;
    /**
     * Server id of the earlier submission, filled by getInfo and sent back as the "id" form part
     * only when a rejected record is resubmitted.
     */
    private String id;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each image tap records its slot before opening the dialog, so the later onActivityResult
     * knows where the picture goes. The current path is passed in so the dialog can offer a
     * preview.
     */
    @OnClick({R.id.iv_person_fan, R.id.iv_person_hand, R.id.iv_person_zheng, R.id.tv_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_person_fan:
                flag = 2;
                winSelectPic(strImg2);


                break;
            case R.id.iv_person_hand:
                flag = 3;
                winSelectPic(strImg3);

                break;
            case R.id.iv_person_zheng:
                flag = 1;
                winSelectPic(strImg1);

                break;
            case R.id.tv_button:
                if(reviewStatus == 1){
                    ToastUtils.showToast(getActivity(),"资料审核中，请勿重复提交");
                    return;
                } else if(reviewStatus == 2){
                    ToastUtils.showToast(getActivity(),"资料审核已通过，请勿重复提交");
                    return;
                }
                // Checks run in order and the first failure shows its toast and stops, so a later
                // field is never checked while an earlier one is wrong.
                realname = etPersonName.getText().toString();
                personId = etPersonId.getText().toString();


                if (TextUtils.isEmpty(realname)) {
                    ToastUtils.showToast(getActivity(), "请输入您的真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(personId)) {
                    ToastUtils.showToast(getActivity(), "请输入您的身份证号码");
                    return;
                }
                // Only a non-empty number reaches this format check.
                if(!StringCheckUtil.IDCardValidate(personId)){
                    ToastUtils.showToast(getActivity(),"请输入真实有效的身份证号码");
                    return;
                }

                if (TextUtils.isEmpty(strImg1)) {
                    ToastUtils.showToast(getActivity(), "请选择要上传的身份证正面照");
                    return;
                }
                if (TextUtils.isEmpty(strImg2)) {
                    ToastUtils.showToast(getActivity(), "请选择要上传的身份证反面照");
                    return;
                }
                if (TextUtils.isEmpty(strImg3)) {
                    ToastUtils.showToast(getActivity(), "请选择要上传的手持身份证照片");
                    return;
                }
                // For a rejected record the strImg fields start as server URLs and are replaced by
                // local paths only when their downloads succeed. Any value still starting with
                // "http" can't be given to Compressor as a File, so submission waits.
                if(reviewStatus == 3){
                    if(strImg1.startsWith("http") || strImg2.startsWith("http") || strImg3.startsWith("http")){
                        ToastUtils.showToast(getActivity(),"图片加载中，请稍后再试");
                        return;
                    }
                    // Example: after all three downloads finish and getInfo stored id, the form is
                    // sent with that id so the server can match it to the rejected record.
                    postHead(strImg1, strImg2, strImg3,id);
                } else if(reviewStatus == 0) {
                    // A first submission passes an empty id, and postHead then leaves the "id"
                    // part out.
                    postHead(strImg1, strImg2, strImg3,"");
                }


                break;
        }
    }


    /**
     * Both helpers are built on first use. The listener is attached only when the dialog is
     * created, so it keeps calling the same cameraUtil instance from then on.
     */
    private void winSelectPic(String imgPath) {


        if (cameraUtil == null)
            cameraUtil = new PhoneCameraUtil(getActivity(), getActivity());

        if (cameraDialog == null) {
            cameraDialog = new WinCameraDialog(getActivity());

            cameraDialog.setOnOperateListener(new OnDyClickListener() {
                @Override
                public void onClick(View v, int operate) {

                    // Operate 1 starts the camera flow and 2 the gallery flow. Both finish in
                    // onActivityResult with REQUEST_CAMERA or REQUEST_PICTURE.
                    if (operate == 1) { // 拍照
                        cameraUtil.getImageCameraPermission();
                    } else if (operate == 2) {
                        // 本地图片
                        cameraUtil.getImagePicture();
                    } else if (operate == 3) {
                        // The preview uses the clicked view's tag as the image address and shows a
                        // toast when the tag is null or empty.
                        if (v.getTag() != null && !TextUtils.isEmpty(v.getTag().toString())) {
                            jumpActivity(PhotoViewActivity.class, "url", v.getTag().toString());
                        } else
                            Toast.makeText(getContext(), "没有设置图片", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        // The path is set on every open because one dialog instance serves all three slots.
        cameraDialog.setImagePath(imgPath);
        cameraDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Camera results are accepted even when data is null, since the capture Uri may already be
        // stored in the static PhoneCameraUtil.imageCaptureUri.
        if (resultCode == getActivity().RESULT_OK && requestCode == PhoneCameraUtil.REQUEST_CAMERA) {//拍照

            try {
                // A Uri returned in the Intent takes precedence over the stored one.
                if (data != null && data.getData() != null) {
                    PhoneCameraUtil.imageCaptureUri = data.getData();
                }
                if (PhoneCameraUtil.imageCaptureUri != null) {
                    String imgFileUrl;

                    // From API 24 each "download" substring in the Uri path is replaced with the
                    // external storage root, giving a path under that root. Older versions use the
                    // Uri path unchanged.
                    if (Build.VERSION.SDK_INT >= 24) {//android7.0
                        String sdcPath = Environment.getExternalStorageDirectory().getPath();
                        imgFileUrl = PhoneCameraUtil.imageCaptureUri.getPath().replace("download", sdcPath);
                    } else {
                        imgFileUrl = PhoneCameraUtil.imageCaptureUri.getPath();
                    }

                    //获取成功
                    if (!TextUtils.isEmpty(PhoneCameraUtil.imageCaptureUri.getPath())) {
                        // The decoded bitmap only serves as a success check; when it is null the
                        // slot keeps its old value and an error toast is shown.
                        Bitmap photo = cameraUtil.getDeal(imgFileUrl);
                        // The shared static Uri is cleared so a later result can't reuse this
                        // capture.
                        PhoneCameraUtil.imageCaptureUri = null;//清空

                        if (photo != null) {
                            if (flag == 1) {
                                strImg1 = imgFileUrl;
                                Glide.with(getActivity()).load(imgFileUrl).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonZheng);
                            } else if(flag == 2){
                                strImg2 = imgFileUrl;
                                Glide.with(getActivity()).load(imgFileUrl).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonFan);
                            } else if(flag == 3){
                                strImg3 = imgFileUrl;
                                Glide.with(getActivity()).load(imgFileUrl).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonHand);
                            }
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
        } else if (resultCode == getActivity().RESULT_OK && requestCode == PhoneCameraUtil.REQUEST_PICTURE && data != null) {

            try {
                //获取并显示图片
                PhoneCameraUtil.imageCaptureUri = data.getData();

                // cameraUtil.getPath resolves the content Uri to a file path. An empty result
                // leaves every slot unchanged.
                String imgFileUrl = cameraUtil.getPath(PhoneCameraUtil.imageCaptureUri);

                if (!TextUtils.isEmpty(imgFileUrl)) {
                    PhoneCameraUtil.imageCaptureUri = null;//清空
                    if (flag == 1) {
                        strImg1 = imgFileUrl;
                        Glide.with(getActivity()).load(imgFileUrl).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonZheng);
                    } else if(flag == 2){
                        strImg2 = imgFileUrl;
                        Glide.with(getActivity()).load(imgFileUrl).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonFan);
                    } else if(flag == 3){
                        strImg3 = imgFileUrl;
                        Glide.with(getActivity()).load(imgFileUrl).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonHand);
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "图片路径获取失败");
                }
            } catch (Exception e) {
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }


        // The result is still forwarded to the base class after this fragment has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Compresses the three images and uploads them with the name and ID number as one multipart
     * POST. The loading dialog is shown first and is hidden on every exit path: compression
     * failure, network failure or a server response.
     */
    private void postHead(String zheng, String fan, String shou,String repostId) {

        showLoadingDialog(true);
        // The user id travels in the query string, while the form body carries the review data.
        String url = MyApp.host + "user/dorealname?user_id=" + MyApp.model.id;
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);


        File f;
        File f2;
        File f3;
        try {
             // Each image is scaled to fit 640x480, re-encoded as WEBP at quality 75 and written
             // to the app cache directory, so the upload uses these copies and not the originals.
             f = new Compressor(getContext())
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setDestinationDirectoryPath(getContext().getCacheDir().getAbsolutePath())
                    .compressToFile(new File(zheng));

             f2 = new Compressor(getContext())
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setDestinationDirectoryPath(getContext().getCacheDir().getAbsolutePath())
                    .compressToFile(new File(fan));

             f3 = new Compressor(getContext())
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setDestinationDirectoryPath(getContext().getCacheDir().getAbsolutePath())
                    .compressToFile(new File(shou));
        } catch (IOException e) {
            // One failed compression aborts the whole upload, so the server never receives a
            // partial set.
            showLoadingDialog(false);
            e.printStackTrace();
            ToastUtils.showToast(getContext(),"压缩图片失败");
            return;
        }

        Log.i("sun","位置=="+f.getAbsolutePath()  );
        if (f != null && f2 != null && f3 != null) {
            builder.addFormDataPart("real_name", realname);//真实姓名
            builder.addFormDataPart("idcard", personId);//身份证号码
            // The "id" part is added only for a resubmission; an empty repostId sends a new
            // record.
            if(!TextUtils.isEmpty(repostId)){
                builder.addFormDataPart("id", repostId);
            }

            // The media type matches the WEBP format chosen in the Compressor setup.
            builder.addFormDataPart("card_z", f.getName(), RequestBody.create(MediaType.parse("image/webp"), f));//图片
            builder.addFormDataPart("card_f", f2.getName(), RequestBody.create(MediaType.parse("image/webp"), f2));//图片
            builder.addFormDataPart("card_shou", f3.getName(), RequestBody.create(MediaType.parse("image/webp"), f3));//图片

        }

        MultipartBody requestBody = builder.build();
        final Request request = new Request.Builder().url(url).post(requestBody).build();
        // OkHttp runs these callbacks on a background thread, so every view change below is posted
        // through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showLoadingDialog(false);
                Log.i("sun","失败=="+e  );
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                showFailToast("上传失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                showLoadingDialog(false);
                // The body is read once as text and then parsed as {code, content: {message}},
                // where message is the server text shown to the user.
                String result = response.body().string();
                Log.i("sun","上传返回result=="+result  );
                try {
                    JSONObject object = new JSONObject(result);
                    final int code = object.getInt("code");
                    JSONObject obj = object.getJSONObject("content");
                    final String sss = obj.getString("message");

                    // Code 0 and code 2 only show the server message and leave reviewStatus
                    // unchanged, so the user can submit again.
                    if(code == 0){  //失败
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(getActivity(),sss);
                                Log.i("sun",sss  );
                            }
                        });


                    } else if(code == 1){ //成功
                        // Setting the pending state here, before the UI update is posted, makes a
                        // second tap return early at once.
                        reviewStatus = 1;
                        final String ss = obj.getString("message");
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The fields are made unfocusable and the rejection text is
                                // cleared, matching the pending state getInfo shows for a stored
                                // submission.
                                etPersonId.setFocusable(false);
                                etPersonName.setFocusable(false);
                                tvButton.setText("审核中");
                                tvJujue.setText("");

                                ToastUtils.showToast(getActivity(),ss);
                                Log.i("sun",sss  );

                                // Sends the broadcast announcing the successful submission after
                                // the toast.
                                jumpActivity();
                            }
                        });

                    } else if(code == 2){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(getActivity(),sss);
                            }
                        });
                        Log.i("sun",sss  );
                    }
                } catch (Exception e) {
                    // A missing key or a non-JSON body lands here and shows a generic failure
                    // message.
                    e.printStackTrace();
                    showFailToast("提交失败，请稍后重试");
                }
            }
        });
    }



    /**
     * Loads the current submission for this user and puts the fragment into the matching state.
     * Server status 0, 1 and 2 become reviewStatus 1, 2 and 3, and code 2 resets it to 0.
     */
    private void getInfo() {
        showLoading(true);
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(MyApp.host + "user/realname" + "?user_id=" + MyApp.model.id, "车主实名", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {

                    // Only code 1 carries a record. Its message object provides id, status, the
                    // three image URLs, real_name and idcard.
                    if (code == 1) {

                        JSONObject content = new JSONObject(rtnMsg);

                        JSONObject obj = content.getJSONObject("content");

                        JSONObject model = obj.getJSONObject("message");

                        id = model.getString("id");
                        int status = model.getInt("status");
                        strImg1 = model.getString("card_z");
                        strImg2 = model.getString("card_f");
                        strImg3 = model.getString("card_shou");

                        // Pending and approved records lock both EditTexts; only a rejected record
                        // leaves them editable.
                        if(status == 0){ //审核中
                            reviewStatus = 1;
                            //显示审核中
                            //将不可操作，button点亮为审核中
                            etPersonId.setFocusable(false);
                            etPersonName.setFocusable(false);
                            tvButton.setText("审核中");
                        } else if(status == 1){ //已通过
                            reviewStatus = 2;
                            etPersonId.setFocusable(false);
                            etPersonName.setFocusable(false);
                            tvButton.setText("已通过");
                        } else if(status == 2){ //未通过
                            reviewStatus = 3;
                            tvJujue.setText("您的信息已被后台拒绝，请重新填写");
                            etPersonId.setFocusable(true);
                            etPersonName.setFocusable(true);
                            tvButton.setText("重新提交");

                            // The URLs are copied into finals first, so each callback can compare
                            // against the value that was downloaded.
                            final String url1 = strImg1, url2 = strImg2, url3 = strImg3;
                            // The downloads run off the UI thread, and each one writes its slot
                            // only on success. A failed download leaves the URL in place, which
                            // keeps the submit button refusing with the loading message.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    new BitMapDownUtil(getActivity(), url1, new ImageDownLoadCallBack() {
                                        @Override
                                        public void onDownLoadSuccess(String filePath) {
                                            // The local path replaces the slot only if it still
                                            // holds this URL. If the user picked a new image while
                                            // downloading, the new choice is kept.
                                            if (TextUtils.equals(strImg1, url1))
                                                strImg1 = filePath;
                                        }

                                        @Override
                                        public void onDownLoadFailed() {

                                        }
                                    },"personzheng");

                                    new BitMapDownUtil(getActivity(), url2, new ImageDownLoadCallBack() {
                                        @Override
                                        public void onDownLoadSuccess(String filePath) {
                                            if (TextUtils.equals(strImg2, url2))
                                                strImg2 = filePath;
                                        }

                                        @Override
                                        public void onDownLoadFailed() {

                                        }
                                    },"personfan");

                                    new BitMapDownUtil(getActivity(), url3, new ImageDownLoadCallBack() {
                                        @Override
                                        public void onDownLoadSuccess(String filePath) {
                                            if (TextUtils.equals(strImg3, url3))
                                                strImg3 = filePath;
                                        }

                                        @Override
                                        public void onDownLoadFailed() {

                                        }
                                    },"personhand");

                                }
                            }).start();

                        }

                        // Name and ID number are filled for every status, including rejected ones,
                        // so the user edits the earlier values.
                        etPersonName.setText(model.getString("real_name"));
                        etPersonId.setText(model.getString("idcard"));

                        // The server URLs are loaded straight into the ImageViews for display, and
                        // R.mipmap.wusj is shown when a load fails.
                        Glide.with(getActivity()).load(strImg1).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).error(R.mipmap.wusj).into(ivPersonZheng);
                        Glide.with(getActivity()).load(strImg2).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).error(R.mipmap.wusj).into(ivPersonFan);
                        Glide.with(getActivity()).load(strImg3).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).error(R.mipmap.wusj).into(ivPersonHand);

                    } else if (code == 0) {
                        // Code 0 shows the empty view with the raw response text.
                        showEmpityView(true, rtnMsg);
                    } else if(code == 2){
                        reviewStatus = 0;
                    }

                } catch (Exception ex) {
                    // Parse errors are only logged, and only when MyApp.showLog is set, so the
                    // fragment keeps whatever state it had.
                    if (MyApp.showLog)
                        Log.i("sun", "车主实名异常==" + ex);
                }
            }

            // Every state change first hides the loading view. State 2 shows it again and state 4
            // switches to the empty view with the error text.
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


    /**
     * Sends an app-wide broadcast with action "info" and extra page = 1 for any receiver
     * registered for that action.
     */
    private void jumpActivity(){
        Intent intent = new Intent();
        intent.setAction("info");
        intent.putExtra("page", 1);
        getActivity().sendBroadcast(intent);
    }


}
