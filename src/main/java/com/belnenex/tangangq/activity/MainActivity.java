/*
 * Home screen offering two full-page choices in a ViewPager: the first page opens PianoActivity,
 * the second opens PianoListActivity, and a separate icon opens SetActivity. The pages are
 * TextViews built in code and kept in pageList. The adapter hands out those same instances, so the
 * click listeners attached in setClick stay with the pages.
 */
package com.belnenex.tangangq.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calbevik.common.base.BaseActivity;
import com.belnenex.tangangq.R;
import com.belnenex.tangangq.util.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：左右滑动选择自由弹奏或练习模式，右上角进入设置
 */
public class MainActivity extends BaseActivity {

    private ViewPager vpContent;
    /**
     * Holds exactly the two pages added in setData; setClick reads positions 0 and 1, so setData
     * must run first or get(0) throws IndexOutOfBoundsException.
     */
    private final List<View> pageList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setView() {
        vpContent = fvbi(R.id.vp_content);
    }

    @Override
    protected void setData() {
        pageList.add(createPage(R.id.btn_freestyle_play, "自由弹奏", R.color.purple_500));
        pageList.add(createPage(R.id.btn_contact_mode, "练习模式", R.color.black));
        // false keeps the normal first-to-last drawing order of pages while ScaleTransformer is
        // applied.
        vpContent.setPageTransformer(false, new ScaleTransformer());
        vpContent.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Pages are their own keys because instantiateItem returns the added view itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The kept view itself is added and returned, so a page recreated after
                // destroyItem keeps its listener and state.
                container.addView(pageList.get(position));
                return pageList.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    private View createPage(int id, String text, int colorId) {
        TextView page = new TextView(mContext);
        page.setId(id);
        page.setText(text);
        // The plain float size is in sp, the TextView default unit.
        page.setTextSize(28);
        page.setTextColor(Color.WHITE);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundResource(colorId);
        return page;
    }

    @Override
    protected void setClick() {
        pageList.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(PianoActivity.class);
            }
        });
        pageList.get(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(PianoListActivity.class);
            }
        });
        fvbi(R.id.img_to_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(SetActivity.class);
            }
        });
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}
