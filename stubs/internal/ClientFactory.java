package internal;

/** Stand-in for the services' internal ClientFactory type, which the client API names. */
public interface ClientFactory {
}
