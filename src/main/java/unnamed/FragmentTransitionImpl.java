/*
 * Declares the operations a transition backend must supply on untyped transition objects, and adds
 * shared helpers that walk view trees. The static helpers collect a view and its descendants
 * without duplicates. captureTransitioningViews and findNamedViews recurse through visible views
 * to gather targets and views keyed by transition name. getBoundsOnScreen fills a rectangle with a
 * view's screen position. Subclasses report which transition objects they accept through
 * canHandle.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.nativetemplates.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("UnknownNullness")
public abstract class FragmentTransitionImpl {
    public abstract boolean canHandle(Object transition);

    public abstract Object cloneTransition(Object transition);

    public abstract Object wrapTransition(Object transition);

    public abstract void addTarget(Object transition, View view);

    public abstract void addTargets(Object transition, ArrayList<View> views);

    public abstract void setEpicenterRect(Object transition, Rect epicenter);

    public abstract void scheduleHideView(Object transition, View hidingView);

    public abstract void setSharedElementTarget(Object transition, View nonExistentView,
                                                ArrayList<View> sharedViews);

    public abstract void setViewTargets(Object transition, View view, ArrayList<View> views);

    public abstract void mergeSharedTransitions(Object transition1, Object sharedElementTransition1,
                                                ArrayList<View> sharedViews1,
                                                Object transition2, ArrayList<View> sharedViews2,
                                                Object transition3, ArrayList<View> sharedViews3);

    public abstract void replaceTargets(Object transition, ArrayList<View> oldTargets,
                                        ArrayList<View> newTargets);

    public abstract void removeTarget(Object transition, View view);

    public abstract void replaceAllTargets(Object transition, ArrayList<View> oldTargets,
                                        ArrayList<View> newTargets);

    public abstract Object mergeTransitions(Object transition1, Object transition2,
                                            Object transition3);

    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transition);

    /**
     * Treats a null list the same as an empty one.
     */
    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Appends view and all its descendants breadth-first, using the list itself as the work queue.
     * For a list [A] and a group B with children C and D, start is 1 and B is added; index 1 then
     * expands B to add C and D, and indexes 2 and 3 expand those in turn.
     */
    public static void addViewAndChildren(List<View> views, View view) {
        int start = views.size();
        if (containsView(views, view, start)) {
            return; // This View has already been added since it has a parent which is a target
        }
        views.add(view);
        // views.size() is read again on every pass, so children appended during the loop are
        // visited too.
        for (int i = start; i < views.size(); i++) {
            view = views.get(i);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    View child = viewGroup.getChildAt(childIndex);
                    // Only entries present before this call are checked; each child in the tree is
                    // met once, so views added during this walk need no check.
                    if (!containsView(views, child, start)) {
                        views.add(child);
                    }
                }
            }
        }
    }

    /**
     * Identity search over the first numAddedViews entries only; later entries are ignored.
     */
    public static boolean containsView(List<View> views, View view, int numAddedViews) {
        for (int i = 0; i < numAddedViews; i++) {
            if (views.get(i) == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * An invisible view is skipped along with its whole subtree.
     */
    public void captureTransitioningViews(ArrayList<View> transitioningViews, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            // Adds visible leaf views; a transition group is added as a whole.
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                boolean isTransitionGroup;
                // Before API 21 there is no isTransitionGroup, so a group counts as one if it is
                // tagged true, has a background or has a transition name.
                if (Build.VERSION.SDK_INT >= 21) {
                    isTransitionGroup = viewGroup.isTransitionGroup();
                } else {
                    Boolean value = (Boolean) viewGroup.getTag(R.id.tag_transition_group);
                    isTransitionGroup = (value != null && value) || viewGroup.getBackground() != null
                            || ViewCompat.getTransitionName(viewGroup) != null;
                }
                if (isTransitionGroup) {
                    transitioningViews.add(viewGroup);
                } else {
                    int count = viewGroup.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View child = viewGroup.getChildAt(i);
                        captureTransitioningViews(transitioningViews, child);
                    }
                }
            } else {
                transitioningViews.add(view);
            }
        }
    }

    /**
     * Maps each visible view that has a transition name to that view. A parent is put before its
     * children, so a later view with the same name replaces an earlier one.
     */
    public void findNamedViews(Map<String, View> namedViews, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            String transitionName = ViewCompat.getTransitionName(view);
            if (transitionName != null) {
                namedViews.put(transitionName, view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = viewGroup.getChildAt(i);
                    findNamedViews(namedViews, child);
                }
            }
        }
    }

    /**
     * Fills epicenter with the view's screen bounds; a view at (10, 20) sized 100 by 50 gives left
     * 10, top 20, right 110, bottom 70.
     */
    public void getBoundsOnScreen(View view, Rect epicenter) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        epicenter.set(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
    }
}
