/*
 * Builds ClientSettings, filling an unset factory or looper with defaults.
 */
package api.client;

import android.os.Looper;
import internal.ClientFactory;
import internal.DefaultClientFactory;

public class ClientSettingsBuilder {

    private ClientFactory clientFactory;
    private Looper looper;

    public ClientSettings build() {

        // Defaults are stored back into the builder, so repeated builds share one factory.
        if (clientFactory == null) {
            clientFactory =  new DefaultClientFactory();
        }
        if (looper == null) {
            looper = Looper.getMainLooper();
        }

        return new ClientSettings(clientFactory, null, looper);
    }
}
