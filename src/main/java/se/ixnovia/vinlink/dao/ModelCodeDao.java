/*
 * Contract for listing model codes that match a brand id and a code string.
 */
package se.ixnovia.vinlink.dao;

import java.util.List;

import se.ixnovia.vinlink.entity.ModelCode;

public interface ModelCodeDao {
	public List<ModelCode> findAllByModelCodeAndBrandId(int brandId, String modelCode);

}
