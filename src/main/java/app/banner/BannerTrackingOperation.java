/*
 * Defines the tracking operation for banner ads. Its nested builder supplies the ad type, version
 * and operation name to the shared tracking base, then builds the operation from its own state.
 */
package app.banner;

import app.network.BaseTrackingOperation;
import app.network.Operation;
import mediation.model.EventContext;

public final class BannerTrackingOperation extends BaseTrackingOperation {
	public static final class BannerTrackingBuilder extends BaseTrackingBuilder {
		@Override
		protected final Operation.OperationBuilder asBuilder() {
			return this;
		}
		@Override
		protected final Operation createOperation() {
			// Goes through the package-private constructor with an unused byte, which forwards to
			// the private one, so only this package can construct the operation.
			return new BannerTrackingOperation(this, (byte) 0);
		}
		@Override
		protected final String getVersion() {
			return "0";
		}
		@Override
		protected final String getAdType() {
			return "banner";
		}

		public BannerTrackingBuilder(EventContext context) {
			super(context, "banner_tracking");
		}
	}

	@Override
	protected final String getOperationName() {
		return "BannerEventNetworkOperation";
	}

	BannerTrackingOperation(BannerTrackingBuilder builder, byte b) {
		this(builder);
	}
	private BannerTrackingOperation(BannerTrackingBuilder builder) {
		super(builder);
	}
}
