/*
 * Stand-in for de, a minified Play services internal interface with no public name: the Binder
 * interface through which a sign-in reports back (an AIDL callbacks interface), and de.a_2, its
 * Binder-based stub that callbacks extend (EmptySignInCallbacks). Only the five callbacks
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
public interface de extends IInterface {
    void a(dl signInResult) throws RemoteException;

    void a(Status status) throws RemoteException;

    void b(Status status) throws RemoteException;

    void a(Status status, GoogleSignInAccount googleSignInAccount) throws RemoteException;

    void a(ConnectionResult connectionResult, SignInResponse response) throws RemoteException;

    /**
     * The local side of de: a Binder that is its own interface.
     */
    abstract class a_2 extends Binder implements de {
        public a_2() {
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
