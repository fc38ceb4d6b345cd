package top.lanreno.wzm_sdk.activity.inter;

import android.content.Context;

/**
 * Gives access to the Context a component works in.
 */
public interface IContext {

    Context getContext();
}
