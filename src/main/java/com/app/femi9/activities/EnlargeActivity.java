/*
 * Shows a full-screen ViewPager of images that opens at the page index held in the static
 * MainActivity.position, and writes each newly selected page back to that field. The enter
 * transition is postponed in onCreate and resumes only when subCategoryItemClick is called.
 * exitView closes the screen with the reverse transition.
 */
package com.app.femi9.activities;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.femi9.R;
import com.app.femi9.adapter.CustomPagerAdapter;
import com.app.femi9.interfaces.SubCategoryItemClickListener;

public class EnlargeActivity extends AppCompatActivity implements SubCategoryItemClickListener, CustomPagerAdapter.ExitViewPager {
    ViewPager viewPagerDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enlarge);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setEnterTransition(null);
        }
        // Postponing before the adapter is attached keeps the enter animation from running until
        // subCategoryItemClick says the content is ready.
        supportPostponeEnterTransition();
        this.viewPagerDetail = (ViewPager) findViewById(R.id.viewpager_product_image);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(67108864);
            getWindow().addFlags(Integer.MIN_VALUE);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }
        CustomPagerAdapter customPagerAdapter = new CustomPagerAdapter(this, this, this);
        this.viewPagerDetail.setAdapter(customPagerAdapter);
        // Starts on the page last stored in MainActivity.position. For example, a value of 2 opens
        // the third page.
        this.viewPagerDetail.setCurrentItem(MainActivity.position);
        this.viewPagerDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the shared index in step with swiping, so code that reads
                // MainActivity.position after this screen closes sees the last page shown.
                MainActivity.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void subCategoryItemClick(Fragment fragment) {
        supportStartPostponedEnterTransition();
    }

    @Override
    public void exitView() {
        // Plays the exit transition before finishing, instead of finishing at once.
        supportFinishAfterTransition();
    }

    public interface updatePostion {
        void recyclerPosition(int position);
    }
}
