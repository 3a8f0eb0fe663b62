package com.welvifen;

/** The request methods and the request type that RequestNetwork takes. */
public class RequestNetworkController {
	/**
	 * Compared with equals against the method given to RequestNetwork, so case matters.
	 */
	public static final String GET = "GET";
	public static final String POST = "POST";

	/** GET sends the params in the query string, POST as a form body. */
	public static final int REQUEST_PARAM = 0;
}
