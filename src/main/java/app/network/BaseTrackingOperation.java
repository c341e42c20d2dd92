/*
 * Gives tracking requests a shared shape: a subclass builder collects the event, interaction,
 * extra parameters and optional ad entry, and createOperation then makes an Operation. That
 * Operation's constructor calls buildRequest, so the URL is fixed from the builder's state at that
 * moment. send runs the operation on the SDK executor, and its Boolean comes from Operation's
 * status check.
 */
package app.network;

import java.util.Map;
import java.util.concurrent.Future;

import core.Sdk;
import mediation.model.AdEntry;
import mediation.model.EventContext;
import util.HttpRequestBuilder;
import util.UrlFactory;

/** A tracking event sent to the ad server: its kind, interaction, parameters and ad entry. */
public abstract class BaseTrackingOperation extends Operation {

    protected BaseTrackingOperation(BaseTrackingBuilder<?, ?> builder) {
        super(builder.buildRequest());
    }

    /**
     * B is the concrete builder type, so the chained setters return the subclass without casts at
     * the call site; the unchecked cast holds only when a subclass names itself as B.
     */
    public abstract static class BaseTrackingBuilder<O extends Operation, B extends BaseTrackingBuilder<?, ?>>
            implements Operation.OperationBuilder {
        private final EventContext event;
        /**
         * The key that UrlFactory turns into the tracking endpoint's URL.
         */
        private final String trackingKey;
        private String interaction;
        private Map<String, String> trackingParams;
        private AdEntry adEntry;

        protected BaseTrackingBuilder(EventContext event, String trackingKey) {
            this.event = event;
            this.trackingKey = trackingKey;
        }

        @SuppressWarnings("unchecked")
        public B setInteraction(String interaction) {
            this.interaction = interaction;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setTrackingParams(Map<String, String> trackingParams) {
            this.trackingParams = trackingParams;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setAdEntry(AdEntry adEntry) {
            this.adEntry = adEntry;
            return (B) this;
        }

        /** Sends the event on the SDK's executor; the future tells whether the server took it. */
        public Future<Boolean> send() {
            return Sdk.getInstance().submit(createOperation());
        }

        /**
         * Version and ad format come from the subclass and are read here, when the operation is
         * built; trackingParams are added after the fixed parameters.
         */
        HttpRequestBuilder buildRequest() {
            HttpRequestBuilder request = HttpRequestBuilder
                    .create(UrlFactory.create(trackingKey), Sdk.getInstance().getCredentials()).addSdkParams()
                    .addParam("event", event.name()).addParam("interaction", interaction)
                    .addParam("ad_format", getAdType()).addParam("version", getVersion())
                    .addParams(trackingParams);
            // Without an ad entry the request carries no provider, placement or request id, so
            // events not tied to an ad still build a request.
            if (adEntry != null) {
                request.addParam("provider", adEntry.getProviderName()).setPlacementId(adEntry.getPlacementId())
                        .setRequestId(adEntry.getRequestId());
            }
            return request;
        }

        protected abstract Operation.OperationBuilder asBuilder();

        protected abstract Operation createOperation();

        protected abstract String getVersion();

        protected abstract String getAdType();
    }
}
