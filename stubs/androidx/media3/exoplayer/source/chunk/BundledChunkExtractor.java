// Stand-in for androidx.media3.exoplayer.source.chunk.BundledChunkExtractor: only its manifest-format merger.
package androidx.media3.exoplayer.source.chunk;

import androidx.media3.common.Format;

public class BundledChunkExtractor {

    public interface ManifestFormatMerger {
        Format merge(Format sampleFormat, Format manifestFormat);

        /** The sample format with the manifest's id, and its label and language where set. */
        static Format a(Format sampleFormat, Format manifestFormat) {
            if (manifestFormat == null || manifestFormat == sampleFormat) {
                return sampleFormat;
            }
            return new Format(manifestFormat.id,
                    manifestFormat.label != null ? manifestFormat.label : sampleFormat.label,
                    manifestFormat.language != null ? manifestFormat.language : sampleFormat.language,
                    sampleFormat.sampleMimeType);
        }
    }
}
