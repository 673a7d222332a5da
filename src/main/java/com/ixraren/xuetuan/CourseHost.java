package com.ixraren.xuetuan;

/**
 * The screen hosting a CourseWhiteboardView; its course button asks the host to start or end
 * the course.
 */
public interface CourseHost {
	/** Lets the teacher pick a course to start. */
	void startCourse();

	/** Asks for confirmation, then ends the running course. */
	void endCourse();
}
