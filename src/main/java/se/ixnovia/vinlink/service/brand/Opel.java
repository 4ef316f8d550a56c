/*
 * Picks an Opel model by matching candidate names word by word against the vehicle description,
 * returning at most one model.
 */
package se.ixnovia.vinlink.service.brand;

import java.util.ArrayList;
import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;
import se.ixnovia.vinlink.entity.ModelCode;
import se.ixnovia.vinlink.entity.RegBrand;
import se.ixnovia.vinlink.exception.VinDecodeException;

public class Opel extends CommonBrand {

	public Opel(RegBrand currentBrand, String vehicleDescription, VinLinkServiceDatabaseCallback databaseCallback) {
		super(currentBrand, vehicleDescription, databaseCallback);
	}
	/**
	 * Null when the code has no candidates, and a single candidate as is. Otherwise only the first
	 * entry of findCorrectModel's result is kept, so a null result from it gives an empty list.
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
			if (models.size() > 1)
				models = findCorrectModel(models, 0);

		  if (models != null && models.size() > 0) {
		  	modelsFound.add(models.get(0));
		  }
			return modelsFound;
		}
	}
	/**
	 * Keeps the candidates whose index-th lowercased name word occurs in the description. If every
	 * candidate is kept, it moves on to the next word; exactly one kept is the answer; any other
	 * count gives null. For "Astra GTC" and "Astra Caravan" against "astra caravan 1.6", index 0
	 * keeps both and index 1 keeps Caravan.
	 */
	private List<ModelCode> findCorrectModel(List<ModelCode> models, int index) {
		// A null or empty description returns the candidates unchanged, so the caller takes the
		// first one.
		if ((models.size() == 1) || (vehicleDescription == null || vehicleDescription.isEmpty()))
			return models;
		
		List<ModelCode> list = new ArrayList<ModelCode>();
		for (ModelCode model : models) {
				String tmp;
				if (model.getModelName().contains("[") & model.getModelName().contains("-")) {
					tmp = model.getModelName().substring(0, model.getModelName().indexOf("[")).trim();
				} else
					tmp = model.getModelName();
				String[] parts = tmp.toLowerCase().split(" ");
				// A name with too few words is dropped at this index. Once the index passes every
				// name, none is kept, which ends the recursion with null.
				if (index < parts.length)
					if (vehicleDescription.toLowerCase().contains(parts[index])) 
						list.add(model);
		}
		if (list.size() == models.size())
			return findCorrectModel(list, index + 1);
		else if (list.size() == 1)
			return list;
		else
			return null;
	}
}
