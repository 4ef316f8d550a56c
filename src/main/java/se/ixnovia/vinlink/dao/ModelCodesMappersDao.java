/*
 * Contract for listing the mapper entries linked to one model code id.
 */
package se.ixnovia.vinlink.dao;

import java.util.List;

import se.ixnovia.vinlink.entity.ModelCodesMapper;

public interface ModelCodesMappersDao {

    public List<ModelCodesMapper> getModelCodesMappers(Integer modelCodeId);
}
