package internal;

/** Stand-in for the services' internal ConnectedCallbacks type, which the client API names. */
public interface ConnectedCallbacks {
}
