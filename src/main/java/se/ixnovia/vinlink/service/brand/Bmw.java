/*
 * Picks a BMW model for a model code, narrowing several database matches by comparing model names
 * with the vehicle description.
 */
package se.ixnovia.vinlink.service.brand;

import java.util.ArrayList;
import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;
import se.ixnovia.vinlink.entity.ModelCode;
import se.ixnovia.vinlink.entity.RegBrand;
import se.ixnovia.vinlink.exception.VinDecodeException;

public class Bmw extends CommonBrand {

	public Bmw(RegBrand currentBrand, String vehicleDescription, VinLinkServiceDatabaseCallback databaseCallback) {
		super(currentBrand, vehicleDescription, databaseCallback);
	}

	/**
	 * Returns null for no match and a single match as is. With several matches, the first one
	 * whose name appears in the description is added, and then the first database row is always
	 * appended. The result therefore holds one or two entries, and the same model twice when the
	 * first row is also the description match.
	 */
	@Override
	public List<ModelCode> getModel(String year, String model) throws VinDecodeException {
		List<ModelCode> models = vinDecodeDataService.getModelsByModelCode(regBrand.getBrandId(), model); 
		if (models == null || models.size() == 0)
			return null;

		if (models.size() == 1)
			return models;
		else {
			List<ModelCode> modelsFound = new ArrayList<ModelCode>();

		  for (ModelCode m : models) {
				String tmp;
				if (m.getModelName().contains("[")) {
					// A name such as "X5 [00-06]" is compared as "X5", and the comparison ignores
					// case.
					tmp = m.getModelName().substring(0, m.getModelName().indexOf("[")).trim();
				} else 
					tmp = m.getModelName();
				
				if (vehicleDescription != null && !vehicleDescription.isEmpty()) {
					if (vehicleDescription.toLowerCase().contains(tmp.toLowerCase())) {
						modelsFound.add(m);
						break;
					}
				}
			}
		  
		  if (models != null && models.size() > 0) {
		  	modelsFound.add(models.get(0));
		  }
			
			return modelsFound;
		}
	}
}
