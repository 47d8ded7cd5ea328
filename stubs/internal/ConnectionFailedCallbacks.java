package internal;

/** Stand-in for the services' internal ConnectionFailedCallbacks type, which the client API names. */
public interface ConnectionFailedCallbacks {
}
