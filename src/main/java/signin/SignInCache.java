/*
 * Reads a cached sign-in account from a private preferences file through one process-wide
 * instance. getInstance creates that instance once under a static lock, and every read goes
 * through getString under a per-instance lock.
 */
package signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

import common.Preconditions;

public class SignInCache
{
	private static SignInCache instance;
	private static final Lock instanceLock = new ReentrantLock();
	private final Lock lock;
	private final SharedPreferences prefs;

	SignInCache(Context context)
	{
		this.lock = new ReentrantLock();
		this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
	}

	private static final String buildKey(String prefix, String cacheKey)
	{
		return prefix + ":" + cacheKey;
	}

	/**
	 * The application context is stored so the shared instance does not keep the caller's context.
	 */
	public static SignInCache getInstance(Context context)
	{
		Preconditions.checkNotNull(context);
		instanceLock.lock();
		try
		{
			if (instance == null) {
				instance = new SignInCache(context.getApplicationContext());
			}
			return instance;
		}
		finally
		{
			instanceLock.unlock();
		}
	}

	/**
	 * Takes two lookups: the default entry holds an id, and "googleSignInAccount:" plus that id
	 * holds the serialized account passed to GoogleSignInAccount.S. A missing id, a missing entry
	 * or a JSONException returns null.
	 */
	public GoogleSignInAccount getSignInAccount()
	{
		String accountKey = getString("defaultGoogleSignInAccount");
		GoogleSignInAccount account = null;
		if (!TextUtils.isEmpty(accountKey))
		{
			accountKey = getString(buildKey("googleSignInAccount", accountKey));
			if (accountKey != null) {
				try
				{
					account = GoogleSignInAccount.S(accountKey);
				}
				catch (JSONException jsonException) {}
			}
		}
		return account;
	}

	protected final String getString(String cacheKey)
	{
		this.lock.lock();
		try
		{
			return this.prefs.getString(cacheKey, null);
		}
		finally
		{
			this.lock.unlock();
		}
	}
}
