/*
 * Pairs a model code id with an engine string. It has only the default constructor, so the id
 * starts at 0 and the engine at null.
 */
package se.ixnovia.vinlink.entity;

public class ModelEngine {
    private int modelCodeId;
    private String engine;

    public int getModelCodeId() {
        return this.modelCodeId;
    }

    public void setModelCodeId(int modelCodeId) {
        this.modelCodeId = modelCodeId;
    }

    public String getEngine() {
        return this.engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }
}
