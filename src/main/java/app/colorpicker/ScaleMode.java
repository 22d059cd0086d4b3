/*
 * Two image scaling modes; ColorPickerController always uses FIT.
 */
package app.colorpicker;

public enum ScaleMode {
    FIT,
    CROP
}
