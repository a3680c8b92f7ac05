package com.taltaza.ksbase.searchermodel;

/**
 * A way to start a product search, served by the selection strategy endpoints. Not persisted; the
 * id comes from {@link RemoteThing}.
 */
public class SelectionStrategy extends RemoteThing {

	/**
	 * Kept at 1; changing it makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

}
