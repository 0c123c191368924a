package com.google.android.gms.protocol;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class SignInResponseCreator implements Parcelable.Creator {
    public SignInResponse[] newSignInResponseArray(int i) {
        return new SignInResponse[i];
    }

    /**
     * Reads ids 1 to 3 as writeSignInResponse writes them. A missing id keeps its default of 0 or
     * null, and any other id goes to the default branch so the read moves on.
     */
    public SignInResponse readSignInResponse(Parcel parcel) {
        Intent intent = null;
        int b = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < b) {
            int a = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(a)) {
                case 1:
                    // Id 1 is versionCode and id 2 is resultCode, matching the constructor's
                    // argument order.
                    i2 = SafeParcelReader.readInt(parcel, a);
                    break;
                case 2:
                    i = SafeParcelReader.readInt(parcel, a);
                    break;
                case 3:
                    intent = (Intent) SafeParcelReader.createParcelable(parcel, a, Intent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, a);
                    break;
            }
        }
        // The read must end exactly at b. Any other position throws.
        if (parcel.dataPosition() == b) {
            return new SignInResponse(i2, i, intent);
        }
        // 37 = 26 characters of text plus 11 for the longest int, "-2147483648".
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=").append(b);
        throw new SafeParcelReader.ParseException(sb.toString(), parcel);
    }

    static void writeSignInResponse(SignInResponse signInResponse, Parcel parcel, int i) {
        // The value from the opening call is handed to the closing call, so every field write must
        // stay between them.
        int a = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, signInResponse.versionCode);
        SafeParcelWriter.writeInt(parcel, 2, signInResponse.getResultCode());
        SafeParcelWriter.writeParcelable(parcel, 3, signInResponse.getData(), i, false);
        SafeParcelWriter.finishObjectHeader(parcel, a);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readSignInResponse(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newSignInResponseArray(i);
    }
}
