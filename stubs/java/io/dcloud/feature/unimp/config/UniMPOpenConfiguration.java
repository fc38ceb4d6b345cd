// Stand-in for the DCloud uni-app SDK's UniMPOpenConfiguration (closed vendor SDK): how a mini program is opened.
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    /** Passed to the mini program at start. */
    public JSONObject arguments;
    /** The page to open instead of the home page. */
    public String path;
}
