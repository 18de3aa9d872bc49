/*
 * Shows a three-page image guide in a pager with a circle indicator, then moves on to the login or
 * main screen. initData builds one page view per image. The adapter then hands those same views to
 * the pager. Only the last page has a button, and pressing it records the app's version code and
 * picks the next screen from the stored logOut flag.
 */
package com.torrovan.anydoor.b.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.common.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.base.BaseActivity;
import net.meltefen.indicator.CirclePageIndicator;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.util.DeviceUtil;
import net.meltefen.util.PrefsUtil;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;

    private List<View> pageViews;
    private int[] guideImages = new int[]{R.mipmap.guide_01, R.mipmap.guide_02, R.mipmap.guide_03};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected void initViews() {
        viewpager.setAdapter(new GuidePagerAdapter(this));
        indicator.setViewPager(viewpager);
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar settings are applied before the base class's onCreate runs.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Turns off the base toolbar and swipe-back for this screen.
        showToolbar = false;
        swipeBackEnabled = false;
        pageViews = new ArrayList<>();
        for (int i = 0; i < guideImages.length; i++) {
            View page = LayoutInflater.from(this).inflate(R.layout.item_pager_guide, null, false);
            ImageView imgGuide = (ImageView) page.findViewById(R.id.img_guide);
            Button button = (Button) page.findViewById(R.id.btn_guide);
            imgGuide.setImageResource(guideImages[i]);
            // With three images, only index 2 shows the button, so the guide can only be left from
            // the last page.
            boolean isShow = i == guideImages.length - 1;
            button.setVisibility(isShow ? View.VISIBLE : View.GONE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int versionCode = 0;
                    try {
                        // If the version lookup fails, 0 is stored instead.
                        versionCode = DeviceUtil.getVersionCode(GuideActivity.this);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    PrefsUtil.put(GuideActivity.this, "versionCode_guide", versionCode);
                    // logOut defaults to true, so a user with no stored value goes to
                    // LoginActivity. Only a stored false leads to MainActivity. Calling finish
                    // keeps the guide off the back stack.
                    boolean isLogin = (boolean) PrefsUtil.get(GuideActivity.this, "logOut", true);
                    Intent intent = isLogin ? new Intent(GuideActivity.this, LoginActivity.class) :
                            new Intent(GuideActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();


                }
            });
            pageViews.add(page);
        }
    }

    private class GuidePagerAdapter extends PagerAdapter {
        LayoutInflater inflater;

        GuidePagerAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Returns the prebuilt page itself, which is why isViewFromObject can compare by identity.
         * pageViews must already be filled by initData.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position), position);
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeViewAt(position);
        }

        @Override
        public int getCount() {
            // The count comes from the image array, which matches pageViews because one page is
            // built per image.
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
