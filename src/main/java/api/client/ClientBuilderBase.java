package api.client;

/**
 * Base of every client builder.
 */
public abstract class ClientBuilderBase {
}
