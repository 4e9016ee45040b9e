/*
 * Keeps the survey settings in static fields, reads them from resources once, and re-initialises
 * the PollFish SDK on each resume or configuration change unless PollFishReceiver.isWhitelisted
 * says surveys should be skipped. The survey callbacks track whether the current survey was
 * completed. A completion broadcasts SURVEY_COMPLETED so PollFishReceiver can save the time. A
 * close without completion hands off to PollFishReceiver.surveyDismissed. onCreate must run before
 * onResume or onConfigurationChanged, because both pass the fields it fills to PollFish.init and
 * isWhitelisted.
 */
package com.cynebex.pollfish;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.pollfish.constants.Position;
import com.pollfish.main.PollFish;

public class PollFishHelper
{
  public static final String TAG =
    "PollFishHelper";
  
  /**
   * Set by the first onCreate so the resource values are read once per process; later activities
   * reuse them.
   */
  private static boolean sInitialised = false;
  private static boolean sWhitelisted = false;
  private static String sPackageName;
  private static boolean sDebugMode = false;
  
  private static Position sPollFishPosition;
  private static int sPollFishPadding;
  private static int sPollFishDelayHours;
  private static String sPollFishApiKey;
  
  /**
   * Becomes true only in onPollfishSurveyCompleted and is reset when a survey is received or
   * closed, so onPollfishClosed can tell a finished survey from a dismissed one.
   */
  private static boolean sCompleted = false;
  
  public static void onCreate(Activity activity)
  {
    // Any later call, from this or another activity, keeps the values already stored.
    if(!sInitialised)
    {
      sInitialised = true;
      Resources res = activity.getResources();
      sPackageName = activity.getPackageName();
      sDebugMode = res.getBoolean(R.bool.pollfish_debug_mode);
      
      initialisePollFish(
        res.getString(R.string.pollfish_api_key),
        res.getString(R.string.pollfish_position),
        res.getInteger(R.integer.pollfish_padding),
        res.getInteger(R.integer.pollfish_delay_in_hours));
    }
  }
  
  public static void onConfigurationChanged(
                   Activity activity,
                   Configuration newConfig)
  {
    // A true result means surveys are skipped. In debug mode isWhitelisted always returns false,
    // so the SDK is initialised on every call.
    if(!PollFishReceiver.isWhitelisted(activity, sDebugMode,
         sPollFishDelayHours))
    {
      // The SDK is initialised again with the stored values after the configuration change.
      PollFish.init(activity, sPollFishApiKey, sPollFishPosition,
        sPollFishPadding);
    }
  }
  
  public static void onResume(Activity activity)
  {
    if(!PollFishReceiver.isWhitelisted(activity, sDebugMode,
         sPollFishDelayHours))
    {
      PollFish.init(activity, sPollFishApiKey, sPollFishPosition,
        sPollFishPadding);
    }
  }
  
  /**
   * Maps the position text to a Position; any other text, such as "CENTER", falls back to
   * BOTTOM_LEFT. A null position throws NullPointerException at the first equals call.
   */
  public static void initialisePollFish(String key, String position,
                                        int padding, int delayInHours)
  {
    if(position.equals("TOP_LEFT"))
    {
      sPollFishPosition = Position.TOP_LEFT;
    }
    else if(position.equals("BOTTOM_LEFT"))
    {
      sPollFishPosition = Position.BOTTOM_LEFT;
    }
    else if(position.equals("MIDDLE_LEFT"))
    {
      sPollFishPosition = Position.MIDDLE_LEFT;
    }
    else if(position.equals("TOP_RIGHT"))
    {
      sPollFishPosition = Position.TOP_RIGHT;
    }
    else if(position.equals("BOTTOM_RIGHT"))
    {
      sPollFishPosition = Position.BOTTOM_RIGHT;
    }
    else if(position.equals("MIDDLE_RIGHT"))
    {
      sPollFishPosition = Position.MIDDLE_RIGHT;
    }
    else
    {
      sPollFishPosition = Position.BOTTOM_LEFT;
    }
    
    // Kept for the PollFish.init calls in onResume and onConfigurationChanged and for the delay
    // check in isWhitelisted.
    sPollFishApiKey = key;
    sPollFishPadding = padding;
    sPollFishDelayHours = delayInHours;
  }
  
  public static void onPollfishSurveyReceived(
                      Activity activity, boolean isShort, int surveyPrice)
  {
    // Cleared so a completion flag left from an earlier survey cannot hide the dismissal dialog
    // for this one.
    sCompleted = false;
    
    Log.d(TAG + " " + activity.getPackageName(),
          "Pollfish survey received - Short survey: " + isShort +
          " with price: " + surveyPrice);
  }
  
  public static void onPollfishSurveyNotAvailable(
                      Activity activity)
  {
    Log.d(TAG + " " + activity.getPackageName(),
          "Survey not available!");
  }
  
  public static void onPollfishSurveyCompleted(
                      Activity activity, boolean isShort, int surveyPrice)
  {
    sCompleted = true;
    
    Log.d(TAG + " " + activity.getPackageName(),
          "Pollfish survey completed - Short survey: " + isShort +
          " with price: " + surveyPrice);
    
    // PollFishReceiver receives this action and stores the current time, which starts the delay
    // window.
    Intent intent = new Intent(PollFishReceiver.SURVEY_COMPLETED);
    activity.sendBroadcast(intent);
  }
  
  public static void onPollfishOpened(Activity activity)
  {
    Log.d(TAG + " " + activity.getPackageName(),
          "Survey opened!");
  }
      
  public static void onPollfishClosed(Activity activity)
  {
    Log.d(TAG + " " + activity.getPackageName(),
          "Survey closed!");
    
    // The survey was closed without being completed, so the dismissal dialog may be shown;
    // PollFishReceiver shows it at most once per app version code.
    if(!sCompleted)
    {
      PollFishReceiver.surveyDismissed(activity, sPollFishDelayHours);
    }
    
    // Reset so the next close is judged only by the next survey's callbacks.
    sCompleted = false;
  }
}
