package com.quareria.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射工具
 */
public class ReflectionTools {
	
	/**
	 * 循环向上转型,获取对象的DeclaredField
	 * @param object 子类对象
	 * @param fieldName 父类中的属性名
	 */
	public static Field getDeclaredField(Object object, String fieldName) {
	    Field field = null;

	    Class<?> clazz = object.getClass();
	    // Searches from the runtime class up through its superclasses and stops before Object, so
	    // fields of Object are never found. Returns null if no class declares the name.
	    while (clazz != Object.class) {
	        try {
	            field = clazz.getDeclaredField(fieldName);
	            return field;
	        } catch (Exception e) {
	            clazz = clazz.getSuperclass();
	        }
	    }
	    return field;
	}

	/**
	 * 循环向上转型,获取对象的DeclaredMethod
	 * @param object : 子类对象
	 * @param methodName : 父类中的方法名
	 * @param parameterTypes : 父类中的方法参数类型
	 * @return 父类中的方法对象
	 */
	public static Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
	    Method method = null;
	    Class<?> clazz = object.getClass();
	    while (clazz != Object.class) {
	        try {
	            // Parameter types must match the declaration exactly; a subtype of a declared
	            // parameter type does not match.
	            method = clazz.getDeclaredMethod(methodName, parameterTypes);
	            return method;
	        } catch (Exception e) {
	            // 如果在这里捕获到异常，说明在该类中没有找到该方法，需要到父类中去找。
	        }
	        clazz = clazz.getSuperclass();
	    }
	    return null;
	}
	
	/**
	 * 循环向上转型,获取对象的DeclaredField的值
	 * @param object : 子类对象
	 * @param fieldName : 父类中的属性名
	 * @return 父类中的属性值
	 */
	public static Object getFieldValue(Object object, String fieldName) {
	    // The field must be declared somewhere below Object. Otherwise getDeclaredField returns
	    // null and setAccessible throws NullPointerException.
	    Field field = getDeclaredField(object, fieldName);
	    field.setAccessible(true);
	    Object result = null;
	    try {
	        result = field.get(object);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return result;
	}

	/**
	 * 循环向上转型,执行对象的DeclaredMethod
	 * @param object : 子类对象
	 * @param methodName : 父类中的方法名
	 * @param parameterTypes : 父类中的方法参数类型
	 * @param parameterValues : 父类中的方法参数值
	 * @return 方法的返回值
	 */
	public static Object invokeMethod(Object object, String methodName, Class<?>[] parameterTypes, Object... parameterValues) {
	    Method method = getDeclaredMethod(object, methodName, parameterTypes);
	    // setAccessible lets private and protected methods be called. Invocation failures are
	    // printed and return null, which looks the same as a method that returns null.
	    method.setAccessible(true);
	    try {
	        return method.invoke(object, parameterValues);
	    } catch (IllegalArgumentException e) {
	        e.printStackTrace();
	    } catch (IllegalAccessException e) {
	        e.printStackTrace();
	    } catch (InvocationTargetException e) {
	        e.printStackTrace();
	    }
	    return null;
	}
	
	/**
	 * 判断DeclaredField是否存在
	 * @param object : 子类对象
	 * @param fieldName : 父类中的属性名
	 */
	public static boolean isExistField(Object object, String fieldName) {
	    return getDeclaredField(object, fieldName) == null ? false : true;
	}
	
	/**
	 * 判断DeclaredMethod是否存在
	 * @param object : 子类对象
	 * @param methodName : 父类中的方法名
	 */
	public static boolean isExistMethod(Object object, String methodName){
		// Only finds methods with no parameters, because no parameter types are passed.
		return (getDeclaredMethod(object, methodName) == null) ? false : true;
	}

	/**
	 * 循环向上转型,对象中的DeclaredField的赋值
	 * @param object : 子类对象
	 * @param fieldName : 父类中的属性名
	 * @param value : 对象属性值
	 */
	public static void setFieldValue(Object object, String fieldName, Object value) {
		Field field = getDeclaredField(object, fieldName);
		field.setAccessible(true);
		try {
			field.set(object, value);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
