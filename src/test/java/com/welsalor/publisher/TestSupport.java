package com.welsalor.publisher;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import standin.SocialStandIn;

/**
 * What every test shares, each started once: the context, loaded the way the web tier loads it,
 * the SMTP server (GreenMail on the port publisher.properties names) and the social stand-in.
 */
public class TestSupport {

	private static ClassPathXmlApplicationContext context;
	private static GreenMail greenMail;
	private static SocialStandIn social;

	public static synchronized ClassPathXmlApplicationContext context() {
		if (context == null)
			context = new ClassPathXmlApplicationContext("applicationContext.xml");
		return context;
	}

	public static <T> T bean(Class<T> type) {
		return context().getBean(type);
	}

	/** GreenMail with the user sender@localhost, login "sender", password "secret". */
	public static synchronized GreenMail greenMail() {
		if (greenMail == null) {
			greenMail = new GreenMail(ServerSetupTest.SMTP);
			greenMail.start();
			greenMail.setUser("sender@localhost", "sender", "secret");
		}
		return greenMail;
	}

	public static synchronized SocialStandIn social() throws Exception {
		if (social == null) {
			social = new SocialStandIn();
			social.start();
		}
		return social;
	}
}
