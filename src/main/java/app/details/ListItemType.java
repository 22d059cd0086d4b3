/*
 * Three list item kinds with no fields or methods, declared in the order Regular, Name,
 * CourseInfo.
 */
package app.details;

public enum ListItemType { Regular, Name, CourseInfo }
