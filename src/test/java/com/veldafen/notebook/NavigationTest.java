/*
 * Robolectric tests that drive the main screen and its pages as a user would: the bottom tabs, the
 * agreement and privacy pages and suggestion dialog reached from the my tab, the help page's
 * write-settings detour on API 23, and the daily greeting dialog with its WeChat share buttons.
 * Each test builds activities through Robolectric, taps views with performClick and idles the main
 * looper so posted work runs before asserting. The greeting test starts from the MainActivity
 * returned by StartTest.agree, polls for background sends with HomeTest.waitFor, and swaps the
 * app-wide GdNoteApplication.api for a recording proxy.
 */
package com.veldafen.notebook;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.veldafen.notebook.application.GdNoteApplication;
import com.veldafen.notebook.fragment.CountdownFragment;
import com.veldafen.notebook.fragment.HomeFragment;
import com.veldafen.notebook.fragment.MyFragment;
import com.veldafen.notebook.ui.MainActivity;
import com.veldafen.notebook.ui.my.HelpActivity;
import com.veldafen.notebook.view.dialog.ShareDialog;
import com.veldafen.notebook.view.dialog.SuggestionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** The tab fragments all sit in gdfg_container; only the one of class shown is visible, the others hidden. */
    private static void assertShown(MainActivity main, Class<?> shown) {
        // Counting visible fragments lets the final check fail both when none and when more than
        // one is shown; the class check inside the loop alone would pass with zero visible.
        int visible = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Reference equality: each fragment's root view must be a direct child of the
            // activity's container. A fragment without a view throws here rather than being
            // skipped.
            assertTrue(f.getView().getParent() == main.gdfg_container);
            if (f.isVisible()) {
                assertEquals(shown, f.getClass());
                assertEquals(View.VISIBLE, f.getView().getVisibility());
                visible++;
            } else {
                // A hidden tab must have its view GONE, not INVISIBLE, so it takes no layout
                // space.
                assertEquals(View.GONE, f.getView().getVisibility());
            }
        }
        assertEquals(1, visible);
    }

    @Test
    public void bottomTabsSwapFragments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted to the main looper, such as pending fragment transactions, before the
        // first check.
        ShadowLooper.idleMainLooper();
        assertShown(main, HomeFragment.class);
        // twice round: the second taps find each fragment already added
        View[] tabs = {main.gd_countdown, main.gd_my, main.gd_home, main.gd_countdown, main.gd_my};
        // shown[i] is the fragment expected after tapping tabs[i], so the two arrays are walked in
        // step and must stay the same length.
        Class<?>[] shown = {CountdownFragment.class, MyFragment.class, HomeFragment.class, CountdownFragment.class, MyFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            ShadowLooper.idleMainLooper();
            assertShown(main, shown[i]);
        }
        // one fragment for each tab, however often it is picked
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void myTabOpensPagesAndSuggestion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.gd_my.performClick();
        ShadowLooper.idleMainLooper();
        // my stays null if no MyFragment was added, and the row lookups below then throw instead
        // of asserting.
        MyFragment my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) my = (MyFragment) f;
        }
        // Each entry is {type extra, expected title, asset file name}, and pages[i] pairs with
        // rows[i].
        String[][] pages = {{"user", "时光记事本用户服务协议", "user_service.html"},
                {"privacy", "时光记事本隐私权政策", "privacy_vivo_ad.html"}};
        View[] rows = {my.user_agreement, my.privacy_policy};
        for (int i = 0; i < 2; i++) {
            rows[i].performClick();
            // getNextStartedActivity consumes the recorded intent, so each pass reads only the
            // start caused by its own click.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(pages[i][0], intent.getStringExtra("type"));
            // The started intent is fed to a fresh HelpActivity, so the page is checked as it is
            // built from the type extra alone.
            HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
            assertEquals(pages[i][1], help.help_title.getText().toString());
            WebView web = help.help_webview;
            assertEquals("file:///android_asset/" + pages[i][2], shadowOf(web).getLastLoadedUrl());
            // The loaded URL alone doesn't prove the file exists; opening it from the assets fails
            // the test when it is not packaged.
            try {
                help.getAssets().open(pages[i][2]).close();
            } catch (Exception e) {
                throw new AssertionError("asset " + pages[i][2] + " is bundled", e);
            }
            // isFinishing turns true once finish() has been called, which is all the back button
            // is required to do.
            help.help_back_btn.performClick();
            assertTrue(help.isFinishing());
        }

        my.suggestion.performClick();
        ShadowLooper.idleMainLooper();
        // getLatestDialog returns the most recently shown dialog; the cast fails if the suggestion
        // tap opened a dialog of another type.
        SuggestionDialog dialog = (SuggestionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.know_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void helpPageLoadsAfterWriteSettingsScreenOnApi23() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtra("type", "user");
        int sdk = Build.VERSION.SDK_INT;
        HelpActivity help;
        // SDK_INT is a static final field; ReflectionHelpers overwrites it so only the activity's
        // creation sees API 23, and the finally restores the real value so later tests are
        // unaffected even if setup throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // the write-settings screen opens first; the page loads when it returns, granted or not
        Intent settings = shadowOf(help).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The canceled result is routed to the activity's onActivityResult, after which the title
        // and page must already be set.
        shadowOf(help).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("时光记事本用户服务协议", help.help_title.getText().toString());
        assertEquals("file:///android_asset/user_service.html", shadowOf(help.help_webview).getLastLoadedUrl());
    }

    @Test
    public void dailyGreetingShowsTodayAPairedLineAndShares() throws Exception {
        // Both storage permissions are granted before start-up, so the flow below runs as for a
        // user who already allowed them.
        for (String p : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p);
        }
        MainActivity main = StartTest.agree();
        // The greeting dialog must be the last dialog shown once the main screen is reached.
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        Calendar today = Calendar.getInstance();
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(today.getTime()), dialog.greetings_date.getText());
        String week = dialog.greetings_week.getText().toString();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // seven day characters listed from Sunday; Wednesday is 4, giving index 3. Either prefix
        // form is accepted.
        assertTrue(week, week.matches("(周|星期)" + "日一二三四五六".charAt(today.get(Calendar.DAY_OF_WEEK) - 1)));
        List<String> lines = Arrays.asList(main.getResources().getStringArray(R.array.notebook_text));
        // indexOf returns -1 when the shown text is not one of the notebook_text entries, which
        // the next assertion rejects.
        int i = lines.indexOf(dialog.greetings_content.getText().toString());
        assertTrue(i >= 0);
        // The image paired with a line sits at the same index in notebook_img; 0 is returned if
        // that entry holds no resource id.
        int paired = main.getResources().obtainTypedArray(R.array.notebook_img).getResourceId(i, 0);
        GradientDrawable expected = (GradientDrawable) main.getDrawable(paired);
        // Drawables are compared by fill colour, since two loads of the same resource are distinct
        // objects.
        assertEquals(expected.getColor(), ((GradientDrawable) dialog.greetings_img.getDrawable()).getColor());

        // once a day
        ShareDialog again = new ShareDialog(main);
        again.show();
        assertFalse(again.isShowing());

        // the share buttons send the page to WeChat: friend is scene 0, timeline scene 1
        final List<BaseReq> sent = new ArrayList<>();
        // Replaces the app-wide api with a java.lang.reflect.Proxy that records every sendReq
        // argument; methods returning boolean answer true so callers take their success path,
        // others get null.
        GdNoteApplication.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        View[] buttons = {dialog.share_dialog_wxfriend, dialog.share_dialog_wxzone};
        // scene serves both as the button index and as the expected request scene, so the buttons
        // must stay ordered friend then timeline.
        for (int scene = 0; scene < 2; scene++) {
            buttons[scene].performClick();
            final int before = scene;
            // The send happens off the main thread; waitFor polls until this click's request
            // arrives. before is copied into a final local because a lambda may only capture
            // effectively final variables.
            HomeTest.waitFor(() -> sent.size() > before);
            assertEquals(scene + 1, sent.size());
            SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(scene);
            assertEquals(scene, req.scene);
            // A non-empty thumbnail shows the shared page was rendered into image bytes.
            assertTrue(req.message.thumbData.length > 0);
        }
        dialog.share_close.performClick();
        assertFalse(dialog.isShowing());
    }
}
