/*
 * Serializable row that maps a brand-specific engine code string to a numeric engine id. It is
 * identified by its own vinEngineId and tied to a brand id. It carries data only: the
 * four-argument constructor sets every field, and the empty one leaves the ints at 0 and
 * engineCode null.
 */
package se.ixnovia.vinlink.entity;

import java.io.Serializable;

public class VinEngine implements Serializable
{
   private static final long serialVersionUID = 3822636935839464317L;
   private int vinEngineId;
   private int brandId;
   /**
    * Kept exactly as given, and no case or length rule for matching it is applied here.
    */
   private String engineCode;
   private int engineId;


   public VinEngine()
   {
      // empty constructor
   }

   public VinEngine(int vinEngineId, int brandId, String engineCode, int engineId)
   {
      this.vinEngineId = vinEngineId;
      this.brandId = brandId;
      this.engineCode = engineCode;
      this.engineId = engineId;
   }

   public int getVinEngineId()
   {
      return vinEngineId;
   }


   public void setVinEngineId(int vinEngineId)
   {
      this.vinEngineId = vinEngineId;
   }


   public int getBrandId()
   {
      return brandId;
   }


   public void setBrandId(int brandId)
   {
      this.brandId = brandId;
   }


   public String getEngineCode()
   {
      return engineCode;
   }


   public void setEngineCode(String engineCode)
   {
      this.engineCode = engineCode;
   }


   public int getEngineId()
   {
      return engineId;
   }


   public void setEngineId(int engineId)
   {
      this.engineId = engineId;
   }
}
