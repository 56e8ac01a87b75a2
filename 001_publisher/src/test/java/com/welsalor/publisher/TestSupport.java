package com.welsalor.publisher;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The context every test shares, loaded the way the web tier loads it.
 */
public class TestSupport {

	private static ClassPathXmlApplicationContext context;

	public static synchronized ClassPathXmlApplicationContext context() {
		if (context == null)
			context = new ClassPathXmlApplicationContext("applicationContext.xml");
		return context;
	}

	public static <T> T bean(Class<T> type) {
		return context().getBean(type);
	}
}
