package com.taltaza.ksbase.modelmapper;

/**
 * Examplatory description of a data model received from the portfolio service
 * of EasySelect
 *
 *
 */

public class EasySelectFeatureModel implements ISourceModel {
}
