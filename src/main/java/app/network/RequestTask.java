/*
 * Runs an HTTP request for subclasses, which decide whether to send it, parse the response and map
 * I/O failures to a fallback value. The URL is given directly with parameters or built lazily by a
 * provider. The run method fires and forgets, while call returns a value.
 */
package app.network;

import util.HttpRequest;
import util.HttpRequestBuilder;
import util.Logger;
import util.Strings;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

public abstract class RequestTask<V> implements Runnable, Callable<V> {
	protected HttpRequestBuilder urlProvider;
	/**
	 * When this is false, call passes IOExceptions to its caller instead of sending them through
	 * handleError.
	 */
	protected boolean handleErrors = true;
	private String url;
	private Map<String, String> params;
	
	protected RequestTask(HttpRequestBuilder urlProvider) {
		this.urlProvider = urlProvider;
	}
	protected RequestTask(String url, Map<String, String> params) {
		this.url = url;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			executeRequest();
		} catch (IOException e) {
			Logger.error(getOperationName(), "An error occurred", e);
			handleError(e);
		} catch (Exception e) {
			Logger.error(getOperationName(), "An error occurred", e);
		}
	}
	
	@Override
	public V call() throws IOException {
		if (handleErrors) {
			try {
				return executeRequest();
			} catch (IOException e) {
				Logger.error(getOperationName(), "An error occurred", e);
				return handleError(e);
			}
		}
		return executeRequest();
	}
	
	private V executeRequest() throws IOException {
		if (shouldSendRequest()) {
			// Without an explicit URL, ask the provider for one
			if (Strings.isEmpty(url)) {
				// The built URL is stored in the field, so later runs reuse it without asking the
				// provider again.
				url = urlProvider.buildUrl();
			}
			Logger.d(getOperationName(), "sending request to " + url);
			HttpRequest request = HttpRequest.create(url).withParameters(params).execute();
			return parseResponse(request);
		}
		// A skipped request also returns null, so callers cannot tell it apart from a parser that
		// returns null.
		return null;
	}
	
	protected boolean shouldSendRequest() {
		return true;
	}
	
	protected abstract String getOperationName();
	protected abstract V handleError(IOException e);
	protected abstract V parseResponse(HttpRequest request) throws IOException;
}
