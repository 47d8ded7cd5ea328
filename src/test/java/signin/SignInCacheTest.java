/*
 * Walks SignInCache through four states of the com.google.android.gms.signin preferences: no
 * default id, an id whose account entry is missing, a valid JSON entry and a malformed one. Only
 * the valid entry should give an account. It also checks that getInstance gives equal objects for
 * the same context.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored default account, read from the sign-in preferences. */
@RunWith(RobolectricTestRunner.class)
public class SignInCacheTest {
    @Test
    public void readsTheStoredAccountAndNullWhenNoneOrBad() {
        SignInCache cache = new SignInCache(RuntimeEnvironment.getApplication());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.signin", 0);
        assertNull(cache.getSignInAccount());
        // The default entry only names an id. The account itself is read from googleSignInAccount:
        // plus that id, here googleSignInAccount:42, so with that key absent the result is still
        // null.
        prefs.edit().putString("defaultGoogleSignInAccount", "42").commit();
        assertNull(cache.getSignInAccount());
        prefs.edit().putString("googleSignInAccount:42", "{\"email\":\"a@b.c\"}").commit();
        assertEquals("a@b.c", cache.getSignInAccount().getEmail());
        // Unparseable JSON is expected to give null rather than throw.
        prefs.edit().putString("googleSignInAccount:42", "{not json").commit();
        assertNull(cache.getSignInAccount());
        assertEquals(SignInCache.getInstance(RuntimeEnvironment.getApplication()),
                SignInCache.getInstance(RuntimeEnvironment.getApplication()));
    }
}
