/*
 * Forwards a model code id to the database callback and returns the callback's mapper list as it
 * is given.
 */
package se.ixnovia.vinlink.dao;

import java.util.List;

import se.ixnovia.vinlink.VinLinkServiceDatabaseCallback;
import se.ixnovia.vinlink.entity.ModelCodesMapper;

public class ModelCodesMappersDaoImpl extends BaseDao implements ModelCodesMappersDao {

    public ModelCodesMappersDaoImpl(VinLinkServiceDatabaseCallback databaseCallback) {
        super(databaseCallback);
    }

    @Override
    public List<ModelCodesMapper> getModelCodesMappers(Integer modelCodeId) {
        // The boxed id is passed on as it is, including null, and with no callback the result is
        // null.
        if (getDatabaseCallback() != null) {
            return getDatabaseCallback().getModelCodesMappers(modelCodeId);
        }
        return null;
    }

}
