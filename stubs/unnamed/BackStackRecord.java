/* Stand-in for androidx fragment's BackStackRecord (served only as an AAR): a committed
 * transaction's ops and settings, as BackStackState reads them. */
package unnamed;

import java.util.ArrayList;

/**
 * Only data here; androidx's BackStackRecord is itself a FragmentTransaction that commits and runs
 * these ops.
 */
public class BackStackRecord {
    public final ArrayList<FragmentTransaction.Op> ops = new ArrayList<>();
    /**
     * Only records added to the back stack can be saved as a BackStackState.
     */
    public boolean addToBackStack;
    public int transition;
    public int transitionStyle;
    public String name;
    /**
     * Position on the back stack; -1 until the record is committed.
     */
    public int index = -1;
    public int breadCrumbTitleRes;
    public CharSequence breadCrumbTitleText;
    public int breadCrumbShortTitleRes;
    public CharSequence breadCrumbShortTitleText;
    public ArrayList<String> sharedElementSourceNames;
    public ArrayList<String> sharedElementTargetNames;
    public boolean reorderingAllowed;
}
