package app.dispatch2;

import app.service.ServiceResult;

/**
 * Receives the result a service task carries (DispatchTask kind 0).
 */
public interface ServiceCallback {
    /**
     * Receives the service result as carried, without conversion.
     */
    void onResult(ServiceResult result);
}
