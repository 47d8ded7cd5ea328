package internal;

/** Stand-in for the services' default client factory. */
public class DefaultClientFactory implements ClientFactory {
}
