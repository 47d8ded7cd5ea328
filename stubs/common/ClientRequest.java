package common;

/** Stand-in for the services' ClientRequest type, which the client API names. */
public interface ClientRequest {
}
