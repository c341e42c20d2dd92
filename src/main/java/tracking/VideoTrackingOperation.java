/*
 * Fills BaseTrackingBuilder's hooks for rewarded video: builder name video_tracking, version "0",
 * ad type rewarded and operation name VideoEventNetworkOperation. The operation's constructor is
 * private, so an operation can only come from the builder's createOperation, after the event
 * context has gone to the builder's constructor.
 */
package tracking;

import app.network.BaseTrackingOperation;
import app.network.Operation;
import mediation.model.EventContext;

/** A tracking event of a rewarded-video waterfall. */
public final class VideoTrackingOperation extends BaseTrackingOperation {

    public static final class VideoTrackingBuilder extends BaseTrackingBuilder {
        public VideoTrackingBuilder(EventContext context) {
            super(context, "video_tracking");
        }

        @Override
        protected Operation.OperationBuilder asBuilder() {
            return this;
        }

        @Override
        protected Operation createOperation() {
            return new VideoTrackingOperation(this);
        }

        @Override
        protected String getVersion() {
            return "0";
        }

        @Override
        protected String getAdType() {
            return "rewarded";
        }
    }

    private VideoTrackingOperation(VideoTrackingBuilder builder) {
        super(builder);
    }

    @Override
    protected String getOperationName() {
        return "VideoEventNetworkOperation";
    }
}
