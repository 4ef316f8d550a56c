/*
 * Fetches model code rows by passing the brand id and code string unchanged to the database
 * callback's model query.
 */
package se.ixnovia.vinlink.dao;

import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;
import se.ixnovia.vinlink.entity.ModelCode;

public class ModelCodeDaoImpl extends BaseDao implements ModelCodeDao  {

    public ModelCodeDaoImpl(VinLinkServiceDatabaseCallback databaseCallback) {
        super(databaseCallback);
    }

    @Override
    public List<ModelCode> findAllByModelCodeAndBrandId(int brandId, String modelCode) {
        // A null return means no callback is set, so callers cannot tell it apart from a callback
        // that itself returns null.
        if (getDatabaseCallback() != null) {
            return getDatabaseCallback().getModelsByModelCodeAndBrandId(brandId, modelCode);
        }
        return null;
    }

}
