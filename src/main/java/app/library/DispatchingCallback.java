/*
 * Dispatches one of many callback kinds through a single class: each instance holds an integer
 * kind and two untyped slots, first and second. These are set once at construction. Each interface
 * method casts the slots to the types that callback needs and forwards the call. The biggest path
 * is apply, which loads a batch of stored events from SQLite and attaches each event's metadata.
 * execute deletes events or records drops, and create builds library-version values, traced
 * factories or providers. The caller must pair each kind with slot objects of the right types;
 * otherwise the casts throw ClassCastException.
 */
package app.library;

import transport.EventPayload;
import transport.EventBuilder;
import transport.TransportContext;

import upload.Store;

import persistence.Config;
import persistence.Row;
import persistence.Tag;
import persistence.TaskExecutor;
import persistence.Worker;

import components.Key;
import components.Listener;
import components.Wrapper;

import sync.Sink;

import logging.Code;

import platform.Callback;

import registry.Registry;

import provider.Provider;

import config.Request;

import events.Priority;

import app.events.Event;
import app.events.EventListener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Trace;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.KeyRequestInfo;
import androidx.window.embedding.EmbeddingCompat;
import androidx.window.embedding.EmbeddingInterfaceCompat;
import androidx.window.extensions.core.util.function.Consumer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugins.firebase.database.FirebaseDatabaseFlutterApi;
import io.flutter.plugins.videoplayer.VideoPlayer;
import io.flutter.plugins.videoplayer.VideoPlayerPlugin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import callbacks.ResultCallback;

public final class DispatchingCallback implements Listener, Sink, Worker, EventListener, OnFailureListener,
		ListenerSet.Event, ListenerSet.IterationFinishedEvent, Consumer, OnCompleteListener, Continuation,
		BasicMessageChannel.Reply, VideoPlayer.DisposeHandler {

	/**
	 * kind only matters to the methods that switch on it (execute, create, invoke(Object),
	 * onFailure); the other methods ignore it and rely on the types held in first and second.
	 */
	public DispatchingCallback(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void accept(Object obj) {
		// first must hold the embedding callback interface and second the EmbeddingCompat, and the
		// list received is forwarded alongside them.
		EmbeddingCompat.a((EmbeddingInterfaceCompat.EmbeddingCallbackInterface) first, (EmbeddingCompat)second, (List)obj);
	}

	@Override
	public final Object apply(Object obj) {
		// Loads up to config.loadBatchSize events for the given transport context and fills any
		// remaining room from the same backend's other priorities. It then attaches each event's
		// stored metadata and returns the list.
		SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
		TaskExecutor sQLiteEventStore = (TaskExecutor) this.first;
		Config config = sQLiteEventStore.config;
		TransportContext transportContext = (TransportContext) second;
		List todo = sQLiteEventStore.loadEvents(sQLiteDatabase, transportContext, config.loadBatchSize);
		Priority[] priorities = Priority.values();
		int i = priorities.length;
		// top up the batch with events of the other priorities
		for (int index = 0; index < i; index++) {
			Priority priority = priorities[index];
			if (priority != transportContext.priority) {
				// Example: with loadBatchSize 100 and 70 events already loaded, 30 remain and cap
				// the next query; once the list reaches 100 the loop stops before querying further
				// priorities.
				int remaining = config.loadBatchSize - todo.size();
				if (remaining <= 0) {
					break;
				}
				String backendName = transportContext.backendName;
				// Both null checks run before the replacement context is built, so a missing
				// backend name or priority fails here with a named message.
				if (backendName == null) {
					throw new NullPointerException("Null backendName");
				}
				if (priority == null) {
					throw new NullPointerException("Null priority");
				}
				List more = sQLiteEventStore.loadEvents(sQLiteDatabase,
						new TransportContext(backendName, transportContext.extras, priority), remaining);
				todo.addAll(more);
			}
		}
		HashMap metadata = new HashMap();

		// The IN clause is built from the loaded row ids: ids 4, 9 and 12 give "event_id IN
		// (4,9,12)", and no comma follows the last id.
		StringBuilder sb = new StringBuilder();
		sb.append("event_id IN (");
		for (i = 0; i < todo.size(); i++) {
			sb.append(((Row)todo.get(i)).id);
			if (i < todo.size() - 1) {
				sb.append(',');
			}
		}
		sb.append(')');
		
		Cursor query = sQLiteDatabase.query("event_metadata", new String[] { "event_id", "name", "value" }, sb.toString(), null, null, null, null);
		try {
			while (query.moveToNext()) {
				long eventId = query.getLong(0);
				// Metadata rows are grouped per event id so one query serves the whole batch; a
				// new set is created the first time an id is seen.
				Set set = (Set) metadata.get(eventId);
				if (set == null) {
					set = new HashSet();
					metadata.put(eventId, set);
				}
				set.add(new Tag(query.getString(1), query.getString(2)));
			}
		} finally {
			// Closing in finally releases the cursor even if reading a row throws.
			query.close();
		}
		ListIterator listIterator = todo.listIterator();
		while (listIterator.hasNext()) {
			Row row = (Row) listIterator.next();
			// Events with no metadata rows are left exactly as loaded.
			if (!metadata.containsKey(row.id)) {
				continue;
			}
			EventBuilder encodedBuilder = row.event.toBuilder();
			long eventId = row.id;
			Set set = (Set) metadata.get(eventId);
			Iterator iterator = set.iterator();
			while (iterator.hasNext()) {
				Tag tag = (Tag) iterator.next();
				encodedBuilder.addMetadata(tag.name, tag.value);
			}
			EventPayload payload = encodedBuilder.build();
			// listIterator.set replaces the row in place, so the batch keeps its order and size
			// while the payload gains its metadata.
			listIterator.set(new Row(eventId, row.context, payload));
		}
		return todo;
	}

	@Override
	public final Object execute() {
		// Kind 1 deletes events by id; every other kind records dropped entries from a map.
		switch (this.kind) {
			default:
				Store executor = (Store) this.first;
				// getClass() only forces a NullPointerException when first is null, before the
				// loop reads the map.
				executor.getClass();
				for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) second).entrySet()) {
					// Each entry's Integer value is widened to long and passed with its String key
					// to recordDropped under Code.INVALID_PAYLOD.
					long id = ((Integer) entry.getValue()).intValue();
					Code code = Code.INVALID_PAYLOD;
					((TaskExecutor) executor.metricsStore)
							.recordDropped(id, code, (String) entry.getKey());
				}
				return null;
			case 1:
				TaskExecutor eventStore = (TaskExecutor) ((Store) first).eventStore;
				Iterable ids = (Iterable) second;
				// An empty id collection skips the statement, so no DELETE with an empty list is
				// ever compiled.
				if (ids.iterator().hasNext()) {
					String sql = "DELETE FROM events WHERE _id in " + TaskExecutor.toIdList(ids);
					eventStore.getDatabase().compileStatement(sql).execute();
				}
				return null;
		}
	}

	@Override
	public final Object create(Registry componentRegistrar) {
		// Kind 0 builds a LibraryVersion whose value comes from the device or app. Kind 3 wraps
		// another factory in a trace section, and any other kind builds a Provider.
		switch (this.kind) {
			case 0:
				String version;
				Context context = (Context)componentRegistrar.get(Context.class);
				Callback libraryVersionComponent = (Callback) second;
				// Every branch yields a string, using "" when the value can't be read, because
				// LibraryVersion rejects a null version.
				switch (libraryVersionComponent.type) {
				case 4: {
					ApplicationInfo applicationInfo = context.getApplicationInfo();
					version = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : ""; break;
				}
				case 5: {
					ApplicationInfo applicationInfo = context.getApplicationInfo();
					// minSdkVersion is read only on API 24 (N) and above; earlier devices get "".
					version = applicationInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? String.valueOf(applicationInfo.minSdkVersion) : ""; break;
				}
				case 6: // device form factor
					int sdkVersion = Build.VERSION.SDK_INT;
					// Features are tested in a fixed order, so a device reporting both television
					// and watch is labeled "tv".
					if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
						version = "tv";
					} else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
						version = "watch";
					} else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
						version = "auto";
					} else {
						boolean b;
						// The embedded feature is checked only on API 26 (O) and above; below that
						// the result is "".
						if (sdkVersion < Build.VERSION_CODES.O) {
							b = false;
						} else {
							b = context.getPackageManager().hasSystemFeature("android.hardware.type.embedded");
						}
						version = b ? "embedded" : "";
					}
					break;
				default: // installer package
					String installerPackage = context.getPackageManager().getInstallerPackageName(context.getPackageName());
					if (installerPackage != null) {
						version = FirebaseCommonRegistrar.a(installerPackage);
					} else {
						version = "";
					}
				}

				// first holds the library name paired with the derived value.
				return new LibraryVersion((String)this.first, version);

			case 3:
				String name = (String) first;
				Wrapper componentFactory = ((Wrapper) second);
				try {
					// name labels the trace section, and endSection in finally keeps begin and end
					// balanced even when the factory throws.
					Trace.beginSection(name);
					return componentFactory.factory.create(componentRegistrar);
				} finally {
					Trace.endSection();
				}
			default:
				// first and second are the keys of the two qualified executors, fetched from the
				// registry along with the Request.
				return new Provider((Request) componentRegistrar.get(Request.class),
						(Executor) componentRegistrar.getQualified((Key) first),
						(Executor) componentRegistrar.getQualified((Key) second));
		}
	}

	@Override
	public final void invoke(Object obj) {
		// Replays one analytics callback to the given listener, with first as the event time and
		// second as a payload whose type depends on kind. Kinds 11–13 and 15–21 pick a typed
		// forwarder; any other kind, including 14, is treated as a CueGroup.
		AnalyticsListener analyticsListener = (AnalyticsListener) obj;
		int i = this.kind;
		AnalyticsListener.EventTime eventTime;
		Object object;
		switch (i) {
			default:
				eventTime = (AnalyticsListener.EventTime) first;
				object = (CueGroup) second;
				DefaultAnalyticsCollector.j0(eventTime, (CueGroup) object, analyticsListener);
				break;
			case 21:
				eventTime = (AnalyticsListener.EventTime) first;
				object = (VideoSize) second;
				DefaultAnalyticsCollector.p(eventTime, (VideoSize) object, analyticsListener);
				break;
			case 20:
				eventTime = (AnalyticsListener.EventTime) first;
				object = (DeviceInfo) second;
				DefaultAnalyticsCollector.z(eventTime, (DeviceInfo) object, analyticsListener);
				break;
			case 19:
				eventTime = (AnalyticsListener.EventTime) first;
				object = (List) second;
				DefaultAnalyticsCollector.L(eventTime, (List) object, analyticsListener);
				break;
			case 18:
				eventTime = (AnalyticsListener.EventTime) first;
				object = (KeyRequestInfo) second;
				DefaultAnalyticsCollector.e0(eventTime, (KeyRequestInfo) object, analyticsListener);
				break;
			case 17:
				eventTime = (AnalyticsListener.EventTime) first;
				object = (Tracks) second;
				DefaultAnalyticsCollector.w(eventTime, (Tracks) object, analyticsListener);
				break;
			case 16:
				eventTime = (AnalyticsListener.EventTime) first;
				object = (Metadata) second;
				DefaultAnalyticsCollector.D(eventTime, (Metadata) object, analyticsListener);
				break;
			case 15:
				eventTime = (AnalyticsListener.EventTime) first;
				object = (AudioAttributes) second;
				DefaultAnalyticsCollector.g(eventTime, (AudioAttributes) object, analyticsListener);
				break;
			case 13:
				eventTime = (AnalyticsListener.EventTime) first;
				object = (Player.Commands) second;
				DefaultAnalyticsCollector.c0(eventTime, (Player.Commands) object, analyticsListener);
				break;
			case 12:
				eventTime = (AnalyticsListener.EventTime) first;
				object = (TrackSelectionParameters) second;
				DefaultAnalyticsCollector.a(eventTime, (TrackSelectionParameters) object, analyticsListener);
				break;
			case 11:
				eventTime = (AnalyticsListener.EventTime) first;
				object = (PlaybackParameters) second;
				DefaultAnalyticsCollector.H(eventTime, (PlaybackParameters) object, analyticsListener);
				break;
		}
	}

	@Override
	public final void invoke(Object obj, FlagSet flagSet) {
		// The collector in first and the player in second are passed with the accumulated flags to
		// DefaultAnalyticsCollector.A.
		Player player = (Player)second;
		AnalyticsListener analyticsListener = (AnalyticsListener)obj;
		DefaultAnalyticsCollector.A(((DefaultAnalyticsCollector)first), player, analyticsListener, flagSet);
	}

	@Override
	public void onComplete(Task task) {
		((com.google.firebase.messaging.h) first).a((Intent)second);
	}

	@Override
	public final void onDispose() {
		// second must be the messenger and first the string passed along with it.
		VideoPlayerPlugin.a((BinaryMessenger)second, (String)first);
	}

	@Override
	public final void onEvent(Event analyticsEvent) {
		((EventListener)first).onEvent(analyticsEvent);
		((EventListener)second).onEvent(analyticsEvent);
	}

	@Override
	public void onFailure(Exception exception) {
		// Kinds 7 to 10 hand the failure to the matching credential provider controller with its
		// CancellationSignal. Any other kind passes it with an executor and callback to
		// SignalCredentialStateController.
		switch (this.kind) {
			default:
				SignalCredentialStateController.h(exception,
						(Executor) first, (CredentialManagerCallback) second);
				break;
			case 7:
				CredentialProviderBeginSignInController.i(
						(CredentialProviderBeginSignInController) first, (CancellationSignal) second, exception);
				break;
			case 8:
				CredentialProviderCreatePasswordController.k(
						(CredentialProviderCreatePasswordController) first, (CancellationSignal) second, exception);
				break;
			case 9:
				CredentialProviderCreatePublicKeyCredentialController.v(
						(CredentialProviderCreatePublicKeyCredentialController) first, (CancellationSignal) second, exception);
				break;
			case 10:
				CredentialProviderGetSignInIntentController.k(
						(CredentialProviderGetSignInIntentController) first, (CancellationSignal) second, exception);
				break;
		}
	}

	@Override
	public final void reply(Object obj) {
		// The reply object is passed unchanged, with the callback in second and the string in
		// first.
		FirebaseDatabaseFlutterApi.b((ResultCallback) second, (String) first, obj);
	}

	@Override
	public final Object then(Task task) {
		// Removes name from the initializer's b collection while holding the initializer's
		// monitor, then returns the task unchanged so the continuation passes its result through.
		com.google.firebase.messaging.j_2 fcmBroadcastInitializer = (com.google.firebase.messaging.j_2) second;
		String name = (String) first;
		synchronized (fcmBroadcastInitializer) {
			fcmBroadcastInitializer.b.remove(name);
			return task;
		}
	}

	/**
	 * Set once at construction and read by every callback method, each casting them to the types
	 * its kind expects.
	 */
	public final int kind;
	public final Object first;
	public final Object second;

	/**
	 * Same layout as the three-argument form with name stored in first; note that this argument
	 * order puts the name before kind.
	 */
	public DispatchingCallback(final String name, final int kind,
			final Object second) {
		this.kind = kind;
		this.second = second;
		this.first = name;
	}
}
