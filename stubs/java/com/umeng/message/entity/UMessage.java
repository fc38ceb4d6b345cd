// Stand-in for the Umeng push SDK's UMessage (closed vendor SDK): one push message.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String title;
    public String url;
    /** The activity class name a "go activity" message opens. */
    public String activity;
    public String custom;
    public Map<String, String> extra = new HashMap<>();
}
