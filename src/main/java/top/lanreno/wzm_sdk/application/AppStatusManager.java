package top.lanreno.wzm_sdk.application;

/**
 * Holds the process state. It starts as {@link AppStatus#STATUS_RECYCLE}: a process rebuilt by the
 * system after being killed keeps that value until the splash screen sets
 * {@link AppStatus#STATUS_NORMAL}, so restored screens can tell they must restart from there.
 */
public class AppStatusManager {

    private static volatile AppStatusManager instance;

    private int appStatus = AppStatus.STATUS_RECYCLE;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        if (instance == null) {
            synchronized (AppStatusManager.class) {
                if (instance == null) {
                    instance = new AppStatusManager();
                }
            }
        }
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
