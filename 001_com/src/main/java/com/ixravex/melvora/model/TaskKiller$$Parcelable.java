/*
 * Wraps a TaskKiller so Android can pass it through a Parcel. writeToParcel and CREATOR each start
 * a fresh IdentityCollection and hand it to the static write or read. That shared collection lets
 * an instance seen twice in one pass be written once and then referred to by its key. The read
 * side must consume the int key and the three strings in the same order that write produced them.
 */
package com.ixravex.melvora.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TaskKiller$$Parcelable implements Parcelable, ParcelWrapper<TaskKiller> {

    private TaskKiller taskKiller;

    public TaskKiller$$Parcelable(TaskKiller taskKiller) {
        this.taskKiller = taskKiller;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(taskKiller, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes only the earlier key if this instance was already seen in the same pass. Otherwise it
     * registers the instance, writes the new key, and then writes packageName, id and content in
     * the order read expects.
     */
    public static void write(TaskKiller taskKiller, Parcel parcel, int flags, IdentityCollection identity) {
        int key = identity.getKey(taskKiller);
        if(key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identity.put(taskKiller));
            parcel.writeString(taskKiller.packageName);
            parcel.writeString(taskKiller.id);
            parcel.writeString(taskKiller.content);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TaskKiller getParcel() {
        return this.taskKiller;
    }

    public static final Parcelable.Creator<TaskKiller$$Parcelable> CREATOR = new Parcelable.Creator<TaskKiller$$Parcelable>() {
        @Override
        public TaskKiller$$Parcelable createFromParcel(Parcel parcel) {
            return new TaskKiller$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public TaskKiller$$Parcelable[] newArray(int size) {
            return new TaskKiller$$Parcelable[size];
        }
    };

    /**
     * A key already bound returns the stored instance, so repeated references share one object. An
     * unseen key builds a new TaskKiller from the next three strings.
     */
    public static TaskKiller read(Parcel parcel, IdentityCollection identity) {
        int key = parcel.readInt();
        if(identity.containsKey(key)) {
            // A reserved key belongs to an instance still being built, so returning it would close
            // a loop.
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (TaskKiller)identity.get(key);
            }
        } else {
            // Reserving a slot and storing the empty instance before reading its fields marks it
            // as in progress.
            int reservation = identity.reserve();
            TaskKiller killer = new TaskKiller();
            identity.put(reservation, killer);
            killer.packageName = parcel.readString();
            killer.id = parcel.readString();
            killer.content = parcel.readString();
            // Binds the finished instance under the key read from the parcel, so later references
            // to that key resolve to it.
            identity.put(key, killer);
            return killer;
        }
    }
}
