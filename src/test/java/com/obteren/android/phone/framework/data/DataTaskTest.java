/*
 * Tests DataTask over real HTTP against a JDK HttpServer on a free local port, created before each
 * test and stopped after it. The server records every request as method, URI and body in mSeen. It
 * answers a JSON body with 200 only for the path /uid/get, and a plain body with 404 for anything
 * else. run installs a listener that sets the URL, the method and the params in onPreExecute. It
 * then pumps the main looper until onPostExecute has stored the code and the body.
 */
package com.obteren.android.phone.framework.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obteren.android.phone.share.info.InfoGetUid;
import com.obteren.android.phone.util.UtilManager;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DataTask against a local HTTP server: GET with the base params, POST, JSON, a failed request. */
@RunWith(RobolectricTestRunner.class)
public class DataTaskTest {

	private HttpServer mServer;
	private String mBase;
	/**
	 * Filled by the server's handler thread and read by a test only after run has returned.
	 */
	private final List<String> mSeen = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port; mBase reads back the real one after start.
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			mSeen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
			// Only this exact path succeeds; any other path, such as /nothing/here, gets 404.
			boolean found = exchange.getRequestURI().getPath().equals("/uid/get");
			byte[] reply = (found ? "{\"success\":true,\"uid\":\"u42\"}" : "no").getBytes("UTF-8");
			// The length is the exact byte count of the reply, so the client reads a fixed-length
			// body.
			exchange.sendResponseHeaders(found ? 200 : 404, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		mServer.start();
		mBase = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
	}

	@After
	public void tearDown() {
		mServer.stop(0);
	}

	/** Runs the task and waits for onPostExecute on the main looper; returns {code, json}. */
	private Object[] run(final DataTask task, final String path, final boolean post) throws Exception {
		// result[0] stays null until onPostExecute runs, and the wait loop below uses that as its
		// signal.
		final Object[] result = new Object[2];
		task.setDataTaskListener(new DataTask.DataTaskListener() {
			@Override
			public void onPreExecute(DataTask dataTask) {
				dataTask.setUrl(mBase + path);
				dataTask.setMethodPost(post);
				// The space in "a b" checks the encoding: the server sees it as q=a+b.
				dataTask.addParam("q", "a b");
				// addBaseParams runs after q is added, and the tests expect q ahead of uid, t, cs
				// and sourceid in the request.
				dataTask.addBaseParams();
			}

			@Override
			public void onPostExecute(int responseCode, String json, DataTask dataTask) {
				result[0] = responseCode;
				result[1] = json;
			}
		});
		task.execute();
		// Up to 500 rounds of 10 ms, about 5 seconds, each idling the main looper so that a
		// callback posted there can run; if it never runs, result[0] stays null and the caller's
		// assertion fails.
		for (int i = 0; i < 500 && result[0] == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return result;
	}

	@Test
	public void getCarriesBaseParamsAndParsesJson() throws Exception {
		// The stored uid "me" is what must appear as uid=me among the base params.
		UtilManager.getInstance().mUtilSharedP.setUid("me");
		DataTask task = new DataTask();
		Object[] result = run(task, "uid/get", false);
		assertEquals(200, result[0]);
		String request = mSeen.get(0);
		assertTrue(request, request.startsWith("GET /uid/get?q=a+b&uid=me&t="));
		// Only q is added by hand, so cs and sourceid come from addBaseParams; the t value is
		// checked only as a prefix.
		assertTrue(request, request.contains("&cs=") && request.contains("&sourceid=667"));
		InfoGetUid info = task.loadFromJson(InfoGetUid.class);
		assertTrue(info.success);
		assertEquals("u42", info.uid);
	}

	@Test
	public void postSendsFormAndFailureReportsItsCode() throws Exception {
		DataTask task = new DataTask();
		Object[] result = run(task, "nothing/here", true);
		assertEquals(404, result[0]);
		// The 404 answer leaves the json null, and loadFromJson below then gives null too.
		assertNull(result[1]);
		// With POST the params go in the body, so the URI has no query and the body starts with
		// q=a+b.
		assertTrue(mSeen.get(0), mSeen.get(0).startsWith("POST /nothing/here q=a+b&uid="));
		assertNull(task.loadFromJson(InfoGetUid.class));
	}
}
