/*
 * Hosts the usage guide: a ViewPager of four image pages under a title bar with a back button. The
 * launchByAbout intent extra tells whether the guide was opened from the about screen. That flag
 * decides whether leaving the guide opens the main tab screen or only closes this activity, and it
 * is passed to the pager adapter too. A confirmed single tap on the pager slides the title bar out
 * of view or back in, taking turns.
 */
package com.renbevel.dajiaotong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.adapter.NaviPagerAdapter;

public class NavigationPageActivity extends BaseFragActivity {

    private LinearLayout ll_title_bar;
    GestureDetector detecoter;
    private ImageView backBtn;
    private TextView title_text;

    public static final String BundleKeyIsLaunchByAbout = "launchByAbout";

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.navigation_act);
        ll_title_bar = (LinearLayout) findViewById(R.id.ll_title_bar);
        // Final so that the back button's click listener can read it.
        final boolean launchByAbout = getIntent().getBooleanExtra(BundleKeyIsLaunchByAbout, false);
        backBtn = (ImageView) findViewById(R.id.backBtn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the guide was not opened from the about screen, the back button acts like
                // finishing the guide. It marks the guide as seen in "djtConfig" and opens the
                // main tab screen before finishing.
                if (!launchByAbout) {
                    getSharedPreferences("djtConfig", MODE_PRIVATE).edit().putBoolean("IsShowNavigation", false).commit();
                    startActivity(new Intent(NavigationPageActivity.this, TabMainActivity.class));
                }
                finish();
            }
        });
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("使用指南");


        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);

        // resIds is set where it is declared, before onCreate runs, so the adapter gets all four
        // drawables here.
        NaviPagerAdapter adapter = new NaviPagerAdapter(getSupportFragmentManager(), resIds, launchByAbout);

        viewPager.setAdapter(adapter);

        detecoter = new GestureDetector(this, new ChangeGestureListener());
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detecoter.onTouchEvent(event);
            }
        });
    }

    class ChangeGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            changeTitleBar();
            // onSingleTapConfirmed fires only for a tap that did not become a double tap, so the
            // title bar is not toggled by the first tap of a double tap.
            return super.onSingleTapConfirmed(e);
        }
    }


    /**
     * Tracks where the title bar was last moved to. It starts true because the bar is shown at
     * launch, and it flips after each animation starts.
     */
    boolean is_visible = true;

    private void changeTitleBar() {
        if (is_visible) {
            // Slides the bar up by its own measured height: with a height of 120 pixels it moves
            // from y 0 to y -120 over 300 ms. fillAfter keeps it there, though as a view animation
            // it leaves the bar's layout space in place.
            Animation animationin2 = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
                    ll_title_bar.getMeasuredHeight() * -1);
            animationin2.setFillAfter(true);
            animationin2.setDuration(300);
            ll_title_bar.startAnimation(animationin2);
        } else {
            // The reverse move: from minus the measured height back to y 0, over the same 300 ms.
            Animation animationin2 = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, ll_title_bar.getMeasuredHeight() * -1,
                    Animation.ABSOLUTE, 0f);
            animationin2.setFillAfter(true);
            animationin2.setDuration(300);
            ll_title_bar.startAnimation(animationin2);
        }
        is_visible = !is_visible;
    }

    /**
     * Guide images in page order.
     */
    int[] resIds = new int[]{
            R.drawable.navigation_1,
            R.drawable.navigation_2,
            R.drawable.navigation_3,
            R.drawable.navigation_4
    };

}
