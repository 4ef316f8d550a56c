/*
 * Serializable row for a model code that holds a numeric model code id and brand id, an acId
 * string, the code text and a model name. It has plain accessors and no validation.
 */
package se.ixnovia.vinlink.entity;

import java.io.Serializable;

/**
 * Class representing a Model Code
 */
public class ModelCode  implements Serializable {

	private static final long serialVersionUID = 1597760433060716982L;
	/**
	 * Primitive ints default to 0 under the empty constructor, so 0 is also the value of an id
	 * that was never set.
	 */
	private int modelCodeId;
	private int brandId;
	private String acId;
	private String modelCode;
	private String modelName;

	
	public ModelCode() {
		// empty constructor
		
	}
	
	/**
	 * Leaves acId and modelCode null, and sets only the two ids and the model name.
	 */
	public ModelCode(int modelCodeId, int brandId, String modelName) {
		super();
		this.modelCodeId = modelCodeId;
		this.brandId = brandId;
		this.modelName = modelName;
	}
	
	public ModelCode(int modelCodeId, int brandId, String acId, String modelCode, String modelName) {
		super();
		this.modelCodeId = modelCodeId;
		this.brandId = brandId;
		this.acId = acId;
		this.modelCode = modelCode;
		this.modelName = modelName;
	}
	
	public int getModelCodeId() {
		return modelCodeId;
	}

	public void setModelCodeId(int modelCodeId) {
		this.modelCodeId = modelCodeId;
	}

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	public String getModelCode() {
		return modelCode;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
}
