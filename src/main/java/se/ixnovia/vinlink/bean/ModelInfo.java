/*
 * Holds one model result as plain get/set pairs with no validation. DecodeVin prints all four
 * values, and the tests read them from the list that RegInfo.getModelInfo returns.
 */
package se.ixnovia.vinlink.bean;

/**
 * One model found for a decoded VIN. Fields stay null, and the flag false, until set.
 */
public class ModelInfo
{
    private String modelId;
    private String modelName;
    private String engine;
    /**
     * RegLinkBaseServiceImplTest expects true for some ten-character VINs and false for a full
     * seventeen-character one of the same model.
     */
    private boolean serialNeededToPinPointExactModel;

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public boolean isSerialNeededToPinPointExactModel() {
        return serialNeededToPinPointExactModel;
    }

    public void setSerialNeededToPinPointExactModel(boolean serialNeededToPinPointExactModel) {
        this.serialNeededToPinPointExactModel = serialNeededToPinPointExactModel;
    }
}
