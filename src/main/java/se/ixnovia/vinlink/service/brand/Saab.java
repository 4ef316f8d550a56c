/*
 * Picks the Saab model for a model code when the data service returns several candidates. It first
 * looks for a candidate's name, without its bracketed part, in the vehicle description. Failing
 * that, the register year chooses a fallback model.
 */
package se.ixnovia.vinlink.service.brand;

import java.util.ArrayList;
import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;
import se.ixnovia.vinlink.entity.ModelCode;
import se.ixnovia.vinlink.entity.RegBrand;
import se.ixnovia.vinlink.exception.VinDecodeException;

public class Saab extends CommonBrand {
	public Saab(RegBrand currentBrand, String vehicleDescription, VinLinkServiceDatabaseCallback dbCallback) {
		super(currentBrand, vehicleDescription, dbCallback);
	}

    @Override	
	public List<ModelCode> getModel(String registerYear, String modelCode) throws VinDecodeException {
		List<ModelCode> models = vinDecodeDataService.getModelsByModelCode(regBrand.getBrandId(), modelCode);

		if (models == null || models.size() == 0)
			return null;

		if (models.size() == 1)
			return models;

		// At most one model is kept, because the loop stops at the first name found in the
		// description.
		List<ModelCode> modelsFound = new ArrayList<ModelCode>();
		for (ModelCode m : models) {
			if (vehicleDescription != null && !vehicleDescription.isEmpty()) {
                if (vehicleDescription.toLowerCase().contains(removeInterval(m.getModelName()).toLowerCase())) {
                    modelsFound.add(m);
                    break;
                }
            }
		}

        if (modelsFound.size() == 0) {
            // The register year must be numeric or parseInt throws. Before 1998 the model named
            // exactly "900" is taken; otherwise the first whose name contains "9-3" is taken.
            if (Integer.parseInt(registerYear) < 1998) {
                for (ModelCode m : models) {
                    if (m.getModelName().equalsIgnoreCase("900")) {
                        modelsFound.add(m);
                        break;
                    }
                }
            } else {
                for (ModelCode m : models) {
                    if (m.getModelName().contains("9-3")) {
                        modelsFound.add(m);
                        break;
                    }
                }
            }
        }

		return modelsFound;
    }

    /**
     * Cuts a name before the character that precedes its first '[', so "9-5 [1998-2010]" becomes
     * "9-5". Names without '[' come back unchanged.
     */
    private String removeInterval(String s) {
        if (s.indexOf('[') > -1)
            return s.substring(0, s.indexOf('[') - 1).trim();
        else
            return s;
    }
}
