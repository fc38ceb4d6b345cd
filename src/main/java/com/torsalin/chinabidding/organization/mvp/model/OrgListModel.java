/*
 * Binds OrgListContract.Model to BaseModel without adding any fields or methods of its own.
 */
package com.torsalin.chinabidding.organization.mvp.model;

import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.organization.mvp.contract.OrgListContract;

public class OrgListModel extends BaseModel implements OrgListContract.Model {

}
