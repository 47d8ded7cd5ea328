package api.client;

import internal.ConnectedCallbacks;

/**
 * Callbacks for a successful client connection.
 */
public interface ConnectionCallbacks extends ConnectedCallbacks {
}
