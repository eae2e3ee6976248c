package com.jaldanex.programmer.save;

import java.util.Iterator;

public class SaveUtils {

	/**
	 * Walks every key of from. A nested Save is copied recursively into a fresh child made by
	 * to.createSave() and then attached with putSave; every other value goes through to.put. The
	 * result is always true. For example, {"a":1,"b":{"c":2}} produces an int "a" and a child "b"
	 * holding "c".
	 */
	public static boolean copy(Save from, Save to) {
		for (Iterator<String> iterator = from.keys(); iterator.hasNext();) {
			String key = iterator.next();
			Object value = from.get(key);
			if (value instanceof Save) {
				Save newSave = to.createSave();
				copy((Save) value, newSave);
				to.putSave(key, newSave);
			} else {
				to.put(key, value);
			}
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Save> T convert(Save source, Class<T> clazz) throws RuntimeException {
		if (clazz.isInstance(source)) {
			return (T) source;
		}
		try {
			T save = clazz.newInstance();
			copy(source, save);
			return save;
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

}
