/*
 * Shows the user's orders as five ViewPager pages, one MyOrderFragment each, with a row of tab
 * text views that switch pages and are recolored to mark the current one. InitListener and
 * InitProcess use the views found in InitView, so InitView must run first. InitProcess builds the
 * fragments, keeps every page alive and opens the page named by the "pos" extra. The inner adapter
 * makes a page visible only after its view exists.
 */
package cn.evvibex.second;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;

/**
 * My orders: one MyOrderFragment page per order type; the page index is the type sent to
 * Order/my_order_list. The "pos" extra picks the first page.
 */
public class MyOrderActivity extends BaseActivity {

    ViewPager viewpager;
    LinearLayout layoutTabs;
    /**
     * The array length drives both the page count and the offscreen limit.
     */
    MyOrderFragment[] array_fragment = new MyOrderFragment[5];

    @Override
    public Object InitLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    public void InitView() {
        UIHelper.initTitleBar(activity, "", "我的订单", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        layoutTabs = (LinearLayout) findViewById(R.id.layout_tabs);
    }

    @Override
    public void InitListener() {
        for (int i = 0; i < layoutTabs.getChildCount(); i++) {
            // Tab i opens page i; pos is copied because the listener runs after the loop has moved
            // on.
            final int pos = i;
            layoutTabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewpager.setCurrentItem(pos);
                }
            });
        }
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    public void InitProcess() {
        for (int i = 0; i < array_fragment.length; i++) {
            array_fragment[i] = new MyOrderFragment();
        }
        // A limit of 5 - 1 = 4 keeps all five pages attached, so switching never destroys a page's
        // view.
        viewpager.setOffscreenPageLimit(array_fragment.length - 1);
        viewpager.setAdapter(new Adapter(getSupportFragmentManager()));
        // With the default 0 no page change happens, so onPageSelected would not recolor;
        // selectTab is called directly instead.
        int pos = getIntent().getIntExtra("pos", 0);
        viewpager.setCurrentItem(pos);
        selectTab(pos);
    }

    void selectTab(int position) {
        for (int i = 0; i < layoutTabs.getChildCount(); i++) {
            ((TextView) layoutTabs.getChildAt(i)).setTextColor(i == position ? Color.parseColor("#E53935") : Color.parseColor("#333333"));
        }
    }

    /**
     * The type of the page shown now; MyOrderFragment.update() reads it when its page is shown.
     */
    public String getType() {
        // The page index as text, for example page 3 gives "3".
        return String.valueOf(viewpager.getCurrentItem());
    }

    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return array_fragment[position];
        }

        @Override
        public int getCount() {
            return array_fragment.length;
        }

        /**
         * The last page object passed to setPrimaryItem, kept so finishUpdate can retry it.
         */
        Fragment primary;

        /**
         * MyOrderFragment loads when it becomes visible, so a page is made visible only once its view
         * exists: here, or in finishUpdate once the pages are added.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            primary = (Fragment) object;
            if (primary.getView() != null) {
                super.setPrimaryItem(container, position, object);
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            // A false hint means the base call was skipped earlier because the view was missing,
            // so it is made now.
            if (primary != null && primary.getView() != null && !primary.getUserVisibleHint()) {
                super.setPrimaryItem(container, viewpager.getCurrentItem(), primary);
            }
        }
    }
}
