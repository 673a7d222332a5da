package com.ixraren.course;

import com.ixraren.course.activity.TupoCourseApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.internal.DefaultManifestFactory;
import org.robolectric.internal.ManifestFactory;

/**
 * Runs a test whose config names the course app's Application (@Config(application = TupoCourseApp.class))
 * on the course app's own manifest and resources (com/ixraren/course/test_config.properties); any
 * other test on the main app's, as RobolectricTestRunner does.
 */
public class CourseTestRunner extends RobolectricTestRunner {

	public CourseTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected ManifestFactory getManifestFactory(Config config) {
		if (config.application() != TupoCourseApp.class) {
			return super.getManifestFactory(config);
		}
		Properties course = new Properties();
		try (InputStream in = CourseTestRunner.class.getResourceAsStream("/com/ixraren/course/test_config.properties")) {
			course.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new DefaultManifestFactory(course);
	}
}
