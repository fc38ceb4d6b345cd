package com.torsalin.chinabidding.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import com.torsalin.chinabidding.view.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;

/** Drives the app as a user would: waits for the main thread and the network, finds what a screen shows. */
public final class Screens {

    private static Backend backend;

    private Screens() {
    }

    /**
     * The stand-in backend, one for the whole run: the app keeps its HTTP clients in static singletons,
     * which outlive a test; the app is pointed at it through its own custom-host setting.
     */
    public static Backend backend() {
        if (backend == null) backend = Backend.start();
        backend.pointAppAt(RuntimeEnvironment.getApplication());
        // ARouter keeps the application it first saw (once per process on a device); each test has a new one
        freshProcess("com.alibaba.android.arouter.launcher._ARouter", "mContext", RuntimeEnvironment.getApplication());
        return backend;
    }

    /** Sets a static field that would start afresh in a new process (each test has a new application). */
    public static void freshProcess(String type, String field, Object value) {
        try {
            java.lang.reflect.Field f = Class.forName(type).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * After a test: lets the app's calls still in flight answer here, so that none lands on the main looper between
     * tests and runs in the next test's start, before it has an application.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10_000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            quiet = backend.answering() == 0 && Shadows.shadowOf(android.os.Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A test's end: {@link #settle()}, then stops the login's code countdown, a Timer that nothing cancels: it sets its
     * button's text each second for a minute, and a tick laid the login screen out in a later test's start, before it had
     * an application. Then the windows stop, as when the user leaves the app: an answer that still lands (a picture's
     * load, a late call) may change a view, but a stopped window is not laid out, so nothing measures text before the
     * next test has an application (an NPE in LineBreakConfig in IdentityJobsTest's education test after its ID-card test).
     */
    public static void end() {
        settle();
        for (Stage stage : Stage.values()) {
            for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (a instanceof LoginActivity && ReflectionHelpers.getField(a, "timer") != null) ((java.util.Timer) ReflectionHelpers.getField(a, "timer")).cancel();
            }
        }
        android.view.WindowManagerGlobal.getInstance().setStoppedState(null, true);
    }

    /** Runs the main looper until the condition holds (network calls answer on other threads). */
    public static void waitFor(BooleanSupplier done, String what) {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the activity that the given one started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return show(Robolectric.buildActivity(type, next).setup().get());
    }

    /** With -Dstart.show=true (the README's start command) prints what the screen shows. */
    public static <T extends Activity> T show(T a) {
        ShadowLooper.idleMainLooper();
        if (Boolean.getBoolean("start.show")) System.out.println("SCREEN " + describe(a));
        return a;
    }

    /** The dialog fragment that the activity shows now. */
    public static Dialog dialogOf(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                Dialog d = ((DialogFragment) f).getDialog();
                if (Boolean.getBoolean("start.show")) System.out.println("DIALOG " + texts(d.getWindow().getDecorView()));
                return d;
            }
        }
        throw new AssertionError("no dialog on " + activity);
    }

    /** Every text that the view tree shows, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** What a person sees: the activity, its title and its texts. */
    public static String describe(Activity a) {
        return a.getClass().getSimpleName() + " " + texts(a.getWindow().getDecorView());
    }
}
