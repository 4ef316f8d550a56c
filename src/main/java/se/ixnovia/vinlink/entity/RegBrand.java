/*
 * Serializable settings row for one brand. It holds the brand's numeric id, name and
 * BrandCodeType, a useVin flag, boxed integers for the positions and lengths of the model, year,
 * engine and serial parts, and an engine mapping type. The class only stores these values, and
 * nothing here checks that a position plus a length fits inside a VIN or derives one value from
 * another. Every setting except brandId is a reference type, so any field that was never given
 * stays null.
 */
package se.ixnovia.vinlink.entity;

import java.io.Serializable;

/**
 * Class representing a Brand
 */
public class RegBrand implements Serializable {

    private static final long serialVersionUID = -6664277517373151510L;

    private int brandId;

    private String brandName;

    private BrandCodeType brandCode;

    /**
     * Boxed Boolean that is null when unset, so unboxing it in a condition throws
     * NullPointerException.
     */
    private Boolean useVin;

    /**
     * This and the following positions and lengths are stored exactly as passed, and this class
     * does not fix whether they count from zero or one.
     */
    private Integer modelPos;

    private Integer modelCodeLength;

    private Integer yearPos;

    private Integer enginePos;

    private Integer engineLength;

    private Integer serialPos;

    private Integer serialLength;

    /**
     * This class attaches no meaning to the values of this field.
     */
    private Integer engineMappingType;

    public RegBrand() {
    }

    /**
     * Leaves brandCode, useVin and every position, length and mapping field null, so callers must
     * check for null before unboxing what the getters return.
     */
    public RegBrand(int brandId, String brandName) {
        super();
        this.brandId = brandId;
        this.brandName = brandName;
    }

    /**
     * Assigns every field one to one in parameter order. Many of the parameters are Integer, so
     * the compiler will not catch two of them passed in the wrong order.
     */
    public RegBrand(int brandId, String brandName, BrandCodeType brandCode, Boolean useVin, Integer modelPos,
            Integer modelCodeLength, Integer yearPos, Integer enginePos, Integer engineLength, Integer serialPos,
            Integer serialLength, Integer engineMappingType) {
        super();
        this.brandId = brandId;
        this.brandName = brandName;
        this.brandCode = brandCode;
        this.useVin = useVin;
        this.modelPos = modelPos;
        this.modelCodeLength = modelCodeLength;
        this.yearPos = yearPos;
        this.enginePos = enginePos;
        this.engineLength = engineLength;
        this.serialPos = serialPos;
        this.serialLength = serialLength;
        this.engineMappingType = engineMappingType;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public BrandCodeType getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(BrandCodeType brandCode) {
        this.brandCode = brandCode;
    }

    public Boolean getUseVin() {
        return useVin;
    }

    public void setUseVin(Boolean useVin) {
        this.useVin = useVin;
    }

    public Integer getModelPos() {
        return modelPos;
    }

    public void setModelPos(Integer modelPos) {
        this.modelPos = modelPos;
    }

    public Integer getModelCodeLength() {
        return modelCodeLength;
    }

    public void setModelCodeLength(Integer modelCodeLength) {
        this.modelCodeLength = modelCodeLength;
    }

    public Integer getYearPos() {
        return yearPos;
    }

    public void setYearPos(Integer yearPos) {
        this.yearPos = yearPos;
    }

    public Integer getEnginePos() {
        return enginePos;
    }

    public void setEnginePos(Integer enginePos) {
        this.enginePos = enginePos;
    }

    public Integer getEngineLength() {
        return engineLength;
    }

    public void setEngineLength(Integer engineLength) {
        this.engineLength = engineLength;
    }

    public Integer getSerialPos() {
        return serialPos;
    }

    public void setSerialPos(Integer serialPos) {
        this.serialPos = serialPos;
    }

    public Integer getSerialLength() {
        return serialLength;
    }

    public void setSerialLength(Integer serialLength) {
        this.serialLength = serialLength;
    }

    public Integer getEngineMappingType() {
        return engineMappingType;
    }

    public void setEngineMappingType(Integer engineMappingType) {
        this.engineMappingType = engineMappingType;
    }
}
