/*
 * Stand-in for a Play services internal class with no public name: the scope request
 * parcel that ScopeRequestCreator reads and writes (an int, a flag and a list of Scope). Written
 * from its callers; it is written to a Parcel through ScopeRequestCreator.
 */
package com.google.android.gms.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

/**
 * A scope request: field id 1 is versionCode, id 2 is b and id 3 is the list of scopes.
 */
public class ScopeRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ScopeRequest> CREATOR = new ScopeRequestCreator();
    final int versionCode;
    final boolean b;
    final List<Scope> scopes;

    public ScopeRequest(int versionCode, boolean b, List<Scope> scopes) {
        this.versionCode = versionCode;
        this.b = b;
        this.scopes = scopes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ScopeRequestCreator.writeScopeRequest(this, dest, flags);
    }
}
