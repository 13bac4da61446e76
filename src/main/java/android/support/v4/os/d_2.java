/*
 * A Runnable that holds a task code and one target object, and on run does one small UI job for
 * that code: finishing an activity, refreshing a video player's progress, shaking a chat button's
 * icon, or stepping a drag-driven auto-scroll of a recycler view. The progress and auto-scroll
 * cases post a runnable again after a delay, so they repeat as a loop on a handler until their
 * stop condition holds or the posting is removed.
 */
package android.support.v4.os;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.app.yuni.filepicker.video.FilePickerVideoPlayerView;
import com.app.yuni.filepicker.widget.FilePickerRecyclerView;
import com.app.yuni.widget.ChatActionButton;

import java.util.ArrayList;

/**
 * Dispatches on taskType, and target must be of the type that case casts to, or a
 * ClassCastException follows. Other values do nothing.
 */
public final class d_2 implements Runnable {
    /**
     * Only codes 0, 21, 22, 23 and 26 have a case in run.
     */
    public final int taskType;
    public final Object target;

    public d_2(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * Fixes taskType at 0 and keeps the receiver as target, so run takes the case 0 branch.
     */
    public d_2(ResultReceiver receiver, int resultCode, Bundle resultData) {
        this.taskType = 0;
        this.target = receiver;
    }


    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                ((ResultReceiver) this.target).getClass();
                break;
            case 21:
                ((Activity) this.target).finish();
                break;
            case 22:
                FilePickerVideoPlayerView filePickerVideoPlayerView = (FilePickerVideoPlayerView) this.target;
                int playerState = FilePickerVideoPlayerView.defaultState;
                filePickerVideoPlayerView.updateProgress();
                // Posting this same runnable again after 500 ms refreshes progress about twice a
                // second for as long as it stays queued on progressHandler.
                filePickerVideoPlayerView.progressHandler.postDelayed(this, 500L);
                break;
            case 23:
                ChatActionButton chatActionButton = (ChatActionButton) this.target;
                // The shake runs only when the button is attached and VISIBLE (0). The isAnimating
                // flag keeps a second shake from starting over one in progress.
                if (chatActionButton.isAttachedToWindow() && chatActionButton.getVisibility() == 0) {
                    AppCompatImageView iconView = chatActionButton.icon;
                    if (!chatActionButton.isAnimating) {
                        chatActionButton.isAnimating = true;
                        ArrayList<Animator> animators = new ArrayList<>();
                        // Each round is 80 + 160 + 80 = 320 ms (tilt to -12, swing to +12, return
                        // to 0), so three rounds played in sequence make a 960 ms shake.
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
                        // Clearing the flag when the set ends lets a later run start a new shake;
                        // Android also calls onAnimationEnd after a cancel, so a cancelled shake
                        // clears it too.
                        animatorSet.addListener(new android.animation.AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                chatActionButton.isAnimating = false;
                            }
                        });
                        animatorSet.start();
                        // The button keeps a reference to the set that is now running.
                        chatActionButton.animatorSet = animatorSet;
                        break;
                    }
                }
                break;
            case 26:
                FilePickerRecyclerView filePickerRecyclerView = (FilePickerRecyclerView) this.target;
                // Once dragging has ended, the loop stops instead of posting again.
                if (!filePickerRecyclerView.isDragging) {
                    filePickerRecyclerView.stopAutoScroll();
                    return;
                }
                // The sign of scrollSpeed gives the direction: negative scrolls up, positive
                // scrolls down, and zero stops the loop.
                int pendingDelta = filePickerRecyclerView.scrollSpeed;
                if (pendingDelta == 0) {
                    filePickerRecyclerView.stopAutoScroll();
                    break;
                } else {
                    boolean canScrollUp = filePickerRecyclerView.canScrollVertically(-1);
                    boolean canScrollDown = filePickerRecyclerView.canScrollVertically(1);
                    int currentDelta = filePickerRecyclerView.scrollSpeed;
                    // Stops when the list can't move further in the requested direction. For
                    // example, with speed -8, the loop stops if canScrollUp is false; if
                    // canScrollUp is true, it scrolls 8 px up.
                    if ((currentDelta >= 0 || !canScrollUp) && (currentDelta <= 0 || !canScrollDown)) {
                        filePickerRecyclerView.stopAutoScroll();
                        break;
                    } else {
                        filePickerRecyclerView.scrollBy(0, currentDelta);
                        // Posting the view's autoScrollRunnable after 16 ms, about one frame at 60
                        // Hz, repeats the step each frame while dragging continues and the list
                        // can still move.
                        filePickerRecyclerView.postDelayed(filePickerRecyclerView.autoScrollRunnable, 16L);
                        break;
                    }
                }
            default:
                break;
        }
    }
}
