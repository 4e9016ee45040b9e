// Stand-in for the Pollfish survey SDK, whose API of this version is not served.
package com.pollfish.interfaces;

public interface PollfishSurveyNotAvailableListener {
    void onPollfishSurveyNotAvailable();
}
