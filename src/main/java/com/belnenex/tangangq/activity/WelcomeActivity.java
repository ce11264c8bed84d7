/*
 * Launch screen built on LaunchActivity. It plays an animated WebP from a raw resource; when the
 * animation ends, it calls initData and starts a 200 ms loop that moves a highlight across three
 * dot images. The background thread only posts to the UI thread, so the animation is actually
 * started from the main thread. Both toMain and toGuide open MainActivity, so either exit of the
 * launch flow leads to the same screen.
 */
package com.belnenex.tangangq.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.calbevik.common.CApplication;
import com.calbevik.common.activity.LaunchActivity;
import com.calbevik.common.myinterface.WebpListener;
import com.calbevik.common.util.ImageLoaderManager;
import com.belnenex.tangangq.R;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends LaunchActivity {
    private ImageView imgStart;

    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    /**
     * The three dots in display order; setPoint indexes this list by progress modulo 3.
     */
    private List<ImageView> imageViewList;

    @Override
    protected void setView() {
        imgStart = fvbi(R.id.img_start);
        img1 = fvbi(R.id.img_point_1);
        img2 = fvbi(R.id.img_point_2);
        img3 = fvbi(R.id.img_point_3);
    }

    @Override
    protected void setData() {
        CApplication.getInstance().initPreUmeng();

        imageViewList = new ArrayList<>();
        imageViewList.add(img1);
        imageViewList.add(img2);
        imageViewList.add(img3);

        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoaderManager.startWebpGifAni(mContext, imgStart, R.raw.start, new WebpListener() {
                            @Override
                            public void end() {
                                initData();
                                // handler and runnable are not declared in this class, so they are
                                // inherited fields; the runnable reposts itself every 200 ms.
                                handler = new Handler();
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        progress++;
                                        setPoint();
                                        // Makes the dot row visible from the first tick, after the
                                        // animation has ended.
                                        fvbi(R.id.ll_points).setVisibility(View.VISIBLE);
                                        handler.postDelayed(runnable, 200);
                                    }
                                };
                                handler.postDelayed(runnable, 200);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    private int progress = 0;

    /**
     * Resets all three dots and then highlights one: progress 1 picks the second dot, 2 the third,
     * and 3 the first again.
     */
    private void setPoint() {
        for (ImageView image : imageViewList) {
            image.setImageResource(R.mipmap.icon_welcome_normal_bg);
        }
        imageViewList.get(progress % 3).setImageResource(R.mipmap.icon_welcome_check_bg);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setClick() {

    }

    @Override
    protected void toMain() {
        toClass(MainActivity.class);
    }

    @Override
    protected void toGuide() {
        toClass(MainActivity.class);
    }

    @Override
    protected String getPlacementName() {
        // Returns an empty placement name, unlike the other screens, which return a fixed string.
        return "";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_welcome;
    }
}
