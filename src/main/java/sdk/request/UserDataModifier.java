package sdk.request;

import device.DeviceInfo;

/**
 * Adds the user data to the request and records whether a location is available.
 */
public final class UserDataModifier implements RequestModifier {

    @Override
    public void apply(RequestBuilder parent, AdRequest request) {
        // User data goes into the AdRequest params, not the URL; for location, only its presence
        // is recorded.
        request.addParam("X-User-Data", DeviceInfo.getUserData())
                .setLocationAvailable(DeviceInfo.getLocation() != null);
    }
}
