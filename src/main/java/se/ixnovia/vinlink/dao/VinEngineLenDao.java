/*
 * Declares no methods, so it marks its implementation by type only.
 */
package se.ixnovia.vinlink.dao;

public interface VinEngineLenDao {

}
