/*
 * Checked exception that carries only a message describing a service failure.
 */
package appcore;

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
