/*
 * Settings screen that opens the pay-password, login-password and about screens and checks for a
 * newer app build. On start it reads the installed version and asks the server for the latest
 * version, download path and whether skipping is allowed. The version row shows one reusable
 * dialog in either its update or its no-update layout. Confirming starts a download whose progress
 * reaches the main thread as message 88 tagged with the listener that sent it. At 100 the dialog
 * closes and update installs the file after checking that its package name and signatures match
 * this app.
 */
package com.jalbenor.suoluomen.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.base.BaseActivity;
import com.jalbenor.suoluomen.utils.DownloadUtil;
import com.jalbenor.suoluomen.utils.OkNetUtil;
import com.jalbenor.suoluomen.utils.OkNetUtilListener;
import com.jalbenor.suoluomen.utils.ToastUtils;
import com.jalbenor.suoluomen.view.ArrowDownloadButton;

import java.io.File;
import java.util.Arrays;

import org.json.JSONObject;

public class SetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_head_info)
    TextView tvHeadInfo;
    @BindView(R.id.rl_head_pic)
    RelativeLayout rlHeadPic;
    @BindView(R.id.fl_head)
    FrameLayout flHead;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic_head)
    ImageView ivPicHead;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.rl_modify_pay)
    RelativeLayout rlModifyPay;
    @BindView(R.id.rl_modify_login)
    RelativeLayout rlModifyLogin;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * 下载相关
     */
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
    private Dialog upDialog;
    /**
     * Identifies the current download. Callbacks and queued messages from any other listener are
     * ignored. It is volatile because it is read from the download callbacks, which reach the main
     * thread through runOnUiThread and the handler.
     */
    private volatile DownloadUtil.OnDownloadListener activeListener;
    private int newVersioncode;
    private int oldVersioncode;
    private String newVersionname;
    private String oldVersionName;
    private String apkInfo;
    /**
     * Latest download percentage, written by onDownloading and read by the handler; closing the
     * dialog resets it to 0.
     */
    private int i;
    private String downPath;
    private String size;
    private Drawable back;
    /**
     * Replaced by "is_qiang" from the version response; any value other than "0" leaves tv_no with
     * no effect.
     */
    private String isQinag = "0";//为"0"时可以跳过更新

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener makes later download callbacks and already queued progress
        // messages fail their identity checks, and removeCallbacksAndMessages drops anything still
        // pending.
        activeListener = null;
        if (upDialog != null && upDialog.isShowing()) {
            upDialog.dismiss();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayout() {
        // Returning the layout also builds the update dialog and the back arrow, which initView
        // and the click handlers use.
        initDialog();
        back = getResources().getDrawable(R.mipmap.back);
        // 这一步必须要做,否则不会显示.
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        return R.layout.activity_set;
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        addView(llNodata);
        // The head strip is shown in green only on API 21 and above and hidden on older versions.
        if (Build.VERSION.SDK_INT >= 21) {
            head.setVisibility(View.VISIBLE);
            head.setBackgroundColor(getResources().getColor(R.color.text_green));
        } else {
            head.setVisibility(View.GONE);
        }
        tvTitle.setText("设置");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        flHead.setBackgroundColor(getResources().getColor(R.color.text_green));
        tvBack.setCompoundDrawables(back, null, null, null);
        // Starts the version request as soon as the screen is set up, so the result is usually
        // ready before the version row is tapped.
        checkVersion();

    }


    @OnClick({R.id.rl_modify_pay, R.id.rl_modify_login, R.id.rl_version, R.id.rl_about,R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_modify_pay://修改支付密码
                Intent pay = new Intent(this, ModifyPayActivity.class);
                startActivity(pay);
                break;
            case R.id.rl_modify_login://修改登录密码
                Intent login = new Intent(this, ModifyLoginActivity.class);
                startActivity(login);
                break;
            case R.id.rl_version://检测更新
                // Compares integer version codes. Example: installed 5, server 6 shows the update
                // panel. Until the server replies newVersioncode is 0, so the no-update panel is
                // shown.
                if (newVersioncode > oldVersioncode) {
                    llNo.setVisibility(View.GONE);
                    tvTt.setVisibility(View.VISIBLE);
                    llUpdate.setVisibility(View.VISIBLE);
                    tvOldVersion.setText("当前版本：" + oldVersionName);
                    tvNewVersion.setText("新版本：" + newVersionname);
                    tvNewInfo.setText("更新信息：" + apkInfo);
                } else {
                    tvTt.setVisibility(View.GONE);
                    llUpdate.setVisibility(View.GONE);
                    llNo.setVisibility(View.VISIBLE);
                }
                // One dialog instance serves both cases; only the visibility of its sections
                // changes.
                upDialog.show();
                break;
            case R.id.rl_about://关于我们
                Intent about = new Intent(this, AboutActivity.class);
                startActivity(about);
                break;
            case R.id.tv_back://回退事件
                finish();
                break;


        }
    }

    private void initDialog() {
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
        // Touches outside the dialog do not close it; tv_close, tv_no or a finished download do.
        upDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = upDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 88:
                    // msg.obj is the listener that posted the progress, so messages from a
                    // replaced or cleared listener are skipped.
                    if (msg.obj != activeListener) {
                        break;
                    }
                    // At 100 or more the value is clamped, pending messages are dropped, the
                    // button is reset, the dialog closes and installation starts.
                    if (i >= 100) {
                        i = 100;
                        handler.removeCallbacksAndMessages(null);
                        adbButton.reset();
                        upDialog.dismiss();
                        update(SetActivity.this, "suoluomen");
                    } else {
                        adbButton.startAnimating();
                        adbButton.setProgress(i);
                    }


                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                i = 0;
                upDialog.dismiss();
                break;
            case R.id.tv_no:

                // tv_no only closes the dialog when the server allowed skipping.
                if (TextUtils.equals("0",isQinag)) {
                    i = 0;
                    upDialog.dismiss();
                }

                break;
            case R.id.tv_ok:
                dowm(downPath);
                break;
        }
    }

    private void dowm(String url) {
        Log.i("sun", "url==" + url);
        // Each tap on tv_ok creates a new listener and replaces activeListener, so progress from
        // an earlier download is ignored from then on.
        activeListener = new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(SetActivity.this, "下载完成");

                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
                // Progress from a listener that is no longer active is discarded before it changes
                // i.
                if (activeListener != this) {
                    return;
                }
                i = progress;
                // The listener is attached as the message object so the handler can match it
                // against activeListener.
                handler.obtainMessage(88, this).sendToTarget();
            }

            @Override
            public void onDownloadFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(SetActivity.this, "下载失败");
                    }
                });

            }
        };
        DownloadUtil.get().download(url, "haipeigou", activeListener);
    }

    private void checkVersion() {
        try {
            // The installed version is read locally; on failure it is only logged and the old
            // version fields keep their defaults, 0 and null.
            PackageInfo pkg = getPackageManager().getPackageInfo(getPackageName(), 0);
            oldVersioncode = pkg.versionCode;
            oldVersionName = pkg.versionName;
            tvVersion.setText(oldVersionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading(true);
        String url = MyApp.host + "member/geng?user_id=" + MyApp.model.id;
        // The parsed fields feed the version row's dialog and the download in dowm.
        new OkNetUtil(SetActivity.this).setLog(MyApp.showLog).okGet(url, "获取版本", new OkNetUtilListener() {
            @Override
            public void onSuccess(int code, String rtnMsg) {
                if (code == 1) {//请求成功
                    try {
                        JSONObject obj = new JSONObject(rtnMsg).getJSONObject("content");
                        newVersioncode = obj.getInt("ban_num");
                        newVersionname = obj.getString("ban_name");
                        apkInfo = obj.getString("ban_newcontent");
                        downPath = obj.getString("update_biao");
                        isQinag = obj.getString("is_qiang");
                    } catch (Exception e) {
                        if (MyApp.showLog) {
                            Log.i("sun", "消息列表异常==" + e);
                        }
                    }
                } else if (code == 0) {//请求失败
                    try {
                        showEmpityView(true, rtnMsg);
                    } catch (Exception e) {
                        if (MyApp.showLog) {
                            Log.i("sun", "消息列表异常==" + e);
                        }
                    }
                }

            }

            @Override
            public void onLoadState(int state, String strError) {
                showLoading(false);
                if (state == 4) {//显示失败界面
                    showEmpityView(true, strError);
                } else if (state == 2) {
                    showLoading(true);
                }
            }
        });
    }

    public void update(Context ctx, String name) {
        Log.i("sun", "安装==1");
        // DownloadUtil.file is the static file left by the download; installation is refused
        // unless hasSameSigner accepts it.
        File file = DownloadUtil.file;
        if (!hasSameSigner(ctx, file)) {
            ToastUtils.showToast(ctx, "安装包校验失败");
            return;
        }
        Uri apkUri;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            apkUri = FileProvider.getUriForFile(ctx, "com.jalbenor.suoluomen.fileprovider", file);
        }else{
            apkUri = Uri.fromFile(file);
        }
        Log.i("sun", "安装==2==路径==" + file.getPath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Log.i("sun", "安装==4");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.i("sun", "安装==5");
        // Lets the installer read the content URI granted by this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Log.i("sun", "安装==6" + "==uri==" + apkUri);
        intent.setDataAndType(apkUri,
                "application/vnd.android.package-archive");
        Log.i("sun", "安装==7");
        ctx.startActivity(intent);
        Log.i("sun", "安装==8");
    }

    private boolean hasSameSigner(Context ctx, File file) {
        try {
            PackageManager pm = ctx.getPackageManager();
            // getPackageArchiveInfo returns null for a file it cannot parse, which the next check
            // turns into false.
            PackageInfo apk = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo own = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            if (apk == null || apk.signatures == null || apk.signatures.length == 0 || own.signatures == null) {
                return false;
            }
            // Needs the archive's package name to equal this app's and its signature arrays to be
            // equal element by element, in the same order.
            return ctx.getPackageName().equals(apk.packageName) && Arrays.equals(apk.signatures, own.signatures);
        } catch (Exception e) {
            return false;
        }
    }
}
