/*
 * Three sheet positions with no attached data; ordinal() follows declaration order, starting with
 * Collapsed.
 */
package app.details;

public enum SheetState { Collapsed, PartiallyExpanded, Expanded }
