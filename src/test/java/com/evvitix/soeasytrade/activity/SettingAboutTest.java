/*
 * Checks that SettingAbout shows its "title" extra in the title bar, loads its "url" extra into
 * the WebView, and hides rl_load once the page finishes.
 */
package com.evvitix.soeasytrade.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvitix.soeasytrade.StubServer;
import com.evvitix.tradeshanghai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingAboutTest {

    private static SettingAbout open(Intent in) {
        return Robolectric.buildActivity(SettingAbout.class, in).setup().get();
    }

    @Test
    public void showsTheTitleAndLoadsTheUrl() throws Exception {
        // StubServer.get starts the server if no earlier test in this JVM has.
        String url = StubServer.get().base() + "files/about.html";
        SettingAbout a = open(new Intent().putExtra("title", "About us").putExtra("url", url));
        assertEquals("About us", ((TextView) a.findViewById(R.id.title_bar_text)).getText().toString());
        WebView web = a.findViewById(R.id.wv_setting_about_content);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        View load = a.findViewById(R.id.rl_load);
        assertEquals(View.VISIBLE, load.getVisibility());
        // The shadow WebView fires no callbacks by itself, so the test reports the page as
        // finished.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, load.getVisibility());
    }

    @Test
    public void withoutUrlNothingLoads() {
        // Whether the url extra is missing or empty, nothing is loaded and the loading view stays
        // up.
        for (Intent in : new Intent[] {new Intent().putExtra("title", "About us"),
                new Intent().putExtra("title", "About us").putExtra("url", "")}) {
            SettingAbout a = open(in);
            assertNull(shadowOf((WebView) a.findViewById(R.id.wv_setting_about_content)).getLastLoadedUrl());
            assertEquals(View.VISIBLE, a.findViewById(R.id.rl_load).getVisibility());
        }
    }
}
