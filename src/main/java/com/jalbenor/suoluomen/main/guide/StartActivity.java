/*
 * Splash screen that asks for permissions, checks the server for a newer app version, and then
 * sends the user to the guide, the login screen or a role-specific home screen. onCreate builds
 * the update dialog and then requests permissions; whether or not they are granted, checkVersion
 * runs next and either shows the dialog or calls init. init reads the first-run and saved-user
 * values from the "suoluomen" preferences and schedules navigation. When an update is accepted,
 * download progress arrives as message 88, and at 100 the downloaded package is handed to the
 * system installer.
 */
package com.jalbenor.suoluomen.main.guide;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.main.LoginActivity;
import com.jalbenor.suoluomen.main.MainActivity;
import com.jalbenor.suoluomen.main.huozhu.MainHuoZhuActivity;
import com.jalbenor.suoluomen.manage.ManagerMainActivity;
import com.jalbenor.suoluomen.utils.DownloadUtil;
import com.jalbenor.suoluomen.utils.GoOutUtil;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.jalbenor.suoluomen.view.ArrowDownloadButton;

import java.io.File;

import org.json.JSONObject;

/**
 * 闪屏页面
 *
 */
public class StartActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.imageViewApp)
    ImageView imageViewApp;

    /**
     * Message codes for handler: GO_HOME opens the login screen and GO_GUIDE opens the guide
     * pager. Message 88, used for download progress, shares the same handler.
     */
    private static final int GO_HOME = 1500;
    private static final int GO_GUIDE = 1501;//引导页面
    private static final int GO_HAND = 1502;
    /**
     * Delay in milliseconds before the first-run and no-user routes navigate; the routes for a
     * saved user use their own 2000 ms delay.
     */
    private static final int TIME = 3000;//闪屏延迟时间

    /**
     * Read from preferences in init; it defaults to true when the key has never been written.
     */
    private boolean isFirst = false;

    private SharedPreferences sp;
    private String id;

    private Dialog upDialog;
    private View dialogView;
    private TextView tvTt;
    private TextView tvClose;
    private LinearLayout llNo;
    private TextView tvOldVersion;
    private TextView tvNewVersion;
    private TextView tvNewInfo;
    private TextView tvNo;
    private LinearLayout llUpdate;
    private TextView tvOk;
    private ArrowDownloadButton adbButton;


    private int oldVersioncode;
    private String oldVersionName;
    private int newVersioncode;
    private String newVersionname;
    private String apkInfo;
    private String downPath;
    /**
     * Compared with "0" when the user declines the update. Only "0" lets the update be skipped;
     * any other value, including null before the version check fills it, forces the update.
     */
    private String isQinag;
    private String size;

    /**
     * 1 means no download is running; tv_ok raises it to 2, and only a download failure sets it
     * back to 1.
     */
    private int downloadState = 1;
    /**
     * Last percentage reported by the download, read when message 88 is handled.
     */
    private int progress = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the task was already running, so
        // this instance finishes before any layout or checks.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        // The dialog views must exist before getQuanxian runs, because checkVersion fills and
        // shows them as soon as its reply arrives.
        initDialog();
        getQuanxian();
    }




    /**
     * Created with the activity on the UI thread, so messages posted here from the download
     * listener update the button on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_GUIDE:
                    goGuide();
                    break;

                case GO_HOME:
                    goHome();
                    break;
                case 88:
                    // Reaching 100 ends the download: progress is clamped, pending messages are
                    // dropped, the button is reset and the dialog is closed before installation
                    // starts.
                    if (progress>=100){
                        progress = 100;
                        // Clears every queued message on this handler, including any progress
                        // messages still waiting.
                        handler.removeCallbacksAndMessages(null);
                        adbButton.reset();
                        upDialog.dismiss();
                        update(StartActivity.this,"suoluomen");
                    }else {
                        adbButton.startAnimating();
                        adbButton.setProgress(progress);
                    }
                    break;
            }
        }
    };



    /**
     * Chooses the next screen from saved preferences; it is called when the version check finds no
     * newer version, fails, or the update is declined.
     */
    private void init() {
        sp = getSharedPreferences("suoluomen", MODE_PRIVATE);
        isFirst = sp.getBoolean("isFirst", true);
        // Stores the saved user id globally, where getAccountStatus reads it to build its request.
        MyApp.model.id = sp.getString("id", null);
        if (isFirst) {
            //是第一次进入,进入引导页面
            handler.sendEmptyMessageDelayed(GO_GUIDE, TIME);
            // The flag is cleared straight away, so the guide is shown only on the first launch
            // that reaches init.
            sp.edit().putBoolean("isFirst", false).commit();
        } else {
            if (TextUtils.isEmpty(MyApp.model.id)) {
                //无用户数据，进入登录
                handler.sendEmptyMessageDelayed(GO_HOME, TIME);

            } else {
                //有用户数据
                int flag = sp.getInt("type", -1);
                // When no type has been saved the flag is -1, which matches none of 0, 1 or 2 in
                // jumpActivity, so no screen is opened.
                jumpActivity(flag);
            }
        }
    }


    protected void goHome() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        this.finish();
    }

    protected void goGuide() {
        Intent intent = new Intent(this, LoadActivity.class);
        startActivity(intent);
        // Resets the isLock flag in the same preferences file before leaving for the guide.
        sp.edit().putBoolean("isLock", false).commit();
        this.finish();
    }


    /**
     * 跳转activity
     *
     * @param flag
     */
    private void jumpActivity(int flag) {
        // A saved type of 2 maps to MyApp.type 1 and MainHuoZhuActivity; 1 maps to 0 and
        // MainActivity after an account check; 0 maps to 2 and ManagerMainActivity.
        if (flag == 2) {
            MyApp.type = 1;//货主类型
            final Intent huo = new Intent(this, MainHuoZhuActivity.class);
            // A new Handler delays the start by 2000 ms to keep the splash on screen; the activity
            // finishes only after the next screen has been started.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivity(huo);
                    StartActivity.this.finish();
                }
            }, 2000);
        } else if (flag == 1) {
            MyApp.type = 0;//车主类型
            // The main screen is opened from the account-status callback rather than here, so it
            // waits for the network reply.
            getAccountStatus();
            GoOutUtil.goOut(this, "1");
        } else if (flag == 0) {
            MyApp.type = 2;
            final Intent manage = new Intent(this, ManagerMainActivity.class);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startActivity(manage);
                    StartActivity.this.finish();
                }
            }, 2000);
        }
    }

    /**
     * 获取账号状态
     */
    private void getAccountStatus(){
        // The request path is relative to MyApp.host and carries the saved user id.
        String  url = "user/userstatus?user_id=" + MyApp.model.id;
        new OkNetUtil(this).setLog(MyApp.showLog).okGet(MyApp.host + url, "个人信息", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                // Only code 1 leads anywhere; any other code opens no screen from this callback.
                if (code==1){
                    try {
                        JSONObject content = new JSONObject(rtnMsg).getJSONObject("content");
                        MyApp.stasus = content.getInt("status");
                        final Intent che = new Intent(StartActivity.this, MainActivity.class);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                startActivity(che);
                                StartActivity.this.finish();
                            }
                        }, 2000);
                    }catch (Exception e){
                        // If the content cannot be parsed, MainActivity still opens, but at once
                        // and without setting MyApp.stasus.
                        final Intent che= new Intent(StartActivity.this,MainActivity.class);
                        startActivity(che);
                        StartActivity.this.finish();
                        if (MyApp.showLog){
                            Log.i("trace","登录异常=="+e);
                        }

                    }
                }
            }

            @Override
            public void onLoadState(int state, String strError) {

            }
        });
    }

    /***检测版本***/
    private void checkVersion() {
        // If the package info cannot be read, oldVersioncode stays 0, so any server version above
        // 0 is treated as newer.
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            oldVersioncode = info.versionCode;//版本号（数字）
            oldVersionName = info.versionName;//版本名字
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = MyApp.host + "member/geng";
        OkNetUtil okNetUtil = new OkNetUtil(this);
        okNetUtil.setLog(MyApp.showLog).okGet(url, "获取版本", new OkNetUtilListener() {
            @Override
            public void onSuccess(int i, String s) {
                if (i == 1) {
                    try {
                        JSONObject obj = new JSONObject(s);
                        JSONObject jsonObject = obj.getJSONObject("content");
                        newVersioncode = jsonObject.getInt("ban_num");
                        newVersionname = jsonObject.getString("ban_name");
                        apkInfo = jsonObject.getString("ban_newcontent");
                        downPath = jsonObject.getString("update_biao");
                        isQinag = jsonObject.getString("is_qiang");
                        // Only a strictly larger server number shows the dialog: a server value of
                        // 12 against an installed 11 shows it, while 11 against 11 goes straight
                        // to init.
                        if (newVersioncode> oldVersioncode) {
                            // The dialog's no-update section is hidden and its update section is
                            // shown before the dialog appears.
                            llNo.setVisibility(View.GONE);
                            llUpdate.setVisibility(View.VISIBLE);
                            tvOldVersion.setText("当前版本："+oldVersionName);
                            tvNewVersion.setText("新版本："+newVersionname);
                            tvNewInfo.setText("更新信息："+apkInfo);
                            upDialog.show();
                        }else {
                            init();
                        }


                    } catch (Exception e) {
                        if (MyApp.showLog) {
                            Log.i("trace", "更新版本异常==" + e);
                        }
                        // Any parsing failure, such as a missing key, falls back to the normal
                        // start flow so the splash does not wait forever.
                        init();
                    }
                } else {
                    // A code other than 1 likewise continues without updating.
                    init();
                }
            }

            @Override
            public void onLoadState(int i, String s) {

            }
        });

    }

    /**
     * 创建dialog
     */
    private void initDialog() {
        // Inflated once with no parent, and the same views are reused each time the dialog is
        // shown.
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_download, null);
        tvTt = dialogView.findViewById(R.id.tv_tt);
        tvClose = dialogView.findViewById(R.id.tv_close);
        llNo = dialogView.findViewById(R.id.ll_no);
        tvOldVersion = dialogView.findViewById(R.id.tv_old_version);
        tvNewVersion = dialogView.findViewById(R.id.tv_new_version);
        tvNewInfo = dialogView.findViewById(R.id.tv_new_info);
        tvNo = dialogView.findViewById(R.id.tv_no);
        llUpdate = dialogView.findViewById(R.id.ll_update);
        tvOk = dialogView.findViewById(R.id.tv_ok);
        adbButton = dialogView.findViewById(R.id.adb_button);
        tvClose.setOnClickListener(this);
        tvNo.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        upDialog = new Dialog(this, R.style.setpicture_dailog_style);
        upDialog.setContentView(dialogView);
        // Taps outside the dialog do not dismiss it.
        upDialog.setCanceledOnTouchOutside(false);
        Window window = upDialog.getWindow();
        window.setWindowAnimations(R.style.BottomDialog_Animation);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                // Closing only resets progress and dismisses the dialog; unlike tv_no, it neither
                // checks downloadState nor calls init.
                progress = 0;
                upDialog.dismiss();
                break;

            case R.id.tv_no:
                // Declining is allowed only when no download is running and isQinag is "0"; in
                // that case the normal start flow resumes.
                if (downloadState==1){
                    if (TextUtils.equals("0",isQinag)){
                        progress = 0;
                        upDialog.dismiss();
                        init();
                    }else {
                        ToastUtils.showToast(this,"此次更新您必须更新到新版本，请谅解");
                    }
                }else {
                    ToastUtils.showToast(this,"当前正在更新中，请耐心等待.....");
                }
                break;

            case R.id.tv_ok:
                if (downloadState==1){
                    // Raising the state before the download starts blocks a second download from
                    // repeated taps until a failure resets it.
                    downloadState++;
                    dowm(downPath);
                }else {
                    ToastUtils.showToast(this,"当前正在更新中，请耐心等待.....");
                }
                break;

        }
    }


    /**
     * Starts downloading downPath. The listener reports progress through message 88 and shows
     * toasts on success and failure. Installation is started not from onDownloadSuccess but from
     * message 88 once progress reaches 100.
     */
    private void dowm(String downPath){
        Log.i("trace","url=="+downPath);
        DownloadUtil.get().download(downPath, "haipeigou", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                StartActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtils.showToast(StartActivity.this,"下载完成");
                    }
                });
            }

            @Override
            public void onDownloading(int value) {
                // Progress is only stored here, and the widget update goes through the handler,
                // just as the success and failure paths switch to the UI thread before touching
                // views.
                progress =   value;
                handler.sendEmptyMessage(88);
            }

            @Override
            public void onDownloadFailed() {
                StartActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Resetting the state to 1 lets the user tap update again, or decline when
                        // isQinag is "0".
                        downloadState = 1;
                        ToastUtils.showToast(StartActivity.this,"下载失败");
                    }
                });
            }
        });
    }




    /**
     * Opens the system installer for the file last downloaded by DownloadUtil, using ctx to start
     * the intent.
     */
    public void update(Context ctx, String name) {
        Log.i("trace","安装==1");
        File file = DownloadUtil.file;
        //生成一个apk路径的文件
        Uri apkUri=null;
        // From Android N onward, file URIs cannot be passed to other apps, so a content URI is
        // built through the app's FileProvider authority; older versions use the file path
        // directly.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // 创建持有apk的Uri路径
            apkUri= FileProvider.getUriForFile(ctx,"com.jalbenor.suoluomen.fileprovider",file);
        }else {
            // 创建持有apk的Uri路径
            apkUri = Uri.fromFile(file);
        }
        Log.i("trace","安装==2==路径=="+file.getPath());

        //打开意图
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Log.i("trace","安装==4");

        // NEW_TASK lets the intent start from a ctx that is not an activity and runs the installer
        // in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.i("trace","安装==5");


        // Grants the installer read access to the FileProvider content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Log.i("trace","安装==6==uri=="+apkUri);

        intent.setDataAndType(apkUri,"application/vnd.android.package-archive");

        Log.i("trace","安装==7");
        ctx.startActivity(intent);
        Log.i("trace","安装==8");
    }


    /***权限***/
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * All of these are requested together in one call, whichever of them are already granted.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.ACCESS_COARSE_LOCATION,//精准和模糊定位
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The version check runs whatever the user chose, so denying permissions does not stop the
        // start flow.
        checkVersion();
    }

    /** 请求权限  最后一个是电话权限　　　  */
    private void getQuanxian() {
        try {
            // Only write storage is checked; if it is already granted, the other permissions in
            // the array are not requested here.
            int permission = ActivityCompat.checkSelfPermission(StartActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(StartActivity.this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            } else {
                checkVersion();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
