/*
 * Key-value storage contract implemented by BundleSave and JsonSave. Typed putters return the save
 * for chaining, getters take a default for absent keys, and saves can nest as children. The
 * generic keys, get and put methods let SaveUtils copy data between implementations.
 */
package com.jaldanex.programmer.save;

import java.util.Iterator;

public interface Save {

	public Save putString(String key, String string);

	public String getString(String key, String def);

	public Save putInt(String key, int value);

	public int getInt(String key, int def);

	public Save putIntArray(String key, int... values);

	public int[] getIntArray(String key, int... def);

	public Save putSave(String key, Save source);

	public Save getSave(String key, Save def);

	/**
	 * Exposes the backing store itself, not a copy.
	 */
	public Object getRawObject();

	public Save createSave();

	public Object get(String key);

	public Iterator<String> keys();

	/**
	 * Implementations route each value to its typed writer by runtime type.
	 */
	public Save put(String key, Object value);

	public Save createSave(String key);

	public boolean has(String key);
}
