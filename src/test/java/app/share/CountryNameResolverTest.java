/*
 * Checks that getLanguageDisplayName turns a region code of either letter case into its English
 * country name, and that a repeated call gives the same name.
 */
package app.share;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CountryNameResolverTest {

   @Test
   public void regionCodeGivesEnglishCountryName() {
      assertEquals("Germany", CountryNameResolver.getLanguageDisplayName("DE"));
      assertEquals("Germany", CountryNameResolver.getLanguageDisplayName("DE"));
      assertEquals("United States", CountryNameResolver.getLanguageDisplayName("us"));
   }
}
