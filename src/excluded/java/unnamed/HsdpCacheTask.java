/*
 * A runnable that does one of three jobs on an HsdpClient, picked by taskType. Kind 0 adds a
 * pending-report entry for each overlay key to the "hsdp_report_cache" preferences. Kind 1 reads
 * those entries back as BindingFailure objects and hands them to an HsdpReportTask on the client's
 * executor. Any other kind dismisses every overlay and empties the overlay map. Kinds 0 and 1 lock
 * ContextHolder.class around the preference access, so a write and a read of the stored set cannot
 * interleave.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class HsdpCacheTask implements Runnable {
    public final byte taskType;
    public final HsdpClient client;

    public HsdpCacheTask(HsdpClient client, byte taskType) {
        this.taskType = taskType;
        this.client = client;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                for (String cell : ((AbstractMap<String, HsdpOverlay>) client.overlays).keySet()) {
                    Context context = client.context;
                    // The lock makes each read-copy-write of the stored set atomic with respect to
                    // kind 1.
                    synchronized (ContextHolder.class) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("hsdp_report_cache", 0);
                        Set stringSet = sharedPreferences.getStringSet("pending_reports", new HashSet());
                        // The set returned by getStringSet must not be modified, so a copy is
                        // edited and then written back. A duplicate entry collapses in the set.
                        HashSet hashSet = new HashSet(stringSet);
                        // The entry has three colon-separated fields, which is the form kind 1
                        // parses back.
                        hashSet.add(cell + ":4:5");
                        sharedPreferences.edit().putStringSet("pending_reports", hashSet).apply();
                    }
                }
                return;
            case 1:
                Context context = client.context;
                List<BindingFailure> arrayList = new ArrayList<>();
                synchronized (ContextHolder.class) {
                    Set<String> stringSet = context.getSharedPreferences("hsdp_report_cache", 0).getStringSet("pending_reports", new HashSet());
                    ArrayList arrayList2 = new ArrayList();
                    for (String str9 : stringSet) {
                        // The limit of -1 keeps empty trailing fields, so a count other than 3
                        // shows a malformed entry. A key that itself contains a colon gives more
                        // than 3 parts, and that entry is skipped.
                        String[] entry = str9.split(":", -1);
                        Object failure = null;
                        if (entry.length == 3) {
                            try {
                                BindingFailure parsed = new BindingFailure(entry[0], Integer.parseInt(entry[1]), Integer.parseInt(entry[2]));
                                failure = parsed;
                            } catch (NumberFormatException e2) {
                                failure = null;
                            }
                        }
                        if (failure != null) {
                            arrayList2.add(failure);
                        }
                    }
                    arrayList = arrayList2;
                }
                // When nothing parses, no report task is queued.
                if (!arrayList.isEmpty()) {
                    Log.i("HsdpClientImpl", "Reporting " + arrayList.size() + " cached binding failures.");
                    // The report goes through the client's executor, so it does not run inside
                    // this task or under the lock.
                    client.executor.execute(new HsdpReportTask(client, arrayList, (byte) 4));
                    return;
                }
                return;
            default:
                Iterator it = client.overlays.values().iterator();
                while (it.hasNext()) {
                    ((HsdpOverlay) it.next()).dismiss(4);
                    it.remove();
                }
                Log.d("HsdpClientImpl", "HSDP overlays: empty");
                return;
        }
    }


}
