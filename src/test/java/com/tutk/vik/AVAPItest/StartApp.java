package com.tutk.vik.AVAPItest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app on Robolectric as Android would: the Application and the launcher activity named
 * by the manifest. It prints what the screen shows, then presses each button named in the system
 * property "press" (comma-separated texts) and prints the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity screen = launch();
        System.out.println(screenText(screen));
        for (String button : System.getProperty("press", "").split(",")) {
            if (!button.isEmpty()) {
                screen = press(screen, button);
                System.out.println("--- pressed " + button + " ---\n" + screenText(screen));
            }
        }
    }

    /** Creates and shows the manifest's launcher activity. */
    static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return open(intent);
    }

    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the button with that text; returns the activity it starts, or the same one. */
    static Activity press(Activity screen, String text) {
        for (View view : views(screen.getWindow().getDecorView())) {
            if (view instanceof Button && ((Button) view).getText().toString().equalsIgnoreCase(text)) {
                view.performClick();
                idle();
                Intent next = shadowOf(screen).getNextStartedActivity();
                return next == null ? screen : open(next);
            }
        }
        throw new IllegalArgumentException("no button " + text + " on\n" + screenText(screen));
    }

    /** Runs what the app posted to the main thread. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }

    /** The text of every shown text view, button and field, one a line. */
    static String screenText(Activity screen) {
        StringBuilder text = new StringBuilder("[" + screen.getClass().getSimpleName() + "]\n");
        for (View view : views(screen.getWindow().getDecorView())) {
            if (view instanceof TextView && view.isShown()) {
                TextView textView = (TextView) view;
                CharSequence shown = textView.getText().length() == 0 && view instanceof EditText ? textView.getHint() : textView.getText();
                if (shown != null && shown.length() > 0) {
                    text.append(view.getClass().getSimpleName()).append(": ").append(shown).append('\n');
                }
            }
        }
        return text.toString();
    }
}
