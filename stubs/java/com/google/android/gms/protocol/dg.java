/*
 * Stand-in for dg, a minified Play services internal class with no public name: the account
 * request parcel that AccountRequestCreator reads and writes (an int, an Account, an array of Scope
 * and a string). Written from its callers; it is written to a Parcel through AccountRequestCreator.
 */
package com.google.android.gms.protocol;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * An account request: field id 1 is a, id 2 the account a(), id 3 the scopes b() and id 4 the
 * string c().
 */
public class dg extends AbstractSafeParcelable {
    public static final Parcelable.Creator<dg> CREATOR = new AccountRequestCreator();
    final int a;
    private final Account account;
    private final Scope[] scopes;
    private final String str;

    public dg(int a, Account account, Scope[] scopes, String str) {
        this.a = a;
        this.account = account;
        this.scopes = scopes;
        this.str = str;
    }

    public Account a() {
        return this.account;
    }

    public Scope[] b() {
        return this.scopes;
    }

    public String c() {
        return this.str;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AccountRequestCreator.writeAccountRequest(this, dest, flags);
    }
}
