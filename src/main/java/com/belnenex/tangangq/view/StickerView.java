/*
 * A sticker inside a RelativeLayout that slides straight down over 100 timed steps and then
 * removes itself. The constructor inflates the sticker layout and posts the first step on a
 * Handler. Each step moves the view and posts the next until the count is reached; it then
 * detaches the view and notifies the listener. Call setBottomY and setWhiteBg before
 * setInitLocation, which derives the sizes from them. That call and setListener must come before
 * the first step fires, about 20 ms after construction, with the view already in a parent.
 */
package com.belnenex.tangangq.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.belnenex.tangangq.R;
import com.belnenex.tangangq.myinterface.RemoveViewListener;

/**
 * 贴纸view，从开始移动到消失，一共有100个时间点，运行2秒钟
 */

public class StickerView extends FrameLayout {

    /**
     * 2000 / totalTimes is integer division, giving 20 ms per step, so 100 steps take about two
     * seconds plus scheduling delay.
     */
    private int totalTimes = 100;
    /**
     * Number of steps done so far; updateLocation increments it before computing the new top.
     */
    private int times;

    private Runnable runnable;
    private Handler handler;
    private RelativeLayout rlContent;
    public StickerView(Context context) {
        this(context,null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView(inflater.inflate(R.layout.sticker_layout, this, false));
        // A Handler built without a Looper argument binds to the constructing thread's Looper, so
        // that thread must have one, and every step runs on it.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                updateLocation();
                // After step 100, times equals totalTimes, so the view is removed and pending
                // steps are cancelled before the listener is told.
                if (times < totalTimes) {
                    handler.postDelayed(runnable, 2000 / totalTimes);
                }else {
                    destroyView();
                    listener.removeListener(StickerView.this);
                }
            }
        };
        handler.postDelayed(runnable,2000 / totalTimes);
    }

    /**
     * Pixels moved per step, bottomY / totalTimes; it is set only in setInitLocation.
     */
    private float moveLength;
    private RemoveViewListener listener;

    public void setListener(RemoveViewListener listener) {
        this.listener = listener;
    }

    /**
     * Detaches this view from rlContent, which setInitLocation supplies, and cancels any pending
     * step so no further moves run.
     */
    public void destroyView(){
        rlContent.removeView(this);
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * 贴纸移动的总距离，用来计算每一步的移动长度
     */
    private float bottomY;

    public void setBottomY(float bottomY) {
        this.bottomY = bottomY;
    }
    /**
     * 根据总长度等分成不同的区域，横坐标不同，起始初始点不一样
     */
    private float whiteBg;

    public void setWhiteBg(float whiteBg) {
        this.whiteBg = whiteBg;
    }

    /**
     * 第几列，用来记录左边的位置
     */
    private int number;

    public int getNumber() {
        return number;
    }

    /**
     * Example: whiteBg = 300 and number = 1 give width 200, height about 130.77 and leftX 50, so
     * left 350, right 550, top 0, bottom 130. bottomY = 1000 gives moveLength 10.
     */
    public void setInitLocation(int number, int viewTop, RelativeLayout rlContent) {
        this.rlContent = rlContent;
        this.number = number;
        //初始化参数
        moveLength = bottomY / totalTimes;
        width = whiteBg * 2 / 3 ;
        height = width * 17 / 26;
        leftX = (whiteBg - width) / 2;
        int left = (int) (leftX + whiteBg * number);
        int right = left + (int) width;
        this.viewTop = 0;
        int top = this.viewTop;
        int bottom = (int) (top + height);
        setViewLocation(this,left,top,right,bottom);
    }

    /**
     * Only top changes between steps; left, width and height stay as setInitLocation left them, so
     * the sticker falls straight down its column.
     */
    private void updateLocation(){
        times++;
        int left = (int) (leftX + whiteBg * number);
        // The fractional step is multiplied before truncating, so the last step ends at bottomY.
        int top = (int) (moveLength * times);
        viewTop = top;
        int right = left + (int) width;
        int bottom = (int) height + top;
        setViewLocation(this,left,top,right,bottom);
    }
    private int viewTop;
    /**
     * 左边的X
     */
    protected float leftX;
    protected float width;
    protected float height;

    /**
     * True only when lineTopY lies strictly inside the sticker's current vertical span. With
     * viewTop 370 and height 130.77, the values 400 and 500 pass, while 370 and 501 fail.
     */
    public boolean isPerfect(int lineTopY){
        if (lineTopY - viewTop < height && lineTopY - viewTop >0){
            return true;
        }
        return false;
    }

    /**
     * 设置贴纸位置
     */
    private void setViewLocation(View child, int l, int t, int r, int b) {
        // Pinning to all four edges with a fixed width and height lets the margins place the view.
        // The left and top margins are l and t; the right and bottom margins are the parent's size
        // minus r and b.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(r - l, b - t);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // getParent is read on every move, so the view must already be attached, and the parent's
        // size is taken as measured at that moment.
        View father = (View) child.getParent();
        int fatherWidth = father.getWidth();
        int fatherHeight = father.getHeight();
        layoutParams.setMargins(l, t, fatherWidth - r, fatherHeight - b);
        child.setLayoutParams(layoutParams);
    }


}
