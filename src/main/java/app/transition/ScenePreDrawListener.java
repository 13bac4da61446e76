/*
 * Runs a delayed transition on a scene root at its next pre-draw pass, after the layout change has
 * taken effect. TransitionManager.beginDelayedTransition does the setup: it captures values,
 * pauses transitions already running on the root, marks the root pending and registers this object
 * for attach-state and pre-draw callbacks. Whichever callback comes first unregisters both and
 * clears the pending mark. On detach, the paused transitions resume and this one is cancelled. On
 * pre-draw, values are captured again and paired view by view, conflicting animators on the same
 * window are stopped, and new animators are created and run.
 */
package app.transition;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScenePreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    /**
     * Both fields are set by beginDelayedTransition right after construction and must be non-null
     * before either callback fires.
     */
    public ViewGroup sceneRoot;
    public Transition transition;

    @Override
    public final void onViewDetachedFromWindow(View view) {
        ViewGroup viewGroup = this.sceneRoot;
        // Removing both registrations first means this listener acts at most once per
        // beginDelayedTransition call, even if the root later reattaches or redraws.
        viewGroup.getViewTreeObserver().removeOnPreDrawListener(this);
        viewGroup.removeOnAttachStateChangeListener(this);
        // Dropping the pending mark lets a later beginDelayedTransition on the same root go ahead.
        TransitionManager.pendingViews.remove(viewGroup);
        ArrayList arrayList = (ArrayList) TransitionManager.getRunningTransitions().get(viewGroup);
        // These were paused when this transition was begun; resuming them keeps them from staying
        // paused now that this one is abandoned.
        if (arrayList != null && !arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((Transition) it.next()).resume(viewGroup);
            }
        }
        this.transition.cancelTransition(true);
    }

    @Override
    public final boolean onPreDraw() {
        Transition transition = this.transition;
        ViewGroup viewGroup = this.sceneRoot;
        // Unregistered before anything else, so this work happens on one pre-draw pass only.
        viewGroup.getViewTreeObserver().removeOnPreDrawListener(this);
        viewGroup.removeOnAttachStateChangeListener(this);
        // If the root is no longer in pendingViews, the transition is not started; returning true
        // lets the frame draw either way.
        if (!TransitionManager.pendingViews.remove(viewGroup)) {
            return true;
        }
        final androidx.collection.f runningTransitions = TransitionManager.getRunningTransitions();
        ArrayList arrayList = (ArrayList) runningTransitions.get(viewGroup);
        // Transitions already running on this root are snapshotted before the new one is added, so
        // only the older ones are resumed below. For example, two running transitions give a
        // two-element snapshot while the live list grows to three.
        ArrayList arrayList2 = null;
        if (arrayList == null) {
            arrayList = new ArrayList();
            runningTransitions.put(viewGroup, arrayList);
        } else {
            if (arrayList.size() > 0) {
                arrayList2 = new ArrayList(arrayList);
            }
        }
        arrayList.add(transition);
        transition.addListener(new RunningTransitionListener(this, runningTransitions));
        // Captured with false at pre-draw, after the new layout is applied, whereas
        // beginDelayedTransition captured with true before the change.
        transition.captureValues(viewGroup, false);
        // The older transitions stay paused through both captures and resume only after this one.
        if (arrayList2 != null) {
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                ((Transition) it.next()).resume(viewGroup);
            }
        }
        // The two lists are rebuilt each run and always filled in step, so index k in
        // startValuesList and endValuesList describes the same pairing.
        transition.startValuesList = new ArrayList();
        transition.endValuesList = new ArrayList();
        androidx.work.impl.model.i_2 startStore = transition.startValues;
        androidx.work.impl.model.i_2 endStore = transition.endValues;
        // Matching works on these two new maps built from the start and end stores. Entries are
        // taken out of them as views are paired, and whatever remains afterwards is treated as
        // unmatched.
        androidx.collection.f unmatchedStart = new androidx.collection.f((androidx.collection.f) startStore.a);
        androidx.collection.f unmatchedEnd = new androidx.collection.f((androidx.collection.f) endStore.a);
        int i = 0;
        // matchOrder sets the priority of the strategies: one listed earlier claims views first,
        // and later ones see only what it left. Values other than 1 to 4 are skipped.
        while (true) {
            int[] matchOrder = transition.matchOrder;
            if (i >= matchOrder.length) {
                break;
            }
            switch (matchOrder[i]) {
                case 1:
                    // Case 1 pairs entries whose start and end values are keyed by the same view
                    // object, walking from the last index down.
                    for (int i2 = unmatchedStart.c - 1; i2 >= 0; i2--) {
                        View view = (View) unmatchedStart.f(i2);
                        if (view != null && transition.isValidTarget(view)) {
                            TransitionValues transitionValues = (TransitionValues) unmatchedEnd.remove(view);
                            if (transitionValues != null && transition.isValidTarget(transitionValues.view)) {
                                transition.startValuesList.add((TransitionValues) unmatchedStart.h(i2));
                                transition.endValuesList.add(transitionValues);
                            }
                        }
                    }
                    break;
                // Cases 2 to 4 share one pattern. A start view's counterpart is found through a
                // key shared by the two stores, and the pair is taken only if both views are valid
                // targets and both still have unmatched values; both are then removed. Case 2 uses
                // startNames and endNames.
                case 2:
                    androidx.collection.f startNames = (androidx.collection.f) startStore.d;
                    androidx.collection.f endNames = (androidx.collection.f) endStore.d;
                    int i3 = startNames.c;
                    for (int i4 = 0; i4 < i3; i4++) {
                        View view2 = (View) startNames.j(i4);
                        if (view2 != null && transition.isValidTarget(view2)) {
                            View view = (View) endNames.get(startNames.f(i4));
                            if (view != null && transition.isValidTarget(view)) {
                                TransitionValues transitionValues2 = (TransitionValues) unmatchedStart.get(view2);
                                TransitionValues transitionValues3 = (TransitionValues) unmatchedEnd.get(view);
                                if (transitionValues2 != null && transitionValues3 != null) {
                                    transition.startValuesList.add(transitionValues2);
                                    transition.endValuesList.add(transitionValues3);
                                    unmatchedStart.remove(view2);
                                    unmatchedEnd.remove(view);
                                }
                            }
                        }
                    }
                    break;
                // Case 3 matches views through the integer key they share in the two SparseArrays.
                case 3:
                    SparseArray sparseArray = (SparseArray) startStore.b;
                    SparseArray sparseArray2 = (SparseArray) endStore.b;
                    int size = sparseArray.size();
                    for (int i5 = 0; i5 < size; i5++) {
                        View view3 = (View) sparseArray.valueAt(i5);
                        if (view3 != null && transition.isValidTarget(view3)) {
                            View view = (View) sparseArray2.get(sparseArray.keyAt(i5));
                            if (view != null && transition.isValidTarget(view)) {
                                TransitionValues transitionValues4 = (TransitionValues) unmatchedStart.get(view3);
                                TransitionValues transitionValues5 = (TransitionValues) unmatchedEnd.get(view);
                                if (transitionValues4 != null && transitionValues5 != null) {
                                    transition.startValuesList.add(transitionValues4);
                                    transition.endValuesList.add(transitionValues5);
                                    unmatchedStart.remove(view3);
                                    unmatchedEnd.remove(view);
                                }
                            }
                        }
                    }
                    break;
                // Case 4 does the same through startItemIds and endItemIds.
                case 4:
                    androidx.collection.h_2 startItemIds = (androidx.collection.h_2) startStore.c;
                    androidx.collection.h_2 endItemIds = (androidx.collection.h_2) endStore.c;
                    int itemIdCount = startItemIds.g();
                    for (int i6 = 0; i6 < itemIdCount; i6++) {
                        View view4 = (View) startItemIds.h(i6);
                        if (view4 != null && transition.isValidTarget(view4)) {
                            View view = (View) endItemIds.b(startItemIds.d(i6));
                            if (view != null && transition.isValidTarget(view)) {
                                TransitionValues transitionValues6 = (TransitionValues) unmatchedStart.get(view4);
                                TransitionValues transitionValues7 = (TransitionValues) unmatchedEnd.get(view);
                                if (transitionValues6 != null && transitionValues7 != null) {
                                    transition.startValuesList.add(transitionValues6);
                                    transition.endValuesList.add(transitionValues7);
                                    unmatchedStart.remove(view4);
                                    unmatchedEnd.remove(view);
                                }
                            }
                        }
                    }
                    break;
            }
            i++;
        }
        // Each leftover start entry gets a null end partner and each leftover end entry a null
        // start partner, keeping both lists the same length. For example, a view present only at
        // the start adds (values, null).
        for (int i7 = 0; i7 < unmatchedStart.c; i7++) {
            TransitionValues transitionValues8 = (TransitionValues) unmatchedStart.j(i7);
            if (transition.isValidTarget(transitionValues8.view)) {
                transition.startValuesList.add(transitionValues8);
                transition.endValuesList.add(null);
            }
        }
        for (int i8 = 0; i8 < unmatchedEnd.c; i8++) {
            TransitionValues transitionValues9 = (TransitionValues) unmatchedEnd.j(i8);
            if (transition.isValidTarget(transitionValues9.view)) {
                transition.endValuesList.add(transitionValues9);
                transition.startValuesList.add(null);
            }
        }
        // Walks the shared running-animator map from the last index down, since entries may be
        // removed during the walk, and looks only at animators recorded for this root's window.
        androidx.collection.q_2 runningAnimators = Transition.getRunningAnimators();
        int i9 = runningAnimators.c;
        WindowId windowId = viewGroup.getWindowId();
        for (int i10 = i9 - 1; i10 >= 0; i10--) {
            Animator animator = (Animator) runningAnimators.f(i10);
            if (animator != null) {
                TransitionInfo transitionInfo = (TransitionInfo) runningAnimators.get(animator);
                if (transitionInfo != null && transitionInfo.view != null && windowId.equals(transitionInfo.windowId)) {
                    TransitionValues transitionValues10 = transitionInfo.values;
                    View view5 = transitionInfo.view;
                    TransitionValues transitionValues11 = transition.getTransitionValues(view5, true);
                    TransitionValues matchedTransitionValues = transition.getMatchedTransitionValues(view5, true);
                    // Falls back to the end store's entry for the view when neither lookup found
                    // values.
                    if (transitionValues11 == null && matchedTransitionValues == null) {
                        matchedTransitionValues = (TransitionValues) ((androidx.collection.f) transition.endValues.a).get(view5);
                    }
                    // An animator is stopped only when its own transition's isTransitionRequired
                    // returns true for its recorded values and the new ones. A running or started
                    // animator is cancelled; an idle one is just dropped from the map.
                    if ((transitionValues11 != null || matchedTransitionValues != null) && transitionInfo.transition.isTransitionRequired(transitionValues10, matchedTransitionValues)) {
                        transitionInfo.transition.getAnimationInfo();
                        if (animator.isRunning() || animator.isStarted()) {
                            animator.cancel();
                        } else {
                            runningAnimators.remove(animator);
                        }
                    }
                }
            }
        }
        // Animators are created from the paired lists only after conflicting ones on the same
        // window have been handled, and are then run.
        transition.createAnimators(viewGroup, transition.startValues, transition.endValues, transition.startValuesList, transition.endValuesList);
        transition.runAnimators();
        return true;
    }

    /**
     * Nothing is needed on attach; only a detach before the pre-draw pass needs handling.
     */
    @Override
    public final void onViewAttachedToWindow(View view) {
    }
}
