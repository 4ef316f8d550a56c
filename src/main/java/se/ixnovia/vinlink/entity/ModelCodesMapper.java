package se.ixnovia.vinlink.entity;

import java.io.Serializable;

/**
 * Replaces input with output at a 0-based position in an engine code cut from the VIN.
 */
public class ModelCodesMapper implements Serializable
{
   private static final long serialVersionUID = -2268412590716435829L;
   private int position;
   private String input;
   private String output;


   public ModelCodesMapper(int position, String input, String output)
   {
      this.position = position;
      this.input = input;
      this.output = output;
   }


   public int getPosition()
   {
      return position;
   }


   public String getInput()
   {
      return input;
   }


   public String getOutput()
   {
      return output;
   }
}
