/*
 * Carries a failure as a VcsResponse: an ErrorType category plus a message and details, all final
 * and set in the constructor.
 */
package melrorix;

import app.network.RequestCallable.VcsResponse;

public class ErrorResponse implements VcsResponse {
	private final ErrorType errorType;
	private final String message;
	private final String details;

	public enum ErrorType {
		ERROR_INVALID_RESPONSE,
		ERROR_INVALID_RESPONSE_SIGNATURE,
		SERVER_RETURNED_ERROR,
		ERROR_OTHER,
	}

	public ErrorResponse(final ErrorType errorType, final String message, final String details) {
		super();
		this.errorType = errorType;
		this.message = message;
		this.details = details;
	}
}
