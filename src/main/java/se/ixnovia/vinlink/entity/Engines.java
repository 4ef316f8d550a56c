/*
 * Groups two lists, plain brand engine names and per-model engine entries, both created empty in
 * the constructor.
 */
package se.ixnovia.vinlink.entity;

import java.util.ArrayList;

public class Engines {

    private ArrayList<String> brandEngines;
    private ArrayList<ModelEngine> modelEngines;

    public Engines() {
        this.brandEngines = new ArrayList<String>();
        this.modelEngines = new ArrayList<ModelEngine>();
    }

    /**
     * The getters return the lists themselves, so callers fill them by adding to what is returned.
     */
    public ArrayList<String> getBrandEngines() {
        return this.brandEngines;
    }

    public ArrayList<ModelEngine> getModelEngines() {
        return this.modelEngines;
    }
}
