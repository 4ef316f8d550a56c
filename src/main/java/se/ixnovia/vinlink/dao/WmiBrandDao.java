/*
 * Contract for brand names and brand codes looked up by a WMI string.
 */
package se.ixnovia.vinlink.dao;

import java.util.List;

public interface WmiBrandDao {
	
	public List<String> getBrandNamesFromWmi(String wmi);
	
	public List<String> getBrandCodesFromWmi(String wmi);
}
