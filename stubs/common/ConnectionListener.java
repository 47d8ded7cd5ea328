package common;

/** Stand-in for the services' ConnectionListener type, which the client API names. */
public interface ConnectionListener {
}
