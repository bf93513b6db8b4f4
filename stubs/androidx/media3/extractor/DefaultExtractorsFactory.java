// Stand-in for androidx.media3.extractor.DefaultExtractorsFactory: looks up optional extension extractors.
package androidx.media3.extractor;

import java.lang.reflect.Constructor;

public class DefaultExtractorsFactory {

    public static final class ExtensionLoader {
        public interface ConstructorSupplier {
            Constructor getConstructor();
        }
    }

    /** The FLAC extension extractor's constructor, or null when the extension is absent or unusable. */
    public static Constructor b() {
        try {
            Object available = Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null);
            if (!Boolean.TRUE.equals(available)) {
                return null;
            }
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").getConstructor(int.class);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The MIDI extension extractor's constructor, or null when the extension is absent. */
    public static Constructor c() {
        try {
            return Class.forName("androidx.media3.decoder.midi.MidiExtractor").getConstructor();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
