/*
 * Single entry point for running an admin action with its named parameters.
 */
package com.taltaza.ksbase.repository.admin;

import com.taltaza.ksbase.enums.eAdminAction;
import com.taltaza.ksbase.searchermodel.AdminResponse;

import java.util.Map;

public interface IAdminService {
	AdminResponse executeAction(eAdminAction action, Map<String, Object> parameters);
}
