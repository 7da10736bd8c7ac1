/*
 * Drives the app from a launcher start through its screens in Robolectric and saves what each one
 * shows. start() idles the main looper after each step so queued and delayed work runs first, and
 * reads each next screen from the intent the previous one started. follow does the same for a
 * single tap. show lays a view tree out at a 1080-pixel width, draws it to a PNG and prints its
 * texts, which collect gathers.
 */
package com.veldafen.notebook;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldafen.notebook.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host: starts SplashActivity as the launcher does, lets the main looper run past the splash, follows the
 * started intent to the next screen, and writes each screen's visible texts and a PNG of its window under target/screens/;
 * on a first start it then agrees to the privacy dialog as a user does and shows each screen reached from the tabs.
 * Run with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash is captured before the looper runs, so this is its first frame.
        show("splash", splash.getWindow().getDecorView(), View.MeasureSpec.EXACTLY);
        // Four seconds of simulated time passes the splash's roughly three-second wait (see
        // StartTest), so it has started its next activity.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class comes from the started intent's component, and the intent is passed on so the
        // new activity sees its extras.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper();
        show("main", main.getWindow().getDecorView(), View.MeasureSpec.EXACTLY);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // When no privacy dialog is showing, consent was given on an earlier start, so the run
        // ends after the main screen.
        if (dialog == null || !dialog.isShowing()) return;
        // AT_MOST lets the dialog window wrap its content, up to 1920 pixels, instead of filling
        // the full height.
        show("main-dialog", dialog.getWindow().getDecorView(), View.MeasureSpec.AT_MOST);

        // The user agrees and grants storage; then each screen the user reaches from here.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the click, so the greeting dialog is up before it is fetched.
        ShadowLooper.idleMainLooper();
        Dialog greeting = ShadowDialog.getLatestDialog();
        show("greeting", greeting.getWindow().getDecorView(), View.MeasureSpec.AT_MOST);
        // Closes the greeting, as a user would, before tapping on.
        greeting.findViewById(R.id.share_close).performClick();
        show("home", main.getWindow().getDecorView(), View.MeasureSpec.EXACTLY);
        follow(main, R.id.add_note, "note");
        // A tab switch stays inside the same activity and starts no intent, so the screen is drawn
        // from main after idling.
        main.findViewById(R.id.gd_countdown).performClick();
        ShadowLooper.idleMainLooper();
        show("countdown", main.getWindow().getDecorView(), View.MeasureSpec.EXACTLY);
        // The add button is tapped after switching to the countdown tab, where this run expects to
        // find it.
        follow(main, R.id.floataddbutton, "countdown-edit");
        main.findViewById(R.id.gd_my).performClick();
        ShadowLooper.idleMainLooper();
        show("my", main.getWindow().getDecorView(), View.MeasureSpec.EXACTLY);
    }

    /** Taps the view, then starts and shows the screen that the tap asked for. */
    private static void follow(Activity from, int id, String name) throws Exception {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper();
        show(name, screen.getWindow().getDecorView(), View.MeasureSpec.EXACTLY);
    }

    private static void show(String name, View root, int heightMode) throws Exception {
        // The width is always exact. The caller's height mode picks between a full 1080x1920
        // screen and content-sized dialogs.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, heightMode));
        // Laying out at the measured size sets getWidth and getHeight, which the bitmap size is
        // taken from.
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // createBitmap rejects a zero height, so a view that measured 0 high still gets a 1080x1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value 100 is ignored. Each run overwrites the file
            // of the same name.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + " (target/screens/" + name + ".png)\n" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden texts
        // are never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped. Each text is printed indented by two spaces on its own line, in
        // depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
