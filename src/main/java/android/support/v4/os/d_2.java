package android.support.v4.os;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.DropDownListView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ListViewAutoScrollHelper;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.drawerlayout.widget.e_2;
import androidx.drawerlayout.widget.g_2;
import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.k_2;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.viewpager.widget.ViewPager;

import action.PendingAction;

import anim.AnimatorListenerDispatcher;

import app.util.AppHelper;

import util.EqualityUtil;

import collection.SafeMapIterator;

import com.app.yuni.filepicker.video.FilePickerVideoPlayerView;
import com.app.yuni.filepicker.widget.FilePickerRecyclerView;
import com.app.yuni.widget.ChatActionButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.proguard.ag_2;
import com.tencent.bugly.proguard.au;
import com.xiaomi.mipush.sdk.NotificationClickedActivity;
import com.yanzhenjie.recyclerview.widget.StickyNestedScrollView;

import app.holder.DeferredTask;

import drag.DragHelper;

import data.sqlite.StatementWrapper;

import app.push.PushUtils;

import app.tools.AppUtils;

import listener.OnLoadMoreListener;

import menu.MenuBuilder;

import logging.Logger2;

import panel.PanelController;
import panel.PanelHost;

import query.RawQuery;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import kotlin.collections.EmptySet;
import kotlin.collections.builders.SetBuilder;

import razerdp.blur.BlurImageView;

/**
 * Dispatches on taskType, and target must be of the type that case casts to, or a
 * ClassCastException follows. Any value above 28 is treated as a PendingAction.
 */
public final class d_2 implements Runnable {
    public final int taskType;
    public final Object target;

    public d_2(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * This always builds a type 0 task and keeps only the receiver; resultCode and resultData are
     * not stored.
     */
    public d_2(ResultReceiver receiver, int resultCode, Bundle resultData) {
        this.taskType = 0;
        this.target = receiver;
    }

    /**
     * Collects the ids in column 0 of every log row with invalidated = 1. If there are any, it
     * runs statement h. The result is empty when no row matches.
     */
    public SetBuilder queryInvalidatedTableIds() {
        InvalidationTracker tracker = (InvalidationTracker) this.target;
        SetBuilder setBuilder = new SetBuilder();
        Closeable closeableQ = (Closeable) tracker.a.k(new RawQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 0));
        try {
            Cursor cursor = (Cursor) closeableQ;
            while (cursor.moveToNext()) {
                setBuilder.add(Integer.valueOf(cursor.getInt(0)));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                AppUtils.closeWithSuppressed(closeableQ, th);
            }
        }
        AppUtils.closeWithSuppressed(closeableQ, null);
        SetBuilder setBuilderNonEmptySetOrEmpty = PushUtils.nonEmptySetOrEmpty(setBuilder);
        boolean hasInvalidated = !setBuilderNonEmptySetOrEmpty.a.isEmpty();
        InvalidationTracker currentTracker = (InvalidationTracker) this.target;
        if (hasInvalidated) {
            // h must be set whenever rows are invalidated. The IllegalStateException is caught and
            // logged by the type 8 task.
            if (currentTracker.h == null) {
                throw new IllegalStateException("Required value was null.");
            }
            StatementWrapper statementWrapper = ((InvalidationTracker) this.target).h;
            if (statementWrapper == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            statementWrapper.executeUpdateDelete();
        }
        return setBuilderNonEmptySetOrEmpty;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            // getClass only forces a NullPointerException if the receiver is null.
            case 0:
                ((ResultReceiver) this.target).getClass();
                break;
            case 1:
                ToolbarActionBar actionBar = (ToolbarActionBar) this.target;
                Window.Callback callback = actionBar.b;
                Menu menu = actionBar.p();
                MenuBuilder menuBuilder = (MenuBuilder) (menu instanceof MenuBuilder ? menu : null);
                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged();
                }
                // Item-change dispatch is paused while the menu is rebuilt and is always resumed
                // in finally, including after break.
                try {
                    menu.clear();
                    // If either callback declines, the menu is cleared so it shows no items.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    break;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
            case 2:
                Object obj = this.target;
                ((DropDownListView) obj).l = null;
                ((DropDownListView) obj).drawableStateChanged();
                break;
            case 3:
                ((Toolbar) this.target).v();
                break;
            case 4:
                ListViewAutoScrollHelper scrollHelper = (ListViewAutoScrollHelper) this.target;
                DropDownListView scrollTarget = scrollHelper.c;
                androidx.core.widget.a_2 scroller = scrollHelper.a;
                // The task runs only while o is set. m marks the first frame, which resets the
                // scroller's start times and h.
                if (scrollHelper.o) {
                    if (scrollHelper.m) {
                        scrollHelper.m = false;
                        long startTime = scroller.e = AnimationUtils.currentAnimationTimeMillis();
                        scroller.g = -1L;
                        scroller.f = startTime;
                        scroller.h = 0.5f;
                    }
                    // Scrolling stops once g is set and its time plus i has passed, or once e() is
                    // false.
                    if ((scroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i) || !scrollHelper.e()) {
                        scrollHelper.o = false;
                        break;
                    } else {
                        // n makes a single ACTION_CANCEL (3) reach the list, so a touch already in
                        // progress there ends before scrolling.
                        if (scrollHelper.n) {
                            scrollHelper.n = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            scrollTarget.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        if (scroller.f == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.a(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - scroller.f;
                        scroller.f = currentAnimationTimeMillis;
                        // Delta is elapsed * (4v - 4v^2) * d, a curve that is 0 at v = 0 and v = 1
                        // and peaks at v = 0.5. For example, v = 0.5, 16 ms elapsed and d = 2 give
                        // 16 * 1.0 * 2 = 32 px. The int cast truncates toward zero.
                        int scrollDelta = (int) (elapsed * ((value * 4.0f) + ((-4.0f) * value * value)) * scroller.d);
                        scrollHelper.q.scrollListBy(scrollDelta);
                        WeakHashMap viewCompatMap = ViewCompat.a;
                        // The task reposts itself every animation frame until o is cleared.
                        scrollTarget.postOnAnimation(this);
                        break;
                    }
                }
                break;
            case 5:
                synchronized (this) {
                    ((ViewDataBinding) this.target).mPendingRebind = false;
                }
                ViewDataBinding.processReferenceQueue();
                // A detached root defers the bindings. Removing before adding keeps the listener
                // registered only once.
                if (!((ViewDataBinding) this.target).mRoot.isAttachedToWindow()) {
                    ((ViewDataBinding) this.target).mRoot.removeOnAttachStateChangeListener(ViewDataBinding.ROOT_REATTACHED_LISTENER);
                    ((ViewDataBinding) this.target).mRoot.addOnAttachStateChangeListener(ViewDataBinding.ROOT_REATTACHED_LISTENER);
                    break;
                } else {
                    ((ViewDataBinding) this.target).executePendingBindings();
                    break;
                }
            case 6:
                g_2 dragCallback = (g_2) this.target;
                DrawerLayout drawerLayout = dragCallback.g;
                int edgeSize = dragCallback.e.o;
                int absGravity = dragCallback.d;
                int leftEdge = 1;
                if (absGravity != 3) {
                    leftEdge = 0;
                }
                View drawerView;
                int targetLeft;
                if (leftEdge != 0) {
                    drawerView = drawerLayout.d(3);
                    // Gravity 3 is LEFT and 5 is RIGHT. A left drawer is pulled to show edgeSize
                    // pixels, e.g. width 300 and edge 20 give left = -280. A right drawer in a
                    // 1080 px layout with edge 20 gives 1060.
                    targetLeft = (drawerView != null ? -drawerView.getWidth() : 0) + edgeSize;
                } else {
                    drawerView = drawerLayout.d(5);
                    targetLeft = drawerLayout.getWidth() - edgeSize;
                }
                // The drawer moves only if it is hidden further than the target and f(drawerView)
                // is 0.
                if (drawerView != null
                        && ((leftEdge != 0 && drawerView.getLeft() < targetLeft) || (leftEdge == 0 && drawerView.getLeft() > targetLeft))
                        && drawerLayout.f(drawerView) == 0) {
                    e_2 layoutParams = (e_2) drawerView.getLayoutParams();
                    dragCallback.e.s(drawerView, targetLeft, drawerView.getTop());
                    layoutParams.c = true;
                    drawerLayout.invalidate();
                    View otherDrawer = drawerLayout.d(absGravity == 3 ? 5 : 3);
                    if (otherDrawer != null) {
                        drawerLayout.b(otherDrawer, true);
                    }
                    // The cancel event goes to every child at most once while r stays true.
                    if (!drawerLayout.r) {
                        long eventTime = SystemClock.uptimeMillis();
                        MotionEvent drawerCancelEvent = MotionEvent.obtain(eventTime, eventTime, 3, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int childIndex = 0; childIndex < childCount; childIndex++) {
                            drawerLayout.getChildAt(childIndex).dispatchTouchEvent(drawerCancelEvent);
                        }
                        drawerCancelEvent.recycle();
                        drawerLayout.r = true;
                    }
                }
                break;
            case 7:
                Object pendingData;
                // The pending value is swapped for the sentinel k_3 under lock a, so each value is
                // taken once. k is then called outside the lock.
                synchronized (((LiveData) this.target).a) {
                    pendingData = ((LiveData) this.target).f_3;
                    ((LiveData) this.target).f_3 = LiveData.k_3;
                }
                ((LiveData) this.target).k(pendingData);
                break;
            case 8:
                // The read lock stays held for the whole check, query and update.
                Lock lockReadLock = ((InvalidationTracker) this.target).a.i.readLock();
                EqualityUtil.checkNotNull(lockReadLock, "readWriteLock.readLock()");
                lockReadLock.lock();
                Set invalidatedIds;
                try {
                    // This proceeds only if b() holds, f_3 flips atomically from true to false,
                    // and p() is false. The compareAndSet lets only one run act per raised flag. A
                    // return here still runs the finally block that unlocks.
                    if (((InvalidationTracker) this.target).b() && ((InvalidationTracker) this.target).f_3.compareAndSet(true, false) && !((InvalidationTracker) this.target).a.g().C().p()) {
                        FrameworkSQLiteDatabase database = ((InvalidationTracker) this.target).a.g().C();
                        database.c();
                        try {
                            // The query runs between database.c() and database.i(), and i() runs
                            // even when the query throws.
                            invalidatedIds = queryInvalidatedTableIds();
                            database.w();
                        } finally {
                            database.i();
                        }
                    } else {
                        return;
                    }
                } catch (SQLiteException | IllegalStateException e) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                    invalidatedIds = EmptySet.a;
                } finally {
                    lockReadLock.unlock();
                }
                // Observers are notified after the read lock is released, under tracker.k's
                // monitor. The loop returns once every entry has received the same id set.
                if (!invalidatedIds.isEmpty()) {
                    InvalidationTracker tracker = (InvalidationTracker) this.target;
                    synchronized (tracker.k) {
                        Iterator iterator = tracker.k.iterator();
                        while (true) {
                            SafeMapIterator mapIterator = (SafeMapIterator) iterator;
                            if (mapIterator.hasNext()) {
                                ((k_2) ((Map.Entry) mapIterator.next()).getValue()).a(invalidatedIds);
                            } else {
                                return;
                            }
                        }
                    }
                }
                break;
            case 9:
                ((ViewPager) this.target).setScrollState(0);
                break;
            case 10:
                try {
                    AppHelper.collectAndUploadLogs((AppHelper) this.target);
                    break;
                } catch (Exception e) {
                    com.google.android.material.sidesheet.a_2.c(e);
                    return;
                }
            case 11:
                PanelController controller = ((PanelHost) this.target).controller;
                int startMode = PanelController.mode;
                controller.start();
                break;
            case 12:
                PanelController controller2 = ((PanelHost) this.target).controller;
                int stopMode = PanelController.mode;
                controller2.stop();
                break;
            case 13:
                ((DeferredTask) this.target).run();
                break;
            case 14:
                DeferredTask deferredTask = (DeferredTask) this.target;
                deferredTask.run();
                break;
            case 15:
                com.bumptech.glide.j_2 requestTarget = (com.bumptech.glide.j_2) this.target;
                requestTarget.c.c(requestTarget);
                break;
            case 16:
                com.google.android.material.bottomsheet.c_2 settleTracker = (com.google.android.material.bottomsheet.c_2) this.target;
                // c is cleared before it checks whether settling continues, and a(b) schedules the
                // next step while the drag helper still moves.
                settleTracker.c = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settleTracker.e;
                DragHelper dragHelper = bottomSheetBehavior.M;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settleTracker.a(settleTracker.b);
                    break;
                } else if (bottomSheetBehavior.L == 2) {
                    bottomSheetBehavior.r(settleTracker.b);
                    break;
                }
                break;
            case 17:
                View view = ((TextInputLayout) this.target).c.g;
                view.performClick();
                view.jumpDrawablesToCurrentState();
                break;
            case 18:
                ag_2.c((List) this.target);
                break;
            case 19:
                au.a((au) this.target);
                break;
            case 20:
                Logger2.log("clicked activity finish by timeout.");
                ((NotificationClickedActivity) this.target).finish();
                break;
            case 21:
                ((Activity) this.target).finish();
                break;
            case 22:
                FilePickerVideoPlayerView filePickerVideoPlayerView = (FilePickerVideoPlayerView) this.target;
                int playerState = FilePickerVideoPlayerView.defaultState;
                filePickerVideoPlayerView.updateProgress();
                // Progress is refreshed every 500 ms until this task is removed from
                // progressHandler.
                filePickerVideoPlayerView.progressHandler.postDelayed(this, 500L);
                break;
            case 23:
                ChatActionButton chatActionButton = (ChatActionButton) this.target;
                // The shake runs only when the button is attached and VISIBLE (0). The shaking
                // flag keeps a second shake from starting over one in progress.
                if (chatActionButton.isAttachedToWindow() && chatActionButton.getVisibility() == 0) {
                    AppCompatImageView iconView = chatActionButton.iconView;
                    if (!chatActionButton.shaking) {
                        chatActionButton.shaking = true;
                        ArrayList<Animator> animators = new ArrayList<>();
                        // Three rounds of 80 + 160 + 80 ms make 960 ms of sequential tilting
                        // between -12 and 12 degrees, ending at 0.
                        for (int round = 0; round < 3; round++) {
                            ObjectAnimator tiltLeft = ObjectAnimator.ofFloat(iconView, "rotation", 0.0f, -12.0f);
                            tiltLeft.setDuration(80L);
                            tiltLeft.setInterpolator(new DecelerateInterpolator());
                            animators.add(tiltLeft);
                            ObjectAnimator swingRight = ObjectAnimator.ofFloat(iconView, "rotation", -12.0f, 12.0f);
                            swingRight.setDuration(160L);
                            swingRight.setInterpolator(new DecelerateInterpolator());
                            animators.add(swingRight);
                            ObjectAnimator settleBack = ObjectAnimator.ofFloat(iconView, "rotation", 12.0f, 0.0f);
                            settleBack.setDuration(80L);
                            settleBack.setInterpolator(new DecelerateInterpolator());
                            animators.add(settleBack);
                        }
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playSequentially(animators);
                        animatorSet.addListener(new AnimatorListenerDispatcher(9, chatActionButton));
                        animatorSet.start();
                        chatActionButton.shakeAnimator = animatorSet;
                        break;
                    }
                }
                break;
            case 24:
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.target;
                Object loadMoreListener = refreshLayout.n0;
                if (loadMoreListener != null) {
                    ((OnLoadMoreListener) loadMoreListener).onLoadMore(refreshLayout);
                    break;
                } else {
                    refreshLayout.k(2000, false);
                    break;
                }
            case 25:
                ((com.alipay.sdk.m.x.d_2) this.target).a.finish();
                break;
            case 26:
                FilePickerRecyclerView filePickerRecyclerView = (FilePickerRecyclerView) this.target;
                if (!filePickerRecyclerView.autoScrolling) {
                    filePickerRecyclerView.stopAutoScroll();
                    return;
                }
                int pendingDelta = filePickerRecyclerView.scrollDelta;
                if (pendingDelta == 0) {
                    filePickerRecyclerView.stopAutoScroll();
                    break;
                } else {
                    boolean canScrollUp = filePickerRecyclerView.canScrollVertically(-1);
                    boolean canScrollDown = filePickerRecyclerView.canScrollVertically(1);
                    int currentDelta = filePickerRecyclerView.scrollDelta;
                    // Scrolling continues only if the delta's direction can still move. A negative
                    // delta needs room upward and a positive one needs room downward.
                    if ((currentDelta >= 0 || !canScrollUp) && (currentDelta <= 0 || !canScrollDown)) {
                        filePickerRecyclerView.stopAutoScroll();
                        break;
                    } else {
                        filePickerRecyclerView.scrollBy(0, currentDelta);
                        // It reposts autoScrollRunnable rather than this task, about every 16 ms.
                        filePickerRecyclerView.postDelayed(filePickerRecyclerView.autoScrollRunnable, 16L);
                        break;
                    }
                }
            case 27:
                StickyNestedScrollView stickyNestedScrollView = (StickyNestedScrollView) this.target;
                View stickyView = stickyNestedScrollView.b;
                if (stickyView != null) {
                    int left = stickyNestedScrollView.l(stickyView);
                    View ancestor = stickyNestedScrollView.b;
                    // bottom starts at the sticky view's own bottom and grows by each ancestor's
                    // bottom.
                    int bottom = ancestor.getBottom();
                    // sum the bottoms up to the scroll view's only child
                    while (ancestor.getParent() != null && ancestor.getParent() != stickyNestedScrollView.getChildAt(0)) {
                        ancestor = (View) ancestor.getParent();
                        bottom += ancestor.getBottom();
                    }
                    int right = stickyNestedScrollView.m(stickyNestedScrollView.b);
                    float scrollY = stickyNestedScrollView.getScrollY();
                    stickyNestedScrollView.invalidate(left, bottom, right, (int) (stickyNestedScrollView.b.getHeight() + stickyNestedScrollView.c + scrollY));
                }
                // It reposts every 16 ms even when there is no sticky view.
                stickyNestedScrollView.postDelayed(this, 16L);
                break;
            case 28:
                BlurImageView blurImageView = (BlurImageView) this.target;
                blurImageView.d(blurImageView.d);
                break;
            default:
                ((PendingAction) this.target).perform();
                break;
        }
    }
}
