/*
 * Scales chosen child views of a ConstraintLayout down while the layout is pressed, and back to
 * full size when it is released, using one shared ValueAnimator. setPressed drives
 * doPressAnimation, which starts either a shrink or an enlarge. Every animation frame calls
 * updateScaleFromAnimator, which writes the same scale to each view in mScaleChildren. The scaled
 * children come from ids given in XML or by setter; without ids, the just-first flag decides, and
 * onViewAdded, onViewRemoved and the setters keep that set current. Each animation starts from the
 * last applied scale, so a press released mid-shrink reverses smoothly instead of jumping.
 */
package com.calvilia.xwidget.pressedscale;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvilia.xwidget.R;
import com.calvilia.xwidget.interpolator.XInterpolators;
import com.calvilia.xwidget.utils.XIdsHelper;

import java.util.HashSet;

/**
 * 按下控件缩小效果实现, 动画重叠问题解决方案
 */
public class XPressScaleConstraintLayout extends ConstraintLayout {

    /**
     * Last scale written to the children, and the start point of every new animation. For example,
     * releasing when a shrink has reached 0.95 animates 0.95 to 1, not 0.9 to 1.
     */
    private float currentScaleX = 1f, currentScaleY = 1f;
    private float pressedScale = 0.9f;

    // 产生一次缩放动画的时间单位 ms
    private int pressedScaleAnimDuration = 80;

    // 生效的控件
    private final HashSet<View> mScaleChildren = new HashSet<>();

    // 是否就第一个
    private boolean isJustFirstAnimation = true;

    // 手动配置进来的 id
    private final HashSet<Integer> mScaleChildIds = new HashSet<>();

    /**
     * Created once in the constructor, after init, and reused for every shrink and enlarge, so the
     * two are never separate animators running at once.
     */
    private final ValueAnimator valueAnim;

    public void updateScaleFromAnimator(ValueAnimator animator) {
        // getAnimatedValue() with no name returns the first holder's value, which is the "scaleX"
        // one, and Y simply copies it.
        currentScaleX = (float) animator.getAnimatedValue();
        currentScaleY = currentScaleX;
        if (mScaleChildren.size() > 0) {
            for (View childView : mScaleChildren) {
                childView.setScaleX(currentScaleX);
                childView.setScaleY(currentScaleY);
            }
        }
    }

    public XPressScaleConstraintLayout(Context context) {
        this(context, null);
    }

    public XPressScaleConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XPressScaleConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
        valueAnim = new ValueAnimator();
        valueAnim.addUpdateListener(animation -> updateScaleFromAnimator(animation));
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Read in the constructor before any XML children are added, so mScaleChildIds is already
        // filled when onViewAdded sees them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.XPressScaleLinearLayout, defStyleAttr, 0);
        pressedScale = typedArray.getFloat(R.styleable.XPressScaleLinearLayout_xp_pressedScale, 0.9f);
        pressedScaleAnimDuration = typedArray.getInteger(R.styleable.XPressScaleLinearLayout_xp_pressedScaleAnimDuration
                , pressedScaleAnimDuration);
        // 生效的控件id 以 , 或者 ， 分割
        String configChildView = typedArray.getString(R.styleable.XPressScaleLinearLayout_xp_pressedScaleChildIds);
        // 是否就第一个 默认 false
        isJustFirstAnimation = typedArray.getBoolean(R.styleable.XPressScaleLinearLayout_xp_pressedScaleJustFirst, false);
        typedArray.recycle();
        mScaleChildIds.clear();
        if (configChildView != null && configChildView.length() > 0) {
            // Names are split on both ASCII and full-width commas and then trimmed. A name that
            // resolves to 0 or throws is skipped, so one bad name does not drop the rest.
            String[] split = configChildView.split("[,，]");
            if (split.length != 0) {
                for (String name : split) {
                    try {
                        int idByName = XIdsHelper.getIdByName(context, name.trim());
                        if (idByName != 0) {
                            mScaleChildIds.add(idByName);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * 缩小
     */
    public void shrinkViewAnim() {
        if (mScaleChildren.size() == 0) {
            return;
        }
        valueAnim.setValues(
                PropertyValuesHolder.ofFloat("scaleX", currentScaleX, pressedScale),
                PropertyValuesHolder.ofFloat("scaleY", currentScaleY, pressedScale)
        );
        valueAnim.setDuration(pressedScaleAnimDuration);
        valueAnim.setRepeatCount(0);
        valueAnim.setInterpolator(XInterpolators.linear);
        valueAnim.start();
    }

    /**
     * 放大
     */
    public void enlargeViewAnim(Runnable action) {
        if (mScaleChildren.size() == 0) {
            return;
        }
        valueAnim.setValues(
                PropertyValuesHolder.ofFloat("scaleX", currentScaleX, 1f),
                PropertyValuesHolder.ofFloat("scaleY", currentScaleY, 1f)
        );
        valueAnim.setDuration(pressedScaleAnimDuration);
        valueAnim.setRepeatCount(0);
        valueAnim.setInterpolator(XInterpolators.linear);
        valueAnim.start();
        // Runs action 50 ms after the animation's length, which is 130 ms with the default 80 ms.
        // Because of the early return above, action is never posted when no child is scaled.
        postDelayed(action, pressedScaleAnimDuration + 50);
    }

    public void cancelAnimator() {
        if (valueAnim != null) {
            valueAnim.cancel();
        }
    }

    private void doPressAnimation(boolean pressed) {
        if (pressed) {
            // Stops a running enlarge so the shrink starts from the scale currently shown.
            cancelAnimator();
            shrinkViewAnim();
        } else {
            enlargeViewAnim(() -> {
            });
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        doPressAnimation(pressed);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Configured ids take priority. Only without them does the just-first flag apply, and then
        // only the first child added while the set is empty is kept.
        if (!mScaleChildIds.isEmpty()) {
            // 手动配置了， 就手动的
            if (mScaleChildIds.contains(child.getId())) {
                mScaleChildren.add(child);
            }
        } else {
            // 代码写
            if (isJustFirstAnimation) {
                // 只有第一个控件执行动画
                if (mScaleChildren.isEmpty()) {
                    // 为空就新增
                    mScaleChildren.add(child);
                }
            } else {
                // 其他的都执行动画
                mScaleChildren.add(child);
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // The removed child's id stays in mScaleChildIds, so the child is matched again if it is
        // re-added.
        mScaleChildren.remove(child);
    }


    public boolean isJustFirstAnimation() {
        return isJustFirstAnimation;
    }

    public HashSet<Integer> getPressedScaleChildViewIds() {
        return mScaleChildIds;
    }

    /**
     * 是否只有第一个元素生效
     *
     * @param justFirst 只有第一个生效
     */
    public void setJustFirstAnimation(boolean justFirst) {
        this.isJustFirstAnimation = justFirst;
        // With configured ids the flag is only stored. With no children it is also only stored,
        // and onViewAdded applies it to later children.
        if (getChildCount() == 0 || !mScaleChildIds.isEmpty()) {
            return;
        }
        if (isJustFirstAnimation) {
            View view = getChildAt(0);
            if (view == null) {
                return;
            }
            mScaleChildren.clear();
            mScaleChildren.add(view);
        } else {
            mScaleChildren.clear();
            for (int i = 0; i < getChildCount(); i++) {
                mScaleChildren.add(getChildAt(i));
            }
        }
    }

    /**
     * 设置生效的控件id
     *
     * @param ids id 列表
     */
    public void setPressedScaleChildViewIds(int... ids) {
        // If this is called before any child exists, the ids are not stored at all. Duplicate ids
        // collapse in the set.
        if (getChildCount() == 0) {
            return;
        }
        mScaleChildIds.clear();
        for (int id : ids) {
            mScaleChildIds.add(id);
        }
        mScaleChildren.clear();
        if (!mScaleChildIds.isEmpty()) {
            for (Integer id : mScaleChildIds) {
                // findViewById searches the whole subtree, so an id may select a nested view
                // rather than a direct child. Ids with no matching view are kept but scale
                // nothing.
                View findViewById = findViewById(id);
                if (findViewById != null) {
                    mScaleChildren.add(findViewById);
                }
            }
        }
        // An empty id list falls back to the just-first or all-children rule.
        if (mScaleChildIds.isEmpty()) {
            if (isJustFirstAnimation) {
                View view = getChildAt(0);
                if (view == null) {
                    return;
                }
                mScaleChildren.add(view);
            } else {
                for (int i = 0; i < getChildCount(); i++) {
                    mScaleChildren.add(getChildAt(i));
                }
            }
        }
    }

    /**
     * Returns the live set, so changes made by callers alter which views the next frame scales.
     */
    public HashSet<View> getPressedScaleChildView() {
        return mScaleChildren;
    }

    public float getPressedScale() {
        return pressedScale;
    }

    /**
     * Takes effect on the next shrink; a shrink already running keeps its old target.
     */
    public void setPressedScale(float pressedScale) {
        this.pressedScale = pressedScale;
    }

    public int getPressedScaleAnimDuration() {
        return pressedScaleAnimDuration;
    }

    /**
     * 设置缩放动画时间 默认80ms
     *
     * @param pressedScaleAnimDuration 具体一次动画的默认时间
     */
    public void setPressedScaleAnimDuration(int pressedScaleAnimDuration) {
        // Also changes the delay before enlargeViewAnim's action, which is this value plus 50 ms.
        this.pressedScaleAnimDuration = pressedScaleAnimDuration;
    }
}
