/*
 * Stand-in for dc, a minified Play services internal class with no public name: the scope request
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
 * A scope request: field id 1 is a, id 2 is b and id 3 is the list of scopes c.
 */
public class dc extends AbstractSafeParcelable {
    public static final Parcelable.Creator<dc> CREATOR = new ScopeRequestCreator();
    final int a;
    final boolean b;
    final List<Scope> c;

    public dc(int a, boolean b, List<Scope> c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ScopeRequestCreator.writeScopeRequest(this, dest, flags);
    }
}
