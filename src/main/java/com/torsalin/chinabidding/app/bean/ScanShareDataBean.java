package com.torsalin.chinabidding.app.bean;

import java.util.List;

/**
 * Data a scanned request asks the user to share. dataStatus "00" means the request is void and
 * message says why.
 */
public class ScanShareDataBean {

    private String dataStatus;
    private String message;
    private List<ScanShareDataListBean> dataList;

    public String getDataStatus() {
        return dataStatus;
    }

    public String getMessage() {
        return message;
    }

    public List<ScanShareDataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ScanShareDataListBean> dataList) {
        this.dataList = dataList;
    }
}
