/*
 * Contract for finding a brand's id string from a brand value.
 */
package se.ixnovia.vinlink.dao;

public interface BrandDao {
    public String getAutocomBrandIdByBrand(String brand);
}
