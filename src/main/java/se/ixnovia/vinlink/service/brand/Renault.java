/*
 * Picks a Renault model using the same word-by-word description matching as the Opel picker, plus
 * a rule that prefers a Scenic model over a Megane one.
 */
package se.ixnovia.vinlink.service.brand;

import java.util.ArrayList;
import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;
import se.ixnovia.vinlink.entity.ModelCode;
import se.ixnovia.vinlink.entity.RegBrand;
import se.ixnovia.vinlink.exception.VinDecodeException;

public class Renault extends CommonBrand {
	public Renault(RegBrand currentBrand, String vehicleDescription, VinLinkServiceDatabaseCallback databaseCallback) {
		super(currentBrand, vehicleDescription, databaseCallback);
	}
	/**
	 * Null when the code has no candidates, and a single candidate as is. Otherwise only the first
	 * entry of findCorrectModel's result is kept, and a null result gives an empty list.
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
	 * Unlike the Opel version, a null description does not return early: no name matches, so the
	 * result is null.
	 */
	private List<ModelCode> findCorrectModel(List<ModelCode> models, int index) {
		if (models.size() == 1)
			return models;
		
		List<ModelCode> list = new ArrayList<ModelCode>();
		for (ModelCode model : models) {
				String tmp;
				if (model.getModelName().contains("[") & model.getModelName().contains("-")) {
					tmp = model.getModelName().substring(0, model.getModelName().indexOf('[')).trim();
				} else
					tmp = model.getModelName();
				String[] parts = tmp.toLowerCase().split(" ");
				if (index < parts.length && vehicleDescription != null)
					if (vehicleDescription.toLowerCase().contains(parts[index])) 
						list.add(model);
		}
		// When every candidate still matches and the description mentions "scenic", the first
		// Scenic-named model is returned if any name contains "megane". A single name such as
		// "Megane Scenic" meets both tests by itself.
		if (list.size() == models.size()) {
			// Megane/Scenic: prefer the Scenic model when the description names Scenic
			List<ModelCode> newList;
			for (ModelCode modelScenic : list) {
				if (modelScenic.getModelName().toLowerCase().contains("scenic")) {
					for (ModelCode modelMegane : list) {
						if (modelMegane.getModelName().toLowerCase().contains("megane")) {
							if (vehicleDescription != null && vehicleDescription.toLowerCase().contains("scenic")) {
								newList = new ArrayList<ModelCode>();
								newList.add(modelScenic);
								return newList;
							}
						} 
					}
				}
			}
			// Without that preference, matching moves on to the next word of each name.
			return findCorrectModel(list, index + 1);
		} else if (list.size() == 1)
			return list;
		else
			return null;
	}
}
