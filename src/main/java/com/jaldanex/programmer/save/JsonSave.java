/*
 * Save implementation backed by an org.json JSONObject, with helpers to render it as a JSON string
 * and rebuild it from one. Int arrays are stored as JSONArrays and read back element by element,
 * and nested saves are nested JSONObjects. JSON errors inside put and get are caught and printed,
 * so writers still return this and readers fall back to the given default or null. Static
 * factories build an empty save, parse one from a string, or fill one from a SavedObject.
 */
package com.jaldanex.programmer.save;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonSave implements Save {

	/**
	 * Not final, because loadFromStringData swaps in a newly parsed object.
	 */
	private JSONObject mJsonObject;

	public JsonSave() {
		this(new JSONObject());
	}

	protected JsonSave(JSONObject source) {
		mJsonObject = source;
	}

	@Override
	public JsonSave putString(String key, String string) {
		try {
			mJsonObject.put(key, string);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public String getString(String key, String def) {
		return mJsonObject.optString(key, def);
	}

	@Override
	public JsonSave putInt(String key, int value) {
		try {
			mJsonObject.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public int getInt(String key, int def) {
		// optInt returns def when the key is missing or its value cannot be read as a number.
		return mJsonObject.optInt(key, def);
	}

	@Override
	public JsonSave putIntArray(String key, int[] values) {
		// Builds the array index by index, so {3, 7} is stored as the JSON array [3,7].
		JSONArray jsonArray = new JSONArray();
		try {
			for (int i = 0; i < values.length; i++) {
				jsonArray.put(i, values[i]);
			}
			mJsonObject.put(key, jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public int[] getIntArray(String key, int[] def) {
		try {
			// optJSONArray gives null for a missing key or a non-array value, which returns def.
			// An element that is not an int makes getInt throw, and that also ends in def.
			JSONArray jsonArray = mJsonObject.optJSONArray(key);
			if (jsonArray == null) {
				return def;
			}
			return castToArrayInt(jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return def;
	}

	/**
	 * Throws as soon as one element cannot be read as an int; no partial array is returned.
	 */
	private int[] castToArrayInt(JSONArray jsonArray) throws JSONException {
		int[] result = new int[jsonArray.length()];
		for (int i = 0; i < result.length; i++) {
			result[i] = jsonArray.getInt(i);
		}
		return result;
	}

	@Override
	public Object getRawObject() {
		return mJsonObject;
	}

	@Override
	public JsonSave putSave(String key, Save source) {
		try {
			// A JsonSave source's backing object is stored, not a copy, so it stays linked to this
			// parent. Any other kind of Save is copied into a JsonSave first.
			mJsonObject.put(key, SaveUtils.convert(source, JsonSave.class).getRawObject());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	@Override
	public Save getSave(String key, Save def) {
		// The returned JsonSave wraps the same nested JSONObject, so writes through it change this
		// save.
		JSONObject jsonObject = mJsonObject.optJSONObject(key);
		return jsonObject != null ? new JsonSave(jsonObject) : def;
	}

	public String toStringData() {
		return mJsonObject.toString();
	}

	/**
	 * The field is replaced only after parsing succeeds, so on a parse failure the old contents
	 * remain and false is returned. Children obtained earlier through getSave stay attached to the
	 * old object.
	 */
	public boolean loadFromStringData(String data) {
		try {
			mJsonObject = new JSONObject(data);
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public JsonSave createSave() {
		return new JsonSave();
	}

	public static JsonSave create() {
		return new JsonSave();
	}

	/**
	 * Returns null rather than an empty save when data is not a valid JSON object.
	 */
	public static JsonSave createFromData(String data) {
		try {
			return new JsonSave(new JSONObject(data));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The object writes into a fresh empty save. A false result from save is treated as failure
	 * and gives null.
	 */
	public static JsonSave createFromObject(SavedObject object) {
		JsonSave jsonSave = new JsonSave();
		if (!object.save(jsonSave)) {
			jsonSave = null;
		}
		return jsonSave;
	}

	@Override
	public Object get(String key) {
		// Arrays are converted to int[] and objects wrapped as JsonSave, matching the value shapes
		// BundleSave.get returns, so SaveUtils.copy handles both alike. An array with a non-int
		// element yields null.
		try {
			Object value = mJsonObject.opt(key);
			if (value instanceof JSONObject) {
				return new JsonSave((JSONObject) value);
			} else if (value instanceof JSONArray) {
				value = castToArrayInt((JSONArray) value);
			}
			return value;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Iterator<String> keys() {
		return mJsonObject.keys();
	}

	@Override
	public JsonSave put(String key, Object object) {
		// Save and int[] are routed to their own writers. Everything else goes to putOpt, which
		// stores nothing when the key or value is null.
		if (object instanceof Save) {
			putSave(key, (Save) object);
		} else if (object instanceof int[]) {
			putIntArray(key, (int[]) object);
		} else {
			try {
				mJsonObject.putOpt(key, object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return this;
	}

	/**
	 * The child is stored by reference because convert returns a JsonSave unchanged, so filling
	 * the child after it is returned updates this save.
	 */
	@Override
	public JsonSave createSave(String key) {
		JsonSave child = createSave();
		putSave(key, child);
		return child;
	}

	@Override
	public boolean has(String key) {
		return mJsonObject.has(key);
	}

}
