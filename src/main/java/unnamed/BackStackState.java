/*
 * Flattens a back stack record into a parcelable snapshot of int arrays, strings and ints, and
 * rebuilds it from a Parcel. The record constructor packs the data of each op into parallel arrays
 * and copies the remaining settings as they stand. writeToParcel and the Parcel constructor then
 * move the same fields in the same order.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

@SuppressLint("BanParcelableUsage")
public final class BackStackState implements Parcelable {
    public final int[] ops;
    public final ArrayList<String> fragmentTags;
    public final int[] oldStates;
    public final int[] newStates;
    public final int transition;
    public final int transitionStyle;
    public final String name;
    public final int index;
    public final int breadCrumbTitleRes;
    public final CharSequence breadCrumbTitleText;
    public final int breadCrumbShortTitleRes;
    public final CharSequence breadCrumbShortTitleText;
    public final ArrayList<String> sharedElementSourceNames;
    public final ArrayList<String> sharedElementTargetNames;
    public final boolean reorderingAllowed;

    public BackStackState(BackStackRecord backStackRecord) {
        int numOps = backStackRecord.ops.size();
        // Each op takes five ints, so with two ops the array has ten slots and op i starts at
        // index 5 * i.
        this.ops = new int[numOps * 5];
        // Only records added to the back stack can be captured; any other record throws
        // IllegalStateException.
        if (!backStackRecord.addToBackStack) {
            throw new IllegalStateException("Not on back stack");
        }

        // fragmentTags, oldStates and newStates hold one entry per op, at the same index as that
        // op's block in ops.
        this.fragmentTags = new ArrayList<>(numOps);
        this.oldStates = new int[numOps];
        this.newStates = new int[numOps];

        // Each op is packed as five ints: command, enter, exit, pop-enter and pop-exit animations.
        int opPos = 0;
        for (int i = 0; i < numOps; i++) {
            FragmentTransaction.Op op = backStackRecord.ops.get(i);
            ops[opPos++] = op.cmd;
            // An op with no fragment stores a null tag, which keeps the list aligned with the ops.
            fragmentTags.add(op.fragment != null ? op.fragment.mWho : null);
            ops[opPos++] = op.enterAnim;
            ops[opPos++] = op.exitAnim;
            ops[opPos++] = op.popEnterAnim;
            ops[opPos++] = op.popExitAnim;
            // States are kept as enum ordinals, so reading them back depends on the enum's
            // declaration order.
            oldStates[i] = op.oldMaxState.ordinal();
            newStates[i] = op.currentMaxState.ordinal();
        }
        transition = backStackRecord.transition;
        transitionStyle = backStackRecord.transitionStyle;
        name = backStackRecord.name;
        index = backStackRecord.index;
        breadCrumbTitleRes = backStackRecord.breadCrumbTitleRes;
        breadCrumbTitleText = backStackRecord.breadCrumbTitleText;
        breadCrumbShortTitleRes = backStackRecord.breadCrumbShortTitleRes;
        breadCrumbShortTitleText = backStackRecord.breadCrumbShortTitleText;
        // The shared element lists are assigned by reference, not copied.
        sharedElementSourceNames = backStackRecord.sharedElementSourceNames;
        sharedElementTargetNames = backStackRecord.sharedElementTargetNames;
        reorderingAllowed = backStackRecord.reorderingAllowed;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special content.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field; swapping two writes misreads every later field.
        dest.writeIntArray(ops);
        dest.writeStringList(fragmentTags);
        dest.writeIntArray(oldStates);
        dest.writeIntArray(newStates);
        dest.writeInt(transition);
        dest.writeInt(transitionStyle);
        dest.writeString(name);
        dest.writeInt(index);
        dest.writeInt(breadCrumbTitleRes);
        // TextUtils writes the CharSequence with its styling, and it is read back with
        // CHAR_SEQUENCE_CREATOR.
        TextUtils.writeToParcel(breadCrumbTitleText, dest, 0);
        dest.writeInt(breadCrumbShortTitleRes);
        TextUtils.writeToParcel(breadCrumbShortTitleText, dest, 0);
        dest.writeStringList(sharedElementSourceNames);
        dest.writeStringList(sharedElementTargetNames);
        // The boolean is stored as an int, 1 for true and 0 for false.
        dest.writeInt(reorderingAllowed ? 1 : 0);
    }

    public BackStackState(Parcel in) {
        ops = in.createIntArray();
        fragmentTags = in.createStringArrayList();
        oldStates = in.createIntArray();
        newStates = in.createIntArray();
        transition =  in.readInt();
        transitionStyle = in.readInt();
        name = in.readString();
        index = in.readInt();
        breadCrumbTitleRes = in.readInt();
        breadCrumbTitleText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        breadCrumbShortTitleRes = in.readInt();
        breadCrumbShortTitleText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        sharedElementSourceNames = in.createStringArrayList();
        sharedElementTargetNames = in.createStringArrayList();
        // Any nonzero int reads back as true.
        reorderingAllowed = in.readInt() != 0;
    }

    /**
     * Used by the Parcelable machinery to rebuild single instances and arrays of them.
     */
    public static final Creator<BackStackState> CREATOR = new Creator<BackStackState>() {
        @Override
        public BackStackState createFromParcel(Parcel in) {
            return new BackStackState(in);
        }

        @Override
        public BackStackState[] newArray(int size) {
            return new BackStackState[size];
        }
    };
}
