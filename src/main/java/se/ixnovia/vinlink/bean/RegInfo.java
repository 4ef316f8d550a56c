/*
 * Holds the result of a decode as a mutable bean: registration number, VIN, brand, year, engines,
 * fuel types, gearbox, variant and model details. Every field starts as null and is set one at a
 * time through its setter. No setter validates its value or derives one field from another, so
 * callers must fill in whatever fields they rely on.
 */
package se.ixnovia.vinlink.bean;

import java.util.List;

public class RegInfo
{
    private String regNo;
    private String vehicleDescription;
    private String groupCode;
    private String vin;
    private String brandId;
    private String brandName;
    /**
     * yearId and yearModel are separate strings, and neither is derived from the other.
     */
    private String yearId;
    private String primaryEngine;
    /**
     * The setter stores the given list itself, so later changes the caller makes to that list show
     * up through getEngines.
     */
    private List<String> engines;
    /**
     * Fuel types are FuelType wrappers rather than enum values, so their readable name comes from
     * FuelType.toString.
     */
    private FuelType primaryFuelType;
    private FuelType secondaryFuelType;
    private String gearbox;
    private String variant;
    private String yearModel;
    /**
     * Like engines, this list is stored and returned as the same object the setter received.
     */
    private List<ModelInfo> modelInfo;

    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getVehicleDescription() {
        return vehicleDescription;
    }

    public void setVehicleDescription(String vehicleDescription) {
        this.vehicleDescription = vehicleDescription;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getYearId() {
        return yearId;
    }

    public void setYearId(String yearId) {
        this.yearId = yearId;
    }

    public String getPrimaryEngine() {
        return primaryEngine;
    }

    public void setPrimaryEngine(String primaryEngine) {
        this.primaryEngine = primaryEngine;
    }

    public List<String> getEngines() {
        return engines;
    }

    public void setEngines(List<String> engines) {
        this.engines = engines;
    }

    public FuelType getPrimaryFuelType() {
        return primaryFuelType;
    }

    public void setPrimaryFuelType(FuelType primaryFuelType) {
        this.primaryFuelType = primaryFuelType;
    }

    public FuelType getSecondaryFuelType() {
        return secondaryFuelType;
    }

    public void setSecondaryFuelType(FuelType secondaryFuelType) {
        this.secondaryFuelType = secondaryFuelType;
    }

    public String getGearbox() {
        return gearbox;
    }

    public void setGearbox(String gearbox) {
        this.gearbox = gearbox;
    }

    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public String getYearModel() {
        return yearModel;
    }

    public void setYearModel(String yearModel) {
        this.yearModel = yearModel;
    }

    public List<ModelInfo> getModelInfo() {
        return modelInfo;
    }

    public void setModelInfo(List<ModelInfo> modelInfo) {
        this.modelInfo = modelInfo;
    }

    @Override
    public String toString() {
        // Returns only regNo. A record with no registration number therefore returns null here,
        // and it shows as "null" when concatenated into a string.
        return this.regNo;
    }
}
