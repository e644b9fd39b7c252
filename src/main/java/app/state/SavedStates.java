/*
 * Keeps a map from string keys to Bundles on top of a parent view state, so that both survive a
 * trip through a Parcel. writeToParcel flattens the map into a count and two arrays that line up
 * by index. The Parcel constructor lets the superclass read the parent state first, then rebuilds
 * the map from those arrays.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

import app.util.MiscUtils;

public class SavedStates extends AbsSavedState {
    /**
     * The class-loader variant passes its loader on to AbsSavedState so the parent state can be
     * unmarshalled with it; the plain variant passes null.
     */
    public static final Parcelable.Creator<SavedStates> CREATOR = new Parcelable.ClassLoaderCreator<SavedStates>() {

        @Override // android.os.Parcelable.Creator
        public SavedStates createFromParcel(Parcel parcel) {
            return new SavedStates(parcel, null);
        }

        @Override // android.os.Parcelable.ClassLoaderCreator
        public SavedStates createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new SavedStates(parcel, classLoader);
        }

        @Override // android.os.Parcelable.Creator
        public SavedStates[] newArray(int i) {
            return new SavedStates[i];
        }
    };
    public final SimpleArrayMap<String, Bundle> states;

    public SavedStates(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);

        // The count is read first so both arrays can be sized before they are filled; key i always
        // pairs with bundle i.
        int readInt = parcel.readInt();
        String[] strArr = new String[readInt];
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        // Presizing to the count avoids growing the map while the loop puts each pair back; a key
        // that appears twice keeps the later bundle.
        this.states = new SimpleArrayMap<>(readInt);
        for (int i = 0; i < readInt; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }

    @Override // androidx.customview.view.AbsSavedState
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must stay in step with the constructor: the super state, then the count,
        // then the key array, then the bundle array.
        parcel.writeParcelable(getSuperState(), i);
        int size = this.states.size();
        parcel.writeInt(size);
        String[] strArr = new String[size];
        Bundle[] bundleArr = new Bundle[size];
        // Reading keyAt and valueAt at the same index keeps each key and its bundle at matching
        // positions in the two written arrays.
        for (int i2 = 0; i2 < size; i2++) {
            strArr[i2] = this.states.keyAt(i2);
            bundleArr[i2] = this.states.valueAt(i2);
        }
        parcel.writeStringArray(strArr);
        parcel.writeTypedArray(bundleArr, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb;
        sb = MiscUtils.newBuilder("ExtendableSavedState{");
        // The identity hash tells instances apart in log output, since the map alone may look the
        // same for two of them.
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" states=");
        sb.append(this.states);
        sb.append("}");
        return sb.toString();
    }
}
