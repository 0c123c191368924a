/*
 * Stand-in for a Play services internal interface with no public name: the Binder interface
 * through which a sign-in reports back (an AIDL callbacks interface), and its Binder-based Stub
 * that callbacks extend (EmptySignInCallbacks). Only the five callbacks
 * EmptySignInCallbacks overrides are here.
 */
package com.google.android.gms.protocol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

/**
 * Callbacks of a sign-in.
 */
public interface ISignInCallbacks extends IInterface {
    void a(SignInResult signInResult) throws RemoteException;

    void a(Status status) throws RemoteException;

    void b(Status status) throws RemoteException;

    void a(Status status, GoogleSignInAccount googleSignInAccount) throws RemoteException;

    void a(ConnectionResult connectionResult, SignInResponse response) throws RemoteException;

    /**
     * The local side of ISignInCallbacks: a Binder that is its own interface.
     */
    abstract class Stub extends Binder implements ISignInCallbacks {
        /**
         * Unlike an AIDL-generated Stub, this constructor attaches no interface descriptor and
         * onTransact is not overridden, so incoming transactions reach none of the callbacks.
         */
        public Stub() {
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
