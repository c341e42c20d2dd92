// Stand-in for the MobPower video SDK, which no registry serves: how a rewarded video closed.
package com.mobpower.video.api;

public final class VideoResult {
}
