/*
 * Stand-in for a Play services internal class with no public name: the account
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
 * An account request: field id 1 is versionCode, id 2 the account, id 3 the scopes and id 4 the
 * string c().
 */
public class AccountRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new AccountRequestCreator();
    final int versionCode;
    private final Account account;
    private final Scope[] scopes;
    private final String str;

    public AccountRequest(int versionCode, Account account, Scope[] scopes, String str) {
        this.versionCode = versionCode;
        this.account = account;
        this.scopes = scopes;
        this.str = str;
    }

    public Account getAccount() {
        return this.account;
    }

    public Scope[] getScopes() {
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
