/*
 * Flattens a CustomMessage into an Android Parcel and rebuilds it from one, using an
 * IdentityCollection so that an instance already written goes out as its integer key alone instead
 * of its fields a second time. writeToParcel and CREATOR.createFromParcel each start a fresh
 * collection and delegate to the static write and read. read must consume values in exactly the
 * order write produced them. getParcel hands back the wrapped message.
 */
package com.ixravex.melvora.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CustomMessage$$Parcelable implements Parcelable, ParcelWrapper<CustomMessage> {

    private CustomMessage customMessage;

    public CustomMessage$$Parcelable(CustomMessage customMessage) {
        this.customMessage = customMessage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(customMessage, parcel, flags, new IdentityCollection());
    }

    /**
     * The first int written is either an existing key, which marks a back-reference with no fields
     * after it, or a newly assigned key followed by every field.
     */
    public static void write(CustomMessage customMessage, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(customMessage);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // Field order from here on must match the setter order in read exactly: hour, idol id,
            // week, gender, id, message, send flag, member id, language.
            parcel.writeInt(identityCollection.put(customMessage));
            parcel.writeString(customMessage.getOptionHour());
            parcel.writeString(customMessage.getIdolId());
            parcel.writeString(customMessage.getOptionWeek());
            parcel.writeString(customMessage.getUserGender());
            parcel.writeLong(customMessage.getId());
            parcel.writeString(customMessage.getMessage());
            // The boolean travels as an int, and read treats only 1 as true.
            parcel.writeInt(customMessage.isSendServer() ? 1 : 0);
            parcel.writeString(customMessage.getMemberId());
            parcel.writeString(customMessage.getUserLanguage());
        }
    }

    @Override
    public CustomMessage getParcel() {
        return customMessage;
    }

    public static final Parcelable.Creator<CustomMessage$$Parcelable> CREATOR = new Parcelable.Creator<CustomMessage$$Parcelable>() {
        @Override
        public CustomMessage$$Parcelable createFromParcel(Parcel parcel) {
            return new CustomMessage$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CustomMessage$$Parcelable[] newArray(int size) {
            return new CustomMessage$$Parcelable[size];
        }
    };

    /**
     * Reads the key first; a known key returns the stored instance without reading further, and an
     * unknown key means the field values follow.
     */
    public static CustomMessage read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved key belongs to an instance still being built, so returning it would hand
            // out a half-filled object.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CustomMessage) identityCollection.get(identity);
        }
        CustomMessage customMessage;

        // The empty instance is registered under a reserved key before its fields are read, so a
        // repeated reference met during building is detected.
        int key = identityCollection.reserve();
        customMessage = new CustomMessage();
        identityCollection.put(key, customMessage);
        customMessage.setOptionHour(parcel.readString());
        customMessage.setIdolId(parcel.readString());
        customMessage.setOptionWeek(parcel.readString());
        customMessage.setUserGender(parcel.readString());
        customMessage.setId(parcel.readLong());
        customMessage.setMessage(parcel.readString());
        customMessage.setSendServer(parcel.readInt() == 1);
        customMessage.setMemberId(parcel.readString());
        customMessage.setUserLanguage(parcel.readString());
        // Storing the instance under the key from the stream lets later back-references carrying
        // that key resolve to this same object.
        identityCollection.put(identity, customMessage);
        return customMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
