/*
 * Listener that keeps the owner transition held in its transition field in step with the
 * transitions it watches. In mode 1 it counts a set's children starting and ending. In mode 2 it
 * runs the owner's animators when the watched transition ends. In mode 0 it reacts to a set's
 * child being removed. Events a mode does not handle are ignored.
 */
package app.transition;

public final class TransitionListenerAdapter extends TransitionListener {
    // selects which bookkeeping this listener performs for its owner transition
    public final int mode;
    public Transition transition;

    /**
     * Leaves transition null, so it must be assigned before any mode 1 event arrives.
     */
    public TransitionListenerAdapter() {
        mode = 1;
    }

    public TransitionListenerAdapter(Transition transition, int i) {
        mode = i;
        this.transition = transition;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        switch (mode) {
            case 1:
                TransitionSet transitionSet = (TransitionSet) this.transition;
                // The started flag lets only the first child's start call startTransitions; later
                // starts are ignored until the set ends.
                if (!transitionSet.started) {
                    transitionSet.startTransitions();
                    transitionSet.started = true;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        switch (mode) {
            case 0:
            default:
                return;
            case 1:
                TransitionSet transitionSet = (TransitionSet) this.transition;
                // Each ended child lowers activeCount. With 3 active children, the third end
                // brings it to 0, which clears started and calls endTransitions once; the listener
                // then detaches from that child.
                int i = transitionSet.activeCount - 1;
                transitionSet.activeCount = i;
                if (i == 0) {
                    transitionSet.started = false;
                    transitionSet.endTransitions();
                }
                transition.removeListener(this);
                return;
            case 2:
                // Runs the owner's animators once the watched transition ends, then detaches so
                // this happens only once.
                this.transition.runAnimators();
                transition.removeListener(this);
                return;
        }
    }

    @Override
    public void onTransitionRemoved(Transition transition) {
        switch (mode) {
            case 0:
                TransitionSet transitionSet = (TransitionSet) this.transition;
                transitionSet.pendingTransitions.remove(transition);
                if (transitionSet.hasActiveTransitions()) {
                    return;
                }
                // When removing a child leaves hasActiveTransitions false, the set reports a start
                // and an end back to back, with allRemoved set in between.
                transitionSet.dispatchEvent(transitionSet, TransitionEvents.EVENT_START, false);
                transitionSet.allRemoved = true;
                transitionSet.dispatchEvent(transitionSet, TransitionEvents.EVENT_END, false);
                return;
            default:
                return;
        }
    }
}
