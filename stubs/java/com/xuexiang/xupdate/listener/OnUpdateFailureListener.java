// Stand-in for XUpdate 2.x OnUpdateFailureListener (JitPack-only).
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {

    void onFailure(UpdateError error);
}
