/*
 * Applies one conversion chosen by the kind fixed at construction: kind 0 quotes a string when it
 * needs it, kind 1 copies any collection into an immutable multiset, and kinds 2 to 19 and the
 * default pass the argument to media3 toBundle or fromBundle methods or to other library static
 * methods. The kind never changes after construction, so one instance always performs the same
 * conversion. Each branch casts the argument to the type it expects, so the caller must pair each
 * kind with a matching input or the cast throws ClassCastException.
 */
package app.bundle;

import com.google.common.base.CharMatcher;
import com.google.common.base.Function;

import collect.CountMap;
import collect.FrozenCollection;
import collect.FrozenMultiset;
import collect.HashFrozenMultiset;
import collect.Multiset;
import collect.MultisetBuilder;
import collect.MultisetEntry;

import android.os.Bundle;
import android.util.Pair;

import androidx.media3.common.Format;
import androidx.media3.common.Label;
import androidx.media3.common.MediaItem;
import androidx.media3.common.StreamKey;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;

import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class ConverterFunction implements Function {

    /**
     * Set once in the constructor and never reassigned, so every apply call on one instance takes
     * the same branch.
     */
    public final int kind;

    public ConverterFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                // Quotes the value unless it is non-empty and every character may stand unquoted.
                String str = (String) obj;
                CharMatcher matcher = ValueQuoting.UNQUOTED_CHARS;
                boolean allMatch = true;
                // Scans from the end and stops at the first character the matcher rejects; an
                // empty string skips the loop with allMatch still true, so the isEmpty test below
                // is what forces quotes on it.
                for (int pos = str.length() - 1; pos >= 0; pos--) {
                    if (!matcher.matches(str.charAt(pos))) {
                        allMatch = false;
                        break;
                    }
                }
                if (!allMatch || str.isEmpty()) {
                    // The 16 spare slots cover the two quotes and a few escapes; the builder grows
                    // past that if more are needed.
                    StringBuilder sb = new StringBuilder(str.length() + 16);
                    sb.append('\"');
                    for (int k = 0; k < str.length(); k++) {
                        char ch = str.charAt(k);
                        // Only carriage return, backslash and double quote get a leading
                        // backslash, and every other character, line feed included, is copied as
                        // is. Example: the three characters a, quote, b come out as six: quote, a,
                        // backslash, quote, b, quote.
                        if (ch == '\r' || ch == '\\' || ch == '\"') {
                            sb.append('\\');
                        }
                        sb.append(ch);
                    }
                    sb.append('\"');
                    str = sb.toString();
                }
                return str;
            case 1:
                // Copies the collection into an immutable multiset.
                Collection collection = (Collection) obj;
                int flags = FrozenMultiset.FLAGS;
                FrozenMultiset result;
                // An input that is already a FrozenMultiset is returned itself instead of being
                // copied.
                if (collection instanceof FrozenMultiset) {
                    result = (FrozenMultiset) collection;
                } else {
                    // Size hint for the new count map: the distinct element count when the source
                    // is a Multiset, otherwise 11.
                    int size = collection instanceof Multiset ? ((FrozenCollection) ((HashFrozenMultiset) (Multiset) collection).elementSet()).size() : 11;
                    MultisetBuilder builder = new MultisetBuilder();
                    // A new builder starts with built false and a CountMap pre-sized by the hint;
                    // that map is handed to the result at the end.
                    builder.built = false;
                    CountMap countMap = new CountMap();
                    countMap.init(size);
                    builder.counts = countMap;
                    if (collection instanceof Multiset) {
                        Multiset multiset = (Multiset) collection;
                        CountMap sourceCounts;
                        if (multiset instanceof HashFrozenMultiset) {
                            sourceCounts = ((HashFrozenMultiset) multiset).counts;
                        } else {
                            sourceCounts = null;
                        }
                        // When the source exposes its CountMap, keys and counts are read by index
                        // from 0 to size minus 1, and index -1 ends the loop, starting at -1 when
                        // the source is empty. Example: keys x and y with values 2 and 1 add two
                        // copies of x and one of y.
                        if (sourceCounts != null) {
                            // Grows the target once, to the larger of both sizes, so the adds
                            // below need not resize it.
                            countMap.ensureCapacity(Math.max(countMap.size, sourceCounts.size));
                            int index = sourceCounts.size == 0 ? -1 : 0;
                            while (index >= 0) {
                                Preconditions.checkElementIndex(index, sourceCounts.size);
                                Object element = sourceCounts.keys[index];
                                Preconditions.checkElementIndex(index, sourceCounts.size);
                                builder.addCopies(sourceCounts.values[index], element);
                                index++;
                                if (index >= sourceCounts.size) {
                                    index = -1;
                                }
                            }
                        } else {
                            // Without a CountMap, each entry of the source's entry set is added
                            // with its own count instead.
                            FrozenMultiset frozen = (FrozenMultiset) multiset;
                            Set entries = frozen.entrySet();
                            CountMap builderCounts = builder.counts;
                            builderCounts.ensureCapacity(Math.max(builderCounts.size, entries.size()));
                            Iterator it = frozen.entrySet().iterator();
                            while (it.hasNext()) {
                                MultisetEntry entry = (MultisetEntry) it.next();
                                Object entryElement = entry.element;
                                builder.addCopies(entry.getCount(), entryElement);
                            }
                        }
                    } else {
                        // A plain collection adds one item at a time, so a repeated item raises
                        // that element's count.
                        Iterator items = collection.iterator();
                        while (items.hasNext()) {
                            builder.add(items.next());
                        }
                    }
                    Objects.requireNonNull(builder.counts);
                    // An empty result reuses the shared EMPTY instance rather than wrapping an
                    // empty map.
                    if (builder.counts.size == 0) {
                        result = HashFrozenMultiset.EMPTY;
                    } else {
                        builder.built = true;
                        result = new HashFrozenMultiset(builder.counts);
                    }
                }
                return result;
            case 2:
                return ((Label) obj).toBundle();
            case 3:
                return Label.fromBundle((Bundle) obj);
            case 4:
                return Format.a((Label) obj);
            case 5:
                return ((StreamKey) obj).toBundle();
            case 6:
                return ((MediaItem.SubtitleConfiguration) obj).toBundle();
            case 7:
                return StreamKey.fromBundle((Bundle) obj);
            case 8:
                return MediaItem.SubtitleConfiguration.fromBundle((Bundle) obj);
            case 9:
                return Timeline.Window.fromBundle((Bundle) obj);
            case 10:
                return Timeline.Period.fromBundle((Bundle) obj);
            case 11:
                return Format.fromBundle((Bundle) obj);
            case 12:
                return ((TrackSelectionOverride) obj).toBundle();
            case 13:
                return TrackSelectionOverride.fromBundle((Bundle) obj);
            case 14:
                return ((Tracks.Group) obj).toBundle();
            case 15:
                return Tracks.Group.fromBundle((Bundle) obj);
            case 16:
                return DefaultGainProvider.Builder.b((Pair) obj);
            case 17:
                return CueGroup.a((Cue) obj);
            case 18:
                return Cue.fromBundle((Bundle) obj);
            case 19:
                return ((Cue) obj).toBinderBasedBundle();
            // Every kind outside 0 to 19 lands here, so the argument must then be a Track.
            default:
                return Mp4Extractor.a((Track) obj);
        }
    }
}
