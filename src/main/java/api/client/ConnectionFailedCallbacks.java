package api.client;

/**
 * Client callbacks for a failed connection.
 */
public interface ConnectionFailedCallbacks extends internal.ConnectionFailedCallbacks {
}
