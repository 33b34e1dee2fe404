/*
 * Checks two parts of the app under Robolectric. First, that a QuestionSeniorHttpClient sends
 * device, app and login headers, drawn from the app's settings, to a local HTTP server. Second,
 * that a BgUnderlineSpan both underlines text and reports the question data it was built with. The
 * header test writes the ticket and device id where SPUtil reads them, then takes each request's
 * headers from a queue.
 */
package com.jalsaza.odoq.senior;

import static org.junit.Assert.*;

import android.app.Application;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import com.jalsaza.odoq.senior.ui.http.QuestionSeniorHttpClient;
import com.jalsaza.odoq.senior.widget.span.BgUnderlineSpan;
import com.jalsaza.odoq.senior.widget.span.SpanMeta;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BlackholeHttpResponseHandler;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeniorAppTest {

    @Test
    public void requestsCarryTheAppsHeaders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the manifest's application and runs its onCreate, so the singleton
        // must already be this object.
        assertSame(app, SeniorApplication.getInstance());
        // Sets the ANDROID_ID that getDeviceId reads and the ticket that getTicket reads from the
        // "senior" preferences; commit writes them before any request is made.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        app.getSharedPreferences("senior", 0).edit().putString("ticket", "t1").commit();

        BlockingQueue<Headers> seen = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port. The handler answers 204 with no body, then
        // hands the request headers to the test thread, where poll waits up to ten seconds for
        // them.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(204, -1);
            ex.close();
            seen.add(ex.getRequestHeaders());
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            AsyncHttpClient first = new QuestionSeniorHttpClient();
            first.get(url, new BlackholeHttpResponseHandler());
            Headers h = seen.poll(10, TimeUnit.SECONDS);
            assertEquals("t1", h.getFirst("ticket"));
            assertEquals("dev-1", h.getFirst("deviceid"));
            assertEquals("android_15", h.getFirst("osver"));
            assertEquals("robolectric", h.getFirst("devicemodel"));
            assertEquals("1.0", h.getFirst("appver"));
            assertEquals("senior", h.getFirst("apptitle"));

            // Changing the ticket afterwards shows when headers are read: a new client must send
            // t2 while the first client still sends t1.
            app.getSharedPreferences("senior", 0).edit().putString("ticket", "t2").commit();
            new QuestionSeniorHttpClient().get(url, new BlackholeHttpResponseHandler());
            assertEquals("t2", seen.poll(10, TimeUnit.SECONDS).getFirst("ticket"));
            first.get(url, new BlackholeHttpResponseHandler());
            assertEquals("t1", seen.poll(10, TimeUnit.SECONDS).getFirst("ticket"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void underlineSpanCarriesTheQuestionsData() {
        SpannableString text = new SpannableString("answer");
        // The span is found below through the SpanMeta interface, and updateDrawState must still
        // turn on underlining as an UnderlineSpan does.
        text.setSpan(new BgUnderlineSpan(3, "B", 2), 0, 6, 0);
        SpanMeta[] metas = text.getSpans(0, text.length(), SpanMeta.class);
        assertEquals(1, metas.length);
        assertEquals(3, metas[0].getIndex());
        assertEquals("B", metas[0].getValue());
        assertEquals(2, metas[0].getBgType());
        TextPaint paint = new TextPaint();
        ((UnderlineSpan) metas[0]).updateDrawState(paint);
        assertTrue(paint.isUnderlineText());
    }
}
