/*
 * Runs one installation-ID step for an InstallationsClient, chosen by the type byte. Types 0 and 1
 * both just call prepare on the client. Any other value loads the stored entry, creates or
 * registers an installation, saves the result, updates the cached token and reports success or
 * failure to the client. Loading and saving happen under the static InstallationsClient.LOCK plus
 * a ProcessLock, and the create or register step between them runs outside both. Token and
 * listener work locks the client itself.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;

public final class InstallIdTask implements Runnable {
    public final byte type;
    public final InstallationsClient client;

    public InstallIdTask(InstallationsClient client, byte type) {
        this.type = type;
        this.client = client;
    }

    @Override
    public final void run() {
        byte type = this.type;
        InstallationsClient client = this.client;
        switch (type) {
            case 0:
                client.prepare();
                return;
            case 1:
                client.prepare();
                return;
            default:
                Object writeLock = InstallationsClient.LOCK;
                InstallationEntry current;
                // ProcessLock.acquire adds a second lock on the store's context. It may return
                // null, so release is guarded and sits in finally to run even when fetchEntry
                // throws.
                synchronized (writeLock) {
                    InstallationsStore store = client.store;
                    store.prepare();
                    ProcessLock lock = ProcessLock.acquire(store.context);
                    try {
                        current = client.api.fetchEntry();
                    } finally {
                        if (lock != null) lock.release();
                    }
                }

                InstallationEntry next;
                try {
                    // Statuses 5 and 3 get a new installation built from the current entry. Any
                    // other status must pass the validator, or the task ends with no callback and
                    // nothing saved.
                    if (current.status == 5 || current.status == 3) {
                        next = client.createInstallation(current);
                    } else {
                        if (!client.validator.isValid(current)) return;
                        next = client.registerInstallation(current);
                    }
                } catch (DetailedException error) {
                    client.fail(error);
                    return;
                }

                // The result is saved under the same two locks before the token and listener work,
                // so later readers see the entry that is about to be reported.
                synchronized (writeLock) {
                    InstallationsStore store = client.store;
                    store.prepare();
                    ProcessLock lock = ProcessLock.acquire(store.context);
                    try {
                        client.api.saveEntry(next);
                    } finally {
                        if (lock != null) lock.release();
                    }
                }

                synchronized (client) {

                    boolean fidAddedInFirestore = false;
                    String authToken = next.token;

                    // A change is flagged only for a new status of 4 with a non-empty token, when
                    // the old token differs or the old status was not 4. For example, old 4 with
                    // token "a" and new 4 with token "a" gives false.
                    if (next.status == 4 && !TextUtils.isEmpty(authToken)) {
                        fidAddedInFirestore = !TextUtils.equals(current.token, authToken) || current.status != 4;
                    }

                    if (fidAddedInFirestore) {
                        Iterator iterator = client.listeners.iterator();
                        // Any registered listener fails the cast; a null entry fails with a NullPointerException
                        if (iterator.hasNext()) {
                            if (iterator.next() == null) {
                                throw null;
                            }
                            throw new ClassCastException();
                        }
                    }
                }

                // Only status 4 updates cachedToken, under the client's monitor.
                if (next.status == 4) {
                    String token = next.token;
                    synchronized (client) {
                        client.cachedToken = token;
                    }
                }

                // Status 5 fails with a DetailedException and statuses 1 and 2 fail with an
                // IOException. Every other status, 3 and 4 included, is passed to succeed.
                if (next.status == 5) {
                    client.fail(new DetailedException());
                } else if (next.status == 2 || next.status == 1) {
                    client.fail(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                } else {
                    client.succeed(next);
                }
                return;
        }
    }
}
