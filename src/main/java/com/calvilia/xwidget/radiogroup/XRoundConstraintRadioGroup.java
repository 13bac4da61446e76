/*
 * Turns an XRoundConstraintLayout into an XRadioGroup by handing selection queries, select calls,
 * the listener and child add and remove events to one XRadioGroupHelper. The helper gets this
 * layout's context, attributes and style, and the layout itself. Calls that arrive before the
 * helper is assigned, such as from the superclass constructor, fall back to -1, null or no action.
 */
package com.calvilia.xwidget.radiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calvilia.xwidget.roundview.XRoundConstraintLayout;

public class XRoundConstraintRadioGroup extends XRoundConstraintLayout implements XRadioGroup {
    private final XRadioGroupHelper mRadioGroupHelper;

    public XRoundConstraintRadioGroup(Context context) {
        this(context, null);
    }

    public XRoundConstraintRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public XRoundConstraintRadioGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The helper is created only after the base layout finishes building, which is why each
        // method below checks it for null.
        mRadioGroupHelper = new XRadioGroupHelper(context, attrs, defStyle, this);
    }

    @Override
    public int getSelectedPosition() {
        // -1 means no selection, and is also returned while the helper is absent.
        return mRadioGroupHelper != null ? mRadioGroupHelper.getSelectedPosition() : -1;
    }

    @Override
    public View getSelectedView() {
        return mRadioGroupHelper != null ? mRadioGroupHelper.getSelectedView() : null;
    }


    @Override
    public void onViewAdded(View child) {
        // Super runs first, so the child is attached before the helper sees it.
        super.onViewAdded(child);
        if (mRadioGroupHelper != null) {
            mRadioGroupHelper.onViewAdded(child);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (mRadioGroupHelper != null) {
            mRadioGroupHelper.onViewRemoved(child);
        }
    }

    @Override
    public void select(int position) {
        if (mRadioGroupHelper != null) {
            mRadioGroupHelper.select(position);
        }
    }

    @Override
    public void select(View view) {
        if (mRadioGroupHelper != null) {
            mRadioGroupHelper.select(view);
        }
    }

    @Override
    public void setOnRadioCheckedListener(OnRadioCheckedListener listener) {
        if (mRadioGroupHelper != null) {
            mRadioGroupHelper.setOnRadioCheckedListener(listener);
        }
    }

}
