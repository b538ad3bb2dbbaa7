/*
 * Runs a cargo-owner real-name verification form with a name field, an ID number field and three
 * ID photo slots (front, back and hand-held). When the view is created it binds the views and
 * calls getInfo, which loads any existing record, maps its server status onto reviewStatus and
 * fills the fields and previews. Tapping a photo sets flag and opens a camera/gallery dialog, and
 * onActivityResult writes the chosen file path into the slot that flag names. Submitting validates
 * the inputs in a fixed order, then postHead compresses the three photos to WEBP and posts a
 * multipart form. A code 1 reply locks the form and sends the "company" broadcast.
 */
package com.jalbenor.suoluomen.main.huozhu;

import android.app.Activity;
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
import com.jalbenor.suoluomen.utils.StringSubUtil;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.jalbenor.suoluomen.view.OnDyClickListener;
import com.jalbenor.suoluomen.view.PhoneCameraUtil;
import com.jalbenor.suoluomen.view.WinCameraDialog;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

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
 * Fragment state is shared between click handlers, activity results, OkHttp callbacks and a
 * download thread, so the same fields are read and written from several places.
 */
public class HuoZhuRealNameFragment extends BaseFragment {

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
    @BindView(R.id.tv_jujue)
    TextView tvJujue;
    @BindView(R.id.tv_button)
    TextView tvButton;
    /**
     * Set by ButterKnife.bind in initView and released in onDestroyView; after unbinding, the
     * bound view fields are null, which the submit callback checks before touching them.
     */
    Unbinder unbinder;
    /**
     * Handed to addView in initView; getInfo shows the empty view through showEmpityView on server
     * code 0 or load state 4.
     */
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Created lazily on the first photo tap and then reused for every slot.
     */
    private PhoneCameraUtil cameraUtil;
    /**
     * Created once and reused for all three slots, so its operate listener is registered only with
     * the first instance.
     */
    private WinCameraDialog cameraDialog;
    /**
     * Photo slot of the pending pick: 1 front, 2 back, 3 hand-held. It is set before the dialog
     * opens and read in onActivityResult; any other value drops the result silently.
     */
    private int flag;
    /**
     * Photo sources for the three slots, each either a local file path or a server URL; submission
     * is refused while any of them is empty or null.
     */
    private String strImg1;
    private String strImg2;
    private String strImg3;
    /**
     * Filled during submit validation and read by postHead when it builds the form, so they must
     * be set before postHead runs.
     */
    private String realname;
    private String personId;
    //0未提交过，但是可以用户提交 1：审核中 不能提交 2：已通过不能提交 3被拒绝 可以提交
    private int reviewStatus = 0;
    /**
     * Server record id from getInfo, sent as the "id" form field only when a rejected record is
     * resubmitted.
     */
    private String id;
    /**
     * Raw name from the server, kept so submit can tell whether the user left the displayed name
     * unchanged.
     */
    private String serverRealName;
    /**
     * Number of server-image downloads still running; it is set to 3 for a rejected record and
     * each callback decrements it once.
     */
    private final AtomicInteger pendingDownloads = new AtomicInteger();

    @Override
    public int getLayout() {
        return R.layout.fragment_huo_zhu_real_name;
    }

    @Override
    public void initView(View v) {
        // Binding must come before addView and getInfo, because both use bound views.
        unbinder = ButterKnife.bind(this, v);
        addView(llNodata);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvButton.setElevation(10f);
        }
        // Asynchronous: fields and reviewStatus keep their defaults until the response arrives, so
        // an early submit is judged as a new submission (status 0).
        getInfo();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * 点击事件
     *
     * @param view 视图
     */
    @OnClick({R.id.iv_person_zheng, R.id.iv_person_fan, R.id.iv_person_hand, R.id.tv_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_person_zheng:
                // flag must be set before the dialog opens, because the camera or gallery result
                // arrives later in onActivityResult with no other hint of the slot.
                flag = 1;
                // The slot's current path or URL is passed so the shared dialog shows this slot's
                // image.
                winSelectPic(strImg1);
                break;
            case R.id.iv_person_fan:
                flag = 2;
                winSelectPic(strImg2);
                break;
            case R.id.iv_person_hand:
                flag = 3;
                winSelectPic(strImg3);
                break;
            case R.id.tv_button:
                //提交
                if (reviewStatus == 1) {
                    ToastUtils.showToast(getActivity(), "资料审核中，请勿重复提交");
                } else if (reviewStatus == 2) {
                    ToastUtils.showToast(getActivity(), "资料审核已通过，请勿重复提交");
                } else {
                    // Checks run in this order and stop at the first failure with a toast: name,
                    // ID number present, ID number valid, front photo, back photo, hand-held
                    // photo, pending downloads. Status 1 and 2 never reach them.
                    realname = etPersonName.getText().toString();
                    // getInfo displays changStrPass(serverRealName). If the text still equals that
                    // displayed form, the stored server name is submitted instead of the displayed
                    // text; any edit makes the typed text win.
                    if (serverRealName != null && realname.equals(StringSubUtil.changStrPass(serverRealName))) {
                        realname = serverRealName;
                    }
                    personId = etPersonId.getText().toString();
                    if (TextUtils.isEmpty(realname)) {
                        ToastUtils.showToast(getActivity(), "请输入您的真实姓名");
                    } else {
                        if (TextUtils.isEmpty(personId)) {
                            ToastUtils.showToast(getActivity(), "请输入您的身份证号码");
                        } else {
                            // Only the format is checked here; the server makes the final decision
                            // on the record.
                            if (!StringCheckUtil.IDCardValidate(personId)) {
                                ToastUtils.showToast(getActivity(), "请输入真实有效的身份证号码");
                            } else {
                                if (TextUtils.isEmpty(strImg1)) {
                                    ToastUtils.showToast(getActivity(), "请选择要上传的身份证正面照");
                                } else {
                                    if (TextUtils.isEmpty(strImg2)) {
                                        ToastUtils.showToast(getActivity(), "请选择要上传的身份证反面照");
                                    } else {
                                        if (TextUtils.isEmpty(strImg3)) {
                                            ToastUtils.showToast(getActivity(), "请选择要上传的手持身份证照片");
                                        } else {
                                            // While downloads run, the photo fields may still hold
                                            // server URLs instead of local files, so submission
                                            // waits until all three callbacks have finished.
                                            if (pendingDownloads.get() > 0) {
                                                ToastUtils.showToast(getActivity(), "图片加载中，请稍后再试");
                                            } else if (reviewStatus == 3) {
                                                //重新提交
                                                postHead(strImg1, strImg2, strImg3, id);
                                            } else if (reviewStatus == 0) {
                                                //新提交
                                                postHead(strImg1, strImg2, strImg3, "");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 调用拍照
     */
    private void winSelectPic(String imgPath) {
        // PhoneCameraUtil gets the activity twice, once in each constructor argument.
        if (cameraUtil == null) {
            cameraUtil = new PhoneCameraUtil(getActivity(), getActivity());
        }
        if (cameraDialog == null) {
            cameraDialog = new WinCameraDialog(getActivity());
            // Operate codes: 1 camera (permission flow first), 2 gallery, 3 enlarge the image from
            // the clicked view's tag.
            cameraDialog.setOnOperateListener((v, operate) -> {
                // 返回操作代码：1：拍照，2：从相册，3：放大
                Log.i("sun", "标志==" + operate);
                if (operate == 1) {
                    // The camera and gallery results come back to onActivityResult under
                    // REQUEST_CAMERA and REQUEST_PICTURE.
                    cameraUtil.getImageCameraPermission();
                } else if (operate == 2) {
                    cameraUtil.getImagePicture();

                } else if (operate == 3) {
                    //放大
                    if (v.getTag() != null && !TextUtils.isEmpty(v.getTag().toString())) {
                        jumpActivity(PhotoViewActivity.class, "url", v.getTag().toString());
                    } else {
                        Toast.makeText(getContext(), "没有设置图片", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // Called on every open because one dialog instance serves all three slots.
        cameraDialog.setImagePath(imgPath);
        cameraDialog.show();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are handled only when resultCode is RESULT_OK; a cancelled pick leaves the slot
        // and its field unchanged.
        if (resultCode == getActivity().RESULT_OK && requestCode == PhoneCameraUtil.REQUEST_CAMERA) {
            try {
                // If the camera returns a Uri in the intent, it replaces PhoneCameraUtil's static
                // imageCaptureUri; otherwise the Uri stored there before the camera was launched
                // is used.
                if (data != null && data.getData() != null) {
                    PhoneCameraUtil.imageCaptureUri = data.getData();
                }
                if (PhoneCameraUtil.imageCaptureUri != null) {
                    //获取图片的路径
                    String imgFileUrl;
                    // On N and later, every "download" substring in the Uri path is replaced with
                    // the external storage root, e.g. "/download/DCIM/a.jpg" becomes
                    // "/storage/emulated/0/DCIM/a.jpg" when the root is "/storage/emulated/0".
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String sdcPath = Environment.getExternalStorageDirectory().getPath();
                        //这个是手机路径
                        imgFileUrl = PhoneCameraUtil.imageCaptureUri.getPath().replace("download", sdcPath);
                    } else {
                        imgFileUrl = PhoneCameraUtil.imageCaptureUri.getPath();
                    }

                    if (!TextUtils.isEmpty(PhoneCameraUtil.imageCaptureUri.getPath())) {
                        // getDeal decodes the file; a null bitmap means the path is unreadable,
                        // and the slot is left unchanged with an error toast.
                        Bitmap photo = cameraUtil.getDeal(imgFileUrl);
                        // The static Uri is cleared after use so a later result cannot pick up
                        // this photo again.
                        PhoneCameraUtil.imageCaptureUri = null;
                        if (photo != null) {
                            // The slot chosen in onViewClicked gets the path and a rounded preview
                            // of 10 radius and 10 margin.
                            if (flag == 1) {
                                strImg1 = imgFileUrl;
                                Glide.with(getActivity()).load(imgFileUrl).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonZheng);
                            } else if (flag == 2) {
                                strImg2 = imgFileUrl;
                                Glide.with(getActivity()).load(imgFileUrl).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonFan);
                            } else if (flag == 3) {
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
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "获取失败", Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        }
        else if (resultCode == getActivity().RESULT_OK && requestCode == PhoneCameraUtil.REQUEST_PICTURE) {
            // A gallery result with null data is ignored without a toast.
            if (data != null) {
                try {
                    PhoneCameraUtil.imageCaptureUri = data.getData();
                    // getPath turns the content Uri into a file path; an empty result keeps the
                    // slot unchanged and shows a toast.
                    String imgFileUrl = cameraUtil.getPath(PhoneCameraUtil.imageCaptureUri);
                    if (!TextUtils.isEmpty(imgFileUrl)) {
                        // The static Uri is cleared only on success; on failure it stays set until
                        // the next result.
                        PhoneCameraUtil.imageCaptureUri = null;
                        if (flag == 1) {
                            strImg1 = imgFileUrl;
                            Glide.with(getActivity()).load(imgFileUrl).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonZheng);
                        } else if (flag == 2) {
                            strImg2 = imgFileUrl;
                            Glide.with(getActivity()).load(imgFileUrl).bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 10)).into(ivPersonFan);
                        } else if (flag == 3) {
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
        }
        // The superclass is called for every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 提交货主实名信息
     */
    private void postHead(String zheng, String fan, String shou, String repost) {
        // The loading indicator is turned off only in the network callbacks. The compression
        // failure branch uses showLoadingDialog instead.
        showLoading(true);
        // The user id goes in the query string; everything else is sent as multipart form fields.
        String url = MyApp.host + "user/dorealname?user_id=" + MyApp.model.id;
        // A new client is built for each submission; only the one call is made on it.
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File f = null;
        File f2 = null;
        File f3 = null;
        // Each photo is scaled to at most 640x480, quality 75 WEBP, into the cache directory; the
        // first IOException aborts the whole submission before any request is sent.
        try {
            //压缩图片
            f = new Compressor(getContext())
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setDestinationDirectoryPath(getContext().getCacheDir().getAbsolutePath())
                    .compressToFile(new File(zheng));

            //压缩图片
            f2 = new Compressor(getContext())
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setDestinationDirectoryPath(getContext().getCacheDir().getAbsolutePath())
                    .compressToFile(new File(fan));

            //压缩图片
            f3 = new Compressor(getContext())
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setDestinationDirectoryPath(getContext().getCacheDir().getAbsolutePath())
                    .compressToFile(new File(shou));

        } catch (IOException e) {
            showLoadingDialog(false);
            e.printStackTrace();
            ToastUtils.showToast(getContext(), "压缩图片失败");
            return;
        }
        // Text fields and files are added only when all three compressed files exist.
        if (f != null && f2 != null && f3 != null) {
            builder.addFormDataPart("real_name", realname);
            builder.addFormDataPart("idcard", personId);
            // A new submission passes "" and sends no id; a resubmission passes the record id from
            // getInfo.
            if (!TextUtils.isEmpty(repost)) {
                builder.addFormDataPart("id", repost);
            }
            // The part names card_z, card_f and card_shou are the same keys getInfo reads back,
            // each sent with the compressed file's name and image/webp type.
            builder.addFormDataPart("card_z", f.getName(), RequestBody.create(MediaType.parse("image/webp"), f));
            builder.addFormDataPart("card_f", f2.getName(), RequestBody.create(MediaType.parse("image/webp"), f2));
            builder.addFormDataPart("card_shou", f3.getName(), RequestBody.create(MediaType.parse("image/webp"), f3));
        }
        //证件照传给后台
        RequestBody requestBody = builder.build();
        //发送请求
        Request request = new Request.Builder().url(url).post(requestBody).build();
        // enqueue runs the call asynchronously and OkHttp delivers the callbacks on a background
        // thread, so every view change below goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showLoading(false);
                Log.i("sun", "失败==" + e);
                showFailToast("网络故障，请稍后再试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                showLoading(false);
                // The body can be read only once; the string is kept for both logging and parsing.
                String result = response.body().string();
                Log.i("sun", "上传返回result==" + result);
                try {
                    // Expected shape is {"code":n,"content":{"message":"..."}}; a missing key or
                    // invalid JSON throws and is only logged, so the user sees no message.
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    final JSONObject obj = object.getJSONObject("content");
                    final String sss = obj.getString("message");
                    final Activity activity = getActivity();
                    // If the fragment has been detached, the reply is dropped without any UI
                    // change.
                    if (activity == null) {
                        return;
                    }
                    // Codes 0 and 2 only show the server message and leave the form editable; code
                    // 1 also locks it.
                    if (code == 0) {
                        activity.runOnUiThread(() -> ToastUtils.showToast(activity, sss));
                    } else if (code == 1) {
                        //1：审核中 不能提交
                        reviewStatus = 1;
                        final String ss = obj.getString("message");
                        activity.runOnUiThread(() -> {
                            // The view may have been unbound while the request was in flight;
                            // ButterKnife nulls the fields, so a null button means the fragment
                            // view is gone.
                            if (tvButton == null) {
                                return;
                            }
                            etPersonId.setFocusable(false);
                            etPersonName.setFocusable(false);
                            tvButton.setText("审核中");
                            // Clears any earlier rejection notice, since the record is now under
                            // review.
                            tvJujue.setText("");
                            ToastUtils.showToast(getActivity(), ss);
                            // The broadcast is sent only after a code 1 reply.
                            jumpActivity();

                        });

                    } else if (code == 2) {
                        activity.runOnUiThread(() -> ToastUtils.showToast(activity, sss));
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

    }

    /**
     * 获取实名信息
     */
    private void getInfo() {
        showLoading(true);
        // The result arrives in onSuccess with the server code and in onLoadState with the load
        // state; the log label is only a tag.
        new OkNetUtil(getActivity()).setLog(MyApp.showLog).okGet(MyApp.host + "huo/realname?user_id=" + MyApp.model.id, "货主实名", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                try {
                    // Code 1 means a record exists, and its status decides whether the form stays
                    // editable.
                    if (code == 1) {
                        JSONObject object = new JSONObject(rtnMsg);
                        // The record sits at content.message in the reply.
                        JSONObject model = object.getJSONObject("content").getJSONObject("message");
                        id = model.getString("id");
                        int status = model.getInt("status");
                        // The server image URLs fill the photo fields, so an existing record
                        // already passes the photo checks on submit.
                        strImg1 = model.getString("card_z");
                        strImg2 = model.getString("card_f");
                        strImg3 = model.getString("card_shou");
                        // Server status maps to reviewStatus as 0 to 1 (under review), 1 to 2
                        // (approved), 2 to 3 (rejected); any other status leaves reviewStatus
                        // unchanged.
                        if (status == 0) {
                            //0等待审核 1通过 2拒绝
                            reviewStatus = 1;
                            etPersonId.setFocusable(false);
                            etPersonName.setFocusable(false);
                            tvButton.setText("审核中");
                        } else if (status == 1) {
                            reviewStatus = 2;
                            etPersonId.setFocusable(false);
                            etPersonName.setFocusable(false);
                            tvButton.setText("已通过");
                        } else if (status == 2) {
                            reviewStatus = 3;
                            tvJujue.setText("您的信息已被后台拒绝，请重新填写");
                            //已拒绝，可填写
                            etPersonId.setFocusable(true);
                            etPersonName.setFocusable(true);
                            tvButton.setText("重新提交");
                            // When the record was rejected, the three server images are downloaded
                            // in the background. Each successful download replaces its field with
                            // the local file path, so a resubmission can compress them. A failed
                            // download clears the field so the user is asked to pick that photo.
                            pendingDownloads.set(3);
                            // The URLs are captured so each callback changes its field only if it
                            // still holds that URL; a photo the user picked in the meantime is
                            // kept, and the counter is decremented either way.
                            final String url1 = strImg1, url2 = strImg2, url3 = strImg3;
                            // The three downloaders are created on a background thread; their
                            // callbacks change only the photo fields and the counter, never views.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    new BitMapDownUtil(getActivity(), url1, new ImageDownLoadCallBack() {
                                        @Override
                                        public void onDownLoadSuccess(String strImage) {
                                            if (TextUtils.equals(strImg1, url1))
                                                strImg1 = strImage;
                                            pendingDownloads.decrementAndGet();
                                        }

                                        @Override
                                        public void onDownLoadFailed() {
                                            if (TextUtils.equals(strImg1, url1))
                                                strImg1 = null;
                                            pendingDownloads.decrementAndGet();
                                        }
                                    }, "huozheng");
                                    new BitMapDownUtil(getActivity(), url2, new ImageDownLoadCallBack() {
                                        @Override
                                        public void onDownLoadSuccess(String strImage) {
                                            if (TextUtils.equals(strImg2, url2))
                                                strImg2 = strImage;
                                            pendingDownloads.decrementAndGet();
                                        }

                                        @Override
                                        public void onDownLoadFailed() {
                                            if (TextUtils.equals(strImg2, url2))
                                                strImg2 = null;
                                            pendingDownloads.decrementAndGet();
                                        }
                                    }, "huofan");
                                    new BitMapDownUtil(getActivity(), url3, new ImageDownLoadCallBack() {
                                        @Override
                                        public void onDownLoadSuccess(String strImage) {
                                            if (TextUtils.equals(strImg3, url3))
                                                strImg3 = strImage;
                                            pendingDownloads.decrementAndGet();
                                        }

                                        @Override
                                        public void onDownLoadFailed() {
                                            if (TextUtils.equals(strImg3, url3))
                                                strImg3 = null;
                                            pendingDownloads.decrementAndGet();
                                        }
                                    }, "huoshou");
                                }
                            }).start();
                        }
                        // Stored raw for the submit check; the name and ID fields show only the
                        // changStrPass forms.
                        serverRealName = model.getString("real_name");
                        etPersonName.setText(StringSubUtil.changStrPass(serverRealName));
                        etPersonId.setText(StringSubUtil.changStrPass(model.getString("idcard")));
                        // The front preview loads from the record's card_z value while the other
                        // two load from the fields, and a failed load shows the wusj placeholder.
                        Glide.with(getActivity()).load(model.getString("card_z")).bitmapTransform(
                                new RoundedCornersTransformation(getActivity(), 10, 10)
                        ).error(R.mipmap.wusj).into(ivPersonZheng);

                        Glide.with(getActivity()).load(strImg2).bitmapTransform(
                                new RoundedCornersTransformation(getActivity(), 10, 10)
                        ).error(R.mipmap.wusj).into(ivPersonFan);

                        Glide.with(getActivity()).load(strImg3).bitmapTransform(
                                new RoundedCornersTransformation(getActivity(), 10, 10)
                        ).error(R.mipmap.wusj).into(ivPersonHand);

                    } else if (code == 0) {
                        // Code 0 shows the empty view with the raw response text.
                        showEmpityView(true, rtnMsg);

                    } else if (code == 2) {
                        //0未提交过，但是可以用户提交 1：审核中 不能提交 2：已通过不能提交 3被拒绝 可以提交
                        reviewStatus = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadState(int loadState, String rtnMsg) {
                // Loading is hidden on every state change; state 4 shows the empty view and state
                // 2 shows the loading indicator again.
                showLoading(false);
                if (loadState == 4) {
                    showEmpityView(true, rtnMsg);

                } else if (loadState == 2) {
                    showLoading(true);
                }
            }
        });
    }


    /**
     * Sends an action-only "company" broadcast with no extras after a submission is accepted for
     * review.
     */
    private void jumpActivity() {
        //发送 company 广播
        Intent intent = new Intent();
        intent.setAction("company");
        getActivity().sendBroadcast(intent);
    }
}
