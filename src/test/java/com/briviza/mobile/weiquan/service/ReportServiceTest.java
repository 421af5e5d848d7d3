package com.briviza.mobile.weiquan.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.util.IntentLauncher;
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

/** A crash report: IntentLauncher.reportError (called on an uncaught exception too) starts ReportService, which posts the log and the device fields. */
@RunWith(RobolectricTestRunner.class)
public class ReportServiceTest {

    @Test
    public void theLogAndTheDeviceFieldsArePostedAndStored() {
        final Store store = Backend.fresh();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String log = "java.lang.IllegalStateException: 测试\n\tat com.briviza.Foo.bar(Foo.java:1)";
        IntentLauncher.reportError(from, log);
        Intent intent = shadowOf(from).getNextStartedService();
        Robolectric.buildService(ReportService.class, intent).create().startCommand(0, 1);

        Backend.await(() -> !store.table("error_logs").isEmpty());
        JsonObject row = store.table("error_logs").get(0);
        assertEquals(log, row.get("stack_trace").getAsString());
        assertEquals(Build.MODEL + " " + Build.BRAND + " " + Build.VERSION.RELEASE + " com.briviza.mobile.education 1.0",
                row.get("model").getAsString() + " " + row.get("brand").getAsString() + " "
                        + row.get("android_version").getAsString() + " " + row.get("package_name").getAsString() + " "
                        + row.get("app_version_name").getAsString());
        assertTrue(row.toString(), row.get("crash_date").getAsString().length() > 0);
        // Robolectric has no ANDROID_ID: the missing device id goes as an empty field, not a failed post.
        assertEquals("", row.get("device_id").getAsString());
    }

    @Test
    public void aCrashOnAWorkerThreadIsReported() throws InterruptedException {
        final Store store = Backend.fresh();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("练琴崩溃");
        });
        worker.start();
        worker.join();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(ReportService.class, intent).create().startCommand(0, 1);
        Backend.await(() -> !store.table("error_logs").isEmpty());
        String trace = store.table("error_logs").get(0).get("stack_trace").getAsString();
        assertTrue(trace, trace.startsWith("java.lang.IllegalStateException: 练琴崩溃"));
    }
}
