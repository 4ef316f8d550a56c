/*
 * Serializable link from a composite key of brand id and variant to a numeric engine id, with
 * plain accessors.
 */
package se.ixnovia.vinlink.entity;

import java.io.Serializable;

public class VariantEngine implements Serializable
{
   private static final long serialVersionUID = -347918371145471885L;
   /**
    * Composite key that stays null under the empty constructor until setId is called, while
    * engineId starts at 0.
    */
   private VariantEngineId id;
   private int engineId;


   public VariantEngine()
   {
      // empty constructor
   }

   public VariantEngine(VariantEngineId id, int engineId)
   {
      this.id = id;
      this.engineId = engineId;
   }

   public VariantEngineId getId()
   {
      return id;
   }


   public void setId(VariantEngineId id)
   {
      this.id = id;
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
