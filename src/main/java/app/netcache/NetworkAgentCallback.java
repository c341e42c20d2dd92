package app.netcache;

import mediation.model.AdEntry;

/**
 * Implements the {@link Callback} to forward the results delivered by
 * {@link BlockingResult} back to the {@link ResultListener}, populating the
 * parameters stored in the {@link ParamsMap} along the way.
 */
final class NetworkAgentCallback implements BlockingResult.Callback {

    final NetworkAgent agent;
    final AdEntry      entry;

    NetworkAgentCallback(
            final NetworkAgent networkAgent,
            final AdEntry      adEntry
    ) {
        agent = networkAgent;
        entry = adEntry;
    }

    @Override
    public final void onSuccess(Object response) {

        if (response != null) {
            entry.getExtras().putParam("PROVIDER_STATUS", 0); // success
        } else {
            entry.getExtras().putParam("PROVIDER_STATUS", 1); // server contacted, return value is null
        }

        // The listener hears only successes, including a null response; an error only sets status
        // 2.
        if (agent.listener != null) {
            agent.listener.onResult(response, entry);
        }
    }

    @Override
    public final void onError() {
        entry.getExtras().putParam("PROVIDER_STATUS", 2); // error
    }
}
