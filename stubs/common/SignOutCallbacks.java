package common;

/** Stand-in for the services' SignOutCallbacks type, which the client API names. */
public interface SignOutCallbacks {
}
