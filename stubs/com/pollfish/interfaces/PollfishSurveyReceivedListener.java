// Stand-in for the Pollfish survey SDK, whose API of this version is not served.
package com.pollfish.interfaces;

public interface PollfishSurveyReceivedListener {
    void onPollfishSurveyReceived(boolean shortSurveys, int surveyPrice);
}
