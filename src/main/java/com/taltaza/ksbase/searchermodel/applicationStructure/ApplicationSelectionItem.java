package com.taltaza.ksbase.searchermodel.applicationStructure;

/**
 * One item of an ApplicationSelection, the counterpart of ApplicationWizardItem. Nothing reads or
 * sets its members yet, so it has none.
 */
public class ApplicationSelectionItem {
}
