// Stand-in for the Mobvista MSDK, which no registry serves: a frame of campaigns.
package com.mobvista.msdk.out;

public class Frame {
}
