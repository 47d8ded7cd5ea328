/*
 * Immutable pair of client factory and looper used when building clients; instances come from
 * ClientSettingsBuilder.
 */
package api.client;

import android.accounts.Account;
import android.os.Looper;
import internal.ClientFactory;

public class ClientSettings {

    /**
     * Shared defaults: the default client factory and the main looper.
     */
    public static final ClientSettings DEFAULT_SETTINGS = new ClientSettingsBuilder().build();

    public final ClientFactory clientFactory;
    public final Looper looper;

    // The account is accepted but not stored.
    ClientSettings(ClientFactory clientFactory, Account account, Looper looper) {
        this.clientFactory = clientFactory;
        this.looper = looper;

    }
}
