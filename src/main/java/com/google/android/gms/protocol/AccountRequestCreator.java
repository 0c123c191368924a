package com.google.android.gms.protocol;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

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
        int b = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        Account account = null;
        Scope[] scopeArr = null;
        String str = null;
        while (parcel.dataPosition() < b) {
            int a = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(parcel);
            switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(a)) {
                case 1:
                    i = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, a);
                    break;
                case 2:
                    account = (Account) com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, a, Account.CREATOR);
                    break;
                case 3:
                    scopeArr = (Scope[]) com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createTypedArray(parcel, a, Scope.CREATOR);
                    break;
                case 4:
                    str = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, a);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, a);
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
        throw new com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException(sb.toString(), parcel);
    }

    /**
     * Writes ids in the order the reader's cases list them. The value from the opening call closes
     * the block, so all writes stay between the two calls.
     */
    static void writeAccountRequest(AccountRequest object, Parcel parcel, int i) {
        int a = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 1, object.versionCode);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, 2, object.getAccount(), i, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeTypedArray(parcel, 3, object.getScopes(), i, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 4, object.c(), false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, a);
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
