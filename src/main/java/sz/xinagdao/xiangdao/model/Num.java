/*
 * Wraps a single int so it can travel in a Parcel. writeToParcel writes exactly one int and the
 * Parcel constructor reads exactly one, so the two must stay matched.
 */
package sz.xinagdao.xiangdao.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Num implements Parcelable {
    private int i;

    public Num(int i) {
        this.i = i;
    }

    protected Num(Parcel in) {
        i = in.readInt();
    }

    public int getI() {
        return i;
    }

    @Override
    public String toString() {
        return String.valueOf(i);
    }

    public static final Creator<Num> CREATOR = new Creator<Num>() {
        @Override
        public Num createFromParcel(Parcel in) {
            return new Num(in);
        }

        @Override
        public Num[] newArray(int size) {
            return new Num[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(i);
    }
}
