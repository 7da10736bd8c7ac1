/*
 * Robolectric tests of the app's first moments: the splash wait, the privacy consent dialog, what
 * agreeing or declining leads to, and what application start-up sets up. Each test begins without
 * consent, because the test application clears the app's static state. agree() is the shared way
 * to give consent, and other tests in this package may call it.
 */
package com.veldafen.notebook;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.umeng.commonsdk.UMConfigure;
import com.veldafen.notebook.ad.TTAdManagerHolder;
import com.veldafen.notebook.application.GdNoteApplication;
import com.veldafen.notebook.manager.column.ColumnManager;
import com.veldafen.notebook.manager.column.cd.CtColumnManager;
import com.veldafen.notebook.ui.MainActivity;
import com.veldafen.notebook.ui.SplashActivity;
import com.veldafen.notebook.ui.my.HelpActivity;
import com.veldafen.notebook.view.dialog.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Fails the test unless the latest dialog is a showing AlertDialog.
     */
    private static AlertDialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    /** Starts MainActivity and clicks 同意 in the privacy dialog, as a user gives consent. */
    static MainActivity agree() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper's queued work, so the privacy dialog is up before it is looked up.
        ShadowLooper.idleMainLooper();
        privacyDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void splashWithoutConsentWaitsAboutThreeSecondsAndSwallowsBack() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // After 2 simulated seconds nothing has been started, and back does not finish the splash.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadow.getNextStartedActivity());
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // The extra 1.1 s brings the total to 3.1 s, just past the wait, so MainActivity is now
        // started and the splash finishes.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Five more seconds start nothing further, so the delayed start fires only once.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull("MainActivity is started once", shadow.getNextStartedActivity());
    }

    @Test
    public void splashWithConsentGoesOnWhenTheAdFails() {
        agree();
        // No idling is needed: with consent stored, MainActivity is started during the splash's
        // setup itself.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreeingStoresConsentAsksStorageAndShowsGreeting() {
        MainActivity main = agree();
        assertTrue("Umeng is initialised", UMConfigure.getInitStatus());
        // The permission request is read from the shadow; the app keeps the request code and
        // permission array that it passes back in the answer below.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)));
        // The greeting is not shown yet: it waits for the permission answer.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // the greeting follows the answer, even a refusal
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // a later start: no privacy dialog (and the greeting was already shown today)
        int shown = ShadowDialog.getShownDialogs().size();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertFalse(again.isFinishing());
    }

    @Test
    public void privacyDialogStaysUntilAgreedAndDeclineFinishes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = privacyDialog();
        // Back leaves the dialog showing, so it cannot be cancelled.
        dialog.onBackPressed();
        assertTrue("not cancelable", dialog.isShowing());

        // the two titles in the text open their pages
        TextView message = dialog.findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        // The test expects the first span found to open type user and the second type privacy,
        // each through HelpActivity.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] types = {"user", "privacy"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(message);
            Intent help = shadowOf(main).getNextStartedActivity();
            assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
            assertEquals(types[i], help.getStringExtra("type"));
        }

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
        // Declining requests no permissions at all.
        assertTrue(shadowOf(main).getLastRequestedPermission() == null);

        // declined: the next start asks again
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // Comparing by identity shows that the later start built a new privacy dialog.
        assertTrue(privacyDialog() != dialog);
    }

    @Test
    public void startUpGivesContextWeChatDefaultColumnsAndAdsOnlyAfterConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, GdNoteApplication.getAppContext());
        assertNotNull(GdNoteApplication.api);
        // Start-up creates exactly one 未分类 column in each column manager.
        assertEquals(1, ColumnManager.getInstance().syncQueryColumn("未分类").size());
        assertEquals(1, CtColumnManager.getInstance().syncQueryColumn("未分类").size());
        assertEquals(1, ColumnManager.getInstance().getAllColumns().size());
        assertEquals(1, CtColumnManager.getInstance().getAllColumns().size());
        // sAdManager is private, so it is read by reflection. A null value means the ad SDK was
        // not set up.
        Field ad = TTAdManagerHolder.class.getDeclaredField("sAdManager");
        ad.setAccessible(true);
        assertNull("no ad SDK before consent", ad.get(null));

        agree();
        // This runs the test application's onCreate again: statics are cleared but this test's
        // data folder stays. The consent is therefore seen, and the stored columns show whether
        // start-up adds defaults a second time.
        app.onCreate(); // the next start of the app
        assertNotNull("ad SDK set up once consent is given", ad.get(null));
        assertEquals("default columns are not added twice", 1, ColumnManager.getInstance().getAllColumns().size());
        assertEquals(1, CtColumnManager.getInstance().getAllColumns().size());
    }
}
