/*
 * Holds a result code and an optional Intent as a Parcelable Result. It turns the code into a
 * Status and writes itself through SignInResponseCreator.
 */
package com.google.android.gms.protocol;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class SignInResponse extends AbstractSafeParcelable
        implements Result {
    private Intent data;
    /**
     * The public constructors set this to 2. The package constructor keeps whatever version was
     * read from the parcel.
     */
    final int versionCode;
    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();
    private int resultCode;

    public SignInResponse() {
        // Defaults to result code 0 and no Intent, which getStatus reports as success.
        this(0, null);
    }

    SignInResponse(int versionCode, int resultCode, Intent data) {
        this.versionCode = versionCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public SignInResponse(int resultCode, Intent data) {
        this(2, resultCode, data);
    }

    public int getResultCode() {
        return this.resultCode;
    }

    /**
     * Only resultCode 0 maps to Status.RESULT_SUCCESS. Every other value, negative ones included,
     * maps to Status.RESULT_CANCELED.
     */
    @Override
    public Status getStatus() {
        if (this.resultCode == 0) {
            return Status.RESULT_SUCCESS;
        }
        return Status.RESULT_CANCELED;
    }

    public Intent getData() {
        return this.data;
    }

    /**
     * Writing goes through the creator, so the field ids match what SignInResponse.CREATOR reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SignInResponseCreator.writeSignInResponse(this, dest, flags);
    }
}
