package maps

/** The run fields that the course dialog edits: the course name and the course distance (km). */
enum class CourseField { COURSE_NAME, COURSE_DISTANCE }
