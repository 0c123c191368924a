package com.google.android.gms.protocol;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

/**
 * Every callback does nothing, so this can stand in wherever an ISignInCallbacks.Stub is needed but
 * no outcome has to be handled.
 */
public class EmptySignInCallbacks extends ISignInCallbacks.Stub {
    @Override
    public void a(SignInResult signInResult) throws RemoteException {
    }

    @Override
    public void a(Status status) throws RemoteException {
    }

    @Override
    public void b(Status status) throws RemoteException {
    }

    @Override
    public void a(Status status, GoogleSignInAccount googleSignInAccount) throws RemoteException {
    }

    @Override
    public void a(ConnectionResult connectionResult, SignInResponse response) throws RemoteException {
    }
}
