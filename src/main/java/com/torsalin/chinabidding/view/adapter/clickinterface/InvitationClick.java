/*
 * Callback that receives the id of a clicked invitation item.
 */
package com.torsalin.chinabidding.view.adapter.clickinterface;

public interface InvitationClick {
    void onItemClick(String id);
}
