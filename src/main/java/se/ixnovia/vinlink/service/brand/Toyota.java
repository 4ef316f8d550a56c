/*
 * Picks the Toyota model for a model code. The constructor may append a model name to the shared
 * vehicle description. getModel first filters candidates by register-year interval. Only when none
 * match does findCorrectModel compare name words against that description, so the appended name
 * can decide the match.
 */
package se.ixnovia.vinlink.service.brand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;
import se.ixnovia.vinlink.entity.ModelCode;
import se.ixnovia.vinlink.entity.RegBrand;
import se.ixnovia.vinlink.exception.VinDecodeException;

public class Toyota extends CommonBrand {	
	public Toyota(RegBrand currentBrand, String vehicleDescription, VinLinkServiceDatabaseCallback dbCallback) {
		super(currentBrand, vehicleDescription, dbCallback);
		handleModelExceptions();
	}

	/**
	 * If the description contains one of the listed variant codes, its model name is appended; for
	 * example, "... E15ES(A)" becomes "... E15ES(A) Corolla". When several codes occur, the one
	 * iterated last wins, and HashMap iteration order is unspecified.
	 */
	private void handleModelExceptions() {
		if (vehicleDescription == null || vehicleDescription.isEmpty())
			return;

		Map<String, String> ModelNameExceptions = new HashMap<String, String>();
		ModelNameExceptions.put("E15ES(A)", "Corolla");
		ModelNameExceptions.put("HE15U(A)", "Auris");
		ModelNameExceptions.put("E15UT(A)", "Auris");

		String matchKey = "";
		String matchVal = "";

		for (Map.Entry<String, String> entry : ModelNameExceptions.entrySet()) {
			if (vehicleDescription != null && vehicleDescription.contains(entry.getKey())) {
				matchKey = entry.getKey();
				matchVal = entry.getValue();
			}
		}

		if (matchKey != null && !"".equals(matchKey)) {
			vehicleDescription = vehicleDescription + " " + matchVal;
    	}
	}
	
    @Override	
	public List<ModelCode> getModel(String registerYear, String modelCode) throws VinDecodeException {
		List<ModelCode> models = vinDecodeDataService.getModelsByModelCode(regBrand.getBrandId(), modelCode);
		
		if (models == null || models.size() == 0)
			return null;

		if (models.size() == 1)
			return models;

		List<ModelCode> modelsFound = new ArrayList<ModelCode>();

		for (ModelCode m : models) {
			Interval inter = getInterval(m.getModelName());
			if (inter.isInterval()) {
				if (checkInterval(registerYear, inter)) {
					modelsFound.add(m);
				}
			}
		}

		// The result may be null when word matching cannot narrow the list to a single model.
		if (modelsFound.size() == 0 && models.size() > 1) {
			modelsFound = findCorrectModel(models, 0);
		}

		return modelsFound;
	}

	/**
	 * Works by word-by-word narrowing. If all candidates match the word at position, it moves to
	 * the next word; if one matches, that one is returned; otherwise it returns null.
	 */
	private List<ModelCode> findCorrectModel(List<ModelCode> models, int position) {
		if (models.size() == 1)
			return models;

		if (vehicleDescription == null || vehicleDescription.isEmpty())
			return models;
			
		List<ModelCode> list = new ArrayList<ModelCode>();

		for (ModelCode model : models) {
			String tmp = "";

    		if (model.getModelName() != null && model.getModelName().contains("[") & model.getModelName().contains("-"))
				tmp = model.getModelName().substring(0, model.getModelName().indexOf("[")).trim();
			else
		    	tmp = model.getModelName();
			
			String[] parts = tmp.toLowerCase().split(" ");
			
			// contains is a substring test, so "auris" also matches inside a longer word in the
			// description.
			if (position < parts.length && vehicleDescription.toLowerCase().contains(parts[position])) {
				list.add(model);
			}
		}

		if (list.size() == models.size()) {
			return findCorrectModel(list, position + 1);
		} else if (list.size() == 1) {
			return list;
		}
				
		return null;
	}
}
