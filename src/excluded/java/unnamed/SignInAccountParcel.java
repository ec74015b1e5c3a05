/*
 * Parcelable that carries a version code, an account, a session id and a sign-in account.
 * writeToParcel writes them as numbered fields 1 to 4 between a wb3.H call and a closing wb3.L
 * call.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInAccountParcel extends j1 {
    /**
     * Built from dj3 with the byte 10.
     */
    public static final Parcelable.Creator<SignInAccountParcel> CREATOR = new dj3((byte) 10);
    public final Account account;
    public final int sessionId;
    public final GoogleSignInAccount signInAccount;
    public final int versionCode;

    public SignInAccountParcel(int versionCode, Account account, int sessionId, GoogleSignInAccount googleSignInAccount) {
        this.versionCode = versionCode;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = googleSignInAccount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned by H is handed to L after the last field, so every field write has to
        // stay between these two calls.
        int headerStart = wb3.H(parcel, 20293);
        // Each int field is written as a G call with its id and 4, followed by the raw writeInt.
        wb3.G(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        // Object fields go through z with their id and the caller's flags.
        wb3.z(parcel, 2, this.account, i);
        wb3.G(parcel, 3, 4);
        parcel.writeInt(this.sessionId);
        wb3.z(parcel, 4, this.signInAccount, i);
        wb3.L(parcel, headerStart);
    }
}
