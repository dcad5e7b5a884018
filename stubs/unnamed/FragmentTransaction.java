/* Stand-in for androidx fragment's FragmentTransaction (served only as an AAR): the op a
 * transaction records, with the fragment it acts on and the lifecycle states it caps. */
package unnamed;

import java.util.UUID;

public class FragmentTransaction {
    /**
     * The lifecycle states an op can cap a fragment at, in lifecycle order (BackStackState stores
     * their ordinals).
     */
    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
    }

    /**
     * The fragment an op acts on; mWho is its unique id, which survives a saved state.
     */
    public static class Fragment {
        public String mWho = UUID.randomUUID().toString();
    }

    /**
     * One step of a transaction: a command on a fragment with its four animations.
     */
    public static class Op {
        public int cmd;
        public Fragment fragment;
        public int enterAnim;
        public int exitAnim;
        public int popEnterAnim;
        public int popExitAnim;
        /**
         * Both caps start at RESUMED, which limits nothing.
         */
        public State oldMaxState = State.RESUMED;
        public State currentMaxState = State.RESUMED;
    }
}
