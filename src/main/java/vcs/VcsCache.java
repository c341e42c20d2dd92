package vcs;

import app.network.RequestCallable.VcsResponse;

import util.Logger;
import util.Strings;

import melrorix.ErrorResponse;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Allows one request per token every 15 seconds and replays the last stored response in between.
 */
final public class VcsCache {

	public final static ErrorResponse unknownError = new ErrorResponse(ErrorResponse.ErrorType.ERROR_OTHER, "", "Unknown error");
	
	private final class CacheEntry {
		private VcsResponse response;
		private Calendar expiry;
	}
	
	private Map<String, CacheEntry> cache = new HashMap<String, VcsCache.CacheEntry>();
	
	
	public VcsCache() {
		super();
	}

	/**
	 * A credentials token with text is the key. Without one, the security token alone is the key.
	 */
	private static String cacheKey(final String credentialsToken, final String securityToken) {
		if(Strings.hasText(credentialsToken)) {
			return credentialsToken;
		} else {
			return securityToken;
		}
	}
	
	/**
	 * Returns {@code null} when a new request may be sent, which then blocks further requests for 15 seconds.
	 * Within those 15 seconds the cached response is returned, or {@link #unknownError} if none is cached.
	 */
	public VcsResponse getResponse(final String credentialsToken, final String securityToken) {
		Calendar now = Calendar.getInstance();
		//get the cache
		CacheEntry entry = cache.get(cacheKey(credentialsToken, securityToken));
		if(entry == null) {
			//this is the first access, we should allow such request
			entry = new CacheEntry();
			// An expiry equal to now fails the strict before check below, so the first call is
			// allowed.
			entry.expiry = now;
			cache.put(cacheKey(credentialsToken, securityToken), entry);
		}
		if(now.before(entry.expiry)) {
			entry = cache.get(cacheKey(credentialsToken, securityToken));
			if(entry == null) {
				entry = new CacheEntry();
				entry.expiry = Calendar.getInstance();
				cache.put(cacheKey(credentialsToken, securityToken), entry);
			}
			// A request was allowed, but putResponse has not stored its result yet.
			if(entry.response == null) {
				//something is really wrong
				return unknownError;
			} else {
				//don't send the request, use the cached response
				Logger.d("VCSCache",
				"The VCS was queried less than 15s ago.Replying with cached response");
				return entry.response;
			}
		}
		//if we already allowed to send such a request, we should look ahead with up to 15 seconds from now
		now.add(Calendar.SECOND, 15);
		entry = cache.get(cacheKey(credentialsToken, securityToken));
		if(entry == null) {
			entry = new CacheEntry();
			cache.put(cacheKey(credentialsToken, securityToken), entry);
		}
		entry.expiry = now;
		//allow such a request
		return null;
	}

	/**
	 * Leaves expiry untouched. An entry created here has no expiry, so the next getResponse for
	 * the key is allowed.
	 */
	public void putResponse(final VcsResponse response, final String credentialsToken, final String securityToken) {
		CacheEntry entry = cache.get(cacheKey(credentialsToken, securityToken));
		if(entry == null) {
			entry = new CacheEntry();
			cache.put(cacheKey(credentialsToken, securityToken), entry);
		}
		entry.response = response;
	}
}
