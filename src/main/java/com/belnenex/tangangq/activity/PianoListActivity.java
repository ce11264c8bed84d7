/*
 * Lists practice songs stored through LitePal. The table is filled with six songs the first time
 * it is found empty. Tapping a row's practice button opens PracticeActivity with that row's index.
 * For non-VIP users, rows whose isVip() equals 2 go through VipActivity first. onResume rebuilds
 * the list on every resume. Two flags decide what happens on return: isBackVip resumes a gated
 * practice when CApplication's isOne is set, and isBack loads an interstitial after coming back
 * from practice.
 */
package com.belnenex.tangangq.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.AdError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.belnenex.tangangq.R;
import com.belnenex.tangangq.adapter.MusicAdapter;
import com.belnenex.tangangq.model.MusicData;

import java.util.List;

import org.litepal.LitePal;

/**
 * File：PianoListActivity
 * Description：钢琴游戏曲目列表
 */
public class PianoListActivity extends BaseActivity {

    private RecyclerView rvList;

    /**
     * Adapter index of the last tapped row. It is kept so toPractice can still send it after a
     * detour through VipActivity.
     */
    private int position;
    /**
     * Set before VipActivity opens; onResume checks it first.
     */
    private boolean isBackVip;

    /**
     * Set whenever PracticeActivity is opened, so the next resume loads an interstitial.
     */
    private boolean isBack;

    @Override
    protected int setLayout() {
        return R.layout.activity_piano_list;
    }

    @Override
    protected void setView() {

        setBack();
        setTitle("曲目");

        rvList = fvbi(R.id.rv_list);

    }

    @Override
    protected void setData() {

        // dissmiss() is called on both a loaded and a failed ad, before the ad is shown.
        InterstitialAdUtil.getInstance().loadAd(this, "插屏2横屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                dissmiss();
                InterstitialAdUtil.getInstance().showAd();
            }

            @Override
            public void adLoadFail(AdError adError) {
                dissmiss();
            }

            @Override
            public void adClose() {

            }
        });

    }

    /**
     * Nothing is wired here; the list's click listener is attached in initAdapter.
     */
    @Override
    protected void setClick() {



    }

    private void initAdapter(){

        // If the table is empty, the six songs are added to the returned list and each one is
        // saved, so later calls read them from the database. The last argument is 1 for the first
        // song and 2 for the other five.
        List<MusicData> dataList = LitePal.findAll(MusicData.class);
        if (dataList.size() == 0){
            dataList.add(new MusicData("1、小星星","1 1 5 5 6 6 5 4 4 3 3 2 2 1 5 5 4 4 3 3 2 1 1 5 5 6 6 5 4 4 3 3 2 2 1","0",1));
            dataList.add(new MusicData("2、欢乐颂","3 3 4 5 5 4 3 2 1 1 2 3 3 2 2 3 3 4 5 5 4 3 2 1 1 2 3 2 1 1","0",2));
            dataList.add(new MusicData("3、粉刷匠","5 3 5 3 5 3 1 2 4 3 2 5 5 3 5 3 5 3 1 2 4 3 2 1 2 2 4 4 3 2 5 2 4 3 2 5 5 3 5 3 5 3 1 2 4 3 2 1","0",2));
            dataList.add(new MusicData("4、两只老虎","1 2 3 1 1 2 3 1 3 4 5 3 4 5 5 6 5 4 3 1 5 6 5 4 3 1 2 -2 1 2 -2 1","0",2));
            dataList.add(new MusicData("5、送别","5 3 5 8 6 8 5 5 1 2 3 2 1 2 5 3 5 8 7 6 8 5 5 2 3 4 0 1","0",2));
            dataList.add(new MusicData("6、生日歌","5 5 6 5 8 7 5 5 6 5 9 8 5 5 12 10 8 7 6 4 4 10 8 9 8","0",2));

            for (MusicData musicData : dataList) {
                musicData.save();
            }
        }

        // A new adapter is created on each call, so the rows always match what was just read.
        MusicAdapter adapter = new MusicAdapter(dataList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
        // Only taps on tv_practice reach the listener below, and the id check repeats that filter.
        adapter.addChildClickViewIds(R.id.tv_practice);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                if (view.getId() == R.id.tv_practice){
                    position = i;
                    if (CApplication.getInstance().getIsVip()){
                        toPractice();
                    }
                    else{
                        // Only rows whose isVip() equals 2 are gated for non-VIP users; any other
                        // value opens practice directly.
                        if (dataList.get(i).isVip() == 2){

                            //激励视频
                            if (CApplication.getInstance().isShowAd("激励视频")){
                                isBackVip = true;
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isShow",true);
                                toClass(VipActivity.class,bundle);
                            }
                            else{
                                toPractice();
                            }

                        }
                        else{
                            toPractice();
                        }
                    }
                }
            }
        });

    }

    private void toPractice(){

        // Setting isBack before leaving makes the resume on return show an interstitial.
        isBack = true;

        Bundle bundle = new Bundle();
        // The adapter index is sent, and it follows the order in which findAll returned the rows.
        bundle.putInt("position",position);
        toClass(PracticeActivity.class,bundle);
    }

    @Override
    public void onResume() {
        super.onResume();

        // isBackVip wins over isBack. If the video ended with isOne set, practice opens and
        // toPractice sets isBack again. Otherwise only the flag is cleared.
        if (isBackVip){
            isBackVip = false;
            if (CApplication.getInstance().isOne){
                CApplication.getInstance().isOne = false;
                toPractice();
            }
        } else if (isBack){
            isBack = false;
            InterstitialAdUtil.getInstance().loadAd(this, "插屏2横屏", new IntersititialAdListener() {
                @Override
                public void adLoaded() {
                    dissmiss();
                    InterstitialAdUtil.getInstance().showAd();
                }

                @Override
                public void adLoadFail(AdError adError) {
                    dissmiss();
                }

                @Override
                public void adClose() {

                }
            });
        }

        // Runs on every resume, so the list is read again and a fresh adapter is attached each
        // time.
        initAdapter();

    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

}
