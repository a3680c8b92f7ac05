package com.taltaza.ksbase.modelmapper;

/**
 *
 * This is an examplory description of a KSBase search conditions.
 *
 */

public class KSBaseFeatureModel implements ISourceModel {

}
