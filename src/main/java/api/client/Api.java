package api.client;

import common.Preconditions;

/**
 * Immutable: every field is final and is assigned once in the constructor.
 */
public final class Api {
    private final String name;
    private final ClientBuilder clientBuilder;
    private final ClientKey clientKey;

    /**
     * Class constructor.
     *
     * @param name Name used to identify this Api.
     * @param clientBuilder A client builder which constructs the service client of this API.
     * @param clientKey The key of the client type.
     */
    public Api(String name, ClientBuilder clientBuilder,
            ClientKey clientKey) {
        // The builder and key are checked for null, but the name is not, so getName may return
        // null.
        Preconditions.checkNotNull(clientBuilder, "Cannot construct an Api with a null ClientBuilder");
        Preconditions.checkNotNull(clientKey, "Cannot construct an Api with a null ClientKey");
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public final ClientBuilder getClientBuilder() {
        return clientBuilder;
    }

    public final String getName() {
        return name;
    }
}
