/*
 * Checks that running j_2 on an InstallIdManager creates a 22-character id, stores it with status
 * 3 in installation.json, and keeps the same id on a second run. Each run queues one task, the
 * second being a SyncTask, and the process lock is free afterwards.
 */
package com.applovin.exoplayer2.m.a;

import static org.junit.Assert.*;

import android.content.Context;

import java.io.File;
import java.util.*;

import core.App;
import installs.InstallIdManager;
import installs.SyncTask;
import locks.ProcessLock;
import storage.EntryStore;
import storage.StoredEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallIdTest {
    @Test
    public void installIdIsCreatedOnceStoredAppliedAndSynced() {
        Context ctx = RuntimeEnvironment.getApplication();
        EntryStore store = new EntryStore(new File(ctx.getFilesDir(), "installation.json"));
        List<Runnable> queued = new ArrayList<>();
        // queued::add collects the tasks instead of running them, so the test can count them and
        // check their type.
        InstallIdManager m = new InstallIdManager(new App(ctx), store, queued::add);
        new j_2(m, 2).run();
        String id = m.id;
        assertEquals(22, id.length());
        StoredEntry stored = (StoredEntry) store.read();
        assertEquals(id, stored.id);
        assertEquals(3, stored.status);
        new j_2(m, 2).run();
        assertEquals(id, m.id);
        assertEquals(id, store.read().getId());
        assertEquals(2, queued.size());
        assertTrue(queued.get(1) instanceof SyncTask);
        // acquire is expected to return a lock after both runs, so neither run still holds it.
        ProcessLock lock = ProcessLock.acquire(ctx);
        assertNotNull(lock);
        lock.release();
    }
}
