package top.lanreno.wzm_sdk.activity.inter;

/**
 * Lifecycle callbacks a screen forwards to the objects it owns, in the screen's own order.
 */
public interface ILifeCycle {

    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();
}
