// Stand-in for the Pollfish survey SDK, whose API of this version is not served. It shows no
// survey: init tells an activity that listens for it that none is available.
package com.pollfish.main;

import android.app.Activity;

import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;

public class PollFish {
    public static void init(Activity activity, String apiKey, Position position, int padding) {
        if (activity instanceof PollfishSurveyNotAvailableListener) {
            ((PollfishSurveyNotAvailableListener) activity).onPollfishSurveyNotAvailable();
        }
    }
}
