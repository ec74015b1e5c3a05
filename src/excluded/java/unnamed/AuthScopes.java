/*
 * Holds a shared default AuthConfig; loading the class also builds two Scope objects that are not
 * stored.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {
    public static final AuthConfig defaultOptions = new AuthConfig((byte)0);

   static {
      new Scope(1, "profile");
      new Scope(1, "email");
   }
}
