/*
 * Callable over a shared HeartbeatStore with two jobs picked by mode. Mode 0 serialises the stored
 * heartbeat records into compressed Base64 text, and any other value records today's date for the
 * current user-agent string. Both paths lock the store first and then the HeartbeatRecords it
 * provides, always in that order. Both run their record work as a blocking coroutine task on the
 * records' executor.
 */
package unnamed;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatTask implements Callable {
    public final byte mode;
    public final HeartbeatStore store;

    public HeartbeatTask(HeartbeatStore heartbeatStore, byte b) {
        this.mode = b;
        this.store = heartbeatStore;
    }

    private final Object encodeHeartbeats() throws IOException, JSONException {
        synchronized (this.store) {
            HeartbeatRecords local = (HeartbeatRecords) this.store.recordsProvider.get();
            // The record list is read before the blocking task below runs, and the JSON is built
            // from this list.
            ArrayList records = local.getRecords();

            synchronized (local) {
                ExecutorHolder holder = local.executorHolder;

                CodecPredicate predicate = new CodecPredicate(local);
                CoroutineTaskRunner runner = new CoroutineTaskRunner(holder, predicate, null, (byte) 10);
                AsyncResult promise = (AsyncResult) RowFactory.runBlocking(DispatcherProvider.dispatcher, runner);
            }

            JSONArray heartbeatsJson = new JSONArray();
            for (int i = 0; i < records.size(); i++) {
                HeartBeatResult hbr = (HeartBeatResult) records.get(i);
                JSONObject json = new JSONObject();
                json.put("agent", hbr.userAgent);
                json.put("dates", new JSONArray(hbr.usedDates));
                heartbeatsJson.put(json);
            }
            // Payload shape is {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}; with no
            // records the array is empty.
            JSONObject root = new JSONObject();
            root.put("heartbeats", heartbeatsJson);
            root.put("version", "2");

            ByteArrayOutputStream bao = new ByteArrayOutputStream();

            // Flag value 11 is URL_SAFE | NO_WRAP | NO_PADDING in android.util.Base64, giving a
            // single line with no padding.
            try (Base64OutputStream base64 = new Base64OutputStream(bao, 11)) {
                // Resources close innermost first: GZIP writes its trailer into the Base64 stream,
                // which then flushes its last characters into bao. Reading bao before both have
                // closed would yield a truncated payload.
                try (OutputStream gzip = new GZIPOutputStream(base64)) {
                    gzip.write(root.toString().getBytes("UTF-8"));
                }
            }

            return bao.toString("UTF-8");
        }
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.mode) {
            case 0:
                return encodeHeartbeats();

            default:
                synchronized (this.store) {
                    HeartbeatRecords heartbeats = (HeartbeatRecords) this.store.recordsProvider.get();
                    long timestamp = System.currentTimeMillis();
                    UserAgentInfo userAgentInfo = (UserAgentInfo) this.store.userAgentProvider.get();

                    DateSet dateSet = userAgentInfo.dateSet;
                    Set entries;
                    synchronized ((HashSet) dateSet.entries) {
                        entries = Collections.unmodifiableSet((HashSet) dateSet.entries);
                    }

                    String userAgent;
                    // For example, agent "app/1" with a non-empty date set gives "app/1 " followed
                    // by joinEntries of that set, while an empty set leaves the bare agent.
                    if (!entries.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(userAgentInfo.userAgent).append(' ');

                        Set currentEntries;
                        synchronized ((HashSet) dateSet.entries) {
                            currentEntries = Collections.unmodifiableSet((HashSet) dateSet.entries);
                        }

                        userAgent = builder.append(UserAgentInfo.joinEntries(currentEntries)).toString();
                    } else {
                        userAgent = userAgentInfo.userAgent;
                    }

                    synchronized (heartbeats) {
                        // Today's date comes from the timestamp taken before the user-agent was
                        // built, so both refer to the same moment.
                        String today = HeartbeatRecords.formatDate(timestamp);

                        ExecutorHolder dispatcher = heartbeats.executorHolder;

                        AgentHolder provider = new AgentHolder(userAgent);
                        HeartbeatRequest request = new HeartbeatRequest(heartbeats, today, userAgent, provider);
                        CoroutineTaskRunner task = new CoroutineTaskRunner(dispatcher, request, null, (byte) 10);
                        AsyncResult result = (AsyncResult) RowFactory.runBlocking(DispatcherProvider.dispatcher, task);
                    }

                    // The record path has no result value, so callers get null.
                    return null;

                }
        }

    }
}
