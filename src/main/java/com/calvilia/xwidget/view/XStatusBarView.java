/*
 * Blank view whose height is fixed to the status bar height, read once through XStatusBarHelper at
 * construction, while its width follows the parent's measure spec. The shorter constructors chain
 * to the three-argument one, and everything else is inherited from XView.
 */
package com.calvilia.xwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvilia.xwidget.utils.XStatusBarHelper;

/**
 * 高度为状态栏高度的空白view，适合状态栏填充处理。或者自定义状态栏
 * 支持背景颜色、渐变、以及勾选状态等
 */
public class XStatusBarView extends XView {

    private final int statusBarHeight;

    public XStatusBarView(@NonNull Context context) {
        this(context, null);
    }

    public XStatusBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XStatusBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Computed once and final, so later measurements keep reusing this value.
        statusBarHeight = XStatusBarHelper.getStatusBarHeight(context);
    }

    /**
     * Differs from View.getDefaultSize only under AT_MOST, where it takes the smaller of size and
     * the spec size; e.g. size 0 gives 0 with AT_MOST 1080, 1080 with EXACTLY 1080, and 0 with
     * UNSPECIFIED.
     */
    private static int getDefaultSize2(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(size, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // heightMeasureSpec is ignored, so even an EXACTLY height from the parent yields
        // statusBarHeight; super.onMeasure is not needed because setMeasuredDimension is called
        // here.
        setMeasuredDimension(getDefaultSize2(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight);
    }

    @Override
    public void initChecked(Context context, AttributeSet attrs, int defStyle, int defRes, View view) {
        super.initChecked(context, attrs, defStyle, defRes, view);
    }
}
