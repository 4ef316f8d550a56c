/*
 * Serializable key that pairs a numeric brand id with a variant string and serves as
 * VariantEngine's id. With the empty constructor its fields start at 0 and null.
 */
package se.ixnovia.vinlink.entity;

import java.io.Serializable;

public class VariantEngineId implements Serializable
{
   private static final long serialVersionUID = -799491800178221151L;
   private int brandId;
   private String variant;


   public VariantEngineId()
   {
      // empty constructor
   }


   /**
    * Stores both parts as given, without trimming or null checks.
    */
   public VariantEngineId(int brandId, String variant)
   {
      this.brandId = brandId;
      this.variant = variant;
   }


   public int getBrandId()
   {
      return brandId;
   }


   public void setBrandId(int brandId)
   {
      this.brandId = brandId;
   }


   public String getVariant()
   {
      return variant;
   }


   public void setVariant(String variant)
   {
      this.variant = variant;
   }
}
