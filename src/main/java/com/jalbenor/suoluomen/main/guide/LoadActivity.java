/*
 * Shows a three-page swipe guide of full-screen images and leaves for the login screen once the
 * user has finished it. Each image becomes an ImageView held in one list, and the inner pager
 * adapter serves those views by position. The activity opens LoginActivity and finishes itself in
 * either of two cases: the last image is tapped while it is the selected page, or the user tries
 * to drag past the last page.
 */
package com.jalbenor.suoluomen.main.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.main.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class LoadActivity extends Activity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private List<View> list;
    /**
     * Holds the pager's previous scroll state, which is compared with the new one to spot a drag
     * that ends without moving.
     */
    private int laststate = 0;
    /**
     * Index of the selected page, kept current by onPageSelected.
     */
    private int currentp = 0;
    private int  page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);

        viewPager = findViewById(R.id.splash_vp);
        viewPager.setOnPageChangeListener(this);
        int[] imgRes = getImgRes();
        list = new ArrayList<View>();
        for (int i = 0; i < imgRes.length; i++) {

            ImageView iv = new ImageView(this);
            iv.setBackgroundResource(imgRes[i]);
            list.add(iv);
        }

        MyAdapter adapter = new MyAdapter();
        viewPager.setAdapter(adapter);

        // Only the last image gets a tap handler, so the earlier pages respond to swipes alone.
        ImageView iv = (ImageView) list.get(list.size()-1);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Index 2 is the last of the three images from getImgRes, so this number has to
               // match list.size() - 1 for the tap to open login.
               if (currentp==2){
                   Intent intent = new Intent(LoadActivity.this,LoginActivity.class);
                   startActivity(intent);
                   finish();
               }
            }
        });

    }

    private int[] getImgRes() {
        return new int[]{
                R.mipmap.yin,
                R.mipmap.yin1,
                R.mipmap.yin2
        };
    }

    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the views themselves as page objects, so an identity
            // comparison is enough here.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views are reused from the list rather than created anew; destroyItem removes a view
            // before it can be added again.
            container.addView(list.get(position));
            return list.get(position);
        }
    }


    /**
     * 判断viewpage是否在末尾
     *
     */

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentp = position;//记录确保滑动到末尾时

    }
    @Override
    public void onPageScrollStateChanged(int state) {

        // On the last page, a drag that cannot move goes from dragging (1) straight to idle (0). A
        // real swipe onto that page passes through settling (2), which is stored in laststate and
        // blocks the jump. For example, swiping left again on page 2 gives 1 then 0 and opens
        // login.
        if (currentp == list.size() - 1 && laststate == 1 && state == 0) {

            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            // laststate is not updated on the jump path, because the activity is finishing there.
            laststate = state;//记录最后状态
        }
        page = state;//拖动的实时状态

    }


}
