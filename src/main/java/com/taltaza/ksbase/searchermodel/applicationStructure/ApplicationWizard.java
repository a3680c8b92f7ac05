/*
 * Plain bean holding a wizard's ApplicationWizardItem list, which stays null until set.
 */
package com.taltaza.ksbase.searchermodel.applicationStructure;

import java.util.List;

public class ApplicationWizard {
	private List<ApplicationWizardItem> applicationWizardItems; 
	
	public List<ApplicationWizardItem> getApplicationWizardItems() {
		return applicationWizardItems;
	}
	public void setApplicationWizardItems(List<ApplicationWizardItem> applicationWizardItems) {
		this.applicationWizardItems = applicationWizardItems;
	}
}
