/*
 * Gives read access to the source and tag of a remotely loaded item.
 */
package com.jalsaza.odoq.senior.widget.remote;

public interface RemoteMeta {
    String getSource();
    String getTag();
}
