/*
 * Model for the main public screen; adds nothing to BaseModel and declares no requests.
 */
package com.torsalin.chinabidding.main.mvp.model;

import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.main.mvp.contract.MainPublicContract;

public class MainPublicModel extends BaseModel implements MainPublicContract.Model {
}
