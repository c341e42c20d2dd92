/*
 * Fetches a URL's response body as a string on the SDK executor. The submit method wraps the URL
 * in a callable, and call performs the request.
 */
package app.network;

import core.Sdk;
import util.HttpRequest;
import util.Logger;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class RemoteFileOperation implements Callable {
	public static Future<String> submit(String fileUrl) {
		// Returns null instead of a Future when the SDK isn't running, so callers must check for
		// null first.
		return Sdk.getInstance().isRunning()?Sdk.getInstance().submit(new RemoteFileOperation(fileUrl))
				: null;
	}
	
	private RemoteFileOperation(String path) {
		this.path = path;
	}
	
	private String path;

	@Override
	public final Object call() {
		return readFile();
	}
	
	private String readFile() {
		try {
			HttpRequest request = HttpRequest.create(path).execute();
			
			return request.getResult();
		} catch (IOException e) {
			// Failures are logged and become a null result rather than a failed Future.
			Logger.error("RemoteFileOperation", e.getMessage(), e);
		}
		return null;
	}
}
