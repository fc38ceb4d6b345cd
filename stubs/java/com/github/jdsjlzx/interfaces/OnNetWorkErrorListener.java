// Stand-in for LRecyclerView (com.github.jdsjlzx): the user tapped the footer after a failed page load.
package com.github.jdsjlzx.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
