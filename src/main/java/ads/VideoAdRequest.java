package ads;

import java.util.List;

import mediation.base.AdapterBase;
import mediation.base.WaterfallHandler;
import mediation.model.AdSource;
import mediation.model.EventContext;
import app.network.BaseTrackingOperation;
import app.network.Operation;
import sdk.request.RequestBuilder;
import tracking.VideoTrackingOperation;

/**
 * Mediation request for video ads
 */
public final class VideoAdRequest extends WaterfallHandler implements AdSource<Object> {

    // <editor-fold defaultstate="collapsed" desc="Constructors">

    /**
     * Create a new instance with the given {@link RequestBuilder}
     *
     * @param videoRequestBuilder the request data
     */
    public VideoAdRequest(RequestBuilder videoRequestBuilder,
                          List format) {
        super(videoRequestBuilder, format);
    }

    // </editor-fold>

    @Override
    protected final BaseTrackingOperation.BaseTrackingBuilder<? extends Operation, ? extends BaseTrackingOperation.BaseTrackingBuilder<?, ?>> createEventBuilder(
            EventContext eventContext) {
        // Each call returns a fresh builder bound to the given context, so events from this
        // request use video tracking operations.
        return new VideoTrackingOperation.VideoTrackingBuilder(eventContext);
    }

    // <editor-fold defaultstate="collapsed" desc="Adapter">

    @Override
    protected final AdapterBase createAdapter() {
        // A new adapter is created on every call from this request's config id, with this request
        // passed as the second argument.
        return new com.fyber.ads.videos.RewardedVideoAdapter(getConfigId(), this);
    }

    // </editor-fold>
}
