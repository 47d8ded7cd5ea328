package common;

/** Stand-in for the services' ServiceCallbacks type, which the client API names. */
public interface ServiceCallbacks {
}
