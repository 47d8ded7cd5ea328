package api.client;

/**
 * Base of every client key.
 */
public abstract class ClientKeyBase {
}
