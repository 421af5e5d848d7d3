/*
 * Throws an uncaught exception on a worker thread, takes the service start it causes, runs
 * ReportService with that intent, and reads the posted row from error_logs. The row must hold the
 * stack trace and the device fields as Build reports them, plus the package name and version name
 * 1.0.
 */
package com.briviza.mobile.weiquan.service;

import android.content.Intent;
import android.os.Build;

import com.briviza.mobile.weiquan.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A crash report: an uncaught exception goes to IntentLauncher.reportError, which starts ReportService, which posts the log and the device fields. */
@RunWith(RobolectricTestRunner.class)
public class ReportServiceTest {

    @Test
    public void aCrashOnAWorkerThreadIsPostedWithTheDeviceFields() throws InterruptedException {
        final Store store = Backend.fresh();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("练琴崩溃");
        });
        worker.start();
        // Joining lets the uncaught exception's handling finish on the worker, so the service
        // start is recorded before it is read.
        worker.join();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric only records started services. create() and then startCommand(0, 1) run
        // onCreate and onStartCommand with no flags and start id 1.
        Robolectric.buildService(ReportService.class, intent).create().startCommand(0, 1);
        Backend.await(() -> !store.table("error_logs").isEmpty());
        JsonObject row = store.table("error_logs").get(0);
        String trace = row.get("stack_trace").getAsString();
        // The trace must begin with the exception's class and message, as Throwable.toString()
        // prints them.
        assertTrue(trace, trace.startsWith("java.lang.IllegalStateException: 练琴崩溃"));
        assertEquals(Build.MODEL + " " + Build.BRAND + " " + Build.VERSION.RELEASE + " com.briviza.mobile.education 1.0",
                row.get("model").getAsString() + " " + row.get("brand").getAsString() + " "
                        + row.get("android_version").getAsString() + " " + row.get("package_name").getAsString() + " "
                        + row.get("app_version_name").getAsString());
        // crash_date depends on the clock, so only its presence is checked.
        assertTrue(row.toString(), row.get("crash_date").getAsString().length() > 0);
        // Robolectric has no ANDROID_ID: the missing device id goes as an empty field, not a failed post.
        assertEquals("", row.get("device_id").getAsString());
    }
}
