package com.google.android.gms.protocol;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class AccountRequestCreator implements Parcelable.Creator {
    public AccountRequest[] newAccountRequestArray(int i) {
        return new AccountRequest[i];
    }

    /**
     * Ids 1 to 4 match writeAccountRequest: an int, an Account, a Scope array and a string. An
     * absent id leaves 0 or null, and unknown ids go to the default branch.
     */
    public AccountRequest readAccountRequest(Parcel parcel) {
        int i = 0;
        int b = SafeParcelReader.validateObjectHeader(parcel);
        Account account = null;
        Scope[] scopeArr = null;
        String str = null;
        while (parcel.dataPosition() < b) {
            int a = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(a)) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, a);
                    break;
                case 2:
                    account = (Account) SafeParcelReader.createParcelable(parcel, a, Account.CREATOR);
                    break;
                case 3:
                    scopeArr = (Scope[]) SafeParcelReader.createTypedArray(parcel, a, Scope.CREATOR);
                    break;
                case 4:
                    str = SafeParcelReader.createString(parcel, a);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, a);
                    break;
            }
        }
        // Ending anywhere but exactly at b throws, so a partly read AccountRequest is never
        // returned.
        if (parcel.dataPosition() == b) {
            return new AccountRequest(i, account, scopeArr, str);
        }
        // 37 = 26 characters of text plus up to 11 for an int.
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=").append(b);
        throw new SafeParcelReader.ParseException(sb.toString(), parcel);
    }

    /**
     * Writes ids in the order the reader's cases list them. The value from the opening call closes
     * the block, so all writes stay between the two calls.
     */
    static void writeAccountRequest(AccountRequest object, Parcel parcel, int i) {
        int a = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, object.versionCode);
        SafeParcelWriter.writeParcelable(parcel, 2, object.getAccount(), i, false);
        SafeParcelWriter.writeTypedArray(parcel, 3, object.getScopes(), i, false);
        SafeParcelWriter.writeString(parcel, 4, object.c(), false);
        SafeParcelWriter.finishObjectHeader(parcel, a);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readAccountRequest(parcel);
    }

    /**
     * i must not be negative, because Java rejects a negative array size.
     */
    @Override
    public Object[] newArray(int i) {
        return newAccountRequestArray(i);
    }
}
