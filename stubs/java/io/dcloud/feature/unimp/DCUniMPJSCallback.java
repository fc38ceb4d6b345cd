// Stand-in for the DCloud uni-app SDK's DCUniMPJSCallback (closed vendor SDK): the answer channel of an event
// sent by a mini program.
package io.dcloud.feature.unimp;

public class DCUniMPJSCallback {
}
