package com.veldafen.notebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.veldafen.notebook.utils.DateUtils2;
import com.veldafen.notebook.utils.PerssionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.text.SimpleDateFormat;

/** Helpers that no screen calls yet: week ranges, 12-hour times, the fragment camera check. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /** A Sunday ends its Monday-to-Sunday week. */
    @Test
    public void sundayFallsInItsOwnWeek() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        assertArrayEquals(new String[]{"2024/03/04", "2024/03/10"}, new String[]{
                DateUtils2.getFromToDate(format, format.parse("2024/03/10"), 1, 0, 0),
                DateUtils2.getFromToDate(format, format.parse("2024/03/10"), 1, 1, 0)});
    }

    /** In 12-hour mode an evening time formatted for a reminder reads back as the same evening. */
    @Test
    public void twelveHourEveningReadsBackAsWritten() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.set24HourTimeFormat(false);
        long evening = new SimpleDateFormat("yyyy/MM/dd HH:mm").parse("2024/03/10 19:30").getTime();
        assertEquals(evening, DateUtils2.getTimeMillisForDate(app, DateUtils2.formatDate(app, evening)));
    }

    /** With the camera already allowed, a fragment's camera check goes straight on. */
    @Test
    public void grantedCameraAcceptsAtOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        boolean[] accepted = {false};
        PerssionUtils.checkCameraPerssion(fragment, new PerssionUtils.OnAcceptListener() {
            @Override public void onAccept() { accepted[0] = true; }
            @Override public void onRefuse() { }
        });
        assertTrue(accepted[0]);
    }
}
