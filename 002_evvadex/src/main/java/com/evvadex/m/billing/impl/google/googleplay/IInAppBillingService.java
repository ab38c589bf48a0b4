/*
 * Declares the four billing calls that IabHelper uses, and a Stub that turns the service's IBinder
 * into an implementation of them. When the binder belongs to another process, Proxy writes the
 * interface token, the API version and the package name, then each method's own arguments in a
 * fixed order. It sends the transaction, rethrows any exception the service reported, and reads
 * back either an int response code or an optional Bundle. Every Parcel a call obtains is recycled
 * before that call returns.
 */
package com.evvadex.m.billing.impl.google.googleplay;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the Play Store's in-app billing v3 service
 * ("com.android.vending.billing.InAppBillingService.BIND"), with the calls IabHelper makes.
 * Stub.asInterface wraps the bound IBinder; each call is one binder transaction.
 */
public interface IInAppBillingService extends IInterface {

    /**
     * Returns the service's response code; IabHelper treats 0 as supported.
     */
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type,
            String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    final class Stub {
        /**
         * This token must match the service's interface name. It is written first in every request
         * and used to look up an implementation in the same process.
         */
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
        // Transaction codes follow the order of the service's methods (getSkuDetails is the 2nd).
        private static final int TRANSACTION_isBillingSupported = IBinder.FIRST_CALL_TRANSACTION;
        /**
         * Code FIRST_CALL_TRANSACTION + 1 is never sent. If these numbers are out of step with the
         * service's order, a different method runs on the remote side.
         */
        private static final int TRANSACTION_getBuyIntent = IBinder.FIRST_CALL_TRANSACTION + 2;
        private static final int TRANSACTION_getPurchases = IBinder.FIRST_CALL_TRANSACTION + 3;
        private static final int TRANSACTION_consumePurchase = IBinder.FIRST_CALL_TRANSACTION + 4;

        private Stub() {
        }

        /** Returns null for a null binder. */
        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null) return null;
            // A binder that lives in this process can return its own object, so no parceling is
            // needed.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IInAppBillingService) return (IInAppBillingService) local;
            return new Proxy(obj);
        }

        private static class Proxy implements IInAppBillingService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException {
                // The arguments must be written in the exact order the service reads them: version
                // and package name first, then type.
                Parcel data = request(apiVersion, packageName);
                data.writeString(type);
                Parcel reply = call(TRANSACTION_isBillingSupported, data);
                // The finally block recycles the reply even when readInt throws.
                try { return reply.readInt(); } finally { reply.recycle(); }
            }

            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                    String developerPayload) throws RemoteException {
                Parcel data = request(apiVersion, packageName);
                data.writeString(sku);
                data.writeString(type);
                data.writeString(developerPayload);
                // readBundle recycles the reply, so nothing more is owed here.
                return readBundle(call(TRANSACTION_getBuyIntent, data));
            }

            public Bundle getPurchases(int apiVersion, String packageName, String type,
                    String continuationToken) throws RemoteException {
                Parcel data = request(apiVersion, packageName);
                data.writeString(type);
                data.writeString(continuationToken);
                return readBundle(call(TRANSACTION_getPurchases, data));
            }

            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
                Parcel data = request(apiVersion, packageName);
                data.writeString(purchaseToken);
                Parcel reply = call(TRANSACTION_consumePurchase, data);
                try { return reply.readInt(); } finally { reply.recycle(); }
            }

            private static Parcel request(int apiVersion, String packageName) {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(apiVersion);
                data.writeString(packageName);
                return data;
            }

            /** Sends data (recycled here) and returns the reply, which the caller recycles. */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 make this a blocking two-way call, so reply is filled when transact
                    // returns.
                    mRemote.transact(code, data, reply, 0);
                    // If the service wrote an exception, it is rethrown here before any result is
                    // read.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private static Bundle readBundle(Parcel reply) {
                try {
                    // A nonzero marker means a Bundle follows; zero means the service returned
                    // null.
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
