/*
 * Flattens an IdolResponse into an Android Parcel and rebuilds it, handing each IdolGroup to
 * IdolGroup$$Parcelable. Within one pass, write and read share an IdentityCollection, so an object
 * met twice is stored once and restored as the same instance. Both sides must keep the same field
 * order: identity key, group count (-1 for null), each group, then label. CREATOR and
 * writeToParcel each start with a fresh collection, so keys never carry between parcels.
 */
package com.ixravex.melvora.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IdolResponse$$Parcelable implements Parcelable, ParcelWrapper<com.ixravex.melvora.model.response.IdolResponse> {

	/**
	 * Android calls this to rebuild wrappers from a parcel, and the payload is then taken out with
	 * getParcel.
	 */
	public static final Parcelable.Creator<IdolResponse$$Parcelable> CREATOR = new Creator<IdolResponse$$Parcelable>() {
		@SuppressWarnings("unused")
		public IdolResponse$$Parcelable createFromParcel(Parcel in) {
			return new IdolResponse$$Parcelable(read(in, new IdentityCollection()));
		}

		public IdolResponse$$Parcelable[] newArray(int size) {
			return new IdolResponse$$Parcelable[size];
		}

	};

	private com.ixravex.melvora.model.response.IdolResponse idolResponse$$0;

	public IdolResponse$$Parcelable(com.ixravex.melvora.model.response.IdolResponse idolResponse$$1) {
		idolResponse$$0 = idolResponse$$1;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		write(idolResponse$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(com.ixravex.melvora.model.response.IdolResponse idolResponse$$2, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
		// getKey gives -1 for an object not yet written in this pass. Otherwise only its key is
		// written, so a repeated reference costs one int.
		int identity$$0 = identityCollection$$0.getKey(idolResponse$$2);
		if (identity$$0 != -1) {
			parcel$$1.writeInt(identity$$0);
		} else {
			// put assigns a new key and returns it. The key is written before the fields so read
			// can register the instance under it.
			parcel$$1.writeInt(identityCollection$$0.put(idolResponse$$2));
			// Null is coded as count -1 so read can tell it apart from an empty list, which has
			// count 0.
			if (idolResponse$$2.groups == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(idolResponse$$2.groups.size());
				java.util.Iterator<com.ixravex.melvora.model.IdolGroup> iterator$$0 = idolResponse$$2.groups.iterator();
				while (iterator$$0.hasNext()) {
					com.ixravex.melvora.model.IdolGroup idolGroup$$0 = iterator$$0.next();
					// Passing the shared collection means groups already written earlier are
					// stored as keys only.
					com.ixravex.melvora.model.IdolGroup$$Parcelable.write(idolGroup$$0, parcel$$1, flags, identityCollection$$0);
				}
			}
			parcel$$1.writeString(idolResponse$$2.label);
		}
	}

	@Override
	public com.ixravex.melvora.model.response.IdolResponse getParcel() {
		return idolResponse$$0;
	}

	public static com.ixravex.melvora.model.response.IdolResponse read(Parcel parcel$$2, IdentityCollection identityCollection$$1) {
		com.ixravex.melvora.model.response.IdolResponse idolResponse$$4;
		int int$$0 = parcel$$2.readInt();
		// A known key means this object was already read earlier in this pass.
		if (identityCollection$$1.containsKey(int$$0)) {
			// A reserved key has no finished instance yet, so returning it would hand out a
			// half-built object, and reading stops instead.
			if (identityCollection$$1.isReserved(int$$0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.ixravex.melvora.model.response.IdolResponse) identityCollection$$1.get(int$$0);
		} else {
			// The empty instance is registered before its fields are read, so a group that points
			// back to it resolves to this object instead of recursing.
			int int$$1 = identityCollection$$1.reserve();
			idolResponse$$4 = new com.ixravex.melvora.model.response.IdolResponse();
			identityCollection$$1.put(int$$1, idolResponse$$4);
			int int$$2 = parcel$$2.readInt();
			java.util.ArrayList<com.ixravex.melvora.model.IdolGroup> list0$$7;
			// Any negative count restores a null list. For example, a count of 2 reads two group
			// records, in write order, into a list sized 2.
			if (int$$2 < 0) {
				list0$$7 = null;
			} else {
				list0$$7 = new java.util.ArrayList<com.ixravex.melvora.model.IdolGroup>(int$$2);
				for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
					com.ixravex.melvora.model.IdolGroup idolGroup$$2;
					idolGroup$$2 = com.ixravex.melvora.model.IdolGroup$$Parcelable.read(parcel$$2, identityCollection$$1);
					list0$$7.add(idolGroup$$2);
				}
			}
			idolResponse$$4.groups = list0$$7;
			// Label comes last because write stores it after the groups.
			idolResponse$$4.label = parcel$$2.readString();
			// The instance is also registered under the key taken from the stream, so later
			// references carrying that key return it.
			identityCollection$$1.put(int$$0, idolResponse$$4);
			return idolResponse$$4;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
