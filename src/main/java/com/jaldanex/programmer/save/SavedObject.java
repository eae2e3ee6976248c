/*
 * Contract for objects that write themselves into a Save and restore themselves from one, each
 * returning whether it succeeded.
 */
package com.jaldanex.programmer.save;

public interface SavedObject {

	public boolean save(Save to);

	public boolean load(Save from);

}
