package com.taltaza.ksbase.searcherservice;

import java.io.IOException;
import java.net.Socket;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * Starts the whole service on a random port and, once per test run, the configurator stand-in of
 * stubs/ on the port that externalConfig/*.properties name.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = EurekaSearcherService.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ConfiguratorStubSupport {

	static final int STUB_PORT = 8099;

	private static Process stub;

	@Autowired
	protected TestRestTemplate rest;

	@BeforeClass
	public static void startStub() throws Exception {
		// The static field outlives a single test class, so later classes in the same JVM return
		// here without starting a second process.
		if (stub != null) {
			return;
		}
		// Runs the single-file source with the java launcher of the JDK running the tests, and
		// passes the port as its argument.
		stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ConfiguratorStub.java",
				String.valueOf(STUB_PORT)).inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
		for (int i = 0; i < 300; i++) {
			try (Socket socket = new Socket("localhost", STUB_PORT)) {
				return;
			} catch (IOException notYet) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("the configurator stand-in did not start");
	}
}
