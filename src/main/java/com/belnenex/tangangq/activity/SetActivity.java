/*
 * Settings screen whose rows open other screens through toClass. Two rows pass a title and a URL
 * in a Bundle to WebActivity, and two others open FeedbackActivity and AboutActivity without
 * extras. The screen loads no data of its own, so all of its behaviour lies in the click listeners
 * set up in setClick, after setView has set the back button and the title.
 */
package com.belnenex.tangangq.activity;

import android.os.Bundle;
import android.view.View;

import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.base.BaseActivity;
import com.belnenex.tangangq.R;

public class SetActivity extends BaseActivity {
    @Override
    protected void setView() {
        setBack();
        setTitle("设置");
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setClick() {
        fvbi(R.id.tv_set_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both web rows use the same two keys, title and url, and differ only in their
                // values.
                Bundle b = new Bundle();
                b.putString("title", "用户协议");
                b.putString("url", "http://agreement-02.example/prod-api/privacy/index/0050");
                toClass(WebActivity.class, b);
            }
        });
        fvbi(R.id.tv_set_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(FeedbackActivity.class);
            }
        });
        fvbi(R.id.tv_set_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built the same way as the first web row, with different title and URL values.
                Bundle b = new Bundle();
                b.putString("title", "隐私政策");
                b.putString("url", "http://agreement-01.example/prod-api/privacy/index/0049");
                toClass(WebActivity.class, b);
            }
        });
        fvbi(R.id.tv_set_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(AboutActivity.class);
            }
        });
        fvbi(R.id.tv_set_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected String getPlacementName() {
        // Returns the same placement string as PracticeActivity.
        return "热启动开屏1";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_set;
    }
}
