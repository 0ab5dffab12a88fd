// Stand-in for the news site's sign-in service (its SDK is not served here). It signs nobody in by
// itself: only a test's own call sets a signed-in user.
package signin;

import android.content.Context;
import android.widget.Toast;

public final class SignInService {
    private static String user;
    private static boolean sessionValid;

    /** Test call: the service reports this user as signed in, with a valid session; null: nobody. */
    public static void setSignedInUser(String name) {
        user = name;
        sessionValid = true;
    }

    /** Test call: the server no longer accepts the signed-in user's session. */
    public static void expireSession() {
        sessionValid = false;
    }

    /** The signed-in user's name, or null. */
    public static String getSignedInUser() {
        return user;
    }

    /** Whether the server accepts the signed-in user's session. */
    public static boolean verifySession() {
        return user != null && sessionValid;
    }

    public static void signOut() {
        user = null;
    }

    /** Opens the sign-in screen: the service is not available here, so it says so and signs nobody in. */
    public static void startSignIn(Context context) {
        Toast.makeText(context, "Sign-in is not available", Toast.LENGTH_SHORT).show();
    }
}
