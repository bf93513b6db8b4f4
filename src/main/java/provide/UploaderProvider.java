/*
 * get builds a new Uploader on each call and caches none.
 */
package provide;

import inject.ValueProvider;
import scheduling.Uploader;

// Provides the runtime's uploader.
public class UploaderProvider implements ValueProvider {
    @Override
    public Object get() {
        return new Uploader();
    }
}
