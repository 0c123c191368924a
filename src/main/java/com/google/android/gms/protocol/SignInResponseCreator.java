/*
 * Reads and writes SignInResponse in the SafeParcel layout, with id 1 for versionCode, 2 for the
 * result code and 3 for the Intent. Reading fills the package constructor directly, so the
 * parceled versionCode is kept instead of the public default of 2.
 */
package com.google.android.gms.protocol;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class SignInResponseCreator implements Parcelable.Creator {
    public SignInResponse[] newSignInResponseArray(int size) {
        return new SignInResponse[size];
    }

    public SignInResponse readSignInResponse(Parcel parcel) {
        Intent intent = null;
        // end comes from the object header. The loop reads field headers until the position
        // reaches it, skipping ids it does not know.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int resultCode = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    // Without field 2, resultCode stays 0, which getStatus treats as success.
                    resultCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    intent = (Intent) SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The read must stop exactly at the object's end. Any other position throws.
        if (parcel.dataPosition() == end) {
            return new SignInResponse(versionCode, resultCode, intent);
        }
        StringBuilder sb = new StringBuilder(37);
        sb.append("Overread allowed size end=").append(end);
        throw new SafeParcelReader.ParseException(sb.toString(), parcel);
    }

    /**
     * Fields are written in id order between beginObjectHeader and finishObjectHeader, and
     * finishObjectHeader fills in the size. A null Intent writes no field 3 and reads back as
     * null.
     */
    static void writeSignInResponse(SignInResponse signInResponse, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, signInResponse.versionCode);
        SafeParcelWriter.writeInt(parcel, 2, signInResponse.getResultCode());
        SafeParcelWriter.writeParcelable(parcel, 3, signInResponse.getData(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readSignInResponse(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newSignInResponseArray(size);
    }
}
