/*
 * Runs one HTTP exchange per startRequestNetwork call on a new thread and posts the outcome to the
 * listener through the activity's UI thread. setParams stores the map; the map is form-encoded on
 * the calling thread at start, so later changes to it do not affect a request already started. Any
 * exception, from URL parsing to timeouts, becomes onErrorResponse with the exception's message.
 */
package com.welvifen;

import android.app.Activity;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends one HTTP request on a background thread and hands the reply to its listener on the UI
 * thread. With the request type REQUEST_PARAM a GET sends the params in the query string and a
 * POST as a form body. A reply of any HTTP status goes to onResponse, a failure to connect to
 * onErrorResponse.
 */
public class RequestNetwork {

	/**
	 * Both methods are called on the UI thread; tag comes back unchanged, so one listener can tell
	 * requests apart.
	 */
	public interface RequestListener {
		void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);

		void onErrorResponse(String tag, String message);
	}

	private final Activity activity;
	private HashMap<String, Object> params = new HashMap<>();
	private int requestType = RequestNetworkController.REQUEST_PARAM;

	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}

	public void setParams(HashMap<String, Object> params, int requestType) {
		this.params = params;
		this.requestType = requestType;
	}

	public void startRequestNetwork(final String method, final String url, final String tag, final RequestListener listener) {
		final String form;
		try {
			// Encoding happens before the thread starts, so the caller may replace or refill its
			// map right after this call.
			form = _encode(params);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String address = url;
					// Example: url .../a.php?x=1 with params uid=2 gives .../a.php?x=1&uid=2;
					// without a ? in the url the separator is ?. Empty params leave the url
					// unchanged.
					if (method.equals(RequestNetworkController.GET) && !form.isEmpty()) {
						address = url.concat(url.contains("?") ? "&" : "?").concat(form);
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
					connection.setRequestMethod(method);
					// Connecting and each read are limited to 15 seconds apiece; a timeout throws
					// and ends in onErrorResponse.
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(15000);
					// Any method other than GET, such as POST, sends the encoded params as a form
					// body, even when that body is empty.
					if (!method.equals(RequestNetworkController.GET)) {
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						try (OutputStream out = connection.getOutputStream()) {
							out.write(form.getBytes("UTF-8"));
						}
					}
					int code = connection.getResponseCode();
					// From 400 upward the body comes from the error stream, so server error pages
					// reach onResponse instead of throwing; that stream may be null, which leaves
					// an empty body.
					InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					if (in != null) {
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) != -1; ) {
							body.write(buffer, 0, n);
						}
						in.close();
					}
					final HashMap<String, Object> headers = new HashMap<>();
					// The status line is listed under a null key and is skipped; repeated headers
					// are joined with commas.
					for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
						if (header.getKey() != null) {
							headers.put(header.getKey(), TextUtils.join(",", header.getValue()));
						}
					}
					connection.disconnect();
					// The body is always decoded as UTF-8, whatever charset the response declares.
					final String response = body.toString("UTF-8");
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onResponse(tag, response, headers);
						}
					});
				} catch (final Exception e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// String.valueOf turns an exception with no message into the text
							// null.
							listener.onErrorResponse(tag, String.valueOf(e.getMessage()));
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Keys and values are percent-encoded in UTF-8, values through String.valueOf, so a null value
	 * is sent as null. Order follows HashMap iteration and is not fixed: {uid=2, name=a b} gives
	 * uid=2&name=a+b or the reverse. A null or empty map gives an empty string.
	 */
	private static String _encode(HashMap<String, Object> params) throws UnsupportedEncodingException {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, Object> param : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(param.getKey(), "UTF-8"))
						.append('=')
						.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
			}
		}
		return form.toString();
	}
}
