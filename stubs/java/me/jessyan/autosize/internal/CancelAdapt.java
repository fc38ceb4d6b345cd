// Stand-in for AndroidAutoSize (me.jessyan.autosize): marks an activity whose screen size must not be adapted.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
