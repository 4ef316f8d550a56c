/*
 * Contract for listing engine name strings for a variant string.
 */
package se.ixnovia.vinlink.dao;

import java.util.List;

public interface VariantEngineDao {
	
	public List<String> getVariantEngineNames(String variant);
}
