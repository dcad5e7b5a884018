/*
 * Checks several of the program's pieces in isolation under Robolectric. The pieces are a back
 * stack record's parcel round trip, the rules FragmentTransitionImpl uses to gather and name
 * transition views, one-time provider resolution through Lazy, the provider factories and the
 * signals task with its timeout, a Binder proxy's transaction codes, and SafeObserver's
 * forwarding. Each test sets public fields directly and then checks the results field by field.
 * The two helpers at the end attach views and supply a transition implementation whose abstract
 * methods do nothing.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Parcel;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;
import unnamed.FragmentTransaction.*;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void backStackStateRoundTripsThroughParcel() {
        BackStackRecord rec = new BackStackRecord();
        Op op = new Op();
        op.cmd = 1; op.fragment = new Fragment();
        op.enterAnim = 2; op.exitAnim = 3; op.popEnterAnim = 4; op.popExitAnim = 5;
        op.oldMaxState = State.CREATED;
        rec.ops.add(op);
        rec.ops.add(new Op()); // no fragment
        rec.name = "edit"; rec.index = 7; rec.transition = 8; rec.transitionStyle = 9;
        rec.breadCrumbTitleRes = 10; rec.breadCrumbTitleText = "Title";
        rec.breadCrumbShortTitleRes = 11;
        rec.sharedElementSourceNames = new ArrayList<>(List.of("a"));
        rec.sharedElementTargetNames = new ArrayList<>(List.of("b"));
        rec.reorderingAllowed = true;
        // A record that was never added to the back stack cannot become a BackStackState; the same
        // record passes once addToBackStack is set.
        assertThrows(IllegalStateException.class, () -> new BackStackState(rec));
        rec.addToBackStack = true;

        Parcel p = Parcel.obtain();
        new BackStackState(rec).writeToParcel(p, 0);
        // Writing leaves the position at the end, so it must go back to 0 before createFromParcel
        // reads the data.
        p.setDataPosition(0);
        BackStackState s = BackStackState.CREATOR.createFromParcel(p);
        p.recycle();

        // Each op is flattened to five ints: cmd, enterAnim, exitAnim, popEnterAnim and
        // popExitAnim. That gives 1 to 5 from the first op and five zeros from the default second
        // op.
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 0, 0, 0, 0, 0}, s.ops);
        // Holds one entry per op: the fragment's mWho, or null for an op without a fragment.
        assertEquals(Arrays.asList(op.fragment.mWho, null), s.fragmentTags);
        // CREATED comes back as 2, while an op left at its defaults gives 4 here and in both
        // newStates entries.
        assertArrayEquals(new int[] {2, 4}, s.oldStates);
        assertArrayEquals(new int[] {4, 4}, s.newStates);
        // The unset short title text must survive as null, and the text title is compared as a
        // String through toString.
        assertEquals(Arrays.asList(8, 9, "edit", 7, 10, "Title", 11, null, List.of("a"), List.of("b"), true),
                Arrays.asList(s.transition, s.transitionStyle, s.name, s.index, s.breadCrumbTitleRes,
                        s.breadCrumbTitleText.toString(), s.breadCrumbShortTitleRes, s.breadCrumbShortTitleText,
                        s.sharedElementSourceNames, s.sharedElementTargetNames, s.reorderingAllowed));
    }

    @Test
    public void transitionViewsAreCollectedByTheRules() {
        FrameLayout root = new FrameLayout(c);
        TextView leaf = add(root, new TextView(c));
        FrameLayout hidden = add(root, new FrameLayout(c));
        hidden.setVisibility(View.INVISIBLE);
        TextView hiddenLeaf = add(hidden, new TextView(c));
        FrameLayout group = add(root, new FrameLayout(c));
        group.setTransitionGroup(true);
        TextView groupLeaf = add(group, new TextView(c));
        FrameLayout plain = add(root, new FrameLayout(c));
        TextView plainLeaf = add(plain, new TextView(c));

        ArrayList<View> captured = new ArrayList<>();
        // leaf is a plain leaf. hidden and hiddenLeaf are dropped because hidden is invisible.
        // group is taken whole as a transition group without its child, and plain is not taken
        // itself, but its child plainLeaf is.
        impl().captureTransitioningViews(captured, root);
        assertEquals(List.of(leaf, group, plainLeaf), captured);

        // Breadth first; entries there before are not added again.
        List<View> views = new ArrayList<>(List.of(leaf));
        // views already holds leaf, so root is appended after it, then root's four children in
        // order, then the grandchildren.
        FragmentTransitionImpl.addViewAndChildren(views, root);
        assertEquals(List.of(leaf, root, hidden, group, plain, hiddenLeaf, groupLeaf, plainLeaf), views);
        FragmentTransitionImpl.addViewAndChildren(views, leaf);
        assertEquals(8, views.size());

        leaf.setTransitionName("first");
        plainLeaf.setTransitionName("same");
        groupLeaf.setTransitionName("same");
        hiddenLeaf.setTransitionName("hidden");
        Map<String, View> named = new HashMap<>();
        // hiddenLeaf is absent because it lies under the invisible hidden. For "same", plainLeaf
        // comes after groupLeaf in tree order, so plainLeaf keeps the name.
        impl().findNamedViews(named, root);
        assertEquals(Map.of("first", leaf, "same", plainLeaf), named); // the later view wins
    }

    @Test
    public void lazyResolvesOnce() {
        int[] calls = {0};
        Provider<Object> counting = () -> { calls[0]++; return null; };
        // The delegate returns null, yet the second get does not call it again: the wrapper
        // remembers that it has resolved, not just a non-null value.
        Provider<Object> lazy = Lazy.wrapIfNeeded(counting);
        lazy.get();
        assertNull(lazy.get());
        assertEquals(1, calls[0]);
        // Wrapping an already wrapped provider, or a DoubleCheck, returns the same object instead
        // of nesting another wrapper.
        assertSame(lazy, Lazy.wrapIfNeeded(lazy));
        Provider<Object> once = new DoubleCheck<>(counting);
        assertSame(once, Lazy.wrapIfNeeded(once));
    }

    @Test
    public void factoriesBuildFromTheirProviders() throws Exception {
        AdEventListener listener = new AdEventListener() {};
        ExecutorService pool = Executors.newSingleThreadExecutor();
        ListenerExecutorPair<?> pair = (ListenerExecutorPair<?>)
                new ExecutorProviderFactory(() -> listener, () -> pool).get();
        assertSame(listener, pair.listener);
        assertSame(pool, pair.executor);

        Set<String> set = Set.of("x");
        assertSame(set, ((StringSetHolder) new StringSetProviderFactory(() -> set).get()).strings);

        SignalsTaskGraph graph = new SignalsTaskGraph(pool);
        // The third provider gives the raw future and the second gives the function applied to its
        // value, turning "raw" into "raw!".
        Future<?> task = (Future<?>) new SignalsProvider(() -> graph, () -> v -> v + "!",
                () -> () -> CompletableFuture.completedFuture("raw")).get();
        assertEquals("raw!", task.get(5, TimeUnit.SECONDS));

        // Signals that never come time out after the default flag, 1 s.
        CompletableFuture<Object> never = new CompletableFuture<>();
        Future<?> late = (Future<?>) new SignalsProvider(() -> graph, () -> v -> v, () -> () -> never).get();
        // The 5 s wait outlasts the signals timeout, so the failure comes from that timeout, as an
        // ExecutionException caused by a TimeoutException.
        Exception e = assertThrows(ExecutionException.class, () -> late.get(5, TimeUnit.SECONDS));
        assertTrue(e.getCause() instanceof TimeoutException);
        never.complete(null);
        pool.shutdown();
    }

    @Test
    public void proxyCallsReachTheBinder() throws Exception {
        ObjectWrapper<String> asset = new ObjectWrapper<>("asset");
        ObjectWrapper<String> media = new ObjectWrapper<>("media");
        Binder remote = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface checks the interface token the proxy writes first, so a proxy
                // with another descriptor fails every call.
                data.enforceInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
                reply.writeNoException();
                // Code 10 answers hasAsset by binder identity, which holds because an in-process
                // parcel returns the same Binder object; code 4 answers getTemplateId and code 9
                // answers getMediaView.
                if (code == 10) reply.writeInt(data.readStrongBinder() == asset ? 1 : 0);
                else if (code == 4) reply.writeString("template");
                else if (code == 9) reply.writeStrongBinder(media);
                return true;
            }
        };
        NativeCustomTemplateAdProxy proxy = new NativeCustomTemplateAdProxy(remote);
        assertTrue(proxy.hasAsset(asset));
        assertEquals("template", proxy.getTemplateId());
        assertSame(media, proxy.getMediaView());
    }

    @Test
    public void safeObserverMarksOwnerDoneAndForwards() {
        List<Object> seen = new ArrayList<>();
        ResultCallback downstream = new ResultCallback() {
            public void onSuccess(Object result) { seen.add(result); }
            public void onError(Throwable error) { seen.add(error); }
        };
        CallbackOwner owner = new CallbackOwner();
        CallbackResult result = new CallbackResult() {};
        // Both paths set done on their own owner and pass the value unchanged to the shared
        // downstream, which the final list checks in call order.
        new SafeObserver(owner, downstream).onSuccess(result);
        assertTrue(owner.done);

        CallbackOwner failed = new CallbackOwner();
        Throwable error = new Exception();
        new SafeObserver(failed, downstream).onError(error);
        assertTrue(failed.done);
        assertEquals(List.of(result, error), seen);
    }

    /**
     * Returns the child with its own type, so each view is built and attached in one line.
     */
    private static <V extends View> V add(ViewGroup parent, V child) {
        parent.addView(child);
        return child;
    }

    private static FragmentTransitionImpl impl() {
        // Every abstract method does nothing, so only FragmentTransitionImpl's own view-walking
        // methods take part.
        return new FragmentTransitionImpl() {
            public boolean canHandle(Object t) { return false; }
            public Object cloneTransition(Object t) { return null; }
            public Object wrapTransition(Object t) { return null; }
            public Object mergeTransitions(Object a, Object b, Object d) { return null; }
            public void addTarget(Object t, View v) {}
            public void removeTarget(Object t, View v) {}
            public void scheduleHideView(Object t, View v) {}
            public void addTargets(Object t, ArrayList<View> v) {}
            public void setEpicenterRect(Object t, Rect r) {}
            public void setSharedElementTarget(Object t, View v, ArrayList<View> l) {}
            public void setViewTargets(Object t, View v, ArrayList<View> l) {}
            public void replaceTargets(Object t, ArrayList<View> a, ArrayList<View> b) {}
            public void replaceAllTargets(Object t, ArrayList<View> a, ArrayList<View> b) {}
            public void beginDelayedTransition(ViewGroup r, Object t) {}
            public void mergeSharedTransitions(Object a, Object b, ArrayList<View> l, Object d,
                    ArrayList<View> e, Object f, ArrayList<View> g) {}
        };
    }
}
