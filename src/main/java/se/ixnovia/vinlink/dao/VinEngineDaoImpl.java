/*
 * Resolves engine names through the database callback. VIN lookups are passed straight through,
 * while model lookups fetch an Engine record and choose which of its two names to return.
 */
package se.ixnovia.vinlink.dao;

import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;
import se.ixnovia.vinlink.entity.BrandCodeType;
import se.ixnovia.vinlink.entity.Engine;

public class VinEngineDaoImpl extends BaseDao implements VinEngineDao {
	public VinEngineDaoImpl(VinLinkServiceDatabaseCallback databaseCallback) {
		super(databaseCallback);
	}
	
	@Override
	public List<String> getVinEngineNames(BrandCodeType brandCode, String vin) {
		if (getDatabaseCallback() != null) {
			return getDatabaseCallback().getVinEngineNames(brandCode, vin);
		}
		return null;
	}

    /**
     * Prefers the engine's new name when it is non-null and non-empty, and otherwise falls back to
     * its name; for example, a newName of "" with a name of "X" returns "X". Null comes back when
     * there is no callback or no matching engine.
     */
    @Override
    public String getVinEngineNameForModel(Integer modelCodeId, String engineCode) {
        if (getDatabaseCallback() != null) {
            Engine engine = getDatabaseCallback().getEngineForModel(modelCodeId, engineCode);
            if (engine != null) {
                if (engine.getNewName() != null && !engine.getNewName().isEmpty()) {
                    return engine.getNewName();
                }
                return engine.getName();
            }
        }
        return null;
    }
}
