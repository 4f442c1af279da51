/*
 * Holds one tag, its value and its FieldFormat, which Moshi maps to JSON keys of the same names.
 * Each getter and setter reaches its field through accessField, which picks the field from a
 * selector constant reduced modulo a ConstantPool key. accessField returns null for setters and
 * for unmatched remainders.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import com.pelriren.pelnelin.model.request.FieldFormat;

public class TagValue {
   @Json(
      name = "fieldFormat"
   )
   private FieldFormat fieldFormat;
   @Json(
      name = "tag"
   )
   private String tag;
   @Json(
      name = "value"
   )
   private String value;

   /**
    * Getters return the stored reference. Setters cast their single argument, so an argument of
    * the wrong type throws ClassCastException.
    */
   private Object accessField(int n, Object... args) {
      switch (n % (ConstantPool.getKey() ^ 0x1b01ea8)) {
         case 1: {
            return fieldFormat;
         }
         case 2: {
            return tag;
         }
         case 3: {
            return value;
         }
         case 4: {
            fieldFormat = (FieldFormat) args[0];
            return null;
         }
         case 5: {
            tag = (String) args[0];
            return null;
         }
         case 6: {
            value = (String) args[0];
            return null;
         }
         default: {
            return null;
         }
      }
   }

   public void setFieldFormat(FieldFormat val) {
      accessField(50311, val);
   }

   public FieldFormat getFieldFormat() {
      return (FieldFormat) accessField(39265);
   }

   public void setValue(String val) {
      accessField(96939, val);
   }

   public void setTag(String val) {
      accessField(98165, val);
   }

   public String getTag() {
      return (String) accessField(30677);
   }

   /**
    * Passes args through unchanged, so a setter selector needs the new value as args[0].
    */
   public Object dispatch(int n, Object... args) {
      return accessField(n, args);
   }

   public String getValue() {
      return (String) accessField(76077);
   }
}
