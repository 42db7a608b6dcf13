/*
 * Loads two settings sources into PropertyUtils' shared store and reads keys back. It then checks
 * that null or missing sources neither throw nor add keys.
 */
package rdi.monitor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * PropertyUtils as FirstCheckRules uses it: the host's FTP settings file by path, then a class-path
 * resource, read as one set of keys. The keys carry a prefix so the shared settings of other tests
 * stay untouched.
 */
public class PropertyUtilsTest {

	@Test
	public void mergesFileAndClassPathResource() throws Exception {
		// The resource is turned into an absolute file path, so the first load goes by path and
		// not by class path.
		String ftpFile = new File(PropertyUtilsTest.class.getClassLoader()
				.getResource("propertyutils/ftp.properties").toURI()).getAbsolutePath();

		PropertyUtils.loadProperty(ftpFile);
		PropertyUtils.loadProperty("propertyutils/rules.properties");

		assertEquals("localhost", PropertyUtils.getPropertyValue("PropertyUtilsTest.activeHost"));
		// The integer getter gives an Integer parsed from the stored text value.
		assertEquals(Integer.valueOf(2990), PropertyUtils.getPropertyIntegerValue("PropertyUtilsTest.activePort"));
		assertEquals("rdi.monitor.core.impl", PropertyUtils.getPropertyValue("PropertyUtilsTest.Class_Paths"));
		assertTrue(PropertyUtils.isContainsKey("PropertyUtilsTest.Classes_Reading_Model"));
		// a key in both files keeps the value of the file loaded last
		assertEquals("0", PropertyUtils.getPropertyValue("PropertyUtilsTest.Test_Sign"));

		// An absent key gives false and null from the readers, not an exception.
		assertFalse(PropertyUtils.isContainsKey("PropertyUtilsTest.absent"));
		assertNull(PropertyUtils.getPropertyValue("PropertyUtilsTest.absent"));
		assertNull(PropertyUtils.getPropertyIntegerValue("PropertyUtilsTest.absent"));
	}

	@Test
	public void missingOrNullPathIsOnlyLogged() {
		// Neither call may throw, or the test fails; keys loaded by other tests stay in the store.
		PropertyUtils.loadProperty(null);
		PropertyUtils.loadProperty("propertyutils/absent.properties");
		assertFalse(PropertyUtils.isContainsKey("PropertyUtilsTest.absent"));
	}
}
