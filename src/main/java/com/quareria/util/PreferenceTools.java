/*
 * Key-value helpers over one private SharedPreferences file, named by APP_DATA_FILE and opened
 * from whatever Context is passed in. Reads go straight to SharedPreferences. Each write (put,
 * remove, clear) builds an Editor and passes it to EditorSaver, which calls apply() found by
 * reflection and falls back to commit(). Values are typed by their runtime class: String, Integer,
 * Boolean, Float and Long map to the matching typed getter or putter.
 */
package com.quareria.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * SharedPreference缓存工具
 */
public class PreferenceTools {
	
	public static final String APP_DATA_FILE = "ysdk_app_data";

	/**
	 * 根据上下文,从缓存文件中取所有的数据项
	 */
	public static Map<String, ?> getAll(Context context) {
		SharedPreferences sp = context.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE);

		return sp.getAll();
	}

	/**
	 * 根据上下文,清除缓存的数据
	 */
	public static void clear(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).edit();
		editor.clear();

		EditorSaver.save(editor);
	}

	/**	 根据上下文和key,从缓存文件中取对应的值,没有返回默认值	 */
	public static Object get(Context context, String key, Object defaultValue) {
		// The runtime type of defaultValue selects the getter, so it must match the stored type;
		// for example get(ctx, "k", 0) reads an int, while a null default or an unsupported one
		// such as a Double returns null without reading.
		SharedPreferences sp = context.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE);// 要根据defaultValue的类型，来选择读取的类型
		if (defaultValue instanceof String) {
			return sp.getString(key, (String) defaultValue);
		} else if (defaultValue instanceof Integer) {
			return sp.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Float) {
			return sp.getFloat(key, (Float) defaultValue);
		} else if (defaultValue instanceof Long) {
			return sp.getLong(key, (Long) defaultValue);
		} else {
			return null;
		}
	}

	/**
	 * 根据上下文和key,查询缓存文件中是否包含该对应的key
	 */
	public static boolean contains(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE);
		return sp.contains(key);
	}

	/**
	 * 根据上下文和key,设置缓存文件中指定key的值
	 */
	public static void put(Context context, String key, Object object) {
		SharedPreferences.Editor editor = context.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).edit();

		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else if (null != object) {
			editor.putString(key, object.toString());
		}

		EditorSaver.save(editor);
	}

	/**
	 * 根据上下文和key,清除缓存文件中指定key的对应的值
	 */
	public static void remove(Context context, String key) {
		SharedPreferences.Editor editor = context.getSharedPreferences(APP_DATA_FILE, Context.MODE_PRIVATE).edit();
		editor.remove(key);

		EditorSaver.save(editor);
	}

	/** Editor的save方法兼容反射 */
	private static class EditorSaver {

		/**
		 * Looked up once, when EditorSaver is first used; stays null if Editor has no public apply
		 * method.
		 */
		private static final Method applyMethod = findApplyMethod();

		/** 反射查找apply的方法 */
		private static Method findApplyMethod() {
			try {
				Class<SharedPreferences.Editor> clazz = SharedPreferences.Editor.class;
				return clazz.getMethod("apply");
			} catch (NoSuchMethodException e) {
			}

			return null;
		}

		/** 兼容不同版本的SharedPreferences的Editor提交修改 */
		public static void save(SharedPreferences.Editor editor) {
			try {
				if (applyMethod != null) {
					// apply() updates the in-memory values at once and writes to disk in the
					// background; a reflective failure falls through to commit below.
					applyMethod.invoke(editor);
					return;
				}
			} catch (InvocationTargetException unused) {
				// Do nothing
			} catch (IllegalAccessException unused) {
				// Do nothing
			} catch (IllegalArgumentException unused) {
				// Do nothing
			}
			// Reached when apply() was not found or its invocation threw; commit() writes
			// synchronously, and its boolean result is ignored.
			editor.commit();
		}
	}
}
