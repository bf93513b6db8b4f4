package app.service;

/**
 * An opaque service result, handed unchanged to a ServiceCallback.
 */
public class ServiceResult {
}
