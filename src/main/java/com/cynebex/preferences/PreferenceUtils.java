/*
 * Fills in the "about" section of a settings screen in two forms. As preferences inside a
 * category, both initialiseAboutCategory overloads find the category and share
 * finaliseAboutCategory. As PreferenceActivity headers, setAboutHeader matches entries by resource
 * id. Each form sets the about entry and the licenses entry, and drops the unlock entry once
 * PlayStoreUtils.isUnlocked reports true. HeaderAdapter draws headers as disabled category rows or
 * as clickable rows with icon, title and summary.
 */
package com.cynebex.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceActivity.Header;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cynebex.utils.PlayStoreUtils;
import com.cynebex.utils.R;

import java.util.ArrayList;
import java.util.List;

public class PreferenceUtils
{
  /**
   * These keys must match the keys of the preferences in the preference XML, since findPreference
   * looks them up by key.
   */
  private static final String ABOUT_CATEGORY_KEY = 
                                "about_category_pref";
  private static final String ABOUT_PREFERENCE_KEY = 
                                "about_pref";
  private static final String UNLOCK_PREFERENCE_KEY = 
                                "unlock_pref";
  private static final String LICENSES_PREFERENCE_KEY = 
                                "licenses_pref";
  
  /**
   * Compared with Header.id in setAboutHeader, so header XML must use these same ids.
   */
  private static final int ABOUT_CATEGORY_ID = 
                             R.id.about_category_pref;
  private static final int ABOUT_PREFERENCE_ID = 
                             R.id.about_pref;
  private static final int UNLOCK_PREFERENCE_ID = 
                             R.id.unlock_pref;
  private static final int LICENSES_PREFERENCE_ID = 
                             R.id.licenses_pref;

  /**
   * Entry point for a PreferenceActivity; the category is looked up on the activity itself.
   */
  public static void initialiseAboutCategory(PreferenceActivity activity)
  {
    PreferenceCategory prefCat = 
      (PreferenceCategory)activity.findPreference(ABOUT_CATEGORY_KEY);
    PreferenceScreen prefScreen = activity.getPreferenceScreen();
    
    finaliseAboutCategory(prefCat, prefScreen, activity);
  }
  
  /**
   * Entry point for a PreferenceFragment; the category comes from the fragment, and the activity
   * supplies the Context for package lookups and click intents.
   */
  public static void initialiseAboutCategory(PreferenceFragment host,
                                             Activity activity)
  {
    PreferenceCategory prefCat = 
      (PreferenceCategory)host.findPreference(ABOUT_CATEGORY_KEY);
    PreferenceScreen prefScreen = host.getPreferenceScreen();
    
    finaliseAboutCategory(prefCat, prefScreen, activity);
  }
  
  /**
   * Each of the three entries is set up in its own try block, so an exception in one, such as a
   * key missing from the XML, leaves the other entries as set up.
   */
  private static void finaliseAboutCategory(PreferenceCategory prefCat, 
                                            PreferenceScreen prefScreen,
                                            final Context context)
  {
    prefCat.setTitle(R.string.about_category_title);
    
    ApplicationInfo appInfo = context.getApplicationInfo();
    PackageManager pm = context.getPackageManager();
    String versionName = "";
    
    try
    {
      PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
      versionName = info.versionName;
    }
    catch(NameNotFoundException e)
    {
    
    }
    
    try
    {
      Preference pref = prefCat.findPreference(ABOUT_PREFERENCE_KEY);
      // The label and version are joined with a space, e.g. label "Notes" and version "1.4" give
      // "Notes 1.4".
      pref.setTitle(appInfo.loadLabel(pm) + " " + versionName);
      pref.setSummary(R.string.about_copyright);
      pref.setIcon(appInfo.loadIcon(pm));
      pref.setOnPreferenceClickListener(new OnPreferenceClickListener()
      {
        @Override
        public boolean onPreferenceClick(Preference preference)
        {
          PlayStoreUtils.aboutIntent(context);
          return true;
        }
      });
    }
    catch(Exception e)
    {
    
    }
    
    try
    {
      Preference pref = prefCat.findPreference(UNLOCK_PREFERENCE_KEY);
      
      // The unlock entry is set up only while not unlocked; after unlocking it is removed from the
      // category.
      if(!PlayStoreUtils.isUnlocked(context))
      {
        pref.setTitle(R.string.unlock_title);
        pref.setSummary(R.string.unlock_summary);
        pref.setIcon(R.drawable.ic_cynebex);
        pref.setOnPreferenceClickListener(new OnPreferenceClickListener()
        {
          @Override
          public boolean onPreferenceClick(Preference preference)
          {
            PlayStoreUtils.unlockIntent(context);
            return true;
          }
        });
      }
      else
      {
        prefCat.removePreference(pref);
      }
    }
    catch(Exception e)
    {
    
    }
    
    try
    {
      Preference pref = prefCat.findPreference(LICENSES_PREFERENCE_KEY);
      pref.setTitle(R.string.licenses_title);
      pref.setOnPreferenceClickListener(new OnPreferenceClickListener()
      {
        @Override
        public boolean onPreferenceClick(Preference preference)
        {
          PlayStoreUtils.licensesIntent(context);
          return true;
        }
      });
    }
    catch(Exception e)
    {
    
    }
  }
  
  public static void setAboutHeader(List<Header> headers,
                                    Context context)
  {
    ApplicationInfo info = context.getApplicationInfo();
    PackageManager pm = context.getPackageManager();
    String versionName = "";
    
    try
    {
      PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
      versionName = pInfo.versionName;
    }
    catch(NameNotFoundException e)
    {
      versionName =  "";
    }
    
    Header header;
    
    // An index loop is used rather than an iterator because the unlock header may be removed from
    // the list inside the loop.
    for(int i = 0; i < headers.size(); i++)
    {
      header = headers.get(i);
      
      if(header.id == ABOUT_CATEGORY_ID)
      {
        header.title = context.getString(R.string.about_category_title);
      }
      else if(header.id == ABOUT_PREFERENCE_ID)
      {
        header.title = info.loadLabel(pm) + " " + versionName;
        header.iconRes = info.icon;
        header.summary = context.getString(R.string.about_copyright);
        header.intent = PlayStoreUtils.getAboutIntent(context);
      }
      else if(header.id == UNLOCK_PREFERENCE_ID)
      {
        if(!PlayStoreUtils.isUnlocked(context))
        {
          header.title = context.getString(R.string.unlock_title);
          header.iconRes = R.drawable.ic_cynebex;
          header.summary = context.getString(R.string.unlock_summary);
          header.intent = PlayStoreUtils.getUnlockIntent(context);
        }
        else
        {
          // Removing shifts every later header down one place, so the next header now sits at
          // index i.
          headers.remove(i);
        }
      }
      else if(header.id == LICENSES_PREFERENCE_ID)
      {
        header.title = context.getString(R.string.licenses_title);
        header.intent = PlayStoreUtils.getLicensesIntent(context);
      }
      
      // Stay on this index when the current header was removed
      if(i >= headers.size() || headers.get(i) != header)
      {
        // For headers [About, Unlock, Licenses] with Unlock removed at i = 1, index 1 now holds
        // Licenses, so i drops to 0 and the loop increment brings it back to 1 to process
        // Licenses.
        i--;
      }
    }
  }
  
  public static List<Header> getHeadersFromAdapter(ListAdapter adapter)
  {
    List<Header> headers = new ArrayList<Header>();
    // The count is read once; the adapter is assumed not to change while copying.
    for(int i = 0, count = adapter.getCount(); i < count; i++)
    {
      // Each item must be a Header, or the cast throws ClassCastException.
      headers.add((Header)adapter.getItem(i));
    }
    return headers;
  }
  
  public static class HeaderAdapter extends ArrayAdapter<Header>
  {
    private static final int HEADER_TYPE_NORMAL = 0;
    private static final int HEADER_TYPE_CATEGORY = 1;
    /**
     * Two view types, 0 and 1, so getViewTypeCount returns 2, and ListView recycles views only
     * among rows of the same type.
     */
    private static final int HEADER_TYPE_COUNT = HEADER_TYPE_CATEGORY + 1;
    
    private LayoutInflater mInflater;
    
    /**
     * A header with neither fragment nor intent opens nothing, so it is drawn as a category title.
     */
    static int getHeaderType(Header header)
    {
      if(header.fragment == null && header.intent == null)
      {
        return HEADER_TYPE_CATEGORY;
      }
      else
      {
        return HEADER_TYPE_NORMAL;
      }
    }
    
    @Override
    public int getItemViewType(int position)
    {
      Header header = getItem(position);
      return getHeaderType(header);
    }
    
    @Override
    public boolean areAllItemsEnabled()
    {
      return false;
    }
    
    @Override
    public boolean isEnabled(int position)
    {
      // Category rows cannot be clicked, which is also why areAllItemsEnabled returns false.
      return getItemViewType(position) != HEADER_TYPE_CATEGORY;
    }
    
    @Override
    public int getViewTypeCount()
    {
      return HEADER_TYPE_COUNT;
    }
    
    @Override
    public boolean hasStableIds()
    {
      return true;
    }
    
    public HeaderAdapter(Context context,
                         List<Header> objects)
    {
      // The layout resource is 0 because getView inflates its own layouts and never uses
      // ArrayAdapter's default view.
      super(context,
            0,
            objects);
            
      mInflater = (LayoutInflater)context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public View getView(int position,
                        View convertView,
                        ViewGroup parent)
    {
      Header header = getItem(position);
      int headerType = getHeaderType(header);
      View view = null;
      HeaderViewHolder holder = null;
      
      // A recycled convertView is reused with its holder. ListView only passes views of the same
      // type returned by getItemViewType, so the holder fields match the header type.
      if(convertView == null)
      {
        holder = new HeaderViewHolder();
        
        switch(headerType)
        {
          case HEADER_TYPE_CATEGORY:
            view = mInflater.inflate(R.layout.preference_header_category,
              parent,
              false);
            holder.title = (TextView)view.findViewById(R.id.title);
            break;
            
          case HEADER_TYPE_NORMAL:
            view = mInflater.inflate(R.layout.preference_header_item,
              parent,
              false);
            holder.icon = (ImageView)view.findViewById(R.id.icon);
            holder.title = (TextView)view.findViewById(R.id.title);
            holder.summary = (TextView)view.findViewById(R.id.summary);
            break;
        }
        
        // The holder is stored as the view's tag so later rebinds skip the findViewById calls.
        view.setTag(holder);
      }
      else
      {
        view = convertView;
        holder = (HeaderViewHolder)view.getTag();
      }
      
      switch(headerType)
      {
        case HEADER_TYPE_CATEGORY:
          holder.title.setText(header.getTitle(getContext().getResources()));
          break;
          
        case HEADER_TYPE_NORMAL:
          holder.icon.setImageResource(header.iconRes);
          holder.title.setText(header.getTitle(getContext().getResources()));
          CharSequence summary = header.getSummary(getContext().getResources());
          
          // A null or empty summary hides the summary view with GONE, so the row takes no space
          // for it.
          if(!TextUtils.isEmpty(summary))
          {
            holder.summary.setVisibility(View.VISIBLE);
            holder.summary.setText(summary);
          }
          else
          {
            holder.summary.setVisibility(View.GONE);
          }
          
          break;
      }
      
      return view;
    }
    
    /**
     * Category rows fill only title; icon and summary stay null for them and are used only for
     * normal rows.
     */
    private static class HeaderViewHolder
    {
      ImageView icon;
      TextView title;
      TextView summary;
    }
  }
  
}
