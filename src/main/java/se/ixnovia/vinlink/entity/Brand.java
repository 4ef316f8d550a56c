/*
 * Serializable holder for a brand's id and name strings plus a nullable hcv flag, with no logic
 * beyond its getters and setters.
 */
package se.ixnovia.vinlink.entity;

import java.io.Serializable;

/**
 * Class representing a Brand
 */
public class Brand implements Serializable {

	private static final long serialVersionUID = 4942975696411419365L;
	private String brandId;
	private String brand;
	/**
	 * Boxed so that it can stay null, which is its value when the empty or two-argument
	 * constructor is used.
	 */
	private Boolean hcv;
	
	public Brand() {		
	}
	
	public Brand(String brandId, String brand) {
		super();
		this.brandId = brandId;
		this.brand = brand;
	}
	
	public Brand(String brandId, String brand, Boolean hcv) {
		super();
		this.brandId = brandId;
		this.brand = brand;
		this.hcv = hcv;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public Boolean getHcv() {
		return hcv;
	}

	public void setHcv(Boolean hcv) {
		this.hcv = hcv;
	}
	
	
}
