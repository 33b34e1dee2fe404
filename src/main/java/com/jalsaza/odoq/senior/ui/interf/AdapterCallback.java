/*
 * A single-method callback that passes any object to its implementer for handling.
 */
package com.jalsaza.odoq.senior.ui.interf;

public interface AdapterCallback {
	void dealByActivity(Object obj);
}
