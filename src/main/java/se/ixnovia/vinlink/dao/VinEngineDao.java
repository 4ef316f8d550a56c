/*
 * Contract for engine names found from a brand and a VIN, or for one model's engine code.
 */
package se.ixnovia.vinlink.dao;

import java.util.List;

import se.ixnovia.vinlink.entity.BrandCodeType;

public interface VinEngineDao {
	
	public List<String> getVinEngineNames(BrandCodeType brandCode, String vin);
	public String getVinEngineNameForModel(Integer modelCodeId, String engineCode);
}
