/*
 * Hosts two switchable tabs, orders and users, in one frame container, and handles the back key.
 * Each tab press goes through clickFragment, which restyles the tab bar with clearBottom and then
 * calls selectFragment. selectFragment hides every fragment it knows of and then shows or adds
 * only the chosen one, so each fragment is created at most once per activity instance. The two
 * fragment fields, the tab drawables and the last back-press time are the shared state.
 */
package com.jalbenor.suoluomen.manage;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalbenor.suoluomen.R;

public class ManagerMainActivity extends FragmentActivity {

    @BindView(R.id.fl_manager_main)
    FrameLayout flManagerMain;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_user)
    TextView tvUser;
    /**
     * Icons for the unselected and selected look of each tab. They are loaded and sized once in
     * onCreate and then reused by clearBottom and clickFragment.
     */
    private Drawable userNo;
    private Drawable userOK;
    private Drawable orderNO;
    private Drawable orderOK;
    /**
     * These stay null until their tab is first shown, or until they are recovered by tag after the
     * activity is recreated.
     */
    private ManagerOrderFragment accoutFragment;
    private ManagerUserFragment jiFenMarketFragment;
    /**
     * 限制按下返回键的等待时间
     */
    private long mWaitTime = 2000;
    /**
     * 记录按下返回键的时间
     */
    private long mTochTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userNo = getResources().getDrawable(R.mipmap.yh_gly_w);
        userOK = getResources().getDrawable(R.mipmap.yh_gly);
        orderNO = getResources().getDrawable(R.mipmap.dd_gly_w);
        orderOK = getResources().getDrawable(R.mipmap.dd_gly);
        // setCompoundDrawables draws with the bounds the drawable already has, so without these
        // calls the icons would have zero size.
        userNo.setBounds(0, 0, userNo.getMinimumWidth(), userNo.getMinimumHeight());
        userOK.setBounds(0, 0, userOK.getMinimumWidth(), userOK.getMinimumHeight());
        orderNO.setBounds(0, 0, orderNO.getMinimumWidth(), orderNO.getMinimumHeight());
        orderOK.setBounds(0, 0, orderOK.getMinimumWidth(), orderOK.getMinimumHeight());
        setContentView(R.layout.activity_manager_main);
        // Binding has to follow setContentView, because the views it looks up exist only after the
        // layout is inflated.
        ButterKnife.bind(this);
        // Opens on the orders tab. This call needs tvOrder to be bound already.
        clickFragment(1);
    }

    @OnClick({R.id.tv_order, R.id.tv_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order:
                clickFragment(1);
                break;
            case R.id.tv_user:
                clickFragment(2);
                break;
        }
    }

    /**
     * Flag 1 shows the orders fragment and flag 2 shows the users fragment. Any other flag just
     * hides both and commits.
     */
    public void selectFragment(int flagInt) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // After the activity is recreated, the fragment manager restores the fragments it had
        // added while these fields start out null. Looking them up by tag reuses those fragments
        // instead of adding duplicates on top.
        if (accoutFragment == null) {
            accoutFragment = (ManagerOrderFragment) fm.findFragmentByTag("order");
        }
        if (jiFenMarketFragment == null) {
            jiFenMarketFragment = (ManagerUserFragment) fm.findFragmentByTag("user");
        }
        // Hiding both first means only the fragment picked below is visible once the transaction
        // commits.
        hideFragment(transaction);
        switch (flagInt) {
            case 1:
                if (accoutFragment == null) {
                    accoutFragment = new ManagerOrderFragment();
                    transaction.add(R.id.fl_manager_main, accoutFragment, "order");
                } else {
                    transaction.show(accoutFragment);
                }
                break;
            case 2:
                if (jiFenMarketFragment == null) {
                    jiFenMarketFragment = new ManagerUserFragment();
                    transaction.add(R.id.fl_manager_main, jiFenMarketFragment, "user");
                } else {
                    transaction.show(jiFenMarketFragment);
                }
                break;
        }
        // Unlike commit, this does not throw if it runs after the state has been saved; the change
        // can simply be lost.
        transaction.commitAllowingStateLoss();
    }


    private void hideFragment(FragmentTransaction transaction) {
        if (accoutFragment != null) {
            transaction.hide(accoutFragment);
        }
        if (jiFenMarketFragment != null) {
            transaction.hide(jiFenMarketFragment);
        }
    }


    /**
     * Puts both tabs in their unselected icon and color, so clickFragment only has to highlight
     * one of them.
     */
    private void clearBottom() {
        tvOrder.setCompoundDrawables(null, orderNO, null, null);
        tvUser.setCompoundDrawables(null, userNo, null, null);
        tvUser.setTextColor(getResources().getColor(R.color.text_black_4));
        tvOrder.setTextColor(getResources().getColor(R.color.text_black_4));
    }

    /**
     * Restyles the tab bar and then switches the fragment, using the same flag values as
     * selectFragment.
     */
    public void clickFragment(int fragmentFlag) {
        clearBottom();
        switch (fragmentFlag) {
            case 1:
                tvOrder.setTextColor(getResources().getColor(R.color.text_green));
                tvOrder.setCompoundDrawables(null, orderOK, null, null);
                selectFragment(1);
                break;
            case 2:
                tvUser.setTextColor(getResources().getColor(R.color.text_green));
                tvUser.setCompoundDrawables(null, userOK, null, null);
                selectFragment(2);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Only the back key's down action is handled here. Every other key goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - mTochTime < mWaitTime) {
                finish();
            } else {
                // Outside the window, this press becomes the new reference time and the exit
                // prompt is shown.
                mTochTime = currentTime;
                Toast.makeText(this, "再按返回键退出应用！", Toast.LENGTH_SHORT).show();
            }

            // The back press is always consumed, so the default back behavior never runs from this
            // path.
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }
}
