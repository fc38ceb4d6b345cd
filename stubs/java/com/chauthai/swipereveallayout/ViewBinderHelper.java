// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout): the helper that keeps rows' open states.
// Its one caller only constructs it, so it has no members of its own.
package com.chauthai.swipereveallayout;

public class ViewBinderHelper {
}
