/*
 * Holds one token string and compares, hashes and prints instances by that string alone, with the
 * text built through an AppBuildTypeProvider helper.
 */
package app.init;

import app.analytics.AppBuildTypeProvider;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class AuthToken {

   public String token;


   @Override
   public final boolean equals(Object obj) {
      if (!(obj instanceof AuthToken)) return false;
      AuthToken other = (AuthToken) obj;
      if (!Objects.equal(this.token, other.token)) return false;
      return true;
   }

   @Override
   public final int hashCode() {
      // A one-element array hashes to 31 + token.hashCode(), so a null token hashes to 31.
      return Arrays.hashCode(new Object[] { this.token });
   }

   @Override
   public final String toString() {
      AppBuildTypeProvider helper = new AppBuildTypeProvider(this);
      helper.add(this.token, "token");
      return helper.toString();
   }
}
