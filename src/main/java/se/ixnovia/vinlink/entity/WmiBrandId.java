/*
 * Serializable key that pairs a WMI string with a brand code string and serves as WmiBrand's id.
 */
package se.ixnovia.vinlink.entity;

import java.io.Serializable;

public class WmiBrandId implements Serializable
{
   private static final long serialVersionUID = 5214965838525816059L;
   private String wmi;
   private String brandCode;

   public WmiBrandId()
   {
      // Empty constructor
   }

   /**
    * Stores both strings as passed, and unlike WmiBrandDaoImpl nothing here pads or cuts the WMI
    * to three characters.
    */
   public WmiBrandId(String wmi, String brandCode)
   {
      this.wmi = wmi;
      this.brandCode = brandCode;
   }

   public String getWmi()
   {
      return wmi;
   }

   public void setWmi(String wmi)
   {
      this.wmi = wmi;
   }

   public String getBrandCode()
   {
      return brandCode;
   }

   public void setBrandCode(String brandCode)
   {
      this.brandCode = brandCode;
   }

}
