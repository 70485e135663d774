/*
 * Shows a three-page ViewPager filled by the Groupviewpager adapter, with three TextView tabs
 * above it. Tapping a tab moves the pager to page 0, 1 or 2. Every page change, whether from a tap
 * or a swipe, runs onPageSelected. It gives the selected tab a rounded drawable with black text
 * and resets the other two tabs to the button drawable with white text.
 */
package com.alnelia;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import fragments.Groupviewpager;

public class ActivityViewPagerGroup extends AppCompatActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {

    /**
     * Adapter that supplies the pager's pages; it is built with the support fragment manager, so
     * its fragments are managed by this activity.
     */
    Groupviewpager groupviewpager;
    FragmentPagerAdapter adapterViewPager;
    ViewPager vpPager;
    TextView tv_viewpagercon,tv_viewpagerchat, tv_viewpagercll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager_group);
        vpPager = (ViewPager) findViewById(R.id.viewpager);
        groupviewpager = new Groupviewpager(getSupportFragmentManager());
        vpPager.setAdapter(groupviewpager);
        // Tab styling happens only in onPageSelected, so the tabs look as the layout defines them
        // until the first page change.
        vpPager.setOnPageChangeListener(this);
        tv_viewpagercon =(TextView)findViewById(R.id.viewpager_contect);
        tv_viewpagerchat =(TextView)findViewById(R.id.viewpager_chat);
        tv_viewpagercll =(TextView)findViewById(R.id.viewpager_call);
        tv_viewpagercon.setOnClickListener(this);
        tv_viewpagerchat.setOnClickListener(this);
        tv_viewpagercll.setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    /**
     * Positions 0, 1 and 2 map to the contact, chat and call tabs, and any other position leaves
     * the tabs unchanged. Page 2 highlights its tab with a separate drawable, for_rounded_two,
     * instead of for_rounded.
     */
    @Override
    public void onPageSelected(int position) {


        if(position==0){
            tv_viewpagercon.setBackgroundResource(R.drawable.for_rounded);
            tv_viewpagerchat.setBackgroundResource(R.drawable.border_radius_button);
            tv_viewpagercll.setBackgroundResource(R.drawable.border_radius_button);
            tv_viewpagercon.setTextColor(Color.BLACK);
            tv_viewpagerchat.setTextColor(Color.WHITE);
            tv_viewpagercll.setTextColor(Color.WHITE);
        }
        if(position==1){
            tv_viewpagerchat.setBackgroundResource(R.drawable.for_rounded);
            tv_viewpagercon.setBackgroundResource(R.drawable.border_radius_button);
            tv_viewpagercll.setBackgroundResource(R.drawable.border_radius_button);
            tv_viewpagerchat.setTextColor(Color.BLACK);
            tv_viewpagercon.setTextColor(Color.WHITE);
            tv_viewpagercll.setTextColor(Color.WHITE);
        }
        if(position==2){
            tv_viewpagercll.setBackgroundResource(R.drawable.for_rounded_two);
            tv_viewpagerchat.setBackgroundResource(R.drawable.border_radius_button);
            tv_viewpagercon.setBackgroundResource(R.drawable.border_radius_button);
            tv_viewpagercll.setTextColor(Color.BLACK);
            tv_viewpagerchat.setTextColor(Color.WHITE);
            tv_viewpagercon.setTextColor(Color.WHITE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * A tap only changes the page; the highlight then follows through onPageSelected. A view
     * without one of the three ids falls to the default case and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewpager_contect:
                vpPager.setCurrentItem(0);
                break;

            case R.id.viewpager_chat:
                vpPager.setCurrentItem(1);
                break;
            case R.id.viewpager_call:
                vpPager.setCurrentItem(2);
                break;

            default:
                break;
        }
    }
}
