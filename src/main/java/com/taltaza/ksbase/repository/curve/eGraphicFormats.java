/*
 * Image formats; getCurveGraphic uses the constant name as the file extension.
 */
package com.taltaza.ksbase.repository.curve;

public enum eGraphicFormats {
    svg, emf, jpg, png;
}
