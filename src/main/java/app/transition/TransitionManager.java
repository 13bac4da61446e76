/*
 * Starts delayed transitions on view groups and tracks, per thread, which transitions run on which
 * scene root. beginDelayedTransition captures values on a clone of the given or default
 * transition, pauses transitions already running on that root and hands the clone to a
 * ScenePreDrawListener, which runs it at the next pre-draw. pendingViews and the
 * running-transitions map are shared with that listener, which clears the pending entry when it
 * fires.
 */
package app.transition;

import android.view.ViewGroup;

import androidx.transition.R$id;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class TransitionManager {
    public static final TransitionSet defaultTransition = new TransitionSet();
    public static final ThreadLocal runningTransitions = new ThreadLocal();
    /**
     * A root stays listed from beginDelayedTransition until the listener's pre-draw or detach
     * callback removes it, and while it is listed it is refused a second delayed transition.
     */
    public static final ArrayList pendingViews = new ArrayList();

    public static void beginDelayedTransition(ViewGroup viewGroup, Transition transition) {
        ArrayList arrayList = pendingViews;
        // Views that have not been laid out get no transition.
        if (arrayList.contains(viewGroup) || !viewGroup.isLaidOut()) {
            return;
        }
        arrayList.add(viewGroup);
        if (transition == null) {
            transition = defaultTransition;
        }
        // The clone is what gets captured and run, so the passed-in or shared default transition
        // is not the object the listener drives.
        Transition clone = transition.clone();
        androidx.collection.f runningTransitions2 = getRunningTransitions();
        ArrayList arrayList2 = (ArrayList) runningTransitions2.get(viewGroup);
        // These are resumed by the listener after its second capture, or on detach.
        if (arrayList2 != null && !arrayList2.isEmpty()) {
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                ((Transition) it.next()).pause(viewGroup);
            }
        }
        clone.captureValues(viewGroup, true);
        // an already tagged scene is rejected
        if (viewGroup.getTag(R$id.transition_current_scene) != null) {
            throw new ClassCastException();
        }
        viewGroup.setTag(R$id.transition_current_scene, null);
        ScenePreDrawListener scenePreDrawListener = new ScenePreDrawListener();
        scenePreDrawListener.transition = clone;
        scenePreDrawListener.sceneRoot = viewGroup;
        viewGroup.addOnAttachStateChangeListener(scenePreDrawListener);
        viewGroup.getViewTreeObserver().addOnPreDrawListener(scenePreDrawListener);
    }

    public static androidx.collection.f getRunningTransitions() {
        androidx.collection.f cached;
        ThreadLocal threadLocal = runningTransitions;
        WeakReference weakReference = (WeakReference) threadLocal.get();
        // The map is held only weakly: once nothing else references it, a fresh empty map replaces
        // it and the earlier entries are gone.
        if (weakReference != null && (cached = (androidx.collection.f) weakReference.get()) != null) {
            return cached;
        }
        androidx.collection.f created = new androidx.collection.f(0);
        threadLocal.set(new WeakReference(created));
        return created;
    }
}
