package com.torsalin.chinabidding.common.bean.event;

/**
 * 更新证照状态
 */
public class UpdateLicenseState {
}
