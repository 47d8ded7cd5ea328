package api.client;

import android.content.Context;
import android.os.Looper;
import common.ClientRequest;
import internal.ConnectedCallbacks;

/**
 * Builds the {@link ServiceClient} used by an {@link Api}.
 */
public abstract class ClientBuilder extends ClientBuilderBase {
    /**
     * Creates the service client by delegating to {@link #buildClient}.
     */
    public ServiceClient createClient(Context context, Looper looper,
            ClientRequest clientRequest, Object options, ConnectionCallbacks callbacks,
            ConnectionFailedCallbacks connectionFailedCallbacks) {
        // The api.client callback interfaces extend the internal ones, so they are passed through
        // unchanged. The result is whatever the subclass's buildClient returns.
        return buildClient(context, looper, clientRequest, options, callbacks, connectionFailedCallbacks);    }
    /**
     * Constructs the client used to access the API. Subclasses are expected to override this;
     * the default implementation throws.
     *
     * @param context The context of the application.
     * @param looper The looper of the thread in use.
     * @param clientRequest The settings for the client created.
     * @param specificOptions The options for this service.
     * @param connectedCallbacks The callbacks invoked when the connection is successful.
     * @param connectionFailedCallbacks The callbacks invoked when the connection has failed.
     * @return A {@link ServiceClient} instance to access the API service.
     */
    public ServiceClient buildClient(Context context, Looper looper,
            ClientRequest clientRequest, Object specificOptions, ConnectedCallbacks connectedCallbacks,
            internal.ConnectionFailedCallbacks connectionFailedCallbacks) {
        // A builder that does not override this makes createClient throw when the client is first
        // needed, not when its Api is constructed.
        throw new UnsupportedOperationException("buildClient must be implemented");
    }
}
