package se.ixnovia.vinlink.service;

import java.util.List;

import se.ixnovia.vinlink.entity.BrandCodeType;
import se.ixnovia.vinlink.entity.ModelCode;
import se.ixnovia.vinlink.entity.RegBrand;

/**
 * Brand and model-code lookups used while decoding a VIN.
 */
public interface VinDecodeDataService {
	
	/**
	 * Returns {@link RegBrand} matching brandCode
	 */
	RegBrand getBrand(BrandCodeType brandCode);
	
	/**
	 * Returns the list of matching {@link ModelCode} for specified brand identifier (id)
	 * and model code
	 */
	List<ModelCode> getModelsByModelCode(int brandId, String modelCode);

}
