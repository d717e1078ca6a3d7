/*
 * Manual harness rather than an assertion test: it opens DynamicMainActivity with a launcher
 * intent under Robolectric, waits for the loading cover to disappear and then a little longer for
 * images, prints every visible non-empty text, and renders the decor view into a PNG. It runs the
 * real main looper by hand between short sleeps so background work can post back.
 */
package com.evvitix.soeasytrade;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitix.soeasytrade.activity.DynamicMainActivity;
import com.evvitix.tradeshanghai.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the home screen as the launcher does, against the server that
 * -Dsoeasytrade.server names, prints what it shows and saves target/app-start.png.
 * Run: mvn -q test -Dtest=AppStart -Dsoeasytrade.server=http://127.0.0.1:8091/
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        DynamicMainActivity activity = Robolectric.buildActivity(DynamicMainActivity.class, launcher)
                .setup().get();
        // Polled for at most 300 rounds of 50 ms, about 15 s. If the cover is still visible after
        // that, the test goes on anyway and captures whatever is on screen.
        View cover = activity.findViewById(R.id.sys_meihuaing);
        for (int i = 0; i < 300 && cover.getVisibility() == View.VISIBLE; i++) {
            // Each round drains the main looper so callbacks posted by background loads actually
            // run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Let the images arrive.
        for (int i = 0; i < 40; i++) {
            // A fixed 40 × 50 ms, about 2 s, with no completion check; slower images simply miss
            // the screenshot.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // createBitmap throws for a zero width or height, so this needs the decor view to have
        // been laid out by setup().
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk. An invisible view cuts off its whole subtree, so texts inside hidden pages
     * are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
