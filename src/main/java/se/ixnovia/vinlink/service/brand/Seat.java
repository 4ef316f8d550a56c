/*
 * Resolves a Seat model code to one model by matching the words of each candidate name, one
 * position at a time, against the vehicle description. A lone candidate is returned directly, and
 * larger lists go to findCorrectModel.
 */
package se.ixnovia.vinlink.service.brand;

import java.util.ArrayList;
import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;
import se.ixnovia.vinlink.entity.ModelCode;
import se.ixnovia.vinlink.entity.RegBrand;
import se.ixnovia.vinlink.exception.VinDecodeException;

public class Seat extends CommonBrand {	
	public Seat(RegBrand currentBrand, String vehicleDescription, VinLinkServiceDatabaseCallback dbCallback) {
		super(currentBrand, vehicleDescription, dbCallback);
	}

    @Override	
	public List<ModelCode> getModel(String registerYear, String modelCode) throws VinDecodeException {
		List<ModelCode> models = vinDecodeDataService.getModelsByModelCode(regBrand.getBrandId(), modelCode);

		if (models == null || models.size() == 0)
			return null;

		if (models.size() == 1)
			return models;

		List<ModelCode> modelsFound = new ArrayList<ModelCode>();
		if (models.size() > 1) {
			modelsFound = findCorrectModel(models, 0);
		}

		return modelsFound;
    }

	/**
	 * Keeps each model whose word at the given position occurs in the lowercased description. The
	 * bracketed suffix is stripped only when the name holds both '[' and '-'. For example, "Ibiza
	 * 1.4" and "Ibiza 1.9" with the description "seat ibiza 1.9 tdi" both match "ibiza" at
	 * position 0, and only "1.9" matches at position 1.
	 */
	private List<ModelCode> findCorrectModel(List<ModelCode> models, int position) {

		if (models.size() == 1)
			return models;
		
		if (vehicleDescription == null || vehicleDescription.isEmpty())
			return models;

		List<ModelCode> list = new ArrayList<ModelCode>();

		for (ModelCode model : models) {
		    String tmp = "";

			if (model.getModelName().contains("[") & model.getModelName().contains("-"))
				tmp = model.getModelName().substring(0, model.getModelName().indexOf("[")).trim();
			else
				tmp = model.getModelName();
			
			String[] parts = tmp.toLowerCase().split(" ");
			
			if (position < parts.length && vehicleDescription.toLowerCase().contains(parts[position])) {
				list.add(model);
			}
		}
		
		// If every model matched, the next word position is tried. This ends because names that
		// run out of words stop matching. Exactly one match is the answer, and any other count
		// gives null.
		if (list.size() == models.size()) {
			return findCorrectModel(list, position + 1);
		} else if (list.size() == 1) {
			return list;
		}
			
		return null;
	}
}
