/*
 * Save implementation backed by an android.os.Bundle. Nested saves are stored as child Bundles and
 * read back as a new BundleSave around the same Bundle, so writes through a returned child reach
 * the parent. keys() and get() give SaveUtils.copy what it needs to move data between this and
 * other Save kinds.
 */
package com.jaldanex.programmer.save;

import android.os.Bundle;

import java.util.Iterator;

public class BundleSave implements Save {

	private Bundle mBundle;

	public BundleSave() {
		this(new Bundle());
	}

	/**
	 * Wraps the given Bundle directly, without copying, so later writes on either side are visible
	 * to both.
	 */
	protected BundleSave(Bundle source) {
		mBundle = source;
	}

	@Override
	public BundleSave putString(String key, String string) {
		mBundle.putString(key, string);
		return this;
	}

	@Override
	public String getString(String key, String def) {
		return mBundle.getString(key, def);
	}

	@Override
	public BundleSave putInt(String key, int value) {
		mBundle.putInt(key, value);
		return this;
	}

	@Override
	public int getInt(String key, int def) {
		return mBundle.getInt(key, def);
	}

	@Override
	public BundleSave putIntArray(String key, int... values) {
		mBundle.putIntArray(key, values);
		return this;
	}

	@Override
	public int[] getIntArray(String key, int... def) {
		// Bundle.getIntArray returns null both when the key is absent and when it holds another
		// type, so either case yields def.
		int[] ints = mBundle.getIntArray(key);
		if (ints == null) {
			return def;
		} else {
			return ints;
		}
	}

	@Override
	public BundleSave putSave(String key, Save source) {
		Bundle newBundle;
		// A BundleSave source is stored by reference and stays linked to this parent. Any other
		// Save is first copied key by key into a fresh BundleSave.
		if (source instanceof BundleSave) {
			newBundle = ((BundleSave) source).getRawObject();
		} else {
			BundleSave newBundleSave = createSave();
			SaveUtils.copy(source, newBundleSave);
			newBundle = newBundleSave.getRawObject();
		}
		mBundle.putBundle(key, newBundle);
		return this;
	}

	@Override
	public Save getSave(String key, Save def) {
		Bundle bundle = mBundle.getBundle(key);
		return bundle != null ? new BundleSave(bundle) : def;
	}

	@Override
	public BundleSave createSave() {
		return new BundleSave();
	}

	@Override
	public Bundle getRawObject() {
		return mBundle;
	}

	@Override
	public Object get(String key) {
		Object value = mBundle.get(key);
		// Nested Bundles come back wrapped as a Save, so SaveUtils.copy recognises them and
		// recurses.
		if (value instanceof Bundle) {
			return new BundleSave((Bundle) value);
		}
		return value;
	}

	@Override
	public Iterator<String> keys() {
		return mBundle.keySet().iterator();
	}

	@Override
	public BundleSave put(String key, Object value) {
		// Save is tested first so nested saves go through putSave. Values of any other type, such
		// as Boolean, Long or null, are not stored, and the call still returns this.
		if (value instanceof Save) {
			putSave(key, (Save) value);
		} else if (value instanceof int[]) {
			putIntArray(key, (int[]) value);
		} else if (value instanceof String) {
			putString(key, (String) value);
		} else if (value instanceof Integer) {
			putInt(key, (Integer) value);
		}
		return this;
	}

	public static BundleSave create() {
		return new BundleSave();
	}

	public static BundleSave create(Bundle bundle) {
		return new BundleSave(bundle);
	}

	/**
	 * The child is linked by reference, so filling it after it is returned still shows in this
	 * parent. For example, createSave("a").putInt("x", 1) makes getSave("a", null).getInt("x", 0)
	 * return 1.
	 */
	@Override
	public BundleSave createSave(String key) {
		BundleSave child = createSave();
		putSave(key, child);
		return child;
	}

	@Override
	public boolean has(String key) {
		return mBundle.containsKey(key);
	}

}
