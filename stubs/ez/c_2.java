// Stand-in for the MobPower video SDK, which no registry serves, under the name the code gives it:
// a rewarded video's events (method names as the call sites identify them).
package ez;

import com.mobpower.api.b_2;

public interface c_2 {
    void onAdClose(d_2 result);

    void onAdError(b_2 error);

    void onADS2SCallback(boolean success);

    void onAdVideoStart();

    void onAdVideoComplete();

    void onVideoResume();

    void onAdClicked();

    void onAdLoaded();

    void onVideoPause();
}
