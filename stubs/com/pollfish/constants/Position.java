// Stand-in for the Pollfish survey SDK, whose API of this version is not served: the positions
// that com.cynebex.pollfish.PollFishHelper names.
package com.pollfish.constants;

public enum Position {
    TOP_LEFT, BOTTOM_LEFT, MIDDLE_LEFT, TOP_RIGHT, BOTTOM_RIGHT, MIDDLE_RIGHT
}
