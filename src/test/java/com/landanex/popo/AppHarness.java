/*
 * Base for the Robolectric tests: starts one config server per JVM and points the JVM's HTTP proxy
 * settings at it, so app requests that honour those settings reach files under stubs/config.
 * Before each test it resets the static state kept in MyApp, Constant and Picasso's singleton. The
 * Application is created lazily, only when startApp asks for it, so a test can call serve first.
 * The other helpers launch activities from intents, drive the main looper, and read visible texts.
 */
package com.landanex.popo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landanex.popo.helper.Constant;
import com.squareup.picasso.Picasso;

import configserver.ConfigServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * Starts the app as Android does: the config server stand-in of stubs/ behind the JVM's HTTP proxy,
 * then the manifest's Application (created on first use, so each test picks its config first) with
 * its content providers, then activities from the intents the app itself sends.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public abstract class AppHarness {

    static final Path SAMPLE = Paths.get("stubs/config");
    static final ConfigServer SERVER;

    static {
        try {
            // A static initializer cannot throw checked exceptions, so a server start failure is
            // rethrown unchecked, and the class then fails to load.
            SERVER = new ConfigServer(SAMPLE);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The proxy properties are set here so they hold before any test creates the Application
        // and sends its first request.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(SERVER.getPort()));
    }

    Application app;

    @Before
    public void resetAppState() throws Exception {
        // SERVER is shared by all tests, so a root left by serve or by an empty directory in an
        // earlier test is put back to the sample.
        SERVER.setRoot(SAMPLE);
        // These statics outlive each test's Application, so they are reset here. The click
        // divisors 2 and 3 differ from the 3 and 2 that the config test expects after loading, so
        // a load that does not copy them shows up.
        MyApp.dataIsLoaded = 0;
        Constant.updateActivated = false;
        Constant.updateTitle = Constant.updateDesc = Constant.updateUrl = null;
        Constant.numOfActivityClick = 2;
        Constant.numOfListClick = 3;
        Constant.adView = null;
        Constant.maxAdView = null;
        Constant.adViewFb = null;
        // Picasso keeps a static singleton. Clearing it by reflection means the next use builds a
        // fresh one for this test's Application.
        java.lang.reflect.Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
    }

    /** Serves the sample config as changed by edit (no images then). */
    static void serve(ConfigEdit edit) throws Exception {
        // Reads the sample config, lets edit change it, and writes it into a new temp directory at
        // the same relative path newone/qooap before switching the server root there.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(SAMPLE.resolve("newone/qooap")), "UTF-8"));
        edit.edit(config);
        Path root = Files.createTempDirectory("config");
        Files.createDirectories(root.resolve("newone"));
        Files.write(root.resolve("newone/qooap"), config.toString().getBytes("UTF-8"));
        SERVER.setRoot(root);
    }

    interface ConfigEdit {
        void edit(JSONObject config) throws Exception;
    }

    /** Creates the Application (MyApp.onCreate sends its request) and installs the manifest's providers. */
    void startApp() throws Exception {
        // With LazyLoad.ON, this first getApplication call creates the Application, which is when
        // MyApp.onCreate runs.
        app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // Each provider listed in the manifest is loaded by class name and created under its
        // authority.
        for (ProviderInfo provider : providers) {
            @SuppressWarnings("unchecked")
            Class<ContentProvider> type = (Class<ContentProvider>) Class.forName(provider.name);
            Robolectric.setupContentProvider(type, provider.authority);
        }
    }

    /** Starts the app and waits for its config to load (or fail). */
    void startAppLoaded() throws Exception {
        startApp();
        // dataIsLoaded stays 0 until the config request ends. The config tests assert 1 for loaded
        // and 2 for failed, so waiting for any non-zero value covers both outcomes.
        runUntil(() -> MyApp.dataIsLoaded != 0);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) throws Exception {
        // The class is taken from the intent's component, so the intent must name one explicitly.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the activity the app started last, after checking it is of the given type. */
    <T extends Activity> T follow(Class<T> expected) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so later checks see the one
        // after it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue("expected " + expected.getSimpleName() + ", got " + next,
                next != null && expected.getName().equals(next.getComponent().getClassName()));
        return launch(next);
    }

    /** Runs the main looper and its clock on, in steps, until done (at most 20 s of app time). */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // 200 steps of 100 ms give the 20 s cap. The short real sleep gives other threads, such as
        // network responses, time to post back to the looper.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The texts of the visible text views and buttons under view, in layout order. */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view hides its children too, so they are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
