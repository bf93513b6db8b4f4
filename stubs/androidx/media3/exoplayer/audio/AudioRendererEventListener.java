// Stand-in for the media3 audio renderer's event listener and the dispatcher that calls it.
package androidx.media3.exoplayer.audio;

import android.os.Handler;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

public interface AudioRendererEventListener {
    default void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation evaluation) {
    }

    final class EventDispatcher {
        public final Handler handler;
        public final AudioRendererEventListener listener;

        /**
         * No check here, unlike media3, which requires a non-null handler when listener is set.
         */
        public EventDispatcher(Handler handler, AudioRendererEventListener listener) {
            this.handler = handler;
            this.listener = listener;
        }

        public static void i(EventDispatcher d, Format format, DecoderReuseEvaluation evaluation) {
            d.listener.onAudioInputFormatChanged(format, evaluation);
        }
    }
}
