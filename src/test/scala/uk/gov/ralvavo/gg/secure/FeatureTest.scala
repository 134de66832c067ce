/*
 * Tests feature toggles read from an override cookie, whose name is OverrideCookie plus a
 * configured suffix, and from a feature-overrides header. It checks that the cookie is cleaned
 * into a header, that the cookie is ignored when disabled, that toggles fall back to
 * configuration, and how putIfAbsent adds to the header.
 */
package uk.gov.ralvavo.gg.secure

import org.junit.Assert._
import org.junit.Test
import play.api.inject.guice.GuiceApplicationBuilder
import play.api.mvc.{Cookie, Request}
import play.api.test.FakeRequest
import play.api.test.Helpers.running
import uk.gov.ralvavo.http.HeaderCarrier

class FeatureTest {

  /**
   * Enables the override cookie with suffix -test and sets one feature off and one on.
   */
  private def app = new GuiceApplicationBuilder().configure(
    "feature.overrideCookie.enabled" -> true,
    "feature.overrideCookie.suffix" -> "-test",
    "newFeature" -> false,
    "liveFeature" -> true).build()

  private object Override extends FeatureOverride {
    val featureConfig = FeatureConfig
  }

  private object CookieToggles extends CookieFeatureToggles {
    val featureConfig = FeatureConfig
    def enabled(feature: String)(implicit hc: HeaderCarrier, request: Request[_]) = featureEnabled(feature)
  }

  private object HeaderToggles extends HeaderFeatureToggles {
    def enabled(feature: String)(implicit hc: HeaderCarrier, request: Request[_]) = featureEnabled(feature)
  }

  private def withOverrides(value: String) = FakeRequest().withCookies(Cookie("OverrideCookie-test", value))

  @Test def overrideCookieBecomesASanitisedHeader(): Unit = running(app) {
    // Pairs with an empty name or value are dropped, and the rest are joined with a pipe.
    assertEquals(Seq("feature-overrides" -> "a=on|d=true"), Override.cookieToHeader(withOverrides("a=on|b=|=c|d=true")))
    // When no pair survives, or there is no cookie, no header is made.
    assertEquals(Seq.empty, Override.cookieToHeader(withOverrides("b=|=c")))
    assertEquals(Seq.empty, Override.cookieToHeader(FakeRequest()))
  }

  @Test def overrideCookieIsIgnoredWhenDisabled(): Unit = {
    val disabled = new FeatureOverride {
      val featureConfig = new FeatureConfig {
        val isFeatureOverrideCookieEnabled = false
        val featureOverrideCookieSuffix = "-test"
      }
    }
    // When the cookie feature is disabled, even a valid cookie is ignored.
    assertEquals(None, disabled.overrideCookie(withOverrides("a=true")))
  }

  @Test def cookieTogglesReadTheCookieThenConfiguration(): Unit = running(app) {
    implicit val hc = HeaderCarrier()
    assertTrue(CookieToggles.enabled("liveFeature")(hc, FakeRequest()))
    assertFalse(CookieToggles.enabled("newFeature")(hc, FakeRequest()))
    // A cookie value overrides the configured false.
    assertTrue(CookieToggles.enabled("newFeature")(hc, withOverrides("newFeature=true")))
    // A feature that is neither in the cookie nor in configuration throws.
    try { CookieToggles.enabled("unknownFeature")(hc, FakeRequest()); fail() } catch { case _: RuntimeException => }
  }

  @Test def headerTogglesReadTheHeaderThatPutIfAbsentWrites(): Unit = running(app) {
    implicit val request = FakeRequest()
    val hc = HeaderToggles.putIfAbsent("newFeature", value = true)(HeaderCarrier())
    assertEquals(Seq("feature-overrides" -> "newFeature=true"), hc.otherHeaders)
    assertTrue(HeaderToggles.enabled("newFeature")(hc, request))
    // The feature is already present, so the carrier comes back unchanged, with no false added.
    assertEquals(hc, HeaderToggles.putIfAbsent("newFeature", value = false)(hc))
    // A new feature is appended after a comma.
    assertEquals(Seq("feature-overrides" -> "newFeature=true,other=false"),
      HeaderToggles.putIfAbsent("other", value = false)(hc).otherHeaders)
    assertFalse(HeaderToggles.enabled("newFeature")(HeaderCarrier(), request))
    val piped = HeaderCarrier(otherHeaders = Seq("feature-overrides" -> "a=true|newFeature=false"))
    // The header already holds newFeature=false among pipe-separated pairs, so putIfAbsent leaves
    // it as it is and the feature reads false.
    assertFalse(HeaderToggles.enabled("newFeature")(HeaderToggles.putIfAbsent("newFeature", value = true)(piped), request))
  }
}
