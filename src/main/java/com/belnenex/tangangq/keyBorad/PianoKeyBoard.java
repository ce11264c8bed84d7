/*
 * Custom View that draws keyCount piano keys starting at A0 and turns touches into key presses.
 * The constructor reads the xml attributes and builds the Key lists; onMeasure gives each white
 * key a sixteenth of the screen width, onSizeChanged lays out the key rectangles, and onDraw
 * paints the white keys, then the black keys over them, then the white-key labels. Each finger is
 * tracked by pointer id in pointerKeys. A press plays the sound for the Application's current
 * instrument and notifies both listeners, and scrolling of the parent reports the leftmost white
 * key through KeyListener.
 */
package com.belnenex.tangangq.keyBorad;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.belnenex.tangangq.R;
import com.belnenex.tangangq.TBGQApplication;
import com.belnenex.tangangq.myinterface.KeyPressedListener;
import com.belnenex.tangangq.sound.SoundPlayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 钢琴键盘，琴键从A0开始编号，支持多点触控
 */
public class PianoKeyBoard extends View {

    /**一个八度内从A开始的音名，带#的是黑键*/
    private static final String[] NOTE_NAMES = {"A", "A#", "B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#"};

    /**
     * Practice shows the sixteen white keys F3…G5 across the screen, so one white key is a
     * sixteenth of the screen width.
     */
    private static final float WHITE_KEYS_PER_SCREEN = 16f;

    private int keyCount;
    private Drawable whiteKeyDrawable;
    private Drawable whiteKeyPressedDrawable;
    private Drawable blackKeyDrawable;
    private Drawable blackKeyPressedDrawable;
    private float blackKeyWidthRatio;
    private float blackKeyHeightRatio;
    private float pronuncTextYRatio;
    private Paint textPaint;

    private final List<Key> whiteKeys = new ArrayList<>();
    private final List<Key> blackKeys = new ArrayList<>();
    /**白键上显示的音名，和whiteKeys一一对应*/
    private final List<String> whiteKeyLabels = new ArrayList<>();

    /**每个手指当前按着的琴键，key是pointer id*/
    private final SparseArray<Key> pointerKeys = new SparseArray<>();

    /**
     * Both listeners may be null; every callback checks first.
     */
    private KeyListener keyListener;
    private KeyPressedListener keyPressedListener;

    /**上次回调的屏幕最左边白键的编号*/
    private int firstKeyNumber = -1;

    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkFirstKeyPosition();
        }
    };

    public PianoKeyBoard(Context context) {
        this(context, null);
    }

    public PianoKeyBoard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PianoKeyBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PianoKeyBoard);
        // Negative counts become 0, which leaves the keyboard with no keys; the default of 88
        // covers A0 to C8 with 52 white and 36 black keys.
        keyCount = Math.max(0, a.getInt(R.styleable.PianoKeyBoard_keyCount, 88));
        whiteKeyDrawable = loadDrawable(a, R.styleable.PianoKeyBoard_whiteKeyDrawable, R.mipmap.white_up);
        whiteKeyPressedDrawable = loadDrawable(a, R.styleable.PianoKeyBoard_whiteKeyPressedDrawable, R.mipmap.white_down);
        blackKeyDrawable = loadDrawable(a, R.styleable.PianoKeyBoard_blackKeyDrawable, R.mipmap.black_up);
        blackKeyPressedDrawable = loadDrawable(a, R.styleable.PianoKeyBoard_blackKeyPressedDrawable, R.mipmap.black_down);
        // With the default of 0.6 a black key is 60 % as wide as a white key, and with
        // blackKeyHeightRatio it is 60 % of the view's height.
        blackKeyWidthRatio = a.getFloat(R.styleable.PianoKeyBoard_blackKeyWidthRatioToWhiteKeyWidth, 0.6f);
        blackKeyHeightRatio = a.getFloat(R.styleable.PianoKeyBoard_blackKeyHeightRatio, 0.6f);
        int textColor = a.getColor(R.styleable.PianoKeyBoard_pronuncTextColor, Color.BLACK);
        float textSize = a.getDimension(R.styleable.PianoKeyBoard_pronuncTextSize, defaultTextSize);
        // The label baseline sits at this fraction of the height, 90 % down by default.
        pronuncTextYRatio = a.getFloat(R.styleable.PianoKeyBoard_pronuncTextYRatio, 0.9f);
        a.recycle();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        initKeys();
    }

    /**
     * The drawable set in xml, else the default resource.
     */
    private Drawable loadDrawable(TypedArray a, int index, int defaultRes) {
        Drawable drawable = a.getDrawable(index);
        return drawable != null ? drawable : getContext().getDrawable(defaultRes);
    }

    /**
     * 创建琴键，编号n从1开始，(n-1)%12 为1、4、6、9、11的是黑键
     */
    private void initKeys() {
        for (int n = 1; n <= keyCount; n++) {
            // Example: n = 40 gives 39 % 12 = 3, "C", a white key; n = 2 gives "A#", a black key.
            String name = NOTE_NAMES[(n - 1) % 12];
            boolean black = name.length() > 1;
            Key key = new Key(n, black);
            if (black) {
                blackKeys.add(key);
            } else {
                // The octave digit (n + 8) / 12 rises at each C: n = 3 (B) gives 0, n = 4 (C)
                // gives 1, and n = 40 gives 4.
                whiteKeys.add(key);
                // 八度从C开始变化：A0、B0、C1…C4(40)…C8(88)
                whiteKeyLabels.add(name + ((n + 8) / 12));
            }
        }
    }

    /**
     * 白键宽度，屏幕宽度的1/16；布局前也可以调用
     */
    public float getWhiteKeyWidth() {
        // Based on the display width rather than the view's own, so 1080 px gives 67.5 px per
        // white key.
        return getResources().getDisplayMetrics().widthPixels / WHITE_KEYS_PER_SCREEN;
    }

    public void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void setKeyPressedListener(KeyPressedListener keyPressedListener) {
        this.keyPressedListener = keyPressedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is ignored: 52 white keys at 67.5 px give 3510 px, wider than the screen,
        // so a scrolling parent can pan across it.
        int width = (int) Math.ceil(whiteKeys.size() * getWhiteKeyWidth());
        int height;
        // With no height limit the keyboard takes 150 dp; EXACTLY and AT_MOST both take the full
        // given size.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150,
                    getResources().getDisplayMetrics());
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The key rects depend on the height, so they are rebuilt whenever the size changes.
        layoutKeys(h);
    }

    /**
     * 白键依次排开占满高度；黑键居中压在它前一个白键的右边线上
     */
    private void layoutKeys(int height) {
        float w = getWhiteKeyWidth();
        float blackWidth = w * blackKeyWidthRatio;
        float blackHeight = height * blackKeyHeightRatio;
        for (int i = 0; i < whiteKeys.size(); i++) {
            whiteKeys.get(i).setRect(i * w, 0, (i + 1) * w, height);
        }
        // 黑键前面的白键个数，就是它所在边线的序号
        int whiteIndex = 0;
        int blackIndex = 0;
        for (int n = 1; n <= keyCount; n++) {
            if (NOTE_NAMES[(n - 1) % 12].length() == 1) {
                whiteIndex++;
            } else {
                // Example with w = 67.5 and ratio 0.6: A# (n = 2) comes after one white key, so x
                // = 67.5 and it spans 47.25 to 87.75, overlapping A0 and B0.
                float x = whiteIndex * w;
                // initKeys filled blackKeys in this same key order, so blackIndex walks it in
                // step.
                blackKeys.get(blackIndex++).setRect(x - blackWidth / 2, 0, x + blackWidth / 2, blackHeight);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Key key : whiteKeys) {
            // 右边留1px的缝，区分相邻的白键
            drawKey(canvas, key, key.isPressed() ? whiteKeyPressedDrawable : whiteKeyDrawable, 1);
        }
        // The black keys are drawn after the white keys, so they cover the upper part of the white
        // keys.
        for (Key key : blackKeys) {
            drawKey(canvas, key, key.isPressed() ? blackKeyPressedDrawable : blackKeyDrawable, 0);
        }
        // With the default ratios the labels at 90 % sit below the black keys, which end at 60 %.
        float textY = getHeight() * pronuncTextYRatio;
        for (int i = 0; i < whiteKeys.size(); i++) {
            canvas.drawText(whiteKeyLabels.get(i), whiteKeys.get(i).getRect().centerX(), textY, textPaint);
        }
    }

    private void drawKey(Canvas canvas, Key key, Drawable drawable, int gap) {
        RectF rect = key.getRect();
        drawable.setBounds(Math.round(rect.left), Math.round(rect.top),
                Math.round(rect.right) - gap, Math.round(rect.bottom));
        drawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                // getActionIndex picks out the pointer this DOWN belongs to; the other pointers
                // keep their keys.
                int index = event.getActionIndex();
                int pointerId = event.getPointerId(index);
                // 新按下的手指：先松开这个id可能残留的琴键，再按下手指下的琴键
                updatePointer(pointerId, null);
                // A touch that lands on no key leaves the pointer holding nothing.
                updatePointer(pointerId, findKey(event.getX(index), event.getY(index)));
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // 手指滑到别的琴键上：松开原来的，按下新的
                for (int i = 0; i < event.getPointerCount(); i++) {
                    updatePointer(event.getPointerId(i), findKey(event.getX(i), event.getY(i)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                updatePointer(event.getPointerId(event.getActionIndex()), null);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Each call removes one entry, so the loop ends once every held key is released,
                // for example when a scrolling parent takes over the gesture.
                while (pointerKeys.size() > 0) {
                    updatePointer(pointerKeys.keyAt(0), null);
                }
                break;
            default:
                break;
        }
        // Returning true on DOWN is what makes the rest of the gesture reach this view.
        return true;
    }

    /**
     * Moves a pointer onto the given key (null: onto no key), releasing the key it held before
     * and pressing the new one when they differ.
     */
    private void updatePointer(int pointerId, Key key) {
        Key old = pointerKeys.get(pointerId);
        // Staying on the same key, or on no key, changes nothing, so moving within a key does not
        // play its sound again.
        if (old == key) {
            return;
        }
        // The release comes before the new press, so onKeyUp for the old key precedes onKeyPressed
        // for the new one.
        if (old != null) {
            pointerKeys.remove(pointerId);
            releaseKey(old);
        }
        if (key != null) {
            pointerKeys.put(pointerId, key);
            pressKey(key);
        }
    }

    /**
     * 找到坐标下的琴键，黑键在上面所以先找黑键；不在任何琴键上返回null
     */
    private Key findKey(float x, float y) {
        // RectF.contains includes the left and top edges but not the right and bottom ones, so a
        // point on the shared edge of two white keys belongs to the right one. Before layout every
        // rect is empty and nothing is found.
        for (Key key : blackKeys) {
            if (key.getRect().contains(x, y)) {
                return key;
            }
        }
        for (Key key : whiteKeys) {
            if (key.getRect().contains(x, y)) {
                return key;
            }
        }
        return null;
    }

    private void pressKey(Key key) {
        key.setPressed(true);
        invalidate();
        // Every press plays the key for the instrument currently stored in the Application; for
        // instruments other than the piano only seven keys have a sound.
        SoundPlayUtils.play(TBGQApplication.getInstance().musicalIntrumentType, key.getNumber());
        if (keyListener != null) {
            keyListener.onKeyPressed(key);
        }
        if (keyPressedListener != null) {
            // keyPressedListener gets only the key number, and only on a press.
            keyPressedListener.pressedListener(key.getNumber());
        }
    }

    private void releaseKey(Key key) {
        key.setPressed(false);
        invalidate();
        // A release does not stop the sound that pressKey started.
        if (keyListener != null) {
            keyListener.onKeyUp(key);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tree-wide scroll listener fires for any scroll in the window, which is how the
        // parent's scrolling reaches this view.
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed on detach so the observer does not keep calling into a detached keyboard.
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDetachedFromWindow();
    }

    /**
     * 键盘放在HorizontalScrollView里，根据父控件的滚动距离算出屏幕最左边的白键，编号变化时回调
     */
    private void checkFirstKeyPosition() {
        ViewParent parent = getParent();
        if (!(parent instanceof View) || whiteKeys.isEmpty()) {
            return;
        }
        // Example: scrollX 1000 with w = 67.5 gives index 14, the white key A2, number 25.
        int index = (int) (((View) parent).getScrollX() / getWhiteKeyWidth());
        // Clamping keeps over-scroll and short keyboards inside the white-key list.
        index = Math.max(0, Math.min(index, whiteKeys.size() - 1));
        int number = whiteKeys.get(index).getNumber();
        // firstKeyNumber starts at -1, so the first check always reports; later checks report only
        // on a change.
        if (number != firstKeyNumber) {
            firstKeyNumber = number;
            if (keyListener != null) {
                keyListener.currentFirstKeyPosition(number);
            }
        }
    }

    /**
     * 琴键按下、松开，以及屏幕最左边白键变化的回调
     */
    public interface KeyListener {

        void onKeyPressed(Key key);

        void onKeyUp(Key key);

        /**
         * @param position 屏幕最左边白键的编号
         */
        void currentFirstKeyPosition(int position);

    }

}
