/*
 * Writes the sign-in parcels (SignInResponse, AccountRequest, ScopeRequest) through a real Parcel
 * and reads them back with their CREATORs, checking every field. It also checks that each creator
 * throws SafeParcelReader.ParseException when the object header's length is too short for the
 * fields. Further tests check how a result code maps to a Status and how PendingResultManager's
 * two cancel calls split the tracked results and tasks. The last test checks that SignIn's public
 * and internal builders pass their arguments into SignInClientImpl. Robolectric supplies Parcel,
 * Intent and the main Looper.
 */
package com.google.android.gms.protocol;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in parcels, SignInResponse's status, PendingResultManager and SignIn's builders. */
@RunWith(RobolectricTestRunner.class)
public class SignInPiecesTest {

    /**
     * Rewinding to position 0 after writing matters: without it, createFromParcel would start
     * reading at the end of the data and find nothing.
     */
    private static Parcel write(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    /**
     * The creator builds a new instance from the bytes, so the asserts test the serialized form
     * and not the object that was passed in.
     */
    private static <T> T read(Parcelable value, Parcelable.Creator<T> creator) {
        return creator.createFromParcel(write(value));
    }

    /** The object header claims 4 bytes less than its fields take, so the last field overruns it. */
    private static void assertOverreadRejected(Parcelable value, Parcelable.Creator<?> creator) {
        // After the write, offset 4 holds the object's length, just after the header word at
        // offset 0. The length is overwritten with dataSize - 12, which is 4 less than the
        // dataSize - 8 the fields actually take. For a 40-byte parcel, 28 is written instead of
        // 32.
        Parcel parcel = write(value);
        parcel.setDataPosition(4);
        parcel.writeInt(parcel.dataSize() - 8 - 4);
        parcel.setDataPosition(0);
        // If no exception is thrown, the test fails with the parcel's class name, so the message
        // names the creator that accepted the short header.
        try {
            creator.createFromParcel(parcel);
            fail(value.getClass().getName());
        } catch (SafeParcelReader.ParseException expected) {
        }
    }

    @Test
    public void creatorsWriteAndReadBackEveryField() {
        // The Intent carries both an action and an extra, so the check covers a nested Parcelable
        // together with its Bundle.
        SignInResponse response = read(new SignInResponse(5, 3, new Intent("go").putExtra("k", "v")), SignInResponse.CREATOR);
        assertEquals(5, response.versionCode);
        assertEquals(3, response.getResultCode());
        assertEquals("go", response.getData().getAction());
        assertEquals("v", response.getData().getStringExtra("k"));

        // The same scopes array is used by both AccountRequest and ScopeRequest. It is compared as
        // an array for the first and as a List for the second.
        Scope[] scopes = {SignIn.profileScope, SignIn.emailScope};
        AccountRequest account = read(new AccountRequest(7, new Account("ana", "com.google"), scopes, "s"), AccountRequest.CREATOR);
        assertEquals(7, account.versionCode);
        assertEquals(new Account("ana", "com.google"), account.getAccount());
        assertArrayEquals(scopes, account.getScopes());
        assertEquals("s", account.c());

        ScopeRequest scope = read(new ScopeRequest(9, true, Arrays.asList(scopes)), ScopeRequest.CREATOR);
        assertEquals(9, scope.versionCode);
        assertTrue(scope.b);
        assertEquals(Arrays.asList(scopes), scope.scopes);

        // The overread check uses other values than the round trip above, with null for the Intent
        // and the Account. This shows the rejection also happens when those fields are null.
        assertOverreadRejected(new SignInResponse(1, null), SignInResponse.CREATOR);
        assertOverreadRejected(new AccountRequest(1, null, null, "s"), AccountRequest.CREATOR);
        assertOverreadRejected(new ScopeRequest(1, false, Arrays.asList(scopes)), ScopeRequest.CREATOR);
    }

    @Test
    public void onlyResultCodeZeroIsSuccess() {
        // assertSame checks identity: result code 0 gives the shared RESULT_SUCCESS instance. Any
        // other code, here 1 and -1, gives the shared RESULT_CANCELED instance.
        assertSame(Status.RESULT_SUCCESS, new SignInResponse(0, null).getStatus());
        assertSame(Status.RESULT_CANCELED, new SignInResponse(1, null).getStatus());
        assertSame(Status.RESULT_CANCELED, new SignInResponse(-1, null).getStatus());
    }

    @Test
    public void cancelAllReachesRunAtOnceEntriesAndForcedReachesTheRest() {
        // There are two client results and two tasks, one of each tracked with true and one with
        // false. The told array records which status, if any, each client result's listener
        // received.
        PendingResultManager manager = new PendingResultManager();
        BasePendingResult<SignInResponse> now = new BasePendingResult<>();
        BasePendingResult<SignInResponse> later = new BasePendingResult<>();
        TaskCompletionSource<String> taskNow = new TaskCompletionSource<>();
        TaskCompletionSource<String> taskLater = new TaskCompletionSource<>();
        Status[] told = new Status[2];
        now.addStatusListener(status -> told[0] = status);
        later.addStatusListener(status -> told[1] = status);
        manager.trackClient(now, true);
        manager.trackClient(later, false);
        manager.trackTask(taskNow, true);
        manager.trackTask(taskLater, false);

        // Idling the main looper runs anything the cancel posted there, so the asserts below see
        // statuses that have already been delivered.
        manager.cancelAll();
        shadowOf(Looper.getMainLooper()).idle();
        // cancelAll reaches only the entries tracked with true and ends them with
        // SIGN_IN_REQUIRED. The entries tracked with false stay open, so hasPending is still true.
        assertEquals(CommonStatusCodes.SIGN_IN_REQUIRED, told[0].getStatusCode());
        assertNull(told[1]);
        assertEquals(CommonStatusCodes.SIGN_IN_REQUIRED, ((ApiException) taskNow.getTask().getException()).getStatusCode());
        assertFalse(taskLater.getTask().isComplete());
        assertTrue(manager.hasPending());

        // cancelAllForced ends the remaining entries with INTERNAL_ERROR. told[0] still reads
        // SIGN_IN_REQUIRED afterwards, and nothing is pending once the call is done.
        manager.cancelAllForced();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CommonStatusCodes.SIGN_IN_REQUIRED, told[0].getStatusCode());
        assertEquals(CommonStatusCodes.INTERNAL_ERROR, told[1].getStatusCode());
        assertEquals(CommonStatusCodes.INTERNAL_ERROR, ((ApiException) taskLater.getTask().getException()).getStatusCode());
        assertFalse(manager.hasPending());
    }

    @Test
    public void buildersMakeTheSignInClient() {
        ClientSettings settings = new ClientSettings();
        GoogleApiClient.ConnectionCallbacks callbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle connectionHint) {
            }

            @Override
            public void onConnectionSuspended(int cause) {
            }
        };
        GoogleApiClient.OnConnectionFailedListener listener = (ConnectionResult result) -> { };
        Looper looper = Looper.getMainLooper();

        // The public builder gets null where the internal one gets extras. Its client has
        // publicApi set and uses SignInOptions.DEFAULT (the same instance). It also keeps the
        // settings, looper, callbacks and listener as the very objects passed in.
        SignInClientImpl client = SignIn.clientBuilder.buildClient(RuntimeEnvironment.getApplication(), looper, settings, null, callbacks, listener);
        assertTrue(client.publicApi);
        assertSame(SignInOptions.DEFAULT, client.options);
        assertSame(settings, client.clientSettings);
        assertSame(looper, client.looper);
        assertSame(callbacks, client.connectionCallbacks);
        assertSame(listener, client.connectionFailedListener);

        SignIn.SignInExtras extras = new SignIn.SignInExtras();
        // With SignInExtras, the internal builder leaves options null and clears publicApi. Its
        // client's extras field is the same object that extras.getExtras() returns.
        SignInClientImpl internal = SignIn.internalClientBuilder.buildClient(RuntimeEnvironment.getApplication(), looper, settings, extras, callbacks, listener);
        assertFalse(internal.publicApi);
        assertNull(internal.options);
        assertSame(extras.getExtras(), internal.extras);
        assertSame(listener, internal.connectionFailedListener);
    }
}
