/*
 * Carries one channel record through a Parcel. writeToParcel packs the eleven int fields into one
 * int array and the ten flags into one boolean array, then writes the name and the service type's
 * ordinal. The private Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Both sides must list the fields in the same positions, or values land in the wrong
 * fields.
 */
package tvos.tv.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;

/**
 * A channel as the channel cache hands it across the binder. The service type travels as its
 * ordinal, -1 for none.
 */
public class ProgramInfoInner implements Parcelable {
    public int dbPrimaryKey;
    public int channelId;
    public int number;
    public int satelliteId;
    public int freq;
    public int deliveryType;
    public int serviceID;
    public int transportStreamID;
    public int onID;
    public int lcn;
    public int simuLcn;
    public boolean isHide;
    public boolean isFavorite;
    public boolean isNumeric;
    public boolean isLock;
    public boolean isScramble;
    public boolean isSkip;
    public boolean isDelete;
    public boolean isUnlocked;
    public boolean isCiOp;
    public boolean isHD;
    public String programName;
    public EnTCLMemberServiceType serviceType;

    public ProgramInfoInner() {
    }

    private ProgramInfoInner(Parcel in) {
        // These lengths must equal the array literals in writeToParcel, because
        // Parcel.readIntArray and readBooleanArray fill an array the caller has sized, so a new
        // field means growing both sides together.
        int[] ints = new int[11];
        in.readIntArray(ints);
        dbPrimaryKey = ints[0];
        channelId = ints[1];
        number = ints[2];
        satelliteId = ints[3];
        freq = ints[4];
        deliveryType = ints[5];
        serviceID = ints[6];
        transportStreamID = ints[7];
        onID = ints[8];
        lcn = ints[9];
        simuLcn = ints[10];
        boolean[] flags = new boolean[10];
        in.readBooleanArray(flags);
        isHide = flags[0];
        isFavorite = flags[1];
        isNumeric = flags[2];
        isLock = flags[3];
        isScramble = flags[4];
        isSkip = flags[5];
        isDelete = flags[6];
        isUnlocked = flags[7];
        isCiOp = flags[8];
        isHD = flags[9];
        programName = in.readString();
        int type = in.readInt();
        // The ordinal travels as a plain int, so sender and receiver must order
        // EnTCLMemberServiceType's constants alike; a null type is written as -1 and reads back as
        // null.
        serviceType = type < 0 ? null : EnTCLMemberServiceType.values()[type];
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeIntArray(new int[] {dbPrimaryKey, channelId, number, satelliteId, freq, deliveryType,
                serviceID, transportStreamID, onID, lcn, simuLcn});
        out.writeBooleanArray(new boolean[] {isHide, isFavorite, isNumeric, isLock, isScramble, isSkip,
                isDelete, isUnlocked, isCiOp, isHD});
        out.writeString(programName);
        out.writeInt(serviceType == null ? -1 : serviceType.ordinal());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    /**
     * Required by Parcelable; both methods only build objects, and the private constructor does
     * the reading.
     */
    public static final Parcelable.Creator<ProgramInfoInner> CREATOR = new Parcelable.Creator<ProgramInfoInner>() {
        @Override
        public ProgramInfoInner createFromParcel(Parcel in) {
            return new ProgramInfoInner(in);
        }

        @Override
        public ProgramInfoInner[] newArray(int size) {
            return new ProgramInfoInner[size];
        }
    };
}
