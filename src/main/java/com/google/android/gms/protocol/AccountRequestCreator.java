/*
 * Converts AccountRequest to and from a Parcel in the SafeParcel layout: a header that holds the
 * object's size, then fields tagged by id. Ids 1 to 4 carry versionCode, the Account, the Scope
 * array and a string, and readAccountRequest must use the same ids as writeAccountRequest. Fields
 * that are left out read back as 0 or null, and ids the reader does not know are skipped.
 */
package com.google.android.gms.protocol;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class AccountRequestCreator implements Parcelable.Creator {
    public AccountRequest[] newAccountRequestArray(int size) {
        return new AccountRequest[size];
    }

    public AccountRequest readAccountRequest(Parcel parcel) {
        int versionCode = 0;
        // validateObjectHeader returns the parcel position where this object ends, and fields are
        // read until that point.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Account account = null;
        Scope[] scopes = null;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 3:
                    scopes = (Scope[]) SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case 4:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                // Skipping unknown ids lets a parcel that carries extra fields still be read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Ending anywhere but exactly at the object's end throws, so a partly read AccountRequest is
        // never returned.
        if (parcel.dataPosition() == end) {
            return new AccountRequest(versionCode, account, scopes, str);
        }
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=").append(end);
        throw new SafeParcelReader.ParseException(sb.toString(), parcel);
    }

    /**
     * beginObjectHeader returns the header position, so finishObjectHeader can fill in the size
     * once every field is written. Because writeNull is false, a null Account, scope array or
     * string writes no field at all, and the reader then keeps null.
     */
    static void writeAccountRequest(AccountRequest object, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, object.versionCode);
        SafeParcelWriter.writeParcelable(parcel, 2, object.getAccount(), flags, false);
        SafeParcelWriter.writeTypedArray(parcel, 3, object.getScopes(), flags, false);
        SafeParcelWriter.writeString(parcel, 4, object.c(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readAccountRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newAccountRequestArray(size);
    }
}
