/*
 * Exercises remote images in text against a local server that makes PNGs of the size named in the
 * path. Each test builds text through RemoteImageUtils.getRemoteImageSpanned. Then await runs the
 * main looper and forces garbage collection until the RemoteDrawable in the first ImageSpan has
 * its loaded drawable, and the test checks its bounds. A CustomTextView, a plain TextView and a
 * failing load are covered, and one test fixes the screen to check the size chosen for each tag.
 */
package com.jalsaza.odoq.senior.widget.remote;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.jalsaza.odoq.senior.widget.CustomTextView;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.ref.Reference;
import java.net.InetSocketAddress;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class RemoteImageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;

    /** Serves /W/H/name as a WxH PNG, and 404 for anything else. */
    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // A path like /40/30/main splits into four parts with an empty first one, giving width
            // 40 and height 30; /missing splits into two and gets 404.
            String[] p = ex.getRequestURI().getPath().split("/");
            if (p.length != 4) {
                ex.sendResponseHeaders(404, -1);
            } else {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(new BufferedImage(Integer.parseInt(p[1]), Integer.parseInt(p[2]),
                        BufferedImage.TYPE_INT_RGB), "png", png);
                ex.sendResponseHeaders(200, png.size());
                ex.getResponseBody().write(png.toByteArray());
            }
            ex.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private CustomTextView show(String path, String tag, int width, int height) {
        CustomTextView view = new CustomTextView(context);
        view.setMText(RemoteImageUtils.getRemoteImageSpanned(view, context, url(path), tag, width, height));
        return view;
    }

    private static RemoteDrawable await(TextView view) throws InterruptedException {
        Spanned text = (Spanned) view.getText();
        RemoteDrawable d = (RemoteDrawable) text.getSpans(0, text.length(), ImageSpan.class)[0].getDrawable();
        // Runs at most 60 rounds of about 70 ms. Each round collects garbage, so the load can only
        // finish if something besides Picasso keeps its target reachable. Each round then runs the
        // main looper, where Picasso delivers its result.
        for (int i = 0; i < 60 && d.drawable == null; i++) {
            System.gc();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Picasso holds the target weakly: the view keeps it until the load ends.
        Reference.reachabilityFence(view);
        return d;
    }

    @Test
    public void imageShowsInCustomTextView() throws Exception {
        CustomTextView view = show("/40/30/main", "img", 0, 0);
        CharSequence shown = view.getText();
        RemoteDrawable d = await(view);
        assertEquals(url("/40/30/main"), d.getSource());
        assertTrue(d.drawable instanceof BitmapDrawable);
        assertEquals(new Rect(0, 0, 40, 30), d.getBounds());
        assertEquals(new Rect(0, 0, 40, 30), d.drawable.getBounds());
        // A finished load is expected to put new text into the view rather than keep the object
        // shown before.
        assertNotSame(shown, view.getText());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void imageIsSizedByTag() throws Exception {
        // xxhdpi gives density 3, so the screen is 1080 by 1920 px. A 2:1 image tagged tex becomes
        // 810 by 405, and a large img is held to 810 square, 810 being three quarters of the
        // width. An img with height 0 keeps its own 1000 by 1600.
        assertEquals(new Rect(0, 0, 810, 405), await(show("/600/300/tex", "tex", 600, 300)).getBounds());
        assertEquals(new Rect(0, 0, 810, 810), await(show("/2000/2000/img", "img", 2000, 2000)).getBounds());
        assertEquals(new Rect(0, 0, 1000, 1600), await(show("/1000/1600/own", "img", 1000, 0)).getBounds());
    }

    @Test
    public void imageShowsInPlainTextView() throws Exception {
        // A plain TextView has no list to store targets in, so here only the RemoteDrawable's own
        // target field keeps the load alive.
        TextView view = new TextView(context);
        view.setText(RemoteImageUtils.getRemoteImageSpanned(view, context, url("/20/10/plain"), "img", 0, 0));
        RemoteDrawable d = await(view);
        assertEquals(new Rect(0, 0, 20, 10), d.drawable.getBounds());
    }

    @Test
    public void failedLoadLeavesTextAsItWas() throws Exception {
        // The server answers 404 here, so await runs all 60 rounds, and both the drawable and the
        // text stay as they were.
        CustomTextView view = show("/missing", "img", 0, 0);
        CharSequence shown = view.getText();
        RemoteDrawable d = await(view);
        assertNull(d.drawable);
        assertSame(shown, view.getText());
    }
}
