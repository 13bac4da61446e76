package app.animation;

import android.view.View;

import com.app.yuni.home.widget.HomeIdolTouchHandler;

/**
 * A layout-change listener whose kind selects the target: kind 2 refits the home idol view's
 * highlight to the view's new size (HomeIdolTouchHandler.redrawHighlight). Other kinds do nothing.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final int kind;
    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 2:
                ((HomeIdolTouchHandler) target).redrawHighlight();
                break;
            default:
                break;
        }
    }
}
