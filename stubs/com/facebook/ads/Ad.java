// Stand-in for Facebook Audience Network 4.x, which no registry serves: an ad.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
