// Stand-in for androidx.media3.extractor.mp3.Mp3Extractor: only its ID3 frame filter.
package androidx.media3.extractor.mp3;

public class Mp3Extractor {

    /** Keeps only the comment (COMM / COM) and seek table (MLLT / MLL) frames; v2.2 ids have three chars. */
    public static boolean c(int majorVersion, int id0, int id1, int id2, int id3) {
        return (id0 == 'C' && id1 == 'O' && id2 == 'M' && (id3 == 'M' || majorVersion == 2))
                || (id0 == 'M' && id1 == 'L' && id2 == 'L' && (id3 == 'T' || majorVersion == 2));
    }
}
