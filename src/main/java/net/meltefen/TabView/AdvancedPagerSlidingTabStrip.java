/*
 * Builds one equal-width tab for each page of a ViewPager and keeps the tab highlight in step with
 * the pager. setViewPager rebuilds the tabs and registers a page listener that calls select. When
 * the adapter is an IconProvider, select swaps each tab's icon between its plain and selected
 * form; in every case it darkens the current title. The icon, title and badge lists share index
 * positions with the pages, and both select and setBadge rely on this. Optional styling comes from
 * the adapter if it implements TabStyleProvider.
 */
package net.meltefen.TabView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.List;

/**
 * Tab bar for a ViewPager: one tab per page with the adapter's icon (its selected icon on the
 * current page), the page title and an unread badge.
 */
public class AdvancedPagerSlidingTabStrip extends LinearLayout {

    /**
     * Icons are drawable resource ids (Integer).
     */
    public interface IconProvider {
        Object getPageIcon(int position);

        Object getPageSelectedIcon(int position);

        /**
         * Icon size; null keeps the icon's own.
         */
        Rect getIconBounds(int position);
    }

    /**
     * Per-tab padding, RelativeLayout rules placing the icon and title, and background; null or
     * empty keeps the default (centred, no background).
     */
    public interface TabStyleProvider {
        TabRect getTabRect(int position);

        int[] getTabRules(int position);

        Drawable getTabBackground(int position);
    }

    /**
     * Filled in page order by createTab, so index i is page i in all three lists.
     */
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    /**
     * Display density, used to turn dp sizes into pixels: at density 2, the 8dp icon margin
     * becomes 16px.
     */
    private final float dp;
    private ViewPager pager;
    private static final int TEXT_COLOR = 0xFF999999, SELECTED_TEXT_COLOR = 0xFF333333;

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        dp = getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // The old tabs and lists are cleared first, so calling this again rebuilds the strip from
        // the adapter's current count.
        removeAllViews();
        icons.clear();
        titles.clear();
        badges.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A width of 0 with weight 1 splits the strip evenly between the tabs.
            addView(createTab(adapter, i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Highlights the starting page, because the listener only hears about later changes.
        select(viewPager.getCurrentItem());
    }

    private View createTab(PagerAdapter adapter, final int position) {
        Context c = getContext();
        RelativeLayout tab = new RelativeLayout(c);
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout iconFrame = new FrameLayout(c);
        ImageView icon = new ImageView(c);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A non-IconProvider adapter or null bounds leave the icon at wrap-content size; bounds
        // set only its width and height, not its position.
        Rect bounds = adapter instanceof IconProvider ? ((IconProvider) adapter).getIconBounds(position) : null;
        if (bounds != null) {
            iconParams.width = bounds.width();
            iconParams.height = bounds.height();
        }
        iconParams.setMargins((int) (8 * dp), (int) (4 * dp), (int) (8 * dp), 0);
        iconFrame.addView(icon, iconParams);
        TextView badge = new TextView(c);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(9);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth((int) (16 * dp));
        badge.setPadding((int) (3 * dp), 0, (int) (3 * dp), 0);
        GradientDrawable red = new GradientDrawable();
        red.setColor(Color.RED);
        red.setCornerRadius(8 * dp);
        badge.setBackground(red);
        badge.setVisibility(GONE);
        // The badge sits over the icon's top-end corner; its 8dp corner radius is half its 16dp
        // height, which rounds its ends fully.
        iconFrame.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * dp), Gravity.TOP | Gravity.END));
        box.addView(iconFrame);
        TextView title = new TextView(c);
        title.setText(adapter.getPageTitle(position));
        title.setTextSize(11);
        box.addView(title);

        RelativeLayout.LayoutParams boxParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int[] rules = null;
        if (adapter instanceof TabStyleProvider) {
            TabStyleProvider style = (TabStyleProvider) adapter;
            rules = style.getTabRules(position);
            TabRect rect = style.getTabRect(position);
            if (rect != null) {
                tab.setPadding(rect.left, rect.top, rect.right, rect.bottom);
            }
            Drawable background = style.getTabBackground(position);
            if (background != null) {
                tab.setBackground(background);
            }
        }
        // Null or empty rules centre the box; otherwise each value is added as a rule with no
        // anchor view.
        if (rules == null || rules.length == 0) {
            boxParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            for (int rule : rules) {
                boxParams.addRule(rule);
            }
        }
        tab.addView(box, boxParams);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps without a smooth scroll; the jump still fires onPageSelected, which runs
                // select.
                pager.setCurrentItem(position, false);
            }
        });
        // Added together so the three lists keep the same index for this tab.
        icons.add(icon);
        titles.add(title);
        badges.add(badge);
        return tab;
    }

    private void select(int current) {
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < icons.size(); i++) {
            // Icons change only for an IconProvider adapter; titles change in every case.
            if (adapter instanceof IconProvider) {
                IconProvider provider = (IconProvider) adapter;
                setIcon(icons.get(i), i == current ? provider.getPageSelectedIcon(i) : provider.getPageIcon(i));
            }
            titles.get(i).setTextColor(i == current ? SELECTED_TEXT_COLOR : TEXT_COLOR);
        }
    }

    private static void setIcon(ImageView view, Object icon) {
        // Icon values must be Integer resource ids; any other type fails this cast.
        view.setImageResource((Integer) icon);
    }

    /**
     * Unread count on a tab: 0 hides the badge, above 99 shows "99+".
     */
    public void setBadge(int position, int count) {
        // The position must be a tab index created by setViewPager.
        TextView badge = badges.get(position);
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
        // For example, 5 shows "5", 150 shows "99+", and 0 or less hides the badge.
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
