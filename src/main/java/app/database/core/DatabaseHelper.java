/*
 * Multi-role helper whose kind, fixed at construction, decides what label, extra and target hold
 * and which methods apply. As a WebSocket client it builds the upgrade request from a URI, key and
 * extra headers, then checks the server's status line and headers. Kind 10 posts a channel
 * authorization form through a kind 11 parameter holder, and kind 12 wraps a TreeNode with its key
 * and parent so trees can be walked, extended and pruned. Other kinds log through a tag, prefix
 * and target, provide schedulers and runtimes, send encoded messaging events, continue auth tasks,
 * handle run-loop crashes and print linked value chains.
 */
package app.database.core;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import appcontext.ContextHolder;

import auth.ChannelAuthorizer;
import auth.SubscriptionError;

import authentication.ActionSettings;
import authentication.ActionSettingsBuilder;
import authentication.AuthUser;
import authentication.TokenResult;

import callbacks.TaskCallback;

import checks.Preconditions;

import clock.ClockComponent;

import com.google.android.gms.common.api.internal.E_2;
import com.google.android.gms.internal.firebase_auth_api.r;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.t_2;
import com.google.firebase.messaging.x_2;

import config.Request;

import dispatch.DefaultScheduler;
import app.dispatch.DispatchRunnable;
import dispatch.EventScheduler;
import dispatch.EventSchedulerProvider;

import encoder.EncodingException;
import encoder.ObjectEncoder;
import encoder.TypedEncoder;

import encoders.FallbackEncoder;

import encoding.EncoderContext;

import errors.SilentException;

import events.Encoding;
import events.Event;
import events.Priority;

import inject.ValueProvider;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import logging.TokenTypeMapper;

import messaging.MessagingEvent;

import persistence.StoreProvider;

import provide.UploaderProvider;

import repo.CompoundWrite;
import repo.Path;
import repo.TreeVisitor;
import repo.WriteTree;

import scheduling.JobScheduler;
import scheduling.SchedulerConfig;
import scheduling.Uploader;
import scheduling.WorkInitializer;

import snapshot.ChildKey;
import snapshot.NamedNode;
import snapshot.Node;
import snapshot.NodeComparator;

import storage.EventStore;

import text.StringUtils;

import threads.LoopThreadFactory;

import transport.EncodedPayload;
import transport.EventBuilder;
import transport.EventPayload;
import transport.EventRuntime;
import transport.TransportContext;

import app.dispatch2.TaskRunnable;

import holders.Holder;

import utilities.Checks;
import utilities.RunLoopExecutor;
import utilities.TreeNode;

import view.NodeSource;

import websocket.HandshakeException;

// Shared holder whose three object fields are interpreted according to kind.
public class DatabaseHelper implements ValueProvider, OnCompleteListener, Continuation, ChannelAuthorizer, NodeSource {
    /**
     * Set once by each constructor; get and toString switch on it, while the other methods assume
     * the three fields were filled by the matching constructor.
     */
    public final int kind;
    public Object label;
    public Object extra;
    public Object target;

    /**
     * Leaves all three fields null; kind 17 chain entries and the kind 11 query holder are made
     * this way and filled in afterwards.
     */
    public DatabaseHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Keys are looked up in lower case and values must match exactly, so a missing header (null)
     * or a value such as "WebSocket" fails; Upgrade is checked before Connection.
     */
    public static void validateUpgradeHeaders(HashMap headers) {
        Object upgrade = headers.get("upgrade");
        if (!"websocket".equals(upgrade)) {
            throw new HandshakeException("connection failed: missing header field in server handshake: Upgrade");
        }

        Object connection = headers.get("connection");
        if (!"upgrade".equals(connection)) {
            throw new HandshakeException("connection failed: missing header field in server handshake: Connection");
        }
    }

    public static void checkStatusCode(String handshakeLine) {
        // Characters 9 to 11 hold the code in a status line such as "HTTP/1.1 101 Switching
        // Protocols"; a shorter line or non-digits there throw before any check.
        int statusCode = Integer.parseInt(handshakeLine.substring(9, 12));
        // Only 101 is accepted; 407 and 404 get their own messages and every other code the
        // generic one.
        if (statusCode == 407)
            throw new HandshakeException("connection failed: proxy authentication not supported");
        if (statusCode == 404)
            throw new HandshakeException("connection failed: 404 not found");
        if (statusCode != 101)
            throw new HandshakeException(StringUtils.appendInt(statusCode, "connection failed: unknown status code "));
    }

    @Override
    public NamedNode selectBestNode(NodeComparator comparator, NamedNode child, boolean reverse) {
        // The event cache comes from label when set, otherwise from the node that extra supplies.
        Node eventCache = (Node) this.label;
        if (eventCache == null) {
            eventCache = ((com.google.android.gms.internal.firebase_auth_api.e) extra).h();
        }

        com.google.android.gms.internal.firebase_auth_api.e writeSource = (com.google.android.gms.internal.firebase_auth_api.e) target;
        // Writes are narrowed to the path held by target, so the candidates are the children at
        // that location.
        CompoundWrite writes = ((WriteTree) writeSource.b).writes.childWrite((Path) writeSource.c);
        Iterable iterable = writes.nodeAt(Path.EMPTY);
        NamedNode bestChild = null;

        // With no node from the writes themselves, the writes are overlaid on the cache; with no
        // cache either there is nothing to search and the result is null.
        if (iterable == null) {
            if (eventCache == null) {
                return null;
            }

            iterable = writes.apply(eventCache);
        }

        NamedNode candidate;
        for (Iterator iter = iterable.iterator(); iter.hasNext();) {
            candidate = (NamedNode) iter.next();

            // A candidate qualifies only when it ranks strictly after child, or strictly before it
            // when reverse is set; ties with child are skipped.
            int comparison = reverse ? comparator.compare(child, candidate) : comparator.compare(candidate, child);

            if (comparison <= 0) {
                continue;
            }

            // Among qualifying candidates the one closest to child wins, so for children a, b, c,
            // d and child b the forward search keeps c, since compare(d, c) is positive, and the
            // reverse search returns a.
            if (bestChild == null) {
                bestChild = candidate;
            }
            else {
                if (reverse) {
                    comparison = comparator.compare(bestChild, candidate);
                    if (comparison < 0)
                        bestChild = candidate;
                }
                else {
                    comparison = comparator.compare(candidate, bestChild);
                    if (comparison < 0)
                        bestChild = candidate;
                }
            }
        }
        return bestChild;
    }

    public void logWarning(String msg, Throwable e, Object... args) {
        // Skipped entirely unless isLoggingEnabled approves; logError and logInfo make no such
        // check.
        if (!this.isLoggingEnabled()) {
            return;
        }
        String formatted = formatMessage(msg, args);
        // With a throwable, its stack trace is appended after a newline so the message and trace
        // reach target as one text at level 1 with the tag from label.
        if (e != null) {
            StringBuilder message = StringUtils.newBuilder(formatted, "\n");
            StringWriter stream = new StringWriter();
            e.printStackTrace(new PrintWriter(stream));
            formatted = message.append(stream.toString()).toString();
        }

        System.currentTimeMillis();
        ((E_2) target).b(1, (String) label, formatted);
    }

    @Override
    public String httpPost(String channelName, String socketId) {
        // The shared query holder in label is overwritten with this call's channel and socket
        // before the body is built, so the body always carries the latest pair.
        DatabaseHelper params = (DatabaseHelper) this.label;
        params.label = channelName;
        params.target = socketId;
        URL authEndPointUrl = (URL) target;
        try {
            String data = params.buildQueryString();
            HashMap<String, String> header = new HashMap();
            header.put("Content-Type", "application/x-www-form-urlencoded");
            // These defaults are set before the custom headers in extra are merged, so a custom
            // entry with the same key replaces them.
            header.put("charset", "UTF-8");

            HttpURLConnection connection = authEndPointUrl.getProtocol().equals("https") ? (HttpsURLConnection)authEndPointUrl.openConnection() : (HttpURLConnection)authEndPointUrl.openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // Redirects are not followed, so a redirect status comes back as a response code
            // outside 200 and 201.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("POST");
            header.putAll((HashMap) extra);
            // Content-Length is added after the merge so it always matches the body; it counts
            // bytes of the platform default charset, the same encoding writeBytes is not
            // guaranteed to use for non-ASCII text.
            header.put("Content-Length", "" + data.getBytes().length);

            String headerKey;
            // The loop's update step applies each collected header as a request property after the
            // key is read.
            for(Iterator headerIterator = header.keySet().iterator(); headerIterator.hasNext(); connection.setRequestProperty(headerKey, header.get(headerKey))) {
                headerKey = (String)headerIterator.next();
            }

            connection.setUseCaches(false);
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(data);
            wr.flush();
            wr.close();
            // For error statuses HttpURLConnection.getInputStream throws, so those reach the catch
            // below as an IOException wrapped in SubscriptionError.
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder responseBuilder = new StringBuilder();

            String inputLine;
            while((inputLine = in.readLine()) != null) {
                responseBuilder.append(inputLine);
            }

            in.close();
            int responseCode = connection.getResponseCode();
            // Only 200 and 201 return the joined body; lines are appended without their line
            // breaks.
            if (responseCode == 200 || responseCode == 201) {
                return responseBuilder.toString();
            } else {
                throw new SubscriptionError(responseBuilder.toString());
            }
        } catch (IOException e) {
            throw new SubscriptionError(e);
        }
    }

    public void encodeTo(ByteArrayOutputStream stream, Object value) throws IOException {
        Object defaultContext = EncoderContext.DEFAULT;
        HashMap valueEncoders = (HashMap) extra;
        HashMap objectEncoders = (HashMap) target;
        FallbackEncoder fallbackEncoder = (FallbackEncoder) this.label;
        // The context gets both encoder maps and the fallback so nested values can be encoded
        // through the same registries.
        EncoderContext context = new EncoderContext(stream, objectEncoders, valueEncoders, fallbackEncoder);
        // Lookup uses the exact runtime class, so a subclass with no entry of its own is rejected
        // with EncodingException.
        ObjectEncoder encoder = (TypedEncoder) objectEncoders.get(value.getClass());
        if (encoder == null) {
            throw new EncodingException("No encoder for " + String.valueOf(value.getClass()));
        }
        encoder.encode(value, context);
    }

    public void logError(String msg, Throwable e) {
        // Always logs at level 4 with the stack trace appended; e must be non-null because its
        // trace is printed unconditionally.
        String formatted = formatMessage(msg);

        StringWriter stream = new StringWriter();
        e.printStackTrace(new PrintWriter(stream));
        formatted = formatted + "\n" + stream.toString();
        System.currentTimeMillis();

        ((E_2) target).b(4, (String) label, formatted);
    }

    // Visits this tree node (optionally) and then every descendant.
    public void traverse(E_2 visit, boolean includeSelf) {
        // Passing false lets a caller visit only the descendants of the root it starts from.
        if (includeSelf) {
            ((TreeVisitor) visit.c).visit(this, visit.b);
        }
        // Entries are copied to an array first, so the loop runs over a fixed copy even if the
        // visitor changes the children map.
        Object[] entries = ((TreeNode) label).children.entrySet().toArray();
        for (int i = 0; i < entries.length; i++) {
            Map.Entry entry = (Map.Entry) entries[i];
            // Each child is wrapped with its key as target, this as parent and its subtree as
            // label, then visited before its own children.
            new DatabaseHelper((ChildKey) entry.getKey(), this, (TreeNode) entry.getValue(), 12).traverse(visit, true);
        }
    }

    public String buildQueryString() {
        StringBuilder queryBuilder = new StringBuilder();
        try {
            // socket_id always comes first, channel_name only when label is set, then each extra
            // attribute; values are URL-encoded but keys are not, so socket "1.2", channel
            // "private-x" and {a: "b c"} give "socket_id=1.2&channel_name=private-x&a=b+c".
            queryBuilder.append("socket_id=").append(URLEncoder.encode((String) target, "UTF-8"));
            if (((String) label) != null) {
                queryBuilder.append("&channel_name=").append(URLEncoder.encode((String) label, "UTF-8"));
            }
            // Attribute order follows HashMap iteration, so it is not fixed between runs.
            HashMap<String, String> attributes = (HashMap<String, String>) extra;
            Iterator keyIterator = attributes.keySet().iterator();

            while(keyIterator.hasNext()) {
                String key = (String)keyIterator.next();
                queryBuilder.append("&").append(key).append("=").append(URLEncoder.encode(attributes.get(key), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return queryBuilder.toString();
    }

    @Override
    public Object get() {
        // Every call builds a new object from whatever the providers return at that moment.
        switch (kind) {
            case 3:
                {
                    // ClockComponent kinds 7 and 6 feed the runtime whose eventClock and
                    // uptimeClock later stamp events in logEvent.
                    ClockComponent eventClock = new ClockComponent(7);
                    ClockComponent uptimeClock = new ClockComponent(6);
                    EventScheduler scheduler = (EventScheduler) ((EventSchedulerProvider) target).get();
                    Uploader uploader = (Uploader) ((UploaderProvider) extra).get();
                    WorkInitializer initializer = (WorkInitializer) ((x_2) this.label).get();
                    return new EventRuntime(eventClock, uptimeClock, scheduler, uploader, initializer);
                }
            default:
                {
                    // Any kind other than 3 is treated as the JobScheduler provider: context from
                    // target, store from extra, config from label.
                    Context context = ((ContextHolder) target).context;
                    EventStore store = (EventStore) ((StoreProvider) extra).get();
                    SchedulerConfig config = (SchedulerConfig) ((ClockComponent) this.label).get();
                    return new JobScheduler(context, store, config);
                }
        }
    }

    // Builds the WebSocket client handshake request.
    public byte[] buildHandshake() {
        URI uri = (URI) target;
        String path = uri.getPath();
        String query = uri.getQuery();
        String resource = new StringBuilder().append(path).append(query == null ? "" : "?".concat(query)).toString();
        String host = uri.getHost();
        // getPort returns -1 when the URI names no port, and then the Host header is the bare
        // host; the example above gives "h:8080".
        String hostHeader = uri.getPort() != -1 ? StringUtils.newBuilder(host, ":").append(uri.getPort()).toString() : host;
        // A LinkedHashMap keeps the required headers first and in this order in the request.
        LinkedHashMap headers = new LinkedHashMap<>();
        headers.put("Host", hostHeader);
        headers.put("Upgrade", "websocket");
        headers.put("Connection", "Upgrade");
        headers.put("Sec-WebSocket-Version", "13");
        // The key in label is sent as given; this method does not generate or encode it.
        headers.put("Sec-WebSocket-Key", (String) label);
        HashMap extraHeaders = (HashMap) extra;
        for (String name : (Set<String>) extraHeaders.keySet()) {
            // A custom header is added only when no header of exactly that name exists, so it
            // cannot replace the five required ones spelled the same way.
            if (!headers.containsKey(name)) {
                headers.put(name, (String) extraHeaders.get(name));
            }
        }
        StringBuilder builder = new StringBuilder(StringUtils.surround("GET ", resource, " HTTP/1.1\r\n"));
        String headerLines = "";
        for (String name : (Set<String>) headers.keySet()) {
            headerLines = new StringBuilder().append(headerLines).append(name).append(": ")
                    .append((String) headers.get(name)).append("\r\n").toString();
        }
        // Each header becomes "Name: value\r\n" and a final empty line ends the request, encoded
        // in the platform default charset.
        byte[] bytes = StringUtils.concat(builder.append(headerLines).toString(), "\r\n").getBytes(Charset.defaultCharset());
        byte[] result = new byte[bytes.length];
        System.arraycopy(bytes, 0, result, 0, bytes.length);
        return result;
    }

    public Path getPath() {
        // Key and parent are the kind 12 fields set by traverse and subTree.
        ChildKey key = (ChildKey) target;
        DatabaseHelper parent = (DatabaseHelper) extra;
        // The path is built by recursing to the root and appending keys on the way back, so root,
        // a, b gives /a/b; a node with a parent must have a key.
        if (parent != null) {
            Checks.hardAssert(key != null);
            return parent.getPath().child(key);
        }
        // A root that carries a key yields a one-segment path, and a root without one the empty
        // path.
        if (key != null) {
            return new Path(key);
        }
        return Path.EMPTY;
    }

    public void handleException(Throwable e) {
        String message;
        // The message is chosen by throwable type; SilentException gets an empty message and
        // anything unrecognised the generic run-loop text.
        if (e instanceof OutOfMemoryError) {
            message = "Firebase Database encountered an OutOfMemoryError. You may need to reduce the amount of data you are syncing to the client (e.g. by using queries or syncing a deeper path). See https://firebase.google.com/docs/database/ios/structure-data#best_practices_for_data_structure and https://firebase.google.com/docs/database/android/retrieve-data#filtering_data";
        } else if (e instanceof NoClassDefFoundError) {
            message = "A symbol that the Firebase Database SDK depends on failed to load. This usually indicates that your project includes an incompatible version of another Firebase dependency. If updating your dependencies to the latest version does not resolve this issue, please file a report at https://github.com/firebase/firebase-android-sdk";
        } else if (e instanceof SilentException) {
            message = "";
        } else {
            message = "Uncaught exception in Firebase Database runloop (22.0.1). If you are not already on the latest version of the Firebase SDKs, try updating your dependencies. Should this problem persist, please file a report at https://github.com/firebase/firebase-android-sdk";
        }
        ((DatabaseHelper) extra).logError(message, e);
        new Handler(((Context) ((DatabaseHelper) label).target).getMainLooper()).post(new TaskRunnable(14, message, e));
        ((RunLoopExecutor) target).shutdownNow();
    }

    public boolean isLoggingEnabled() {
        // True only when the mapped ordinal of target's b is zero or below.
        int loggingLevel = TokenTypeMapper.ordinal(((E_2) target).b);
        return loggingLevel <= 0;
    }

    public void logEvent(Event logEvent) {
        TaskCallback onFailure = new TaskCallback(1);
        TransportContext transportContext = (TransportContext) target;
        Encoding encoding = (Encoding) extra;
        EventRuntime runtime = (EventRuntime) this.label;
        Priority priority = Priority.DEFAULT;
        String backendName = transportContext.backendName;

        // A null backend name fails before any work, so nothing is encoded or dispatched.
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        byte[] extras = transportContext.extras;
        // The new context keeps the backend name and extras but always uses DEFAULT priority.
        TransportContext calledContext = new TransportContext(backendName, extras, priority);
        EventBuilder builder = new EventBuilder();
        builder.metadata = new HashMap<>();
        // Both timestamps come from the clocks of the runtime in label.
        builder.eventMillis = runtime.eventClock.getTime();
        builder.uptimeMillis = runtime.uptimeClock.getTime();
        builder.transportName = "FCM_CLIENT_EVENT_LOGGING";
        MessagingEvent message = (MessagingEvent) logEvent.payload;
        DatabaseHelper encoder = t_2.a;
        ByteArrayOutputStream bytesStream = new ByteArrayOutputStream();

        try {
            // The payload goes through the shared encoder helper t_2.a; an IOException is ignored
            // and whatever bytes were written become the payload.
            encoder.encodeTo(bytesStream, message);
        } catch (IOException e) {
        }

        builder.payload = new EncodedPayload(encoding, bytesStream.toByteArray());
        builder.code = null;
        EventPayload event = builder.build();

        DefaultScheduler scheduler = (DefaultScheduler) runtime.scheduler;
        // Dispatch is asynchronous on the scheduler's executor, with a TaskCallback of kind 1 as
        // the failure callback.
        DispatchRunnable dispatch = new DispatchRunnable(scheduler, calledContext, onFailure, event);
        scheduler.executor.execute(dispatch);
    }

    // Walks down the path, creating empty child trees where needed.
    public DatabaseHelper subTree(Path path) {
        // getFront returns null once the path is used up, which ends the loop.
        ChildKey front = path.getFront();
        DatabaseHelper node = this;
        for (; front != null; front = path.getFront()) {
            TreeNode tree = (TreeNode) node.label;
            // A missing child gets a fresh TreeNode that is not stored in the parent's map; it is
            // attached only when updateParents later finds it non-empty.
            TreeNode childTree = tree.children.containsKey(front) ? tree.children.get(front) : new TreeNode();
            node = new DatabaseHelper(front, node, childTree, 12);
            path = path.popFront();
        }
        return node;
    }

    public String formatMessage(String msg, Object... args) {
        String formatted;
        // String.format runs only when arguments are given, so a message containing % with no
        // arguments is used unchanged.
        if (args.length > 0) {
            formatted = String.format(msg, args);
        } else {
            formatted = msg;
        }

        // A non-null prefix in extra is joined in front of the message with " - " between them.
        String prefix = (String) extra;
        if (!(prefix == null)) {
            formatted = StringUtils.join(prefix, " - ", formatted);
        }
        return formatted;
    }

    // Attaches or detaches this tree in its parent depending on whether it is empty.
    public void updateParents() {
        DatabaseHelper parent = (DatabaseHelper) extra;
        if (parent != null) {
            TreeNode tree = (TreeNode) this.label;
            // A tree counts as empty when it has neither a value nor children.
            boolean isEmpty = tree.value == null && tree.children.isEmpty();
            TreeNode parentTree = (TreeNode) parent.label;
            ChildKey key = (ChildKey) target;
            boolean containsKey = parentTree.children.containsKey(key);
            // An empty tree still listed in its parent is removed, and the parent is rechecked so
            // ancestors left empty are removed too.
            if (isEmpty && containsKey) {
                parentTree.children.remove(key);
                parent.updateParents();
                return;
            }
            // A non-empty tree missing from its parent is added and the parent is rechecked, so a
            // chain made by subTree gets attached up to the first ancestor already in place.
            if (!isEmpty && !containsKey) {
                parentTree.children.put(key, tree);
                parent.updateParents();
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // Runs on success and failure alike, so this helper is always removed from the pending set
        // held by WriterRegistryHolder.
        WriterRegistryHolder.removePending(this);
    }

    public void logInfo(String msg) {
        // Logs at level 3 with the tag from label, without checking isLoggingEnabled.
        String formatted = formatMessage(msg);

        System.currentTimeMillis();
        ((E_2) target).b(3, (String) label, formatted);
    }

    public void addValue(Object value, String name) {
        // extra points at the tail of the chain and target stays on the empty head, so the new
        // entry is linked from the old tail and becomes the new tail; addValue(5, "x") then
        // addValue(null, "y") later print as "label{x=5, y=null}".
        DatabaseHelper holder = new DatabaseHelper(17);
        ((DatabaseHelper) extra).extra = holder;
        extra = holder;
        holder.target = value;
        holder.label = name;
    }

    @Override
    public Object then(Task task) {
        // getResult throws if the task failed, so this continuation only goes on after a
        // successful task.
        TokenResult result = (TokenResult) task.getResult();
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(Request.getInstance(((userimpl.UserImpl) (AuthUser) extra).appName));
        String idToken = result.token;
        // The token must be non-null and non-empty, and a sign-in method must be stored in label.
        Preconditions.checkNotEmpty(idToken);
        Preconditions.checkNotNull(idToken);
        String signInMethod = (String) this.label;
        Preconditions.checkNotNull(signInMethod);
        ActionSettings providerData = (ActionSettings) target;
        // Without settings in target, a default ActionSettings is built; passed-in settings are
        // changed in place.
        if (providerData == null) {
            providerData = new ActionSettings(new ActionSettingsBuilder());
        }
        // A non-null i_2 from the auth instance is copied into the settings' tenantId field before
        // requestType is set to 7.
        String tenantId = firebaseAuth.i_2;
        if (tenantId != null) {
            providerData.tenantId = tenantId;
        }
        com.google.android.gms.internal.firebase_auth_api.e authApi = firebaseAuth.e_2;
        providerData.requestType = 7;
        return authApi.z(new r(idToken, signInMethod, providerData));
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                {
                    StringBuilder builder = new StringBuilder(32);
                    builder.append((String) this.label);
                    builder.append('{');
                    Holder node = (Holder) ((Holder) target).second;
                    String separator = "";
                    while (node != null) {
                        Object value = node.first;
                        builder.append(separator);
                        // An array is wrapped in a one-element array for deepToString and the
                        // outer brackets are cut off, so int[]{1, 2} prints as "[1, 2]" instead of
                        // an identity string.
                        if (value != null && value.getClass().isArray()) {
                            String text = Arrays.deepToString(new Object[]{value});
                            builder.append(text, 1, text.length() - 1);
                        } else {
                            builder.append(value);
                        }
                        node = (Holder) node.second;
                        separator = ", ";
                    }
                    return builder.append('}').toString();
                }
            case 12:
                {
                    ChildKey key = (ChildKey) target;
                    return StringUtils.newBuilderWith("", key == null ? "<anon>" : key.key, "\n").append(((TreeNode) this.label).describe("\t")).toString();
                }
            case 18:
                {
                    StringBuilder builder = new StringBuilder(32);
                    builder.append((String) this.label);
                    builder.append('{');
                    DatabaseHelper entry = (DatabaseHelper) ((DatabaseHelper) target).extra;
                    String separator = "";
                    while (entry != null) {
                        Object value = entry.target;
                        builder.append(separator);
                        String name = (String) entry.label;
                        if (name != null) {
                            builder.append(name);
                            builder.append('=');
                        }
                        if (value != null && value.getClass().isArray()) {
                            String text = Arrays.deepToString(new Object[]{value});
                            builder.append(text, 1, text.length() - 1);
                        } else {
                            builder.append(value);
                        }
                        entry = (DatabaseHelper) entry.extra;
                        separator = ", ";
                    }
                    return builder.append('}').toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Arguments fill target, extra and label in that order; traverse and subTree pass key, parent
     * and tree, giving the kind 12 layout.
     */
    public DatabaseHelper(Object target, Object extra, Object label, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.label = label;
    }

    /**
     * The argument order here is target, label, extra, unlike the overload above.
     */
    public DatabaseHelper(Object target, String label, Comparable extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.label = label;
        this.extra = extra;
    }

    /**
     * Kind 6 layout used by then: sign-in method in label, optional settings in target, the
     * non-null user in extra.
     */
    public DatabaseHelper(AuthUser user, String signInMethod, ActionSettings settings) {
        kind = 6;
        this.label = signInMethod;
        target = settings;
        Objects.requireNonNull(user);
        extra = user;
    }

    /**
     * Kind 2 layout used by logEvent; the third argument is not stored.
     */
    public DatabaseHelper(TransportContext transportContext, Encoding encoding, androidx.media3.common.audio.SharedCallback unused, EventRuntime runtime) {
        kind = 2;
        target = transportContext;
        extra = encoding;
        this.label = runtime;
    }

    /**
     * Kind 9 keeps an empty set in extra and the request in label; a null request logs a banner
     * and throws before anything else.
     */
    public DatabaseHelper(Request repoInfo) {
        kind = 9;
        extra = new HashSet<>();
        this.label = repoInfo;
        if (repoInfo == null) {
            Log.e("FirebaseDatabase",
                    "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            Log.e("FirebaseDatabase",
                    "ERROR: You must call FirebaseApp.initializeApp() before using Firebase Database.");
            Log.e("FirebaseDatabase",
                    "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            throw new RuntimeException("You need to call FirebaseApp.initializeApp() before using Firebase Database.");
        }
        repoInfo.checkNotDeleted();
        // handleException reaches this context through label.target to find the main looper.
        target = repoInfo.context;
    }

    /**
     * Kind 8 holds the source of the context in label, the logger in extra and its run-loop
     * executor in target.
     */
    public DatabaseHelper(DatabaseHelper contextSource, DatabaseHelper logger) {
        kind = 8;
        this.label = contextSource;
        extra = logger;
        LoopThreadFactory threadFactory = new LoopThreadFactory(this, 1);
        // Both the thread factory and the executor receive this helper, which handleException
        // serves with the label and extra set just above.
        ThreadPoolExecutor executor = new RunLoopExecutor(this, threadFactory);
        target = executor;
        // Idle worker threads end after three seconds.
        executor.setKeepAliveTime(3L, TimeUnit.SECONDS);
    }

    public DatabaseHelper(String label, int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 10 holds custom request headers in extra, the parsed endpoint in target and a
            // kind 11 holder for query attributes in label, as used by httpPost.
            case 10:
                extra = new HashMap<>();
                try {
                    target = new URL(label);
                    DatabaseHelper params = new DatabaseHelper(11);
                    params.extra = new HashMap<>();
                    this.label = params;
                    return;
                } catch (MalformedURLException e) {
                    throw new IllegalArgumentException("Could not parse channel authorization end point into a valid URL",
                            e);
                }
            // Kind 18 starts with one empty entry as both head and tail, which addValue and
            // toString rely on.
            case 18:
                extra = target = new DatabaseHelper(17);
                this.label = label;
                return;
            default:
                // Other kinds start a Holder chain whose head is also its tail, walked by the kind
                // 1 branch of toString.
                extra = target = new Holder(2);
                this.label = label;
                return;
        }
    }
}
