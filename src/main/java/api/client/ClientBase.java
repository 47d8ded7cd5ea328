package api.client;

/**
 * Base of every service client.
 */
public interface ClientBase {
}
