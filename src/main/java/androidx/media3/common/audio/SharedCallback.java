/*
 * Bundles many unrelated callback interfaces from media playback, sign-in, view traversal and
 * component registration into one class, so a single object type can stand in for any of them. The
 * immutable kind field, fixed at construction, is the only state; methods that switch on it pick
 * one of several static helpers or listener calls, while the rest delegate the same way for every
 * kind. No call order is required beyond constructing the object with the kind the caller expects.
 */
package androidx.media3.common.audio;

import registry.Registry;

import com.google.common.base.Supplier;

import components.Listener;

import android.content.Context;
import android.view.View;

import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.audio.AudioOutput;
import androidx.media3.exoplayer.audio.AudioOutputProvider;
import androidx.media3.exoplayer.hls.HlsDataSourceFactory;
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.datatransport.TransportRegistrar;

import io.flutter.plugins.googlesignin.GoogleSignInPlugin;
import io.flutter.util.ViewUtils;

import java.lang.reflect.Constructor;

import auth.AuthorizationClient;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

public final class SharedCallback implements DefaultGainProvider.FadeProvider, CacheKeyFactory, ListenerSet.Event, HlsPlaylistTracker.Factory, BundledChunkExtractor.ManifestFormatMerger, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Id3Decoder.FramePredicate, Continuation, GoogleSignInPlugin.CredentialManagerFactory, GoogleSignInPlugin.AuthorizationClientFactory, GoogleSignInPlugin.GoogleIdCredentialConverter, ViewUtils.ViewVisitor, Listener {
    /** Selects which of the shared implementations each method delegates to. */
    public final int kind;

    /**
     * Any int is accepted without checks; a value matching no case simply falls through to each
     * method's default branch.
     */
    public SharedCallback(int kind) {
        this.kind = kind;
    }

    @Override // androidx.media3.common.audio.DefaultGainProvider.FadeProvider
    public float getGainFactorAt(long position, long duration) {
        // Arguments pass straight through and kind is ignored, so every instance yields the same
        // gain for the same position and duration.
        return DefaultGainProvider.a(position, duration);
    }

    @Override // androidx.media3.datasource.cache.CacheKeyFactory
    public String buildCacheKey(DataSpec dataSpec) {
        // Kind plays no part here; the key comes entirely from the static helper applied to the
        // given spec.
        return CacheKeyFactory.b(dataSpec);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object listener) {
        // Kinds 2 to 5 treat the listener as an AudioOutput.Listener, for example kind 4 calls
        // onOffloadDataRequest; every other kind, including 0, casts to
        // AudioOutputProvider.Listener instead. A listener of the other type fails the cast with
        // ClassCastException.
        switch (this.kind) {
            case 2:
                ((AudioOutput.Listener) listener).onUnderrun();
                return;
            case 3:
                ((AudioOutput.Listener) listener).onReleased();
                return;
            case 4:
                ((AudioOutput.Listener) listener).onOffloadDataRequest();
                return;
            case 5:
                ((AudioOutput.Listener) listener).onOffloadPresentationEnded();
                return;
            default:
                ((AudioOutputProvider.Listener) listener).onFormatSupportChanged();
                return;
        }
    }

    @Override // androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker.Factory
    public HlsPlaylistTracker createTracker(HlsDataSourceFactory hlsDataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistParserFactory hlsPlaylistParserFactory, CmcdConfiguration cmcdConfiguration, Supplier errorThrower) {
        // A fresh tracker is built on each call, with the five arguments forwarded in the same
        // order.
        return new DefaultHlsPlaylistTracker(hlsDataSourceFactory, loadErrorHandlingPolicy, hlsPlaylistParserFactory, cmcdConfiguration, errorThrower);
    }

    @Override // androidx.media3.exoplayer.source.chunk.BundledChunkExtractor.ManifestFormatMerger
    public Format merge(Format format, Format format2) {
        // Both formats are handed over in the order received, and kind is not consulted.
        return BundledChunkExtractor.ManifestFormatMerger.a(format, format2);
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public Constructor getConstructor() {
        // Kind 9 takes the b helper, and any other kind, not only the intended ones, takes c.
        switch (this.kind) {
            case 9:
                return DefaultExtractorsFactory.b();
            default:
                return DefaultExtractorsFactory.c();
        }
    }

    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public boolean evaluate(int version, int id0, int id1, int id2, int id3) {
        // The version and four frame id values are forwarded unchanged; kind 11 uses the ID3
        // decoder's predicate and every other kind uses the MP3 extractor's.
        switch (this.kind) {
            case 11:
                return Id3Decoder.a(version, id0, id1, id2, id3);
            default:
                return Mp3Extractor.c(version, id0, id1, id2, id3);
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // The task is never read, so its result or failure has no effect; kind 13 yields a boxed
        // 403 and any other kind yields -1.
        switch (this.kind) {
            case 13:
                return 403;
            default:
                return -1;
        }
    }

    @Override // io.flutter.plugins.googlesignin.GoogleSignInPlugin.CredentialManagerFactory
    public CredentialManager create(Context context) {
        // Creation is left entirely to the plugin's static helper, with the context passed through
        // as given.
        return GoogleSignInPlugin.b(context);
    }

    @Override // io.flutter.plugins.googlesignin.GoogleSignInPlugin.AuthorizationClientFactory
    public AuthorizationClient create_2(Context context) {
        return GoogleSignInPlugin.a(context);
    }

    @Override // io.flutter.plugins.googlesignin.GoogleSignInPlugin.GoogleIdCredentialConverter
    public GoogleIdTokenCredential createFrom(Credential credential) {
        return GoogleSignInPlugin.c(credential);
    }

    /**
     * The helper's result is returned as is, and it alone decides the visitor's answer.
     */
    @Override // io.flutter.util.ViewUtils.ViewVisitor
    public boolean run(View view) {
        return ViewUtils.a(view);
    }

    @Override // components.Listener
    public Object create(Registry componentContainer) {
        // Kinds 21 and 22 are checked first; every other kind, including ones never meant for this
        // interface, falls to helper a.
        if (this.kind == 21) {
            return TransportRegistrar.c(componentContainer);
        }
        if (this.kind == 22) {
            return TransportRegistrar.b(componentContainer);
        }
        return TransportRegistrar.a(componentContainer);
    }
}
