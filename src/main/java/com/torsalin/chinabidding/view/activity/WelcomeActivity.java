/*
 * Shows a three-page guide in a ViewPager. Each page is inflated from a layout in pics, and a
 * single indicator image, spot, switches to the dot picture matching the selected page. Tapping
 * spot on the last page opens LoginActivity and finishes this screen. Taps on earlier pages do
 * nothing.
 */
package com.torsalin.chinabidding.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.util.StatusBarUtil;
import com.torsalin.chinabidding.view.adapter.GuideViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity implements View.OnClickListener{
    // 引导页的布局
    private static final int[] pics = { R.layout.guid_view1,
            R.layout.guid_view2, R.layout.guid_view3 };
    ImageView spot;

    private ViewPager viewPager;
    private List<View> views;
    private GuideViewPagerAdapter adapter;

    private ImageView startBtn;
    /**
     * Starts at 0 and changes only when a page is selected, so it always tracks the page shown.
     */
    private int currentIndex;
    /**
     * Holds one dot picture per page, in page order. setCurDot indexes it by page position, so
     * page 1 shows dot_two.
     */
    private List<Integer> imgList = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        spot=(ImageView)findViewById(R.id.spot);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setLightStatusBar(this,true,true);
        views = new ArrayList<>();
        imgList.add(R.mipmap.dot_one);
        imgList.add(R.mipmap.dot_two);
        imgList.add(R.mipmap.dot_three);
        for (int i = 0; i < pics.length; i++) {
            // Inflated with no parent, and the adapter is given the finished views.
            View view = LayoutInflater.from(this).inflate(pics[i], null);
            views.add(view);
        }
        spot.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        adapter = new GuideViewPagerAdapter(views);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    private void setCurDot(int positon) {
        currentIndex = positon;
        spot.setImageResource(imgList.get(positon));
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            setCurDot(position);
        }
    }

    @Override
    public void onClick(View v) {
        // 2 is the last index of the three pages. Adding a page means changing this check and
        // adding a matching entry to imgList.
        if (currentIndex==2){
            enterMainActivity();
        }
    }
    private void enterMainActivity(){
        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
        startActivity(intent);
        // Finishing means Back from the login screen does not return to the guide.
        finish();
    }
}
