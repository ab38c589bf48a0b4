/*
 * Wraps an AfterMessage so it can travel in an Android Parcel through Parceler. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and hand off to the static write and read methods.
 * Other wrappers can call those methods with a shared collection when this object is nested inside
 * theirs. Each object goes out as an identity int followed by its icon, to and message strings,
 * and read must take them back in that same order. An instance that appears more than once in one
 * parcel is written once and comes back as the same object.
 */
package com.ixravex.melvora.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FanLetterPostResponse$AfterMessage$$Parcelable implements Parcelable, ParcelWrapper<FanLetterPostResponse.AfterMessage> {
    /**
     * The wrapped instance, which getParcel returns.
     */
    private FanLetterPostResponse.AfterMessage afterMessage$$0;

    /**
     * Android finds this field by name to rebuild the wrapper.
     */
    public static final Parcelable.Creator<FanLetterPostResponse$AfterMessage$$Parcelable> CREATOR = new Parcelable.Creator<FanLetterPostResponse$AfterMessage$$Parcelable>() {
        @Override
        public FanLetterPostResponse$AfterMessage$$Parcelable createFromParcel(Parcel parcel) {
            return new FanLetterPostResponse$AfterMessage$$Parcelable(FanLetterPostResponse$AfterMessage$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FanLetterPostResponse$AfterMessage$$Parcelable[] newArray(int size) {
            return new FanLetterPostResponse$AfterMessage$$Parcelable[size];
        }
    };

    public FanLetterPostResponse$AfterMessage$$Parcelable(FanLetterPostResponse.AfterMessage afterMessage$$0) {
        this.afterMessage$$0 = afterMessage$$0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection starts the identity numbering over for each top-level parcel.
        write(afterMessage$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(FanLetterPostResponse.AfterMessage afterMessage, Parcel parcel, int flags, IdentityCollection identitySet) {
        // An already written instance is stored only as a reference to its identity
        int identity = identitySet.getKey(afterMessage);
        if (identity != -1) {
            // Only the key is written, with no strings after it. For example, if one instance is
            // written twice, the second write is just the key that put gave it the first time.
            parcel.writeInt(identity);
        } else {
            // The new key must come before the fields, because read takes the int first to decide
            // whether strings follow.
            parcel.writeInt(identitySet.put(afterMessage));

            parcel.writeString(afterMessage.icon);
            parcel.writeString(afterMessage.to);
            parcel.writeString(afterMessage.message);
        }
    }

    public static FanLetterPostResponse.AfterMessage read(Parcel parcel, IdentityCollection identitySet) {
        FanLetterPostResponse.AfterMessage afterMessage;
        int identity = parcel.readInt();
        // A known identity refers back to an instance that was already read
        if (identitySet.containsKey(identity)) {
            // A reserved key belongs to an instance whose fields are still being read. Returning
            // it would hand back an unfinished object, so reading stops here.
            if (identitySet.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            afterMessage = (FanLetterPostResponse.AfterMessage) identitySet.get(identity);
        } else {
            // The object is registered under a reserved key before its strings are read. Anything
            // nested that refers back to it can then be resolved.
            int nextIdentity = identitySet.reserve();
            afterMessage = new FanLetterPostResponse.AfterMessage();
            identitySet.put(nextIdentity, afterMessage);
            afterMessage.icon = parcel.readString();
            afterMessage.to = parcel.readString();
            afterMessage.message = parcel.readString();
            // Storing the object under the key from the parcel makes later back-references with
            // that number return this same instance.
            identitySet.put(identity, afterMessage);
        }
        return afterMessage;
    }

    @Override
    public FanLetterPostResponse.AfterMessage getParcel() {
        return afterMessage$$0;
    }
}
