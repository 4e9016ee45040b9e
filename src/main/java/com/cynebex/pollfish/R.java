package com.cynebex.pollfish;

public final class R
{
  public static final class drawable
  {
    public static final int ic_dialog_alert = 0x7f02001f;
  }
  public static final class bool
  {
    public static final int pollfish_debug_mode = 0x7f090000;
  }
  public static final class string
  {
    public static final int pollfish_api_key = 0x7f070020;
    public static final int pollfish_dialog_alert_message = 0x7f070023;
    public static final int pollfish_dialog_alert_title = 0x7f070022;
    public static final int pollfish_position = 0x7f070021;
  }
  public static final class integer
  {
    public static final int pollfish_delay_in_hours = 0x7f080002;
    public static final int pollfish_padding = 0x7f080001;
  }
}
