/*
 * Scales and fades ViewPager pages by their position relative to the center. The centered page
 * shows at full size and opacity, and pages one slot or more away shrink to 0.7 scale and 0.5
 * alpha.
 */
package com.belnenex.tangangq.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleTransformer implements ViewPager.PageTransformer {

    /**
     * Floor for scale at the edges; the alpha formula also uses it to turn scaleFactor into a 0 to
     * 1 fraction.
     */
    private static final float MIN_SCALE = 0.7f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one slot from the center get the floor values, which match the position
        // ±1 result, so no jump occurs at the boundary.
        if (position < -1.0f || position > 1.0f) {
            // 页面不可见时设置最小状态
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1.0f) {
            // 计算透明度所用的比例
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

            // position < 0 表示左侧页面，position > 0 表示右侧页面
            if (position < 0) {
                // 左侧页面
                float scale = position * (1 - MIN_SCALE) + 1;
                // Linear in position. At -0.5, scale = -0.5 × 0.3 + 1 = 0.85; at -1 it reaches
                // 0.7.
                page.setScaleX(scale);
                page.setScaleY(scale);
            } else {
                // 右侧页面
                float scale = 1 - position * (1 - MIN_SCALE);
                // Mirrors the left-side case: at 0.5, scale = 1 - 0.5 × 0.3 = 0.85.
                page.setScaleX(scale);
                page.setScaleY(scale);
            }

            // 透明度逐渐恢复为 1
            float alphaOffset = scaleFactor - MIN_SCALE;
            // scaleFactor is clamped at 0.7, so alpha stays 0.5 for |position| ≥ 0.3. At -0.2,
            // scaleFactor = 0.8, so alpha = 0.5 + (0.1 / 0.3) × 0.5 ≈ 0.67; at 0, alpha = 1.
            page.setAlpha(MIN_ALPHA + (alphaOffset / (1 - MIN_SCALE)) * (1 - MIN_ALPHA));
        }
    }

}
